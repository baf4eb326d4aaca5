/*
 * A single passenger row with a name, a phone number and a phone icon that opens a contact dialog.
 * setPassengerPhone ties the icon's visibility to whether the phone text is empty. The icon's
 * click handler reads the name and phone back from the text views when clicked, so it uses the
 * values from the latest setter calls.
 */
package com.calreren.driverphase2.ui.views.redesign;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.BaseCompoundView;
import com.calreren.driverphase2.utils.CustomDialogUtils;

public class PassengersItemView extends BaseCompoundView {

    public TextView nameView;
    public TextView phoneNumberView;
    public ImageView phoneImageView;

    public PassengersItemView(Context context) {
        super(context);
    }

    public PassengersItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassengersItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_passenger_item;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        nameView = (TextView) view.findViewById(R.id.passenger_name);
        phoneNumberView = (TextView) view.findViewById(R.id.passenger_phone_number);
        phoneImageView = (ImageView) view.findViewById(R.id.phone_image);
        phoneImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time rather than captured here, so later calls to
                // setPassengerName and setPassengerPhone are picked up.
                showContactDialog(nameView.getText().toString(), phoneNumberView.getText().toString());
            }
        });
    }

    public final void showContactDialog(String name, String phone) {
        // The helper takes the phone before the name, the reverse of this method's parameter
        // order.
        CustomDialogUtils.showContactPassengerDialogView(getContext(), phone, name);
    }

    public void setPassengerName(String name) {
        nameView.setText(name);
    }

    public void setPassengerPhone(String phone) {
        phoneNumberView.setText(phone);
        // The check reads the text as stored, so a null and an empty phone both hide the icon,
        // since TextView stores null as empty text.
        if (TextUtils.isEmpty(phoneNumberView.getText())) {
            phoneImageView.setVisibility(GONE);
        } else {
            phoneImageView.setVisibility(VISIBLE);
        }
    }
}
