/*
 * Turns the activity_addons layout into typed fields. Either inflate method builds the view tree
 * from the layout resource and passes its root to bind. bind finds the back button, the text view
 * and the WebView by id and stores them in final fields. Callers then reach each view through its
 * field and the whole tree through getRoot.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

/**
 * View binding for the activity_addons layout.
 */
public final class ActivityAddonsBinding implements ViewBinding {
    /**
     * getRoot returns this view. bind casts the view it is given to RelativeLayout, so a layout
     * with a different top element fails there with ClassCastException.
     */
    @NonNull public final RelativeLayout root;

    @NonNull public final FrameLayout backButton;
    @NonNull public final TextView backToDispatchApp;
    @NonNull public final WebView webView;

    public ActivityAddonsBinding(@NonNull RelativeLayout root, @NonNull FrameLayout backButton,
            @NonNull TextView backToDispatchApp, @NonNull WebView webView) {
        this.root = root;
        this.backButton = backButton;
        this.backToDispatchApp = backToDispatchApp;
        this.webView = webView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAddonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the inflated root gets no layout params from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddonsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always left to the next step, so attachToParent true with a null parent
        // fails in addView.
        View root = inflater.inflate(R.layout.activity_addons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddonsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break id names the first view
        // that was not found, and later lookups are not tried.
        missingId: {
            id = R.id.back_button;
            FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.back_to_dispatch_app;
            TextView backToDispatchApp = ViewBindings.findChildViewById(rootView, id);
            if (backToDispatchApp == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityAddonsBinding((RelativeLayout) rootView, backButton, backToDispatchApp,
                webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
