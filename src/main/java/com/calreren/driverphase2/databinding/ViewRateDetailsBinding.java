/*
 * Binds the rate details layout, exposing its RelativeLayout root and the LinearLayout rates
 * container; inflate builds the tree and bind refuses to return a binding when the container is
 * absent.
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

public final class ViewRateDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ratesHolder;

  public ViewRateDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ratesHolder) {
    this.rootView = rootView;
    this.ratesHolder = ratesHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params without attaching it; the explicit addView
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_rate_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRateDetailsBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the block either returns a binding or falls through with id
    // still set to rates_holder for the error message.
    missingId: {
      id = R.id.rates_holder;
      LinearLayout ratesHolder = ViewBindings.findChildViewById(rootView, id);
      if (ratesHolder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewRateDetailsBinding((RelativeLayout) rootView, ratesHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
