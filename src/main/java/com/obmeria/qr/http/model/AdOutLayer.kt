/*
 * Groups an ad space's switch and id with its inner ad entries.
 */
package com.obmeria.qr.http.model

data class AdOutLayer(
    val adSwitch: Boolean,//广告开关
    val adSpace: String,//广告位id
    var adInnerLayers: List<AdInnerLayer>
)
