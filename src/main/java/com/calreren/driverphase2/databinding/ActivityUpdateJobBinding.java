/*
 * Holds typed references to the update-job screen: a RelativeLayout root plus fourteen children,
 * including a ScrollView, a NavigationView, a header and a submit button. The children also
 * include seven UpdateJob* section views: attachments, costs, mileage, notes, signature, stops and
 * times. Either inflate overload builds activity_update_job and passes its root to bind. bind
 * resolves the children in a fixed order and returns a fully filled binding or throws with the
 * first missing id. The constructor itself checks nothing; all checking happens in bind.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobAttachmentsView;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobCostsView;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobHeaderView;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobMileageView;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobNotesView;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobSignatureView;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobStopsView;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobTimesView;

public final class ActivityUpdateJobBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentHolder;

  /**
   * Declared as a plain View, so a view of any widget type with the focus_grabber id satisfies the
   * lookup; nothing in this class moves focus to it.
   */
  @NonNull
  public final View focusGrabber;

  /**
   * The field name follows the info_holder id, while its type is UpdateJobHeaderView.
   */
  @NonNull
  public final UpdateJobHeaderView infoHolder;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Although named a holder, this field is typed ActiveActionRippleButtonView, so it exposes the
   * button view itself.
   */
  @NonNull
  public final ActiveActionRippleButtonView submitButtonHolder;

  @NonNull
  public final LinearLayout topHolder;

  @NonNull
  public final UpdateJobAttachmentsView updateJobAttachmentsView;

  @NonNull
  public final UpdateJobCostsView updateJobCostsView;

  @NonNull
  public final UpdateJobMileageView updateJobMileageView;

  @NonNull
  public final UpdateJobNotesView updateJobNotesView;

  @NonNull
  public final UpdateJobSignatureView updateJobSignatureView;

  @NonNull
  public final UpdateJobStopsView updateJobStopsView;

  @NonNull
  public final UpdateJobTimesView updateJobTimesView;

  /**
   * Takes fifteen references in field order. Swapping two arguments of the same type, such as
   * contentHolder and topHolder, would still compile but bind the wrong views.
   */
  public ActivityUpdateJobBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentHolder, @NonNull View focusGrabber,
      @NonNull UpdateJobHeaderView infoHolder, @NonNull NavigationView navigationView,
      @NonNull ScrollView scrollView, @NonNull ActiveActionRippleButtonView submitButtonHolder,
      @NonNull LinearLayout topHolder,
      @NonNull UpdateJobAttachmentsView updateJobAttachmentsView,
      @NonNull UpdateJobCostsView updateJobCostsView,
      @NonNull UpdateJobMileageView updateJobMileageView,
      @NonNull UpdateJobNotesView updateJobNotesView,
      @NonNull UpdateJobSignatureView updateJobSignatureView,
      @NonNull UpdateJobStopsView updateJobStopsView,
      @NonNull UpdateJobTimesView updateJobTimesView) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.focusGrabber = focusGrabber;
    this.infoHolder = infoHolder;
    this.navigationView = navigationView;
    this.scrollView = scrollView;
    this.submitButtonHolder = submitButtonHolder;
    this.topHolder = topHolder;
    this.updateJobAttachmentsView = updateJobAttachmentsView;
    this.updateJobCostsView = updateJobCostsView;
    this.updateJobMileageView = updateJobMileageView;
    this.updateJobNotesView = updateJobNotesView;
    this.updateJobSignatureView = updateJobSignatureView;
    this.updateJobStopsView = updateJobStopsView;
    this.updateJobTimesView = updateJobTimesView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is created without container layout params and left detached.
   */
  @NonNull
  public static ActivityUpdateJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root, which bind must receive; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_update_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an activity_update_job layout. Lookups search below it, and the
   * final cast to RelativeLayout throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityUpdateJobBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; its id is reported after the block.
    int id;
    missingId: {
      // Checks run alphabetically by id, from content_holder to update_job_times_view; if
      // focus_grabber and scroll_view were both absent, focus_grabber would be reported.
      id = R.id.content_holder;
      // The generic lookup casts to the declared type at assignment, so a view with this id but
      // another class throws ClassCastException rather than reaching the missing-id path.
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.focus_grabber;
      // Because the target type is View, no class mismatch can fail here; only absence of the id
      // breaks out.
      View focusGrabber = ViewBindings.findChildViewById(rootView, id);
      if (focusGrabber == null) {
        break missingId;
      }

      id = R.id.info_holder;
      UpdateJobHeaderView infoHolder = ViewBindings.findChildViewById(rootView, id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_button_holder;
      ActiveActionRippleButtonView submitButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonHolder == null) {
        break missingId;
      }

      id = R.id.top_holder;
      LinearLayout topHolder = ViewBindings.findChildViewById(rootView, id);
      if (topHolder == null) {
        break missingId;
      }

      id = R.id.update_job_attachments_view;
      UpdateJobAttachmentsView updateJobAttachmentsView = ViewBindings.findChildViewById(rootView, id);
      if (updateJobAttachmentsView == null) {
        break missingId;
      }

      id = R.id.update_job_costs_view;
      UpdateJobCostsView updateJobCostsView = ViewBindings.findChildViewById(rootView, id);
      if (updateJobCostsView == null) {
        break missingId;
      }

      id = R.id.update_job_mileage_view;
      UpdateJobMileageView updateJobMileageView = ViewBindings.findChildViewById(rootView, id);
      if (updateJobMileageView == null) {
        break missingId;
      }

      id = R.id.update_job_notes_view;
      UpdateJobNotesView updateJobNotesView = ViewBindings.findChildViewById(rootView, id);
      if (updateJobNotesView == null) {
        break missingId;
      }

      id = R.id.update_job_signature_view;
      UpdateJobSignatureView updateJobSignatureView = ViewBindings.findChildViewById(rootView, id);
      if (updateJobSignatureView == null) {
        break missingId;
      }

      id = R.id.update_job_stops_view;
      UpdateJobStopsView updateJobStopsView = ViewBindings.findChildViewById(rootView, id);
      if (updateJobStopsView == null) {
        break missingId;
      }

      id = R.id.update_job_times_view;
      UpdateJobTimesView updateJobTimesView = ViewBindings.findChildViewById(rootView, id);
      if (updateJobTimesView == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups succeed.
      return new ActivityUpdateJobBinding((RelativeLayout) rootView, contentHolder, focusGrabber,
          infoHolder, navigationView, scrollView, submitButtonHolder, topHolder,
          updateJobAttachmentsView, updateJobCostsView, updateJobMileageView, updateJobNotesView,
          updateJobSignatureView, updateJobStopsView, updateJobTimesView);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.calreren.driverphase2:id/update_job_times_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps a partly found layout from producing a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
