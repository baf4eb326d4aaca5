/*
 * Binds the dashboard_header_view layout, exposing its RelativeLayout root and the header views
 * inside it, among them a DutySwitchButton, a CircleImageView, a TextView title and a
 * NavigationTabStripView. inflate parses the layout and passes the root to bind. bind checks seven
 * child ids in order and throws with the resource name of the first one missing. Only when all
 * seven are found does it build the binding, so every stored view is non-null.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.DutySwitchButton;
import com.calreren.driverphase2.ui.views.common.tab.NavigationTabStripView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DashboardHeaderViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, because bind takes it from the root itself rather
     * than from a child lookup; changes made through either field affect one view.
     */
    @NonNull
    public final RelativeLayout background;

    @NonNull
    public final DutySwitchButton customSwitchButton;

    @NonNull
    public final CircleImageView dashboardHeaderImage;

    @NonNull
    public final TextView dashboardHeaderTitle;

    @NonNull
    public final RelativeLayout headerHolder;

    @NonNull
    public final RelativeLayout openProfileHitbox;

    /**
     * Typed as plain View, so bind accepts a view of any class under the separator id.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final NavigationTabStripView topMenu;

    public DashboardHeaderViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout background, @NonNull DutySwitchButton customSwitchButton,
            @NonNull CircleImageView dashboardHeaderImage, @NonNull TextView dashboardHeaderTitle,
            @NonNull RelativeLayout headerHolder, @NonNull RelativeLayout openProfileHitbox,
            @NonNull View separator, @NonNull NavigationTabStripView topMenu) {
        this.rootView = rootView;
        this.background = background;
        this.customSwitchButton = customSwitchButton;
        this.dashboardHeaderImage = dashboardHeaderImage;
        this.dashboardHeaderTitle = dashboardHeaderTitle;
        this.headerHolder = headerHolder;
        this.openProfileHitbox = openProfileHitbox;
        this.separator = separator;
        this.topMenu = topMenu;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; attaching is done explicitly below and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dashboard_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root serves as the background, so it needs no lookup or null check. This cast
            // runs before any child check, so a root that is not a RelativeLayout fails with
            // ClassCastException even when all child ids exist.
            RelativeLayout background = (RelativeLayout) rootView;

            id = R.id.custom_switch_button;
            DutySwitchButton customSwitchButton = ViewBindings.findChildViewById(rootView, id);
            if (customSwitchButton == null) {
                break missingId;
            }

            id = R.id.dashboard_header_image;
            CircleImageView dashboardHeaderImage = ViewBindings.findChildViewById(rootView, id);
            if (dashboardHeaderImage == null) {
                break missingId;
            }

            id = R.id.dashboard_header_title;
            TextView dashboardHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (dashboardHeaderTitle == null) {
                break missingId;
            }

            id = R.id.header_holder;
            RelativeLayout headerHolder = ViewBindings.findChildViewById(rootView, id);
            if (headerHolder == null) {
                break missingId;
            }

            id = R.id.open_profile_hitbox;
            RelativeLayout openProfileHitbox = ViewBindings.findChildViewById(rootView, id);
            if (openProfileHitbox == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.top_menu;
            NavigationTabStripView topMenu = ViewBindings.findChildViewById(rootView, id);
            if (topMenu == null) {
                break missingId;
            }

            // Both rootView and background receive the root here, one cast again and one from the
            // local above.
            return new DashboardHeaderViewBinding((RelativeLayout) rootView, background,
                    customSwitchButton, dashboardHeaderImage, dashboardHeaderTitle, headerHolder,
                    openProfileHitbox, separator, topMenu);
        }
        // Reached only through a break; id names the first of the seven lookups that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
