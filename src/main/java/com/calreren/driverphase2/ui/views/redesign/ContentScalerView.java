/*
 * A FrameLayout that scales its children uniformly so content drawn for a fixed design height fits
 * the current screen. Only the two-argument constructor reads the design height, from the
 * ContentScalerView styleable; the other constructors leave it at 0. Each measure pass posts a
 * scaling step to run later. That step starts from screen height divided by design height, then
 * lowers the factor until every child fits inside this view's width and height, and gives both
 * axes of each child the same factor.
 */
package com.calreren.driverphase2.ui.views.redesign;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calreren.driverphase2.R;

public class ContentScalerView extends FrameLayout {
    public float designHeight;

    public ContentScalerView(Context context) {
        super(context);
    }


    public ContentScalerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ContentScalerView,
                0, 0);

        // Index 0 is the styleable's first attribute. When it is absent the value is 0, and with a
        // positive screen height the starting ratio is then positive infinity, leaving the factor
        // to computeScale's fit limits alone.
        this.designHeight = array.getDimensionPixelSize(0, 0);

        array.recycle();
    }

    public ContentScalerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the default display's height in pixels, or 0 when no window service is returned.
     */
    private float getScreenHeight() {
        float ret = 0;
        WindowManager windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point screen = new Point();
            display.getSize(screen);
            ret = screen.y;
        }
        return ret;
    }

    // Limits the scale so that every child fits into the given width and height.
    public final float computeScale(float originalScale, float width, float height) {
        float ret = originalScale;
        // With a zero width or height, for example before layout, the original scale comes back
        // unchanged. Example: box 300 by 600 and a child 400 by 500 give scaleX 0.75 and scaleY
        // 1.2, so the result is min(original, 0.75). A child with zero width or height yields an
        // infinite ratio and sets no limit.
        if (width > 0 && height > 0) {
            for (int i = 0; i < getChildCount(); ++i) {
                View child = getChildAt(i);
                float scaleX = width / child.getWidth();
                float scaleY = height / child.getHeight();
                ret = Math.min(ret, Math.min(scaleX, scaleY));
            }
        }
        return ret;
    }

    public final void scaleChildren() {
        // This view's own current size is the fit box, so the call only limits scaling once layout
        // has given it a size.
        float scale = computeScale(getScreenHeight() / designHeight, getWidth(), getHeight());

        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    public static void applyScale(ContentScalerView scalerView) {
        scalerView.scaleChildren();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Scaling is posted to the message queue instead of done here, so it runs after the
        // current pass has set the sizes that getWidth and getHeight report. Every measure queues
        // one more post.
        post(new Runnable() {
            @Override
            public void run() {
                applyScale(ContentScalerView.this);
            }
        });
    }
}
