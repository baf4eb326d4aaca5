/*
 * Binds the view_update_job_attachments layout to typed fields, which gives callers direct handles
 * on its six named children and its RelativeLayout root. The inflate overloads inflate the layout
 * and always finish in bind. bind searches the root for each id in a fixed order and returns a
 * binding only when all six are found; otherwise it throws and names the first id that is absent.
 * bind also accepts a root inflated by other code, as long as it carries the same ids.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobItemHeaderView;

public final class ViewUpdateJobAttachmentsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is held as the project's PassiveActionRippleButtonView, so the layout must declare
   * attach_file_button with that class or a subclass.
   */
  @NonNull
  public final PassiveActionRippleButtonView attachFileButton;

  @NonNull
  public final LinearLayout attachmentsHolder;

  @NonNull
  public final LinearLayout attachmentsHolderForm;

  /**
   * The id container is shared with other layouts in R.id, and here bind expects a RelativeLayout
   * under it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final UpdateJobItemHeaderView header;

  @NonNull
  public final RelativeLayout jobAttachmentsHolder;

  /**
   * This constructor only assigns fields; bind is the path that guarantees every argument was
   * found.
   */
  public ViewUpdateJobAttachmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull PassiveActionRippleButtonView attachFileButton,
      @NonNull LinearLayout attachmentsHolder, @NonNull LinearLayout attachmentsHolderForm,
      @NonNull RelativeLayout container, @NonNull UpdateJobItemHeaderView header,
      @NonNull RelativeLayout jobAttachmentsHolder) {
    this.rootView = rootView;
    this.attachFileButton = attachFileButton;
    this.attachmentsHolder = attachmentsHolder;
    this.attachmentsHolderForm = attachmentsHolderForm;
    this.container = container;
    this.header = header;
    this.jobAttachmentsHolder = jobAttachmentsHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateJobAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so the root's layout_* attributes
    // produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateJobAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it derive layout params from that
    // parent, and the view is added by hand below only if asked.
    View root = inflater.inflate(R.layout.view_update_job_attachments, parent, false);
    // A null parent combined with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateJobAttachmentsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // The labelled block acts as a single exit for a failed lookup, so one throw below serves all
    // six checks and id still holds the id that failed.
    missingId: {
      id = R.id.attach_file_button;
      // findChildViewById is generic, so a view whose class does not match the declared type
      // throws ClassCastException at this assignment instead of returning null.
      PassiveActionRippleButtonView attachFileButton = ViewBindings.findChildViewById(rootView, id);
      if (attachFileButton == null) {
        break missingId;
      }

      id = R.id.attachments_holder;
      LinearLayout attachmentsHolder = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsHolder == null) {
        break missingId;
      }

      id = R.id.attachments_holder_form;
      LinearLayout attachmentsHolderForm = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsHolderForm == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      UpdateJobItemHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.job_attachments_holder;
      RelativeLayout jobAttachmentsHolder = ViewBindings.findChildViewById(rootView, id);
      if (jobAttachmentsHolder == null) {
        break missingId;
      }

      // The root is cast only once every child has been found, so a missing id is reported before
      // a wrong root type would be.
      return new ViewUpdateJobAttachmentsBinding((RelativeLayout) rootView, attachFileButton,
          attachmentsHolder, attachmentsHolderForm, container, header, jobAttachmentsHolder);
    }
    // Only the id of the first failed lookup reaches this point; for example, if header and
    // container are both absent, container is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
