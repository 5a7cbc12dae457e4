package unnamed;

import com.taldavo.android.R;

/** The app's styleable attribute sets and their indices, under the names the custom views use. */
public final class Styleable {
    public static final int[] FlowLayout = R.styleable.FlowLayout;
    public static final int FlowLayout_gravity = R.styleable.FlowLayout_android_gravity;
    public static final int FlowLayout_maxLines = R.styleable.FlowLayout_android_maxLines;
    public static final int FlowLayout_horizontalSpacing = R.styleable.FlowLayout_horizontalSpacing;
    public static final int FlowLayout_verticalSpacing = R.styleable.FlowLayout_verticalSpacing;
    public static final int FlowLayout_flowDirection = R.styleable.FlowLayout_flowDirection;
    public static final int[] FlowLayout_Layout = R.styleable.FlowLayout_Layout;

    private Styleable() {
    }
}
