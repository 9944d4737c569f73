/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing on the clicked view.
 */
package ui2

import android.view.View

class ClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        onClick.invoke(view)
    }
}
