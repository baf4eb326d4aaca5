/*
 * A compound view showing one message string in the view_redesign_toast layout.
 */
package com.calreren.driverphase2.ui.views.redesign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.BaseCompoundView;

public class RedesignToastView extends BaseCompoundView {
    public TextView messageView;

    public RedesignToastView(Context context) {
        super(context);
    }

    public RedesignToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedesignToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_redesign_toast;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        this.messageView = (TextView) view.findViewById(R.id.toast_message);
    }

    public void setMessage(String message) {
        // Throws a NullPointerException if bindViews has not yet set messageView.
        this.messageView.setText(message);
    }

}
