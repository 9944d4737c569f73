/*
 * Carries one connection setting: port, type and connect timeout.
 */
package com.obmeria.qr.http.model

data class Cfg(
    val port: Int,//端口
    val type: Int,
    val connectTimeOut: Long//连接超时时间
)
