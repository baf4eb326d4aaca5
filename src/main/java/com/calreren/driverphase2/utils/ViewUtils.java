/*
 * Static helpers for Android views: animation wiring, centring one view on another, copying and
 * tinting drawables, margin access, recursive view search, keyboard and editor-action handling,
 * and fade-based show and hide. The methods keep no state between calls and act on the views
 * passed in; dp2px and the animation-time getters read resources through the App instance.
 * Drawables are duplicated through their constant state and mutated before being tinted or
 * recoloured. hideView leaves a view GONE, and showView sets alpha to zero before fading a hidden
 * view back in.
 */
package com.calreren.driverphase2.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dtx12.android_animations_actions.actions.Actions;
import com.calreren.driverphase2.App;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ViewUtils {
    // Edges read and written by getMargin and setMargin; START and END map to leftMargin and
    // rightMargin.
    public enum Margin {
        TOP,
        BOTTOM,
        START,
        END;

        /**
         * A new array is built on each call, so a caller may change it without affecting others.
         */
        public static Margin[] allMargins() {
            return new Margin[]{
                    TOP, BOTTOM, START, END
            };
        }
    }

    /**
     * A Tintable View allows its compound drawables to be tinted, eg ImageView or TextView
     */
    @SuppressWarnings("JavadocReference")
    public interface TintableCompoundView {
        public void setTintColorForCompoundView(int newTintColor);
    }

    // Blocks clicks on the view while an animator runs; a cancelled animator still reaches
    // onAnimationEnd, which makes the view clickable again.
    public static class ClickableAfterAnim implements Animator.AnimatorListener {
        public View view;

        public ClickableAfterAnim(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            view.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            view.setClickable(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    // The callback gets a fraction going from 0 to 1, shaped by the animator's interpolator;
    // duration is in seconds, so 0.25 becomes 250 ms. The caller must start the returned animator.
    public static ValueAnimator animateByDelta(float duration, AnimateByDelta animation) {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animation.animateByDelta((Float) valueAnimator.getAnimatedValue());
            }
        });
        anim.setDuration((long) (duration * 1000));
        return anim;
    }

    // Both views must already be laid out, since screen positions and sizes are read at once.
    // Example: otherView at (100,200), size 80x40, and view at (10,20), size 20x20, give dX = 90 +
    // (-10 + 40) = 120 and dY = 180 + (-10 + 20) = 190, so both centres end at (140,220).
    public static void centerViewToOtherView(View view, View otherView) {
        // One array holds both positions; otherView's coordinates are copied into dX and dY before
        // the array is overwritten.
        int[] location = new int[2];
        otherView.getLocationOnScreen(location);
        float dX = location[0];
        float dY = location[1];

        view.getLocationOnScreen(location);
        dX -= location[0];
        dY -= location[1];

        dX += (-view.getWidth() / 2f) + otherView.getWidth() / 2f;
        dY += (-view.getHeight() / 2f) + otherView.getHeight() / 2f;

        // Applied as an offset on the current x and y, so any translation the view already has is
        // kept.
        view.setX(view.getX() + dX);
        view.setY(view.getY() + dY);
    }

    /**
     * Adds a placeholder view to the container and gives it the compound view's height once laid out.
     */
    public static View createCompoundViewAnimHack(final ViewGroup compoundViewPlaceholderRightContainer, final View compoundView) {
        final View compoundViewPlaceholderRight = new View(compoundViewPlaceholderRightContainer.getContext());
        compoundViewPlaceholderRightContainer.addView(compoundViewPlaceholderRight);
        // The height is read in a posted runnable rather than at once; the placeholder is returned
        // before its height is set.
        compoundViewPlaceholderRightContainer.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = compoundViewPlaceholderRight.getLayoutParams();
                lp.height = compoundView.getHeight();
                compoundViewPlaceholderRight.setLayoutParams(lp);
            }
        });
        return compoundViewPlaceholderRight;
    }

    // With a second colour and a GradientDrawable, the copy becomes a gradient from color to
    // secondColor. Otherwise secondColor is ignored and the copy is tinted with color.
    public static Drawable createProperBackgroundDrawable(@NonNull Drawable incomingDrawable, int color, Integer secondColor) {
        Drawable drawableToTint;
        if (secondColor != null && incomingDrawable instanceof GradientDrawable) {
            //it can't be tinted since it has two colours in it
            drawableToTint = duplicateDrawable(incomingDrawable);
            ((GradientDrawable) drawableToTint).setColors(new int[]{
                    color, secondColor
            });
        } else {
            //we only have one color to tint it with
            drawableToTint = createTintedDrawable(incomingDrawable, color);
        }
        return drawableToTint;
    }

    public static Drawable createTintedDrawable(Drawable cache, int tintColor) {
        Drawable tintableDrawable = duplicateDrawable(cache);
        tintableDrawable.setTint(tintColor);
        return tintableDrawable;
    }

    // Multiplies dp by the app's display density, e.g. 16 dp at density 2.0 gives 32.0 px.
    public static float dp2px(float dp) {
        DisplayMetrics metrics = App.getInstance().getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    // Returns null for a null drawable or one without a constant state. mutate gives the new
    // instance its own state, so tinting it does not change other drawables built from the same
    // state.
    public static Drawable duplicateDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Drawable.ConstantState cs = drawable.getConstantState();
        if (cs == null) {
            return null;
        }
        Drawable d = cs.newDrawable();
        Drawable d2 = d.mutate();
        return d2;
    }

    // Depth-first, parent before children: a matching ViewGroup and its matching descendants are
    // all added, in child order.
    public static void addViewsOfClass(List list, View view, Class clazz) {
        if (clazz.isInstance(view)) {
            list.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                addViewsOfClass(list, vg.getChildAt(i), clazz);
            }
        }
    }

    // The root itself is included when it matches; the list is empty when nothing matches.
    public static <T> List<T> getAllViewsOfClass(View view, Class<T> clazz) {
        List<T> foundViews = new ArrayList<>();
        addViewsOfClass(foundViews, view, clazz);
        return foundViews;
    }

    // The view's layout params must be MarginLayoutParams, or the cast throws ClassCastException.
    public static int getMargin(@NonNull View v, @NonNull Margin type) {
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        switch (type) {
            case TOP:
                return marginLayoutParams.topMargin;
            case BOTTOM:
                return marginLayoutParams.bottomMargin;
            case START:
                return marginLayoutParams.leftMargin;
            case END:
                return marginLayoutParams.rightMargin;
        }
        return 0;
    }

    public static long getShortAnimTime() {
        return App.getInstance().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    // Milliseconds to seconds, e.g. 200 becomes 0.2, the unit used by showView, hideView and
    // animateByDelta.
    public static float getShortAnimTimeSeconds() {
        return getShortAnimTime() / 1000f;
    }

    public static void hideSoftKeyboard(View currentFocus) {
        // Flag 0 hides the keyboard however it was shown; the window token comes from the passed
        // view.
        InputMethodManager imm = (InputMethodManager) currentFocus.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    // A visible view fades out and only then becomes GONE, so the layout closes up after the fade.
    // An INVISIBLE or GONE view becomes GONE at once with alpha 0, so a later showView fades in
    // from transparent.
    public static void hideView(@NonNull View view, float shortAnimTimeSeconds) {
        if (view.getVisibility() == View.VISIBLE) {
            Actions.play(Actions.sequence(
                    Actions.fadeOut(shortAnimTimeSeconds),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            view.setVisibility(View.GONE);
                        }
                    })
            ), view);
        } else {
            view.setAlpha(0f);
            view.setVisibility(View.GONE);
        }
    }

    // Reports a size change from previousCount to itemCount. 5 to 3 removes 2 items from position
    // 3 and marks 0 to 2 changed. 2 to 4 inserts 2 items at position 2 and marks the first 2
    // changed. Equal counts only mark items changed.
    public static void notifyDataSetModified(RecyclerView.Adapter adapter, int previousCount, int itemCount) {
        if (previousCount > itemCount) {
            adapter.notifyItemRangeRemoved(itemCount, previousCount - itemCount);
        }
        if (itemCount > previousCount) {
            adapter.notifyItemRangeInserted(previousCount, itemCount - previousCount);
        }
        adapter.notifyItemRangeChanged(0, Math.min(previousCount, itemCount));
    }

    // Does nothing when the layout params are null; setLayoutParams makes the view lay out again
    // with the new margin.
    public static void setMargin(@NonNull View v, @NonNull Margin type, int size) {
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        if (marginLayoutParams != null) {
            if (marginLayoutParams != null && type != null) {
                switch (type) {
                    case TOP:
                        marginLayoutParams.topMargin = size;
                        break;
                    case BOTTOM:
                        marginLayoutParams.bottomMargin = size;
                        break;
                    case START:
                        marginLayoutParams.leftMargin = size;
                        break;
                    case END:
                        marginLayoutParams.rightMargin = size;
                        break;
                }
            }
            v.setLayoutParams(marginLayoutParams);
        }
    }

    public static void setOnDoneAction(TextView textView, final Runnable runnable) {
        // Replaces any editor action listener already on the text view.
        textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs on the done or search IME action, or when the enter key is pressed down
                boolean triggerSendMessage = (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN);
                // Checking for ACTION_DOWN runs the runnable once per Enter press, not for both
                // key down and key up.
                if (triggerSendMessage) {
                    runnable.run();
                }
                // Returning false leaves the event unconsumed, so the text view's default handling
                // still runs.
                return false;
            }
        });
    }

    public static void showView(@NonNull View view, float shortAnimTimeSeconds) {
        // Starting from alpha zero makes a hidden view fade in from transparent; a visible view
        // fades in from its current alpha.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(00);
            view.setVisibility(View.VISIBLE);
        }
        Actions.play(Actions.fadeIn(shortAnimTimeSeconds), view);
    }

    // Receives the fraction produced by animateByDelta on each animation frame.
    public interface AnimateByDelta {
        public void animateByDelta(float delta);
    }
}
