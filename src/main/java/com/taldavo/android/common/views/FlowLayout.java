/*
 * Lays out children in lines along a flow direction, starting a new line when the next child would
 * not fit in the available length. onMeasure does the real work: it measures each visible child,
 * picks line breaks and stores positions in flow coordinates in the child's LayoutParams, shifts
 * items for center or fill gravity, and sets the view's size. onLayout only maps those stored
 * positions to screen axes, so it depends on the measure pass that came before it. Spacing,
 * gravity, direction and line limit come from XML attributes or the public fields and are read on
 * each pass.
 */
package com.taldavo.android.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.taldavo.android.R;

/**
 *
 * FlowLayout arranges child views in lines, starting a new line when the current one is full.
 * <p><br></p>
 * It supports the following configurations.
 * <p><br></p>
 * <ul>
 * <li> Flow direction.
 * <li> Horizontal spacing between items in the same line.
 * <li> Vertical spacing between lines.
 * <li> Gravity used to align items in the same line.
 * <li> Max number of lines taken into account for the measured size.
 * </ul>
 */
public class FlowLayout extends ViewGroup {
  /**
   * Gap between neighbouring items of one line, applied along the flow axis, so for vertical flows
   * it separates items top to bottom.
   */
  public int horizontalSpacing;
  /**
   * Gap between consecutive lines, applied across the flow axis.
   */
  public int verticalSpacing;
  /**
   * Only the center and fill bits for the flow axis are read, in onMeasure.
   */
  public int gravity;
  /**
   * Zero means no limit; lines past the limit are still positioned but do not add to the measured
   * cross size.
   */
  public int maxLines;
  /**
   * Holds one of the DIRECTION_ constants and is read by both onMeasure and onLayout.
   */
  public int flowDirection;
  public FlowLayout(Context context) {
    super(context);
  }

  public FlowLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  /**
   * Defaults are no spacing, no gravity, horizontal flow and no line limit; the TypedArray is
   * recycled in finally even if a read throws.
   */
  public final void readAttributes(Context context, AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
    try {
      horizontalSpacing = array.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
      verticalSpacing = array.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
      gravity = array.getInt(R.styleable.FlowLayout_android_gravity, 0);
      flowDirection = array.getInt(R.styleable.FlowLayout_flowDirection, DIRECTION_HORIZONTAL);
      maxLines = array.getInt(R.styleable.FlowLayout_android_maxLines, 0);
    } finally {
      array.recycle();
    }
  }

  @Override
  public LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return new LayoutParams(p);
  }

  /**
   * Only this class's LayoutParams pass, so params of any other type go through
   * generateLayoutParams(ViewGroup.LayoutParams), where breakLine stays false.
   */
  @Override
  public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  /**
   * The l, t, r, b arguments are not used; each child is placed from the flow-coordinate position
   * that onMeasure stored, mirrored against the content box for reverse directions and offset by
   * padding.
   */
  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    int visibleWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    int visibleHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    int numberOfItems = getChildCount();
    for (int i = 0; i < numberOfItems; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }
      LayoutParams params = (LayoutParams) child.getLayoutParams();
      int childL, childT, childR, childB;
      switch (flowDirection) {
        // Axes are swapped: the flow runs downwards, lines advance to the right, and measuredWidth
        // holds the child's height.
        case DIRECTION_VERTICAL:
            childL = params.positionY;
            childT = params.positionX;
            childR = params.positionY + params.measuredHeight;
            childB = params.positionX + params.measuredWidth;
            break;
        // Mirrored from the bottom: with visibleHeight 300, positionX 0 and flow length 50, the
        // child spans 250 to 300.
        case DIRECTION_VERTICAL_REVERSE:
            childL = params.positionY;
            childT = visibleHeight - params.positionX - params.measuredWidth;
            childR = params.positionY + params.measuredHeight;
            childB = visibleHeight - params.positionX;
            break;
        case DIRECTION_HORIZONTAL_REVERSE:
            // Mirrored from the right edge: with visibleWidth 200, positionX 48 and width 40, the
            // child spans 112 to 152.
            childL = visibleWidth - params.positionX - params.measuredWidth;
            childT = params.positionY;
            childR = visibleWidth - params.positionX;
            childB = params.positionY + params.measuredHeight;
            break;
        case DIRECTION_HORIZONTAL:
        default:
            childL = params.positionX;
            childT = params.positionY;
            childR = params.positionX + params.measuredWidth;
            childB = params.positionY + params.measuredHeight;
            break;
      }
      child.layout(getPaddingLeft() + childL, getPaddingTop() + childT, getPaddingLeft() + childR, getPaddingTop() + childB);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Available sizes below exclude padding; an UNSPECIFIED side counts as unbounded, so along the
    // flow it never forces a line break.
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int widthSize = (widthMode == MeasureSpec.UNSPECIFIED) ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = (heightMode == MeasureSpec.UNSPECIFIED) ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);
    widthSize -= (getPaddingLeft() + getPaddingRight());
    heightSize -= (getPaddingTop() + getPaddingBottom());
    // Any mode other than EXACTLY is treated as wrap content, so that side is sized to the lines.
    boolean widthWrapContent = widthMode != MeasureSpec.EXACTLY;
    boolean heightWrapContent = heightMode != MeasureSpec.EXACTLY;
    // From here on "width" means length along the flow and "height" means size across it, whatever
    // the direction.
    boolean horizontal = flowDirection == DIRECTION_HORIZONTAL ||  flowDirection == DIRECTION_HORIZONTAL_REVERSE;
    int flowSize = horizontal ? widthSize : heightSize;
    boolean flowOverflow = horizontal ? widthWrapContent : heightWrapContent;
    // Each entry pairs a line's params with the flow length it uses; they are kept for the gravity
    // pass, which needs the widest line first.
    List<Pair<List<LayoutParams>, Integer>> lines = new ArrayList<>();
    List<LayoutParams> currentLineChildren = new ArrayList<>();
    int numberOfItems = getChildCount();
    int currentPositionY = 0;
    int currentLineHeight = 0, currentLineWidth = 0;
    int maxFlowActualSize = 0, maxCrossActualSize = currentPositionY;
    for (int i = 0; i < numberOfItems; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }
      LayoutParams childParams = (LayoutParams) child.getLayoutParams();
      child.measure(getChildMeasureSpec(childParams.width, widthSize, widthWrapContent),
              getChildMeasureSpec(childParams.height, heightSize, heightWrapContent));
      int childW, childH;
      if (horizontal) {
        childW = child.getMeasuredWidth();
        childH = child.getMeasuredHeight();
      } else {
        // Swapped for vertical flows so the line logic below can treat every direction as
        // horizontal.
        childW = child.getMeasuredHeight();
        childH = child.getMeasuredWidth();
      }
      childParams.measuredWidth = childW;
      childParams.measuredHeight = childH;
      // A child starts a new line when it is the first, has breakLine set, or would push the line
      // past flowSize with the spacing before it.
      if (i != 0 && !childParams.breakLine && currentLineWidth + horizontalSpacing + childW <= flowSize) {
        // With spacing 8 and flowSize 100, children 40, 40 and 30 get positions 0 and 48 on the
        // first line (length 88); the third would need 126, so it opens a new line.
        childParams.positionX = currentLineWidth + horizontalSpacing;
        currentLineWidth += (childW + horizontalSpacing);
        currentLineHeight = Math.max(currentLineHeight, childH);
      } else {
        // the first child also goes through here, which leaves an empty first entry in lines
        maxFlowActualSize = Math.max(currentLineWidth, maxFlowActualSize);
        lines.add(new Pair<>(currentLineChildren, currentLineWidth));
        currentLineChildren = new ArrayList<>();
        // The new line starts past the previous one by that line's height plus verticalSpacing;
        // the spacing is skipped for child 0 since nothing comes before it.
        currentPositionY += currentLineHeight;
        currentPositionY += (i == 0) ? 0 : verticalSpacing;
        childParams.positionX = 0;
        currentLineWidth = childW;
        currentLineHeight = childH;
      }
      // Because of the empty first entry, lines.size() here is the 1-based number of the current
      // line; with maxLines 2 a third line no longer grows maxCrossActualSize, though its children
      // are still placed.
      if (maxLines == 0 || (maxLines > 0 && lines.size() <= maxLines)) {
        maxCrossActualSize = currentPositionY + currentLineHeight;
      }
      childParams.positionY = currentPositionY;
      currentLineChildren.add(childParams);
    }
    // The last line is only closed here, after the loop.
    lines.add(new Pair<>(currentLineChildren, currentLineWidth));
    maxFlowActualSize = Math.max(currentLineWidth, maxFlowActualSize);
    // With an exact size along the flow, gravity works against the full available length instead
    // of the widest line.
    if(!flowOverflow) {
      maxFlowActualSize = flowSize;
    }
    // centerGravity centers the items of a line, fillGravity spreads them over the whole line
    boolean centerGravity = horizontal ? (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL;
    boolean fillGravity = horizontal ? (gravity & Gravity.FILL_HORIZONTAL) == Gravity.FILL_HORIZONTAL : (gravity & Gravity.FILL_VERTICAL) == Gravity.FILL_VERTICAL;
    if (centerGravity || fillGravity) {
      for (Pair<List<LayoutParams>, Integer> line : lines) {
        int lineWidth = line.second;
        int extraSpace = maxFlowActualSize - lineWidth;
        List<LayoutParams> children = line.first;
        // Fill spreads the items over the line; center (the center value alone, not a side
        // gravity sharing its bit) shifts them by half the leftover space.
        if (fillGravity) {
          int itemCount = children.size();
          if (itemCount > 1) {
            // For fill, 30 spare pixels over 4 items give shift 10, moving items 1 to 3 by 10, 20
            // and 30 so the last ends flush; the first item stays put, a one-item line is not
            // moved, and any division remainder stays at the end.
            int shift = extraSpace / (itemCount - 1);
            for (int j = 1; j < itemCount; j++) {
              LayoutParams childParams = children.get(j);
              childParams.positionX += (j * shift);
            }
          }
        } else {
          int shift = (extraSpace / 2);
          for (LayoutParams childParams : children) {
            childParams.positionX += shift;
          }
        }
      }
    }
    // An exact measure spec overrides the computed size on that side; the flow and cross sizes are
    // then mapped back to width and height, with padding added.
    if (horizontal) {
      if(!widthWrapContent) maxFlowActualSize = widthSize;
      if(!heightWrapContent) maxCrossActualSize = heightSize;
      setMeasuredDimension(getPaddingLeft() + maxFlowActualSize + getPaddingRight(), getPaddingTop() + maxCrossActualSize + getPaddingBottom());
    } else {
      if(!widthWrapContent) maxCrossActualSize = widthSize;
      if(!heightWrapContent) maxFlowActualSize = heightSize;
      setMeasuredDimension(getPaddingLeft() + maxCrossActualSize + getPaddingRight(), getPaddingTop() + maxFlowActualSize + getPaddingBottom());
    }
  }

  private static final int DIRECTION_VERTICAL = 1;
  private static final int DIRECTION_VERTICAL_REVERSE = 3;
  private static final int DIRECTION_HORIZONTAL = 0;
  private static final int DIRECTION_HORIZONTAL_REVERSE  = 2;


  public static class LayoutParams extends ViewGroup.MarginLayoutParams {

    /**
     * Makes this child start a new line; read from layout_breakLine.
     */
    public boolean breakLine;
    /**
     * measuredWidth and measuredHeight are in flow coordinates (swapped for vertical flows), and
     * positionX and positionY are offsets inside the padded content box; onMeasure writes all four
     * and onLayout reads them.
     */
    public int measuredWidth;
    public int measuredHeight;
    public int positionX;
    public int positionY;

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }
    public LayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_Layout);
      try {
        breakLine = array.getBoolean(R.styleable.FlowLayout_Layout_layout_breakLine, false);
      } finally {
        array.recycle();
      }
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }
  }

  /**
   * A fixed size in the child's params is always exact; WRAP_CONTENT, or any size when the parent
   * side is not exact, becomes AT_MOST the available size; MATCH_PARENT under an exact parent gets
   * exactly the available size.
   */
  public static int getChildMeasureSpec(int layoutParam, int availableSize, boolean isUnspecified) {
    if(layoutParam >= 0) {
      return MeasureSpec.makeMeasureSpec(layoutParam, MeasureSpec.EXACTLY);
    } else if(isUnspecified || layoutParam == ViewGroup.LayoutParams.WRAP_CONTENT) {
      return MeasureSpec.makeMeasureSpec(availableSize, MeasureSpec.AT_MOST);
    } else return MeasureSpec.makeMeasureSpec(availableSize, MeasureSpec.EXACTLY);
  }

  /**
   * Takes effect on the next measure and layout pass, where the field is read.
   */
  public void setFlowDirection(int flowDirection) {
    this.flowDirection = flowDirection;
  }

  public void setGravity(int gravity) {
    this.gravity = gravity;
  }

}
