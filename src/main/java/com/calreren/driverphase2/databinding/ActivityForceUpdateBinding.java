/*
 * Binds the force-update layout, whose RelativeLayout root must contain a BlurView with id
 * blur_view, to typed references; inflate builds the tree and bind checks for that view, throwing
 * a NullPointerException naming the id when it is absent.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityForceUpdateBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final BlurView blurView;

    public ActivityForceUpdateBinding(@NonNull RelativeLayout rootView, @NonNull BlurView blurView) {
        this.rootView = rootView;
        this.blurView = blurView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attached during inflation, so bind receives the layout's own root rather than
        // parent; attaching happens below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_force_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
        // The id is recorded before the lookup so that a missing view can be reported by name.
        int id;
        // With a single lookup, the labeled block only separates success, which returns inside it,
        // from the error path after it.
        missingId: {
            id = R.id.blur_view;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException, after the
            // BlurView was already found.
            return new ActivityForceUpdateBinding((RelativeLayout) rootView, blurView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
