/*
 * Describes an update popup: forced flag, version range, package, title and text.
 */
package com.obmeria.qr.http.model

data class ForceUpdatePopup(
    val force: Boolean, // 是否强制更新
    val startVer: Int,//弹窗起始版本
    val endVer: Int,//弹窗终止版本
    val updatePkgName: String,
    val updateTitle: String,
    val popupContent: String
)
