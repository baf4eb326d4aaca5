/*
 * Binds the view_state_change_dialog layout: a RelativeLayout root and sixteen required
 * descendants, among them three RippleButtonView instances, a RadioGroup, a RecyclerView and a
 * ScrollView, each held in a final field. Callers either inflate the layout with one of the two
 * inflate methods or pass an already inflated root to bind. Both routes end in bind, which
 * resolves the sixteen ids one after another and constructs the binding only if every one is
 * found. The first absent id stops the lookup and is named in a NullPointerException, so no partly
 * filled binding is ever returned.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public final class ViewStateChangeDialogBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it so the caller can add or
   * show the whole inflated hierarchy.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomFade;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final View leftOffset;

  @NonNull
  public final RippleButtonView negativeButton;

  @NonNull
  public final RippleButtonView neutralButton;

  @NonNull
  public final RippleButtonView positiveButton;

  @NonNull
  public final RadioGroup radioGroup;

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
   * Assigns the seventeen references as given, with no lookups or checks. Only bind guarantees
   * that each one came from rootView's hierarchy.
   */
  public ViewStateChangeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomFade, @NonNull LinearLayout buttonHolder, @NonNull TextView content,
      @NonNull LinearLayout contentHolder, @NonNull View leftOffset,
      @NonNull RippleButtonView negativeButton, @NonNull RippleButtonView neutralButton,
      @NonNull RippleButtonView positiveButton, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerView, @NonNull View rightOffset, @NonNull ScrollView scrollView,
      @NonNull TextView title, @NonNull RelativeLayout titleBackgroundHolder,
      @NonNull FrameLayout titleHolder, @NonNull View topFade) {
    this.rootView = rootView;
    this.bottomFade = bottomFade;
    this.buttonHolder = buttonHolder;
    this.content = content;
    this.contentHolder = contentHolder;
    this.leftOffset = leftOffset;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
    this.radioGroup = radioGroup;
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
    return rootView;
  }

  @NonNull
  public static ViewStateChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's own layout_ attributes do not become
    // layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, not the parent. The
    // root can then be attached explicitly below and bound from itself.
    View root = inflater.inflate(R.layout.view_state_change_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must be non-null then or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateChangeDialogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and carrying
    // the failed id in id to the error code after the block.
    missingId: {
      // The order sets which id is reported: bottom_fade is tried first and top_fade last, so with
      // both absent only bottom_fade appears in the message. Each lookup searches rootView's
      // descendants but not rootView itself.
      id = R.id.bottom_fade;
      View bottomFade = ViewBindings.findChildViewById(rootView, id);
      if (bottomFade == null) {
        break missingId;
      }

      id = R.id.button_holder;
      LinearLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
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

      id = R.id.left_offset;
      View leftOffset = ViewBindings.findChildViewById(rootView, id);
      if (leftOffset == null) {
        break missingId;
      }

      id = R.id.negative_button;
      RippleButtonView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.neutral_button;
      RippleButtonView neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      RippleButtonView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      // The cast throws ClassCastException when rootView is not a RelativeLayout, for example when
      // bind is given the root of another layout.
      return new ViewStateChangeDialogBinding((RelativeLayout) rootView, bottomFade, buttonHolder,
          content, contentHolder, leftOffset, negativeButton, neutralButton, positiveButton,
          radioGroup, recyclerView, rightOffset, scrollView, title, titleBackgroundHolder,
          titleHolder, topFade);
    }
    // Resolves the failed numeric id to a name of the form package:type/entry so the message names
    // the view. An id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
