/*
 * Holds typed references to ten child views of the job_details_payment_view layout and to its
 * LinearLayout root. inflate builds the layout from the resource and passes its root to bind. bind
 * finds each child by ID and hands them, with the root cast to LinearLayout, to the constructor.
 * Each field is final and set once. If any child is not found, binding stops with a
 * NullPointerException that names the first ID missing.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.RequirementItemView;
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsSectionHeader;

/**
 * Implements ViewBinding, so getRoot gives code that works with any binding access to the layout
 * root.
 */
public final class JobDetailsPaymentViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout chargesHolder;

  @NonNull
  public final RelativeLayout collectPaymentHolder;

  @NonNull
  public final ImageView collectPaymentImage;

  @NonNull
  public final RequirementItemView collectPaymentItemView;

  @NonNull
  public final JobDetailsSectionHeader header;

  @NonNull
  public final RequirementItemView paymentMethodItemView;

  @NonNull
  public final TextView total;

  @NonNull
  public final RelativeLayout totalHolder;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView unavailablePaymentInfo;

  /**
   * Root of the inflated layout. bind requires it to be a LinearLayout, and getRoot returns it
   * unchanged.
   */
  public final LinearLayout rootView;

  /**
   * Stores the given views as they are, with no lookup or check. bind is the usual caller and
   * passes views it has already found under rootView.
   */
  public JobDetailsPaymentViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chargesHolder, @NonNull RelativeLayout collectPaymentHolder,
      @NonNull ImageView collectPaymentImage,
      @NonNull RequirementItemView collectPaymentItemView,
      @NonNull JobDetailsSectionHeader header,
      @NonNull RequirementItemView paymentMethodItemView, @NonNull TextView total,
      @NonNull RelativeLayout totalHolder, @NonNull TextView totalValue,
      @NonNull TextView unavailablePaymentInfo) {
    this.rootView = rootView;
    this.chargesHolder = chargesHolder;
    this.collectPaymentHolder = collectPaymentHolder;
    this.collectPaymentImage = collectPaymentImage;
    this.collectPaymentItemView = collectPaymentItemView;
    this.header = header;
    this.paymentMethodItemView = paymentMethodItemView;
    this.total = total;
    this.totalHolder = totalHolder;
    this.totalValue = totalValue;
    this.unavailablePaymentInfo = unavailablePaymentInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static JobDetailsPaymentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attachToParent false lets the root take layout params
   * suited to parent while staying unattached. It is then added by hand only if asked. When
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static JobDetailsPaymentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_details_payment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order inside the labeled block, and a null result jumps past the
   * constructor call to the error path. Only the first missing ID is reported. If total and
   * total_value were both absent, the message would name total, since it is checked first.
   */
  @NonNull
  public static JobDetailsPaymentViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.charges_holder;
      LinearLayout chargesHolder = ViewBindings.findChildViewById(rootView, id);
      if (chargesHolder == null) {
        break missingId;
      }

      id = R.id.collect_payment_holder;
      RelativeLayout collectPaymentHolder = ViewBindings.findChildViewById(rootView, id);
      if (collectPaymentHolder == null) {
        break missingId;
      }

      id = R.id.collect_payment_image;
      ImageView collectPaymentImage = ViewBindings.findChildViewById(rootView, id);
      if (collectPaymentImage == null) {
        break missingId;
      }

      id = R.id.collect_payment_item_view;
      RequirementItemView collectPaymentItemView = ViewBindings.findChildViewById(rootView, id);
      if (collectPaymentItemView == null) {
        break missingId;
      }

      id = R.id.header;
      JobDetailsSectionHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.payment_method_item_view;
      RequirementItemView paymentMethodItemView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodItemView == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_holder;
      RelativeLayout totalHolder = ViewBindings.findChildViewById(rootView, id);
      if (totalHolder == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.unavailable_payment_info;
      TextView unavailablePaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (unavailablePaymentInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and only after all
      // ten lookups have succeeded.
      return new JobDetailsPaymentViewBinding((LinearLayout) rootView, chargesHolder,
          collectPaymentHolder, collectPaymentImage, collectPaymentItemView, header,
          paymentMethodItemView, total, totalHolder, totalValue, unavailablePaymentInfo);
    }
    // getResourceName returns "package:type/entry". For example, a missing total_value is reported
    // as "com.calreren.driverphase2:id/total_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
