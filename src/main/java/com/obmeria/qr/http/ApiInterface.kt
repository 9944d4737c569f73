/*
 * Builds the app's single ScannerApi client the first time Api is read and keeps it for the
 * process. The lazy block first writes the base URL and timeouts of 120 into NetworkConfig, then
 * reads those values back for Retrofit and OkHttp. Later changes to NetworkConfig therefore do not
 * reach the built client.
 */
package com.obmeria.qr.http

import app.scanner.adapter.ResponseCallAdapterFactory
import app.scanner.net.GzipRequestInterceptor
import app.scanner.net.GzipResponseInterceptor
import app.scanner.net.NetworkConfig
import app.scanner.net.ScannerApi
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val Api by lazy {
    // NetworkConfig must be filled before the builder below reads it; a base URL set beforehand stays.
    if (NetworkConfig.baseUrl.isEmpty()) NetworkConfig.baseUrl = "https://service.example/"
    NetworkConfig.connectTimeout = 120L
    NetworkConfig.readTimeout = 120L
    NetworkConfig.writeTimeout = 120L
    Retrofit.Builder()
        .baseUrl(NetworkConfig.baseUrl)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .addCallAdapterFactory(ResponseCallAdapterFactory(true, null))
        .client(
            OkHttpClient.Builder()
                .connectTimeout(NetworkConfig.connectTimeout, NetworkConfig.connectTimeoutUnit)
                .readTimeout(NetworkConfig.readTimeout, NetworkConfig.readTimeoutUnit)
                .writeTimeout(NetworkConfig.writeTimeout, NetworkConfig.writeTimeoutUnit)
                .addInterceptor(GzipRequestInterceptor())
                .addInterceptor(GzipResponseInterceptor())
                .build()
        )
        .build()
        .create(ScannerApi::class.java)
}
