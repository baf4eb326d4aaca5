/*
 * Binds the custom_toast_message_view layout, keeping its LinearLayout root plus one ImageView and
 * two TextViews. inflate parses the layout, optionally attaches it and passes the root to bind.
 * bind checks the three child ids in order and throws with the resource name of the first one
 * missing.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class CustomToastMessageViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView acceptImage;

    @NonNull
    public final TextView clickHere;

    @NonNull
    public final TextView tripAccepted;

    public CustomToastMessageViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView acceptImage, @NonNull TextView clickHere,
            @NonNull TextView tripAccepted) {
        this.rootView = rootView;
        this.acceptImage = acceptImage;
        this.clickHere = clickHere;
        this.tripAccepted = tripAccepted;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomToastMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomToastMessageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false keeps the parent's layout params. If
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.custom_toast_message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomToastMessageViewBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup skips the constructor and reaches the throw, with id still
        // naming the view that was not found.
        missingId: {
            id = R.id.accept_image;
            ImageView acceptImage = ViewBindings.findChildViewById(rootView, id);
            if (acceptImage == null) {
                break missingId;
            }

            id = R.id.click_here;
            TextView clickHere = ViewBindings.findChildViewById(rootView, id);
            if (clickHere == null) {
                break missingId;
            }

            id = R.id.trip_accepted;
            TextView tripAccepted = ViewBindings.findChildViewById(rootView, id);
            if (tripAccepted == null) {
                break missingId;
            }

            // The root is not looked up by id but cast, so a root that is not a LinearLayout
            // throws ClassCastException.
            return new CustomToastMessageViewBinding((LinearLayout) rootView, acceptImage,
                    clickHere, tripAccepted);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
