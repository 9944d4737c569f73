package com.obmeria.qr.http

import app.scanner.net.ApiResponse
import app.scanner.net.ScannerApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import ld.f0_2

/**
 * The request runs in the context f0_2.c passed to flowOn.
 */
inline fun <T> requestFlow(crossinline request: suspend (ScannerApi) -> ApiResponse<T>?) = flow<T> {
    val response = request(Api)
    if (response != null) {
        throw ApiException(null, "")
    }
    throw IllegalArgumentException("数据非法，获取响应数据为空")
}.flowOn(f0_2.c).onCompletion { }

/**
 * catch swallows upstream errors, so action sees only emitted values and a failure ends collection
 * silently.
 */
suspend inline fun <T> Flow<T>.next(crossinline action: suspend (result: T) -> Unit) {
    catch { }.collect { action(it) }
}
