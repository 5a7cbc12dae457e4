/*
 * Loads a URL into an ImageView with Glide, and wires touch listeners that hide the keyboard. load
 * and loadImage do the same thing. attach walks the view tree once, so it must run again for
 * children added later.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads server images into views through Glide (set up by the app's Glide module). */
object ImageLoader {
    fun load(context: Context?, imageView: ImageView, url: String?) {
        // A null context falls back to the image view's own context.
        Glide.with(context ?: imageView.context).load(url).into(imageView)
    }

    fun loadImage(context: Context?, imageView: ImageView, url: String?) = load(context, imageView, url)

    /**
     * Makes a touch anywhere in [root] outside a text field close the soft keyboard; with
     * [recursive], the children of nested groups get the same.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun attach(root: ViewGroup, activity: Activity, recursive: Boolean) {
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child !is EditText) {
                child.setOnTouchListener { _: View, event: MotionEvent ->
                    if (event.action == MotionEvent.ACTION_DOWN) AppUtils.hideKeyboard(activity)
                    // Returning false leaves the touch unconsumed, so the child still handles it
                    // as before.
                    false
                }
            }
            // A nested group gets the listener itself too, and then its children are walked.
            if (recursive && child is ViewGroup) attach(child, activity, true)
        }
    }
}
