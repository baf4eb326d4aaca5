// Stand-in for the cookie-cutter image cropping library (not served by the registry): only the members this app calls.
package com.adamstyrc.cookiecutter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView showing its image scaled to cover a centred circle, with the area outside the
 * circle dimmed. Dragging moves the image under the circle; getCroppedBitmap returns what is inside.
 */
public class CookieCutterImageView extends ImageView {
    /** Crop settings; the circle radius is in pixels (0 = as large as the view allows). */
    public static class Params {
        private int circleRadius;

        public void setCircleRadius(int radius) {
            circleRadius = radius;
        }
    }

    private final Params params = new Params();
    private final Path outside = new Path();
    private final Matrix matrix = new Matrix();
    private float lastX, lastY;

    public CookieCutterImageView(Context context) {
        this(context, null);
    }

    public CookieCutterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public Params getParams() {
        return params;
    }

    private float radius() {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        return params.circleRadius > 0 ? Math.min(params.circleRadius, max) : max;
    }

    /** Scales the image to cover the view (and so the circle) and centres it. */
    private void fit() {
        Drawable d = getDrawable();
        if (matrix == null) return; // called from the ImageView constructor, before fields exist
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        float scale = Math.max(getWidth() / dw, getHeight() / dh);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (getDrawable() == null) return super.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(e.getX() - lastX, e.getY() - lastY);
            setImageMatrix(matrix);
        }
        lastX = e.getX();
        lastY = e.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        outside.reset();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addCircle(getWidth() / 2f, getHeight() / 2f, radius(), Path.Direction.CW);
        canvas.save();
        canvas.clipPath(outside);
        canvas.drawColor(0x99000000);
        canvas.restore();
    }

    /** The image inside the circle, as a square bitmap with transparent corners (null if no image). */
    public Bitmap getCroppedBitmap() {
        Drawable d = getDrawable();
        float r = radius();
        if (d == null || r <= 0) return null;
        int size = Math.round(2 * r);
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        Path circle = new Path();
        circle.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
        c.clipPath(circle);
        c.translate(size / 2f - getWidth() / 2f + getPaddingLeft(), size / 2f - getHeight() / 2f + getPaddingTop());
        c.concat(getImageMatrix());
        d.draw(c);
        return out;
    }
}
