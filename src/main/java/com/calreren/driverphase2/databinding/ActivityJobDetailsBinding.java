/*
 * Wraps the views of the activity_job_details layout in one object whose final fields give typed
 * access to the root RelativeLayout and 29 of its descendants. inflate builds the view tree with a
 * LayoutInflater, optionally adds it to a parent, and hands the root to bind. bind looks up every
 * required descendant by id, throws at the first one that is absent, and otherwise passes them all
 * to the constructor. Instances share no state, and each field is set once and never reassigned.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsAdditionalInfoView;
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsHeaderIcons;
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsPassengerInfoView;
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsPaymentView;
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsRequirementsView;
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsRoutingView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. The
 * constructor does no lookup or validation, so bind is the path that guarantees every field came
 * from the same view tree and none is null.
 */
public final class ActivityJobDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, the same object bind received, cast to RelativeLayout; getRoot
   * returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Each field from here on holds the descendant that bind found under the id named after it in
   * snake case, for example bottomHolder under R.id.bottom_holder.
   */
  @NonNull
  public final RelativeLayout bottomHolder;

  @NonNull
  public final TextView confirmationNumber;

  @NonNull
  public final ScrollView contentHolder;

  @NonNull
  public final TextView currentStatusTextView;

  @NonNull
  public final TextView dateAndTime;

  @NonNull
  public final JobDetailsHeaderIcons headerIcons;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final JobDetailsAdditionalInfoView jobDetailsAdditionalInfoView;

  @NonNull
  public final RippleButtonView jobDetailsEdit;

  @NonNull
  public final JobDetailsPassengerInfoView jobDetailsPassengerInfoView;

  @NonNull
  public final JobDetailsPaymentView jobDetailsPaymentView;

  @NonNull
  public final JobDetailsRequirementsView jobDetailsRequirementViews;

  @NonNull
  public final JobDetailsRoutingView jobDetailsRoutingView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RelativeLayout navigationViewHolder;

  @NonNull
  public final ActiveActionRippleButtonView pendingAcceptButton;

  @NonNull
  public final RelativeLayout pendingButtonsHolder;

  /**
   * Typed as a button view even though its name ends in Holder, because bind assigns the
   * R.id.pending_cancel_button_holder lookup to a PassiveActionRippleButtonView; a view of another
   * class under that id would throw ClassCastException there.
   */
  @NonNull
  public final PassiveActionRippleButtonView pendingCancelButtonHolder;

  @NonNull
  public final TextView pendingCancelInTextView;

  @NonNull
  public final PassiveActionRippleButtonView pendingRejectButton;

  @NonNull
  public final TextView spotTime;

  @NonNull
  public final TextView stateValue;

  @NonNull
  public final RelativeLayout statusHolder;

  @NonNull
  public final RelativeLayout timeDateAndConfNoHolder;

  @NonNull
  public final RelativeLayout upcomingButtonsHolder;

  @NonNull
  public final PassiveActionRippleButtonView upcomingCancelButtonHolder;

  @NonNull
  public final TextView upcomingCancelInTextView;

  @NonNull
  public final PassiveActionRippleButtonView upcomingChangeStatusButton;

  @NonNull
  public final ActiveActionRippleButtonView upcomingStartButton;

  public ActivityJobDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomHolder, @NonNull TextView confirmationNumber,
      @NonNull ScrollView contentHolder, @NonNull TextView currentStatusTextView,
      @NonNull TextView dateAndTime, @NonNull JobDetailsHeaderIcons headerIcons,
      @NonNull RelativeLayout headerView,
      @NonNull JobDetailsAdditionalInfoView jobDetailsAdditionalInfoView,
      @NonNull RippleButtonView jobDetailsEdit,
      @NonNull JobDetailsPassengerInfoView jobDetailsPassengerInfoView,
      @NonNull JobDetailsPaymentView jobDetailsPaymentView,
      @NonNull JobDetailsRequirementsView jobDetailsRequirementViews,
      @NonNull JobDetailsRoutingView jobDetailsRoutingView, @NonNull NavigationView navigationView,
      @NonNull RelativeLayout navigationViewHolder,
      @NonNull ActiveActionRippleButtonView pendingAcceptButton,
      @NonNull RelativeLayout pendingButtonsHolder,
      @NonNull PassiveActionRippleButtonView pendingCancelButtonHolder,
      @NonNull TextView pendingCancelInTextView,
      @NonNull PassiveActionRippleButtonView pendingRejectButton, @NonNull TextView spotTime,
      @NonNull TextView stateValue, @NonNull RelativeLayout statusHolder,
      @NonNull RelativeLayout timeDateAndConfNoHolder,
      @NonNull RelativeLayout upcomingButtonsHolder,
      @NonNull PassiveActionRippleButtonView upcomingCancelButtonHolder,
      @NonNull TextView upcomingCancelInTextView,
      @NonNull PassiveActionRippleButtonView upcomingChangeStatusButton,
      @NonNull ActiveActionRippleButtonView upcomingStartButton) {
    // Fields are assigned once here and never again, so a binding keeps referring to these view
    // objects even if they are later removed from the tree.
    this.rootView = rootView;
    this.bottomHolder = bottomHolder;
    this.confirmationNumber = confirmationNumber;
    this.contentHolder = contentHolder;
    this.currentStatusTextView = currentStatusTextView;
    this.dateAndTime = dateAndTime;
    this.headerIcons = headerIcons;
    this.headerView = headerView;
    this.jobDetailsAdditionalInfoView = jobDetailsAdditionalInfoView;
    this.jobDetailsEdit = jobDetailsEdit;
    this.jobDetailsPassengerInfoView = jobDetailsPassengerInfoView;
    this.jobDetailsPaymentView = jobDetailsPaymentView;
    this.jobDetailsRequirementViews = jobDetailsRequirementViews;
    this.jobDetailsRoutingView = jobDetailsRoutingView;
    this.navigationView = navigationView;
    this.navigationViewHolder = navigationViewHolder;
    this.pendingAcceptButton = pendingAcceptButton;
    this.pendingButtonsHolder = pendingButtonsHolder;
    this.pendingCancelButtonHolder = pendingCancelButtonHolder;
    this.pendingCancelInTextView = pendingCancelInTextView;
    this.pendingRejectButton = pendingRejectButton;
    this.spotTime = spotTime;
    this.stateValue = stateValue;
    this.statusHolder = statusHolder;
    this.timeDateAndConfNoHolder = timeDateAndConfNoHolder;
    this.upcomingButtonsHolder = upcomingButtonsHolder;
    this.upcomingCancelButtonHolder = upcomingCancelButtonHolder;
    this.upcomingCancelInTextView = upcomingCancelInTextView;
    this.upcomingChangeStatusButton = upcomingChangeStatusButton;
    this.upcomingStartButton = upcomingStartButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityJobDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach gives the root layout params
    // generated for that parent type, but the returned view is the root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_job_details, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true the parent must be
    // non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required id is absent, so a layout that loses one of these views fails at
    // inflation time rather than at a later field access.
    return bind(root);
  }

  @NonNull
  public static ActivityJobDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The label and the local String missingId declared after the block live in separate Java
    // namespaces, so the shared name does not clash. Control can only leave the block through a
    // break, because its last statement is a return.
    missingId: {
      // Ids are checked in field order, and each is assigned to id before its lookup so that a
      // break leaves id on the view that failed. For example, with bottom_holder present and
      // confirmation_number absent, id holds R.id.confirmation_number when the block is left.
      id = R.id.bottom_holder;
      // ViewBindings.findChildViewById searches the descendants of rootView but not rootView
      // itself, and returns null when none has the id. The result is cast to the declared type
      // without a check, so a view of another class under this id throws ClassCastException at
      // this assignment.
      RelativeLayout bottomHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomHolder == null) {
        break missingId;
      }

      id = R.id.confirmation_number;
      TextView confirmationNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmationNumber == null) {
        break missingId;
      }

      id = R.id.content_holder;
      ScrollView contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.current_status_text_view;
      TextView currentStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusTextView == null) {
        break missingId;
      }

      id = R.id.date_and_time;
      TextView dateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTime == null) {
        break missingId;
      }

      id = R.id.header_icons;
      JobDetailsHeaderIcons headerIcons = ViewBindings.findChildViewById(rootView, id);
      if (headerIcons == null) {
        break missingId;
      }

      id = R.id.header_view;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.job_details_additional_info_view;
      JobDetailsAdditionalInfoView jobDetailsAdditionalInfoView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsAdditionalInfoView == null) {
        break missingId;
      }

      id = R.id.job_details_edit;
      RippleButtonView jobDetailsEdit = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsEdit == null) {
        break missingId;
      }

      id = R.id.job_details_passenger_info_view;
      JobDetailsPassengerInfoView jobDetailsPassengerInfoView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsPassengerInfoView == null) {
        break missingId;
      }

      id = R.id.job_details_payment_view;
      JobDetailsPaymentView jobDetailsPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsPaymentView == null) {
        break missingId;
      }

      id = R.id.job_details_requirement_views;
      JobDetailsRequirementsView jobDetailsRequirementViews = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsRequirementViews == null) {
        break missingId;
      }

      id = R.id.job_details_routing_view;
      JobDetailsRoutingView jobDetailsRoutingView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsRoutingView == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.navigation_view_holder;
      RelativeLayout navigationViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (navigationViewHolder == null) {
        break missingId;
      }

      id = R.id.pending_accept_button;
      ActiveActionRippleButtonView pendingAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (pendingAcceptButton == null) {
        break missingId;
      }

      id = R.id.pending_buttons_holder;
      RelativeLayout pendingButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (pendingButtonsHolder == null) {
        break missingId;
      }

      id = R.id.pending_cancel_button_holder;
      PassiveActionRippleButtonView pendingCancelButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (pendingCancelButtonHolder == null) {
        break missingId;
      }

      id = R.id.pending_cancel_in_text_view;
      TextView pendingCancelInTextView = ViewBindings.findChildViewById(rootView, id);
      if (pendingCancelInTextView == null) {
        break missingId;
      }

      id = R.id.pending_reject_button;
      PassiveActionRippleButtonView pendingRejectButton = ViewBindings.findChildViewById(rootView, id);
      if (pendingRejectButton == null) {
        break missingId;
      }

      id = R.id.spot_time;
      TextView spotTime = ViewBindings.findChildViewById(rootView, id);
      if (spotTime == null) {
        break missingId;
      }

      id = R.id.state_value;
      TextView stateValue = ViewBindings.findChildViewById(rootView, id);
      if (stateValue == null) {
        break missingId;
      }

      id = R.id.status_holder;
      RelativeLayout statusHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusHolder == null) {
        break missingId;
      }

      id = R.id.time_date_and_conf_no_holder;
      RelativeLayout timeDateAndConfNoHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeDateAndConfNoHolder == null) {
        break missingId;
      }

      id = R.id.upcoming_buttons_holder;
      RelativeLayout upcomingButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (upcomingButtonsHolder == null) {
        break missingId;
      }

      id = R.id.upcoming_cancel_button_holder;
      PassiveActionRippleButtonView upcomingCancelButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (upcomingCancelButtonHolder == null) {
        break missingId;
      }

      id = R.id.upcoming_cancel_in_text_view;
      TextView upcomingCancelInTextView = ViewBindings.findChildViewById(rootView, id);
      if (upcomingCancelInTextView == null) {
        break missingId;
      }

      id = R.id.upcoming_change_status_button;
      PassiveActionRippleButtonView upcomingChangeStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (upcomingChangeStatusButton == null) {
        break missingId;
      }

      id = R.id.upcoming_start_button;
      ActiveActionRippleButtonView upcomingStartButton = ViewBindings.findChildViewById(rootView, id);
      if (upcomingStartButton == null) {
        break missingId;
      }

      // Reached only when all 29 lookups found a view. rootView itself is cast to RelativeLayout
      // here, so a layout whose root is another type throws ClassCastException even after every
      // child was found.
      return new ActivityJobDetailsBinding((RelativeLayout) rootView, bottomHolder,
          confirmationNumber, contentHolder, currentStatusTextView, dateAndTime, headerIcons,
          headerView, jobDetailsAdditionalInfoView, jobDetailsEdit, jobDetailsPassengerInfoView,
          jobDetailsPaymentView, jobDetailsRequirementViews, jobDetailsRoutingView, navigationView,
          navigationViewHolder, pendingAcceptButton, pendingButtonsHolder, pendingCancelButtonHolder,
          pendingCancelInTextView, pendingRejectButton, spotTime, stateValue, statusHolder,
          timeDateAndConfNoHolder, upcomingButtonsHolder, upcomingCancelButtonHolder,
          upcomingCancelInTextView, upcomingChangeStatusButton, upcomingStartButton);
    }
    // getResourceName turns the integer id into its full resource name, in the form
    // package:type/entry, so the message names the missing view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The check runs once per bind call, and bind either returns a complete binding or throws,
    // never returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
