/*
 * Applies styled attributes and tint to a SeekBar on top of ProgressBarHelper. loadFromAttributes
 * first reads the progress-bar drawables, then the thumb, the tick mark and the tick-mark tint.
 * The tint settings are kept in fields, and applyTickMarkTint reuses them whenever the tick mark
 * is set. drawTickMarks then paints that tinted drawable on the canvas at evenly spaced steps.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.SeekBar;

/**
 * Helper class that assigns appropriate drawables and tinting for {@link SeekBar}
 * and its super classes.
 *
 */
public class SeekBarDrawableHelper extends ProgressBarHelper {

    public final SeekBar seekBar;
    public Drawable tickMarkDrawable;
    public ColorStateList tickMarkTintList = null;
    public PorterDuff.Mode tickMarkTintMode = null;
    public boolean hasTickMarkTint = false;
    public boolean hasTickMarkTintMode = false;

    public SeekBarDrawableHelper(SeekBar view) {
        super(view);
        seekBar = view;
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray progressAttrs = TintTypedArray.obtainStyledAttributes(
                progressBar.getContext(), attrs, ProgressBarHelper.TINT_ATTRS, defStyleAttr, 0);
        // Slot 0 of TINT_ATTRS is used as the indeterminate drawable and slot 1 as the progress
        // drawable.
        Drawable indeterminate = progressAttrs.getDrawable(0);
        if (indeterminate != null) {
            ProgressBar view = progressBar;
            if (indeterminate instanceof AnimationDrawable) {
                // Rebuild the animation with every frame tiled
                AnimationDrawable background = (AnimationDrawable) indeterminate;
                int frameCount = background.getNumberOfFrames();
                AnimationDrawable newBackground = new AnimationDrawable();
                newBackground.setOneShot(background.isOneShot());
                for (int frame = 0; frame < frameCount; frame++) {
                    Drawable tiledFrame = tileify(background.getFrame(frame), true);
                    // Each frame goes through tileify in its indeterminate mode and is set to
                    // level 10000, the highest Drawable level, so every frame draws fully.
                    tiledFrame.setLevel(10000);
                    newBackground.addFrame(tiledFrame, background.getDuration(frame));
                }
                newBackground.setLevel(10000);
                indeterminate = newBackground;
            }
            view.setIndeterminateDrawable(indeterminate);
        }
        Drawable progress = progressAttrs.getDrawable(1);
        if (progress != null) {
            progressBar.setProgressDrawable(tileify(progress, false));
        }
        // The first array is recycled before the second one is obtained.
        progressAttrs.mWrapped.recycle();

        TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(
                seekBar.getContext(), attrs, R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        Drawable drawable = typedArray.getDrawable(R.styleable.AppCompatSeekBar_android_thumb);
        if (drawable != null) {
            seekBar.setThumb(drawable);
        }

        Drawable tickMark = typedArray.getDrawableIfKnown(R.styleable.AppCompatSeekBar_tickMark);
        // The previous tick mark's callback is cleared so the old drawable no longer invalidates
        // the seek bar.
        if (tickMarkDrawable != null) {
            tickMarkDrawable.setCallback(null);
        }
        this.tickMarkDrawable = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(seekBar);
            DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(seekBar));
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
            // At this point the tint flags still hold earlier values; the applyTickMarkTint call
            // at the end applies the tint read below.
            applyTickMarkTint();
        }
        seekBar.invalidate();

        if (typedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
            tickMarkTintMode = TintModeHelper.parseTintMode(
                    typedArray.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), tickMarkTintMode);
            hasTickMarkTintMode = true;
        }
        if (typedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
            tickMarkTintList = typedArray.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
            hasTickMarkTint = true;
        }
        typedArray.mWrapped.recycle();
        applyTickMarkTint();
    }

    public final void applyTickMarkTint() {
        if (tickMarkDrawable != null && (hasTickMarkTint || hasTickMarkTintMode)) {
            // mutate keeps the tint from spreading to other drawables that share the same constant
            // state, and the wrapped drawable replaces the field.
            tickMarkDrawable = DrawableCompat.wrap(tickMarkDrawable.mutate());
            if (hasTickMarkTint) {
                tickMarkDrawable.setTintList(tickMarkTintList);
            }
            if (hasTickMarkTintMode) {
                tickMarkDrawable.setTintMode(tickMarkTintMode);
            }
            if (tickMarkDrawable.isStateful()) {
                tickMarkDrawable.setState(seekBar.getDrawableState());
            }
        }
    }

    public void drawTickMarks(Canvas canvas) {
        if (tickMarkDrawable != null) {
            // Ticks are drawn at every step from 0 to max, which makes max + 1 marks, and only
            // when max is above 1.
            final int count = seekBar.getMax();
            if (count > 1) {
                final int w = tickMarkDrawable.getIntrinsicWidth();
                final int h = tickMarkDrawable.getIntrinsicHeight();
                // A negative intrinsic size falls back to a half-size of 1, giving 2-pixel bounds;
                // an 8-pixel-wide mark gets bounds from -4 to 4, centred on the origin.
                final int halfW = w >= 0 ? w / 2 : 1;
                final int halfH = h >= 0 ? h / 2 : 1;
                tickMarkDrawable.setBounds(-halfW, -halfH, halfW, halfH);

                // For example, a width of 220 with 10 padding on each side and max 4 gives a
                // spacing of 200 / 4 = 50, placing marks at x = 10, 60, 110, 160 and 210.
                final float spacing =
                        (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight())
                                / (float) count;
                final int saveCount = canvas.save();
                // The origin moves to the left padding and the vertical centre, so each draw
                // centres the mark there before the next translate.
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                for (int i = 0; i <= count; i++) {
                    tickMarkDrawable.draw(canvas);
                    canvas.translate(spacing, 0);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

}
