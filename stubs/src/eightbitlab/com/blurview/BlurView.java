// Stand-in for BlurView (not served by the registry): only the members this app calls.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FrameLayout that remembers what it was set up with and draws its overlay colour over the
 * content behind it; no real blur is rendered.
 */
public class BlurView extends FrameLayout {
    private ViewGroup root;
    private float blurRadius;
    private int overlayColor;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Keeps the root whose content would be blurred; further settings chain on the result. */
    public BlurView setupWith(ViewGroup rootView) {
        this.root = rootView;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }

    public BlurView setOverlayColor(int color) {
        this.overlayColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlayColor != 0) canvas.drawColor(overlayColor);
    }
}
