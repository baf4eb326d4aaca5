/*
 * A compound view for one charge row: a rate name and its total as formatted currency. getLayoutId
 * names the layout, bindViews takes the two text fields from the given root, and the setters write
 * into those fields, so they need bindViews to have run first.
 */
package com.calreren.driverphase2.ui.views.redesign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.models.Currency;
import com.calreren.driverphase2.ui.views.BaseCompoundView;
import com.calreren.driverphase2.utils.CurrencyUtils;

public class ChargeItemView extends BaseCompoundView {
    public TextView rateName;
    public TextView rateTotalValue;

    public ChargeItemView(Context context) {
        super(context);
    }

    public ChargeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_view_charge;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // Lookups run on the passed-in root view rather than on this, so they find children of
        // whatever root the caller supplies.
        this.rateName = (TextView) view.findViewById(R.id.rate_name);
        this.rateTotalValue = (TextView) view.findViewById(R.id.rate_total_value);
    }

    public void setName(String name) {
        rateName.setText(name);
    }

    public void setTotalValue(Currency value) {
        // The whole Currency value goes through CurrencyUtils.format to become display text.
        rateTotalValue.setText(CurrencyUtils.format(value));
    }

}
