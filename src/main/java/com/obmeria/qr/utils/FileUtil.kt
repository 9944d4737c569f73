/*
 * Reads a whole asset file as text on the IO dispatcher and passes it to a callback, or null if
 * reading throws. The streams are held in outer variables so the completion step can close them
 * whether the flow succeeded or failed.
 */
package com.obmeria.qr.utils

import android.content.Context
import com.obmeria.qr.http.next
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object FileUtil {
    suspend fun getAssetsFile(context: Context, fileName: String, callback: (String?) -> Unit) {
        val json = StringBuffer()
        var inputStream: InputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        flow {
            inputStream = context.resources.assets.open(fileName)
            inputStreamReader = InputStreamReader(inputStream)
            bufferedReader = BufferedReader(inputStreamReader)
            var line: String?
            while (bufferedReader!!.readLine().also { line = it } != null) {
                json.append(line)
            }
            emit(json.toString())
        }.flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
                // Failure reaches the caller as a null argument instead of an exception.
                callback.invoke(null)
            }.onCompletion {
                bufferedReader?.close()
                inputStreamReader?.close()
                inputStream?.close()
            }.next {
                callback.invoke(it)
            }
    }
}
