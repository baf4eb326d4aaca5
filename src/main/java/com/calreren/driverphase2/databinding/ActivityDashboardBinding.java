/*
 * Maps the activity_dashboard layout onto its root RelativeLayout and eight typed children: a
 * bottom menu, a collapsible header, a dashboard header, an image, a holder and a message view, a
 * RecyclerView and a SwipeRefreshLayout. inflate creates the tree from the layout resource,
 * optionally attaches it, and passes the root to bind. bind resolves the children in alphabetical
 * id order. It either builds the binding or throws an exception that names the first absent child.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.BottomMenuView;
import com.calreren.driverphase2.ui.views.DashboardHeaderView;
import com.calreren.driverphase2.ui.views.common.CollapsibleHeaderView;

/**
 * View binding for the activity_dashboard layout.
 */
public final class ActivityDashboardBinding implements ViewBinding {
    /**
     * This is the object getRoot returns. It is the same view that was passed to bind, cast to
     * RelativeLayout.
     */
    @NonNull public final RelativeLayout root;

    /**
     * Each of these eight views is found under root by its id. Their order matches both the
     * constructor parameters and the lookups in bind.
     */
    @NonNull public final BottomMenuView bottomMenuView;
    @NonNull public final CollapsibleHeaderView collapsibleHeader;
    @NonNull public final DashboardHeaderView dashboardHeaderView;
    @NonNull public final ImageView fuelImage;
    @NonNull public final RelativeLayout noTripHolder;
    @NonNull public final TextView noTripMessage;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    /**
     * Stores the views without checking them. A caller using this constructor directly takes on
     * the non-null promise that bind otherwise enforces by throwing.
     */
    public ActivityDashboardBinding(@NonNull RelativeLayout root,
            @NonNull BottomMenuView bottomMenuView,
            @NonNull CollapsibleHeaderView collapsibleHeader,
            @NonNull DashboardHeaderView dashboardHeaderView, @NonNull ImageView fuelImage,
            @NonNull RelativeLayout noTripHolder, @NonNull TextView noTripMessage,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.bottomMenuView = bottomMenuView;
        this.collapsibleHeader = collapsibleHeader;
        this.dashboardHeaderView = dashboardHeaderView;
        this.fuelImage = fuelImage;
        this.noTripHolder = noTripHolder;
        this.noTripMessage = noTripMessage;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): there is no parent to supply layout params
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root. With
        // true it would return the parent, and bind would cast and search from the wrong view.
        View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDashboardBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below, with id still
        // holding that lookup's id. Only the return inside exits normally. For example, if
        // fuel_image is absent, the first three lookups pass, id becomes R.id.fuel_image, and the
        // message names that resource.
        missingId: {
            id = R.id.bottom_menu_view;
            BottomMenuView bottomMenuView = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenuView == null) {
                break missingId;
            }

            id = R.id.collapsible_header;
            // The lookup is typed by this variable, so a view with this id of another class throws
            // ClassCastException here instead of reaching the null check.
            CollapsibleHeaderView collapsibleHeader = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleHeader == null) {
                break missingId;
            }

            id = R.id.dashboard_header_view;
            DashboardHeaderView dashboardHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (dashboardHeaderView == null) {
                break missingId;
            }

            id = R.id.fuel_image;
            ImageView fuelImage = ViewBindings.findChildViewById(rootView, id);
            if (fuelImage == null) {
                break missingId;
            }

            id = R.id.no_trip_holder;
            RelativeLayout noTripHolder = ViewBindings.findChildViewById(rootView, id);
            if (noTripHolder == null) {
                break missingId;
            }

            id = R.id.no_trip_message;
            TextView noTripMessage = ViewBindings.findChildViewById(rootView, id);
            if (noTripMessage == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Reached only after all eight lookups return non-null views. The argument order must
            // match the constructor's.
            return new ActivityDashboardBinding((RelativeLayout) rootView, bottomMenuView, collapsibleHeader,
                dashboardHeaderView, fuelImage, noTripHolder, noTripMessage, recyclerView, swipeRefresh);
        }
        // getResourceName turns the int id into its resource name for the message. An id unknown
        // to these resources would raise Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
