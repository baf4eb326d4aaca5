/*
 * Binds the activity_attachment layout, which holds a zoomable image, a frame holder and a
 * navigation view, to final fields. inflate turns the layout into views without attaching them,
 * optionally adds the root to the given parent, then calls bind. bind looks up the three children
 * by id in a fixed order. It either returns a filled binding or throws as soon as one is absent.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.NavigationView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * View binding for the activity_attachment layout.
 */
public final class ActivityAttachmentBinding implements ViewBinding {
    /**
     * The constructor stores what it is given without checks, so the non-null promise on these
     * fields is enforced only when the binding comes from bind.
     */
    @NonNull public final RelativeLayout root;

    @NonNull public final ImageViewTouch attachmentImage;
    @NonNull public final FrameLayout contentHolder;
    @NonNull public final NavigationView navigationView;

    public ActivityAttachmentBinding(@NonNull RelativeLayout root,
            @NonNull ImageViewTouch attachmentImage, @NonNull FrameLayout contentHolder,
            @NonNull NavigationView navigationView) {
        this.root = root;
        this.attachmentImage = attachmentImage;
        this.contentHolder = contentHolder;
        this.navigationView = navigationView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and attachToParent false, so the caller must add
        // getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_attachment, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAttachmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.attachment_image;
            // The lookup result takes the type of the variable it is assigned to. A view with this
            // id but of another class fails here with ClassCastException rather than yielding
            // null.
            ImageViewTouch attachmentImage = ViewBindings.findChildViewById(rootView, id);
            if (attachmentImage == null) {
                break missingId;
            }

            id = R.id.content_holder;
            FrameLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
            if (contentHolder == null) {
                break missingId;
            }

            id = R.id.navigation_view;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            // Reached only when all three lookups found a view. The cast assumes the layout's top
            // element is a RelativeLayout.
            return new ActivityAttachmentBinding((RelativeLayout) rootView, attachmentImage,
                contentHolder, navigationView);
        }
        // The name has the form package:type/entry, for example
        // "com.calreren.driverphase2:id/content_holder".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException during bind, so code that inflates this
        // layout must catch that type to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
