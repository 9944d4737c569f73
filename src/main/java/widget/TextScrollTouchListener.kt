package widget

import android.view.MotionEvent
import android.view.View

/**
 * Keeps a scrollable text view's drags from being taken by the scrolling parent.
 */
class TextScrollTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val released = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
        view.parent.requestDisallowInterceptTouchEvent(!released)
        return false
    }
}
