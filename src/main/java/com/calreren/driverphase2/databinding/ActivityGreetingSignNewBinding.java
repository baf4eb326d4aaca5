/*
 * Binds the views of the activity_greeting_sign_new layout to typed final fields, so callers reach
 * each child directly instead of looking it up by id. The inflate methods build the layout root
 * and may add it to a parent, then pass it to bind. bind looks up every required child by id in a
 * fixed order and builds the binding only when each lookup finds a view. The root itself is cast
 * to RelativeLayout and kept for getRoot. If any child is missing, bind throws a
 * NullPointerException that names the resource of the first id it could not find.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;
import com.calreren.driverphase2.ui.views.common.SimpleTwoStateButtonView;

/**
 * Holds one reference per bound view. Every field is final and is assigned exactly once, in the
 * constructor. Callers normally get an instance from bind or one of the inflate methods, so each
 * child reference has passed bind's null check before it is stored.
 */
public final class ActivityGreetingSignNewBinding implements ViewBinding {

    /**
     * The view that bind received, cast to RelativeLayout. It is the outermost view of the layout,
     * and getRoot hands it out unchanged.
     */
    public final RelativeLayout rootLayout;

    @NonNull
    public final EditText bottomTextMessage;
    @NonNull
    public final SimpleTwoStateButtonView companyNameButton;
    @NonNull
    public final RelativeLayout companyNameHolder;
    @NonNull
    public final TextView companyNameStyleBottomMessage;
    @NonNull
    public final TextView companyNameStyleTopMessage;
    @NonNull
    public final RelativeLayout companyNameTopHolder;
    /**
     * Declared as a plain View because bind performs no cast for it. A view of any class carrying
     * the focus_grabber id is therefore accepted here.
     */
    @NonNull
    public final View focusGrabber;
    @NonNull
    public final FrameLayout fullscreenIconHolder;
    @NonNull
    public final RippleButtonView fullscreenRippleButton;
    @NonNull
    public final SimpleTwoStateButtonView logoButton;
    @NonNull
    public final RelativeLayout logoHolder;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView logoStyleBottomMessage;
    @NonNull
    public final RelativeLayout logoTopHolder;
    /**
     * The field type is the app's own NavigationView class. bind's cast accepts that class or a
     * subclass, and any other view type under this id throws ClassCastException.
     */
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final RippleButtonView submitButton;
    @NonNull
    public final SimpleTwoStateButtonView welcomeButton;
    @NonNull
    public final RelativeLayout welcomeHolder;
    @NonNull
    public final TextView welcomeStyleBottomMessage;
    @NonNull
    public final TextView welcomeStyleTopMessage;
    @NonNull
    public final RelativeLayout welcomeTopHolder;

    /**
     * Copies each argument into the field of the same name, in parameter order, without checking
     * anything. Any null checking therefore depends on the caller, which for bind means every
     * child lookup has already succeeded before this runs.
     */
    public ActivityGreetingSignNewBinding(RelativeLayout rootLayout,
            @NonNull EditText bottomTextMessage,
            @NonNull SimpleTwoStateButtonView companyNameButton,
            @NonNull RelativeLayout companyNameHolder,
            @NonNull TextView companyNameStyleBottomMessage,
            @NonNull TextView companyNameStyleTopMessage,
            @NonNull RelativeLayout companyNameTopHolder,
            @NonNull View focusGrabber,
            @NonNull FrameLayout fullscreenIconHolder,
            @NonNull RippleButtonView fullscreenRippleButton,
            @NonNull SimpleTwoStateButtonView logoButton,
            @NonNull RelativeLayout logoHolder, @NonNull ImageView logoImage,
            @NonNull TextView logoStyleBottomMessage,
            @NonNull RelativeLayout logoTopHolder, @NonNull NavigationView navigationView,
            @NonNull ScrollView scrollView, @NonNull RippleButtonView submitButton,
            @NonNull SimpleTwoStateButtonView welcomeButton,
            @NonNull RelativeLayout welcomeHolder, @NonNull TextView welcomeStyleBottomMessage,
            @NonNull TextView welcomeStyleTopMessage,
            @NonNull RelativeLayout welcomeTopHolder) {
        this.rootLayout = rootLayout;
        this.bottomTextMessage = bottomTextMessage;
        this.companyNameButton = companyNameButton;
        this.companyNameHolder = companyNameHolder;
        this.companyNameStyleBottomMessage = companyNameStyleBottomMessage;
        this.companyNameStyleTopMessage = companyNameStyleTopMessage;
        this.companyNameTopHolder = companyNameTopHolder;
        this.focusGrabber = focusGrabber;
        this.fullscreenIconHolder = fullscreenIconHolder;
        this.fullscreenRippleButton = fullscreenRippleButton;
        this.logoButton = logoButton;
        this.logoHolder = logoHolder;
        this.logoImage = logoImage;
        this.logoStyleBottomMessage = logoStyleBottomMessage;
        this.logoTopHolder = logoTopHolder;
        this.navigationView = navigationView;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.welcomeButton = welcomeButton;
        this.welcomeHolder = welcomeHolder;
        this.welcomeStyleBottomMessage = welcomeStyleBottomMessage;
        this.welcomeStyleTopMessage = welcomeStyleTopMessage;
        this.welcomeTopHolder = welcomeTopHolder;
    }

    /**
     * Resolves all 22 child views under the given root and wraps them, together with the root, in
     * a new binding. Each lookup is nested inside the success branch of the one before it. A null
     * result skips every remaining lookup and falls through to the single throw at the end of the
     * method.
     */
    public static @NonNull ActivityGreetingSignNewBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up. Each step reassigns it before calling
        // findChildViewById, so when a lookup fails, the throw below reports that id. For example,
        // if bottom_text_message is found but company_name_button is not, id still equals
        // R.id.company_name_button when control reaches the throw.
        int id = R.id.bottom_text_message;
        // findChildViewById searches the descendants of the given view for this id. Casting a null
        // result gives null without an exception. So this cast throws ClassCastException only when
        // a view with the id exists but is not an EditText; the same rule applies to every later
        // cast.
        EditText bottomTextMessage = (EditText) ViewBindings.findChildViewById(
                view, R.id.bottom_text_message);
        // The nesting order decides which id gets reported when several children are missing. Only
        // the first one missing in this sequence is named, because none of the later lookups ever
        // run.
        if (bottomTextMessage != null) {
            id = R.id.company_name_button;
            SimpleTwoStateButtonView companyNameButton = (SimpleTwoStateButtonView)
                    ViewBindings.findChildViewById(view, R.id.company_name_button);
            if (companyNameButton != null) {
                id = R.id.company_name_holder;
                RelativeLayout companyNameHolder = (RelativeLayout)ViewBindings.findChildViewById(
                        view, R.id.company_name_holder);
                if (companyNameHolder != null) {
                    id = R.id.company_name_style_bottom_message;
                    TextView companyNameStyleBottomMessage = (TextView)
                            ViewBindings.findChildViewById(
                                    view, R.id.company_name_style_bottom_message);
                    if (companyNameStyleBottomMessage != null) {
                        id = R.id.company_name_style_top_message;
                        TextView companyNameStyleTopMessage = (TextView)
                                ViewBindings.findChildViewById(
                                        view, R.id.company_name_style_top_message);
                        if (companyNameStyleTopMessage != null) {
                            id = R.id.company_name_top_holder;
                            RelativeLayout companyNameTopHolder = (RelativeLayout)
                                    ViewBindings.findChildViewById(
                                            view, R.id.company_name_top_holder);
                            if (companyNameTopHolder != null) {
                                id = R.id.focus_grabber;
                                // This lookup has no cast, which matches the plain View type of
                                // the focusGrabber field and parameter.
                                View focusGrabber = ViewBindings.findChildViewById(
                                        view, R.id.focus_grabber);
                                if (focusGrabber != null) {
                                    id = R.id.fullscreen_icon_holder;
                                    FrameLayout fullscreenIconHolder = (FrameLayout)
                                            ViewBindings.findChildViewById(
                                                    view, R.id.fullscreen_icon_holder);
                                    if (fullscreenIconHolder != null) {
                                        id = R.id.fullscreen_ripple_button;
                                        RippleButtonView fullscreenRippleButton =
                                                (RippleButtonView) ViewBindings.findChildViewById(
                                                        view, R.id.fullscreen_ripple_button);
                                        if (fullscreenRippleButton != null) {
                                            id = R.id.logo_button;
                                            SimpleTwoStateButtonView logoButton =
                                                    (SimpleTwoStateButtonView)
                                                            ViewBindings.findChildViewById(
                                                                    view, R.id.logo_button);
                                            if (logoButton != null) {
                                                id = R.id.logo_holder;
                                                RelativeLayout logoHolder =
                                                        (RelativeLayout) ViewBindings.findChildViewById(
                                                                view, R.id.logo_holder);
                                                if (logoHolder != null) {
                                                    id = R.id.logo_image;
                                                    ImageView logoImage = (ImageView)
                                                            ViewBindings.findChildViewById(
                                                                    view, R.id.logo_image);
                                                    if (logoImage != null) {
                                                        id = R.id.logo_style_bottom_message;
                                                        TextView logoStyleBottomMessage =
                                                                (TextView) ViewBindings
                                                                        .findChildViewById(view,
                                                                                R.id.logo_style_bottom_message);
                                                        if (logoStyleBottomMessage != null) {
                                                            id = R.id.logo_top_holder;
                                                            RelativeLayout logoTopHolder =
                                                                    (RelativeLayout) ViewBindings
                                                                            .findChildViewById(view,
                                                                                    R.id.logo_top_holder);
                                                            if (logoTopHolder != null) {
                                                                id = R.id.navigation_view;
                                                                // The cast requires the app's NavigationView class
                                                                // or a subclass under the navigation_view id. If the
                                                                // layout declares another view type there, this line
                                                                // throws ClassCastException before the null check
                                                                // runs.
                                                                NavigationView navigationView =
                                                                        (NavigationView) ViewBindings
                                                                                .findChildViewById(
                                                                                        view,
                                                                                        R.id.navigation_view);
                                                                if (navigationView != null) {
                                                                    id = R.id.scroll_view;
                                                                    ScrollView scrollView = (ScrollView)
                                                                            ViewBindings.findChildViewById(
                                                                                    view, R.id.scroll_view);
                                                                    if (scrollView != null) {
                                                                        id = R.id.submit_button;
                                                                        RippleButtonView submitButton = (RippleButtonView)
                                                                                ViewBindings.findChildViewById(view,
                                                                                        R.id.submit_button);
                                                                        if (submitButton != null) {
                                                                            id = R.id.welcome_button;
                                                                            SimpleTwoStateButtonView welcomeButton =
                                                                                    (SimpleTwoStateButtonView) ViewBindings.findChildViewById(view,
                                                                                            R.id.welcome_button);
                                                                            if (welcomeButton != null) {
                                                                                id = R.id.welcome_holder;
                                                                                RelativeLayout welcomeHolder =
                                                                                        (RelativeLayout) ViewBindings.findChildViewById(view, R.id.welcome_holder);
                                                                                if (welcomeHolder != null) {
                                                                                    id = R.id.welcome_style_bottom_message;
                                                                                    TextView welcomeStyleBottomMessage =
                                                                                            (TextView) ViewBindings.findChildViewById(view, R.id.welcome_style_bottom_message);
                                                                                    if (welcomeStyleBottomMessage != null) {
                                                                                        id = R.id.welcome_style_top_message;
                                                                                        TextView welcomeStyleTopMessage =
                                                                                                (TextView) ViewBindings.findChildViewById(view, R.id.welcome_style_top_message);
                                                                                        if (welcomeStyleTopMessage != null) {
                                                                                            id = R.id.welcome_top_holder;
                                                                                            RelativeLayout welcomeTopHolder =
                                                                                                    (RelativeLayout) ViewBindings.findChildViewById(view, R.id.welcome_top_holder);
                                                                                            if (welcomeTopHolder != null) {
                                                                                                // Reached only when all 22 lookups have returned
                                                                                                // non-null views. Casting the root to RelativeLayout
                                                                                                // happens here, last of all. A root of another type
                                                                                                // therefore throws ClassCastException only after
                                                                                                // every child was found.
                                                                                                return new ActivityGreetingSignNewBinding(
                                                                                                        (RelativeLayout) view,
                                                                                                        bottomTextMessage,
                                                                                                        companyNameButton,
                                                                                                        companyNameHolder,
                                                                                                        companyNameStyleBottomMessage,
                                                                                                        companyNameStyleTopMessage,
                                                                                                        companyNameTopHolder,
                                                                                                        focusGrabber,
                                                                                                        fullscreenIconHolder,
                                                                                                        fullscreenRippleButton,
                                                                                                        logoButton,
                                                                                                        logoHolder,
                                                                                                        logoImage,
                                                                                                        logoStyleBottomMessage,
                                                                                                        logoTopHolder,
                                                                                                        navigationView,
                                                                                                        scrollView,
                                                                                                        submitButton,
                                                                                                        welcomeButton,
                                                                                                        welcomeHolder,
                                                                                                        welcomeStyleBottomMessage,
                                                                                                        welcomeStyleTopMessage,
                                                                                                        welcomeTopHolder);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared by every failed lookup. getResourceName turns the stored numeric id into its full
        // resource name, which is appended to the fixed message. The caller sees which view is
        // absent rather than a bare integer. This exception fires only for a missing child, never
        // for a wrong type, because type mismatches fail earlier at their casts.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(
                        id)));
    }

    /**
     * Convenience overload that passes a null parent and false for attachToParent. The returned
     * root is detached. With no parent supplied, the inflater has no container from which to build
     * LayoutParams for the root, so the root's own layout attributes are not turned into
     * LayoutParams.
     */
    public static @NonNull ActivityGreetingSignNewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. When a parent is given, it is used to build the root's
     * LayoutParams. The root is added to that parent only when attachToParent is true.
     */
    public static @NonNull ActivityGreetingSignNewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        final View root;

        // Passes false here so the inflater never attaches the root itself. The returned view is
        // then always the inflated root, not the parent. The parent, when non-null, still supplies
        // LayoutParams for the root.
        root = inflater.inflate(R.layout.activity_greeting_sign_new, parent, false);

        // Attachment happens by hand so that the view handed to bind is always the layout root.
        // Passing true together with a null parent fails here with a NullPointerException on
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView call. If a required child is missing, the exception from bind
        // therefore arrives after the root has already joined the parent.
        return bind(root);
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received as its view argument and stored in
        // the constructor.
        return rootLayout;
    }
}
