package com.obmeria.qr.http.model

/**
 * All three limits are immutable Ints, compared by value.
 */
data class LimitConf(
    val cpuLimit: Int,//CPU限制
    val loadLimit: Int,//负载限制
    val vpsLimit: Int//最大节点数限制
)
