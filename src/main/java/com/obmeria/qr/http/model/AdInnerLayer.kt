/*
 * Holds one ad entry's id, weight, type and orgCloseSize value.
 */
package com.obmeria.qr.http.model

data class AdInnerLayer(
    val orgCloseSize: Int,
    var adId: String,      //广告id
    val adWeight: Int,     //权重
    val adType: String     //广告类型
)
