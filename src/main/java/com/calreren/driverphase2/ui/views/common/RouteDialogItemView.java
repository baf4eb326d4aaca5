/*
 * Wraps a single ImageWithTextItemView, taken from the route dialog item layout, and exposes it
 * through a getter and a setter.
 */
package com.calreren.driverphase2.ui.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.BaseCompoundView;
import com.calreren.driverphase2.ui.views.ImageWithTextItemView;

public class RouteDialogItemView extends BaseCompoundView {

  public ImageWithTextItemView itemView;

  public RouteDialogItemView(Context context) { super(context); }

  public RouteDialogItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RouteDialogItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_view_route_dialog;
  }

  @Override
  public void bindViews(View v) {
    super.bindViews(v);
    this.itemView = v.findViewById(R.id.item_view);
  }

  public ImageWithTextItemView getItemView() {
    return itemView;
  }

  /**
   * The setter only replaces the stored reference. The bound child stays in the view tree and no
   * view is added.
   */
  public void setItemView(ImageWithTextItemView itemView) {
    this.itemView = itemView;
  }
}
