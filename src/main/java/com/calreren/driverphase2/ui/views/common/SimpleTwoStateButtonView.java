/*
 * A FrameLayout button that fades its second child in as an overlay while pressed and out on
 * release. It clicks only when a touch goes down and comes up without leaving the view. The
 * overlay is picked up during measure, and pressed tracks whether the current gesture can still
 * end in a click. showAsSelected reuses the same fades to show a selected state outside of
 * touches.
 */
package com.calreren.driverphase2.ui.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dtx12.android_animations_actions.actions.Actions;
import com.calreren.driverphase2.utils.ViewUtils;

public class SimpleTwoStateButtonView extends FrameLayout {

  public View overlayView;
  public boolean pressed;

  public SimpleTwoStateButtonView(Context context) {
    super(context);
    pressed = false;
  }

  public SimpleTwoStateButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
    pressed = false;
  }

  public SimpleTwoStateButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    pressed = false;
  }

  public SimpleTwoStateButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    pressed = false;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Child 1 becomes the overlay. It is made transparent only when a different child takes that
    // slot, so re-measuring does not hide an overlay that is showing.
    if(getChildCount() > 1) {
      View overlayView = this.overlayView;
      this.overlayView = getChildAt(1);

      if(overlayView != this.overlayView) {
        this.overlayView.setAlpha(0);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A non-clickable view gets no overlay and default touch handling.
    if(!isClickable()) {
      return super.onTouchEvent(event);
    }

    switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        pressed = true;
        showOverlay();

        return true;
      case MotionEvent.ACTION_UP:
        hideOverlay();

        if(pressed) {
          performClick();
          pressed = false;
        }

        return true;
      case MotionEvent.ACTION_CANCEL:
        hideOverlay();

        return true;
      case MotionEvent.ACTION_MOVE:
        // Sliding outside clears pressed, so the later ACTION_UP hides the overlay without
        // clicking. The move is then reported as not handled.
        boolean isTouchInsideView = isTouchInside(event);

        if(!isTouchInsideView) {
          hideOverlay();
          pressed = false;
        }

        return isTouchInsideView;
      default:
        return super.onTouchEvent(event);
    }
  }

  public final void showOverlay() {
    if(overlayView == null){
      return;
    }
    Actions.play(Actions.fadeIn(ViewUtils.getShortAnimTimeSeconds()), overlayView);
  }

  public final void hideOverlay() {
    if(overlayView == null) {
      return;
    }
    Actions.play(Actions.fadeOut(ViewUtils.getShortAnimTimeSeconds()), overlayView);
  }

  public final boolean isTouchInside(MotionEvent e) {
    final float viewWidth = this.getWidth();
    final float viewHeight = this.getHeight();

    final int touchX = (int) e.getX();
    final int touchY = (int) e.getY();
    // The bounds are strict and the coordinates are truncated. In a view 100 wide, x 50 is inside,
    // while x 0, x 0.6 (truncated to 0) and x 100 count as outside.
    return touchX > 0 && touchX < viewWidth && touchY > 0 && touchY < viewHeight;
  }

  public void showAsSelected(boolean selected) {
    if(selected) {
      showOverlay();
    } else {
      hideOverlay();
    }
  }
}
