/*
 * Builds a ripple button row with a text label and a trailing indicator icon whose colour follows
 * a press animation. Colours and drawables read in `getParams` are copied into a
 * `LegacyExternalSetupData` and passed to `setExternalSetupData`. Press and release callbacks from
 * the animation state listener start colour animators, and `colorAnimator` holds only one of them
 * at a time.
 */
package com.calreren.driverphase2.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public class ImageWithTextItemView extends RippleButtonView {
    public TextView textView;
    public ImageView indicatorView;
    /**
     * Colours read from the styleable attributes; `textColor` is the resting colour for both the
     * label and the indicator.
     */
    public int enabledForegroundColor2, backgroundColor2, textColor;
    /**
     * Boxed so it can stay null when the attribute at index 0 is absent, since `getParams` only
     * assigns it when that index has a value.
     */
    public Integer backgroundEndColor2;
    public Drawable backgroundDrawable2, symbolDrawable2;
    public ValueAnimator colorAnimator;

    public ImageWithTextItemView(Context context) {
        super(context);
        applyExternalSetup();
    }

    public ImageWithTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyExternalSetup();
    }

    public ImageWithTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyExternalSetup();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_view_image_with_text;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        textView = view.findViewById(R.id.text);
        indicatorView = view.findViewById(R.id.next_indicator_view);
        setAnimationStateListener(new AnimationStateListener() {

            @Override
            public void onAnimDownStarted() {
                // Press fades from `enabledForegroundColor2` to `backgroundColor2` on the label
                // and indicator. Release runs the reverse animator, but its update listener just
                // holds `textColor`.
                animateColors(ValueAnimator.ofArgb(enabledForegroundColor2, backgroundColor2), true);
            }

            @Override
            public void onAnimUpStarted() {
                animateColors(ValueAnimator.ofArgb(backgroundColor2, enabledForegroundColor2), false);
            }
        });
    }

    @Override
    public void getParams(TypedArray data) {
        // Indices are positions in the `R.styleable.ImageWithTextItemView` array. Missing colours
        // fall back to black, white and black respectively.
        enabledForegroundColor2 = data.getColor(3, Color.BLACK);
        backgroundColor2 = data.getColor(1, Color.WHITE);
        textColor = data.getColor(6, Color.BLACK);
        if (data.hasValue(0)) {
            backgroundEndColor2 = data.getColor(0, backgroundColor2);
        }
        backgroundDrawable2 = data.getDrawable(2);
        symbolDrawable2 = data.getDrawable(5);

        textView.setText(data.getText(4));
        textView.setTextColor(textColor);
        // The indicator is tinted with the same colour as the label so the two match at rest.
        indicatorView.setImageTintList(ColorStateList.valueOf(textColor));
    }

    @Override
    public int[] getStyleableId() {
        return R.styleable.ImageWithTextItemView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void showNextIndicatorView(boolean show) {
        indicatorView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Bundles the colour and drawable fields into the setup object passed to
     * `setExternalSetupData`, with a null end colour when none was given.
     */
    public final void applyExternalSetup() {
        LegacyExternalSetupData legacyData = new LegacyExternalSetupData();

        legacyData.enabledForegroundColor = enabledForegroundColor2;
        legacyData.backgroundColor = backgroundColor2;
        legacyData.backgroundEndColor = backgroundEndColor2;
        legacyData.backgroundDrawable = backgroundDrawable2;
        legacyData.symbolDrawable = symbolDrawable2;

        setExternalSetupData(legacyData.toSetupData());
    }

    public final void animateColors(ValueAnimator colorAnimator, boolean pressed) {
        // Cancels any running animator first, so a quick press and release cannot leave two
        // animators writing the label colour at once.
        if (this.colorAnimator != null) {
            this.colorAnimator.cancel();
            this.colorAnimator = null;
        }
        this.colorAnimator = colorAnimator;
        this.colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // `pressed` is captured per animator: the press animator writes each interpolated
                // ARGB value, while the release animator resets to `textColor` on every frame.
                if (pressed) {
                    textView.setTextColor((Integer) animation.getAnimatedValue());
                    indicatorView.setImageTintList(ColorStateList.valueOf((Integer) animation.getAnimatedValue()));
                } else {
                    textView.setTextColor(textColor);
                    indicatorView.setImageTintList(ColorStateList.valueOf(textColor));
                }
            }
        });
        this.colorAnimator.start();
    }
}
