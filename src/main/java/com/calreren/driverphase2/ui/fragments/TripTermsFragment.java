/*
 * Shows a trip's terms text, fetched over the network for the trip passed in the arguments. The
 * layout starts in BaseFragment's progress state, a GetTripTerms request goes out when the
 * activity is created, and the result comes back as a success or failure event on the app's event
 * bus. Either event reveals the content: success fills in the text, failure shows an error dialog.
 * The close button sends the host SignatureActivity back to its signature screen.
 */
package com.calreren.driverphase2.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.events.EventBus;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.TripSummary;
import com.calreren.driverphase2.models.TripTermsResponse;
import com.calreren.driverphase2.network.GetTripTerms;
import com.calreren.driverphase2.ui.activities.BaseActivity;
import com.calreren.driverphase2.ui.activities.SignatureActivity;
import com.calreren.driverphase2.utils.CustomDialogUtils;

import org.greenrobot.eventbus.Subscribe;

public class TripTermsFragment extends BaseFragment {
    public ImageButton closeButton;
    public TextView termsText;

    public TripSummary tripSummary;

    public static TripTermsFragment newInstance(Bundle args) {
        TripTermsFragment fragment = new TripTermsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments with a TripSummary under "trip"; with no arguments getArguments()
        // returns null and this throws, and a missing key leaves tripSummary null, which then
        // fails in loadTripTerms.
        tripSummary = (TripSummary) getArguments().getSerializable("trip");
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.trip_terms_fragment, container, false);
        return layout;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() instanceof SignatureActivity) {
                    ((SignatureActivity)getActivity()).showSignatureFragment();
                }
            }
        });

        termsText = view.findViewById(R.id.terms_text);
    }

    @Subscribe
    public void on(NetworkEvents.GetTripTermsSuccess event) {
        // A success without content still reveals the layout, leaving termsText as the layout set
        // it.
        if(event.content != null) {
            // The cast requires content to be a TripTermsResponse; its Text is rendered as HTML.
            TripTermsResponse response = (TripTermsResponse) event.content;
            termsText.setText(Html.fromHtml(response.Text));
        }
        showContent(true);
    }

    @Subscribe
    public void on(NetworkEvents.GetTripTermsFailure event) {
        // Content is revealed before the dialog, and the dialog appears only when the host is a
        // BaseActivity.
        showContent(true);
         if(getActivity() instanceof BaseActivity) {
             CustomDialogUtils.showErrorDialog(getActivity(), event.content);
         }
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the request once the view exists; the id and code come from the trip argument.
        // Registered first, so the answer cannot arrive before anyone listens.
        EventBus.register(this);
        loadTripTerms();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so the fragment listens only while resumed, apart from the first
        // registration in onActivityCreated.
        EventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated has already registered before the first onResume, so the check avoids
        // registering twice; after a pause this registers again.
        if (!EventBus.getBus().isRegistered(this)) EventBus.register(this);
    }

    public final void loadTripTerms() {
        new GetTripTerms(tripSummary.getId(), tripSummary.getCode()).execute();
    }
}
