/*
 * Shows a string resource as a long toast over this activity.
 */
package com.obmeria.qr.utils

import android.widget.Toast
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.showLongToast(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_LONG).show()
}
