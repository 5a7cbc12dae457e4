/*
 * RatingBar that passes its attributes to a ProgressBarHelper and, when that helper has a
 * sampleTile, widens its measured width to fit one tile per star.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public class TintRatingBar extends RatingBar {
  public final ProgressBarHelper tintHelper;

  public TintRatingBar(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, AttrIds.ratingBarStyle);
    tintHelper = new ProgressBarHelper(this);
    tintHelper.loadFromAttributes(attributeSet, AttrIds.ratingBarStyle);
  }

  @Override public synchronized void onMeasure(
      int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (tintHelper.sampleTile != null) {
      // For example, a 24-pixel tile and 5 stars give 120. Under an AT_MOST 100 spec,
      // resolveSizeAndState returns 100 with the too-small state bit set, and the height stays as
      // first measured.
      int minWidth = tintHelper.sampleTile.getWidth() * getNumStars();
      setMeasuredDimension(View.resolveSizeAndState(minWidth, widthMeasureSpec, 0),
          getMeasuredHeight());
    }
  }
}
