/*
 * Binds the shared dialog layout, whose RelativeLayout root holds title holders, a content area
 * with a text view, a scroll view and a recycler view, fade and offset views, and three buttons.
 * Callers get a binding either from inflate, which creates the view tree and then calls bind, or
 * from bind on an existing root. bind looks up fifteen children in alphabetical order of their ids
 * and builds the binding only when all are present, so every field of a returned binding is
 * non-null. The first missing child ends the search and is reported by resource name.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public final class ViewCommonDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomFade;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final FrameLayout innerContentView;

  @NonNull
  public final View leftOffset;

  /**
   * The three buttons have different types: the negative button is a
   * PassiveActionRippleButtonView, the positive button is an ActiveActionRippleButtonView and the
   * neutral button is a plain RippleButtonView. Code that uses these fields without a cast gets
   * only the methods of each declared type.
   */
  @NonNull
  public final PassiveActionRippleButtonView negativeButton;

  @NonNull
  public final RippleButtonView neutralButton;

  @NonNull
  public final ActiveActionRippleButtonView positiveButton;

  /**
   * recyclerView and scrollView are both required, so the layout must contain both; bind fails if
   * either one is missing.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View rightOffset;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBackgroundHolder;

  @NonNull
  public final FrameLayout titleHolder;

  @NonNull
  public final View topFade;

  /**
   * Takes views that are already resolved. Calling it directly skips the existence checks that
   * bind performs, so the caller must supply every view itself and none may be null.
   */
  public ViewCommonDialogBinding(@NonNull RelativeLayout rootView, @NonNull View bottomFade,
      @NonNull TextView content, @NonNull LinearLayout contentHolder,
      @NonNull FrameLayout innerContentView, @NonNull View leftOffset,
      @NonNull PassiveActionRippleButtonView negativeButton,
      @NonNull RippleButtonView neutralButton,
      @NonNull ActiveActionRippleButtonView positiveButton,
      @NonNull RecyclerView recyclerView, @NonNull View rightOffset,
      @NonNull ScrollView scrollView, @NonNull TextView title,
      @NonNull RelativeLayout titleBackgroundHolder, @NonNull FrameLayout titleHolder,
      @NonNull View topFade) {
    this.rootView = rootView;
    this.bottomFade = bottomFade;
    this.content = content;
    this.contentHolder = contentHolder;
    this.innerContentView = innerContentView;
    this.leftOffset = leftOffset;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
    this.recyclerView = recyclerView;
    this.rightOffset = rightOffset;
    this.scrollView = scrollView;
    this.title = title;
    this.titleBackgroundHolder = titleBackgroundHolder;
    this.titleHolder = titleHolder;
    this.topFade = topFade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, which narrows the View return type declared by the
    // ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static ViewCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses the parent only for layout parameters; the attachment below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // There are fifteen checks, run in alphabetical id order from bottom_fade to top_fade. A root
    // missing several children reports only the earliest in that order; for example, a root
    // missing both scroll_view and title reports scroll_view.
    missingId: {
      id = R.id.bottom_fade;
      View bottomFade = ViewBindings.findChildViewById(rootView, id);
      if (bottomFade == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_holder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.inner_content_view;
      FrameLayout innerContentView = ViewBindings.findChildViewById(rootView, id);
      if (innerContentView == null) {
        break missingId;
      }

      id = R.id.left_offset;
      View leftOffset = ViewBindings.findChildViewById(rootView, id);
      if (leftOffset == null) {
        break missingId;
      }

      // Each lookup also casts to the declared type when it assigns the result, so a view with
      // this id but of another class fails with ClassCastException rather than with the
      // missing-view error.
      id = R.id.negative_button;
      PassiveActionRippleButtonView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.neutral_button;
      RippleButtonView neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      ActiveActionRippleButtonView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_offset;
      View rightOffset = ViewBindings.findChildViewById(rootView, id);
      if (rightOffset == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_background_holder;
      RelativeLayout titleBackgroundHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleBackgroundHolder == null) {
        break missingId;
      }

      id = R.id.title_holder;
      FrameLayout titleHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleHolder == null) {
        break missingId;
      }

      id = R.id.top_fade;
      View topFade = ViewBindings.findChildViewById(rootView, id);
      if (topFade == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has succeeded.
      return new ViewCommonDialogBinding((RelativeLayout) rootView, bottomFade, content,
          contentHolder, innerContentView, leftOffset, negativeButton, neutralButton, positiveButton,
          recyclerView, rightOffset, scrollView, title, titleBackgroundHolder, titleHolder,
          topFade);
    }
    // After a break, id names the view that failed, and its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
