/*
 * Keeps a view at a chosen offset from its laid-out position. layoutLeft and layoutTop hold that
 * position, and updateOffsets moves the view only by the difference between the wanted offset and
 * the current one.
 */
package unnamed;

import android.view.View;

public class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public int offsetLeft;
    public int offsetTop;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void updateOffsets() {
        // With layoutTop 100, current top 110 and offsetTop 25, the view moves by 15, to top 125.
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
    }

    public boolean setTopOffset(int offset) {
        // Returns true only when the offset changed, after the view has been moved.
        if (this.offsetTop != offset) {
            this.offsetTop = offset;
            updateOffsets();
            return true;
        }
        return false;
    }
}
