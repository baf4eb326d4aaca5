/*
 * Exposes the view_update_job_costs layout as typed fields. These are a header, two layouts, four
 * item views of the project's UpdateJobAddCostsItemView type and the RelativeLayout root.
 * Inflation through either inflate overload ends in bind. bind can also wrap a root that already
 * exists; it looks up seven ids in order and throws naming the first one it cannot find.
 * tripCostsHolder is not looked up, because bind sets it to the root itself, so it and rootView
 * are the same view.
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
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobItemHeaderView;
import com.calreren.driverphase2.ui.views.updatejob.items.UpdateJobAddCostsItemView;

public final class ViewUpdateJobCostsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addCostHolder;

  /**
   * Here container is a LinearLayout; the same R.id.container names a RelativeLayout in the
   * attachments layout, so each binding checks against its own layout's type.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final UpdateJobItemHeaderView header;

  /**
   * The four cost fields share one view class and differ only by the id bind resolves them from.
   */
  @NonNull
  public final UpdateJobAddCostsItemView miscFee1;

  @NonNull
  public final UpdateJobAddCostsItemView miscFee2;

  @NonNull
  public final UpdateJobAddCostsItemView parking;

  @NonNull
  public final UpdateJobAddCostsItemView tolls;

  /**
   * This holds the same object as rootView rather than a separate child.
   */
  @NonNull
  public final RelativeLayout tripCostsHolder;

  /**
   * The constructor trusts its arguments; only bind checks that the views exist.
   */
  public ViewUpdateJobCostsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addCostHolder, @NonNull LinearLayout container,
      @NonNull UpdateJobItemHeaderView header, @NonNull UpdateJobAddCostsItemView miscFee1,
      @NonNull UpdateJobAddCostsItemView miscFee2, @NonNull UpdateJobAddCostsItemView parking,
      @NonNull UpdateJobAddCostsItemView tolls, @NonNull RelativeLayout tripCostsHolder) {
    this.rootView = rootView;
    this.addCostHolder = addCostHolder;
    this.container = container;
    this.header = header;
    this.miscFee1 = miscFee1;
    this.miscFee2 = miscFee2;
    this.parking = parking;
    this.tolls = tolls;
    this.tripCostsHolder = tripCostsHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateJobCostsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from its layout attributes and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateJobCostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so addView below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.view_update_job_costs, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateJobCostsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Lookups run in declaration order, and the first null jumps past the return. With both
    // parking and tolls absent, the exception names parking, since it is checked first.
    missingId: {
      id = R.id.add_cost_holder;
      // A match of the wrong class raises ClassCastException on this assignment, before the null
      // check is reached.
      LinearLayout addCostHolder = ViewBindings.findChildViewById(rootView, id);
      if (addCostHolder == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      UpdateJobItemHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.misc_fee_1;
      UpdateJobAddCostsItemView miscFee1 = ViewBindings.findChildViewById(rootView, id);
      if (miscFee1 == null) {
        break missingId;
      }

      id = R.id.misc_fee_2;
      UpdateJobAddCostsItemView miscFee2 = ViewBindings.findChildViewById(rootView, id);
      if (miscFee2 == null) {
        break missingId;
      }

      id = R.id.parking;
      UpdateJobAddCostsItemView parking = ViewBindings.findChildViewById(rootView, id);
      if (parking == null) {
        break missingId;
      }

      id = R.id.tolls;
      UpdateJobAddCostsItemView tolls = ViewBindings.findChildViewById(rootView, id);
      if (tolls == null) {
        break missingId;
      }

      // The root is reused here, so a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout tripCostsHolder = (RelativeLayout) rootView;

      // rootView is passed twice, once as the root and once as tripCostsHolder, so both fields
      // refer to the same object.
      return new ViewUpdateJobCostsBinding((RelativeLayout) rootView, addCostHolder, container,
          header, miscFee1, miscFee2, parking, tolls, tripCostsHolder);
    }
    // getResourceName converts the saved id into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
