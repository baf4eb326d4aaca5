/*
 * Captures a signature on a pad and hands it to the host activity. The agree button starts
 * disabled and follows the pad's signed and cleared callbacks, and the fake input's hint is blank
 * while a signature is on the pad. Agree, close and the note each call into the host only when it
 * is a SignatureActivity; under any other host those taps do nothing.
 */
package com.calreren.driverphase2.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.SignatureActivity;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public class SignatureFragment extends Fragment {
    public SignaturePad signaturePad;
    public RippleButtonView agreeButton;
    public EditText fakeInput;
    public FrameLayout clearButtonHolder;
    public ImageButton closeButton;
    public TextView signatureNote;

    /**
     * The arguments are stored as given; this class never reads them back.
     */
    public static SignatureFragment newInstance(Bundle args) {
        SignatureFragment fragment = new SignatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.signature_fragment, container, false);
        return layout;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        signaturePad = view.findViewById(R.id.signature_pad);

        agreeButton = view.findViewById(R.id.agree_btn);
        // Stays disabled until the pad reports a signature, so agreeing needs a drawn signature
        // first.
        agreeButton.setEnabled(false);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the pad's current drawing as a bitmap; saving it is left to the activity.
                if(getActivity() instanceof SignatureActivity) {
                    ((SignatureActivity)getActivity()).saveSignature(signaturePad.getSignatureBitmap());
                }
            }
        });
        fakeInput = view.findViewById(R.id.fake_input);


        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                // Enables agreeing and removes the sign-here hint while the pad holds a signature.
                agreeButton.setEnabled(true);

                fakeInput.setHint("");
            }

            @Override
            public void onClear() {
                // Returns to the starting state: button disabled and the sign_here hint shown
                // again.
                agreeButton.setEnabled(false);
                fakeInput.setHint(getString(R.string.sign_here));
            }
        });

        clearButtonHolder = view.findViewById(R.id.clear_btn_holder);
        clearButtonHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only clears the pad; the button and hint are reset by the onClear callback above
                // once the pad reports the clear.
                signaturePad.clear();
            }
        });

        closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() instanceof SignatureActivity) {
                    ((SignatureActivity)getActivity()).closeActivity();
                }
            }
        });

        signatureNote = view.findViewById(R.id.signature_note);
        // The note string resource holds HTML markup, which Html.fromHtml turns into styled text;
        // a tap anywhere on the note asks the host to show the trip terms.
        signatureNote.setText(Html.fromHtml(getString(R.string.sign_note)));
        signatureNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() instanceof SignatureActivity) {
                    ((SignatureActivity)getActivity()).showTripTerms();
                }
            }
        });
    }
}
