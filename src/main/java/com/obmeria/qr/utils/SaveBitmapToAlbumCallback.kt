/*
 * A no-op callback taking a Uri, visible only within this file.
 */
package com.obmeria.qr.utils

import android.net.Uri

private object SaveBitmapToAlbumCallback : (Uri) -> Unit {
    override fun invoke(uri: Uri) {}
}
