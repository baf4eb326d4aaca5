/*
 * Captures a trip-terms signature and uploads it. saveSignature scales the bitmap asynchronously,
 * converts it to JPEG bytes, then either removes the signature attachment passed in and uploads
 * after RemoveAttachmentSuccess, or uploads straight away. UploadFileSuccess returns the new
 * attachment as RESULT_OK under "attachment"; UploadFileFailure shows an error dialog and leaves
 * the activity open. Each step recycles the bitmap it no longer needs. Callers build the extras
 * with newBundle.
 */
package com.calreren.driverphase2.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.Attachment;
import com.calreren.driverphase2.models.TripDetails;
import com.calreren.driverphase2.models.TripSummary;
import com.calreren.driverphase2.network.RemoveAttachment;
import com.calreren.driverphase2.network.UploadFile;
import com.calreren.driverphase2.ui.fragments.SignatureFragment;
import com.calreren.driverphase2.ui.fragments.TripTermsFragment;
import com.calreren.driverphase2.utils.BitmapUtils;
import com.calreren.driverphase2.utils.CustomDialogUtils;

import org.greenrobot.eventbus.Subscribe;

public class SignatureActivity extends BaseActivity {

    TripSummary trip;
    Attachment signature;

    /**
     * Kept as a field so the upload can run after the removal request finishes.
     */
    byte[] signatureBytes;

    private void convertToJpeg(final Bitmap bitmap) {
        BitmapUtils.convertToJpegAsync(
                bitmap,
                new BitmapUtils.Action() {
                    @Override
                    public void run(Object result) {
                        onJpegConverted((byte[]) result);
                    }

                    void onJpegConverted(byte[] byteArray) {
                        signatureBytes = byteArray;
                        // The scaled bitmap is not needed once its JPEG bytes exist.
                        bitmap.recycle();
                        removeAttachmentOrUpload();
                    }
                }
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is set, so it comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        trip = (TripSummary) getIntent().getSerializableExtra("trip");
        signature = (Attachment) getIntent().getSerializableExtra("signature");

        // On recreation the restored fragment is kept rather than replaced with a fresh one.
        if (savedInstanceState == null) showSignatureFragment();
    }

    private void scaleSignature(final Bitmap bitmap) {
        BitmapUtils.scaleDownAsync(
                bitmap,
                840,
                true,
                new BitmapUtils.Action() {
                    @Override
                    public void run(Object result) {
                        onScaled((Bitmap) result);
                    }

                    void onScaled(Bitmap scaledBitmap) {
                        // The caller's bitmap is recycled here, so it must not be used after
                        // saveSignature.
                        bitmap.recycle();
                        processSignatureBitmap(scaledBitmap);
                    }
                }
        );
    }

    /**
     * Entry point of the chain: scale, then JPEG, then remove or upload.
     */
    public void saveSignature(Bitmap bitmap) {
        scaleSignature(bitmap);
    }

    private void processSignatureBitmap(Bitmap bitmap) {
        convertToJpeg(bitmap);
    }

    public void showSignatureFragment() {
        Bundle args = new Bundle();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, SignatureFragment.newInstance(args))
                .commit();
    }

    public void showTripTerms() {
        Bundle args = new Bundle();
        args.putSerializable("trip", trip);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, TripTermsFragment.newInstance(args))
                .addToBackStack("TRIP_TERMS")
                .commit();
    }

    @Subscribe
    public void on(NetworkEvents.UploadFileSuccess event) {
        hideProgress();
        Attachment uploadedSignature = event.content;

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("attachment", uploadedSignature);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Subscribe
    public void on(NetworkEvents.UploadFileFailure event) {
        hideProgress();

        CustomDialogUtils.builder(this).cancelable(true)
                .content(getString(R.string.common_error)).show();
    }

    private void removeAttachmentOrUpload() {
        if (signature != null) {
            showProgress();
            // The upload waits for the RemoveAttachmentSuccess event.
            new RemoveAttachment(trip.getId(), signature.id).execute();
        } else {
            uploadSignature();
        }
    }

    @Subscribe
    public void on(NetworkEvents.RemoveAttachmentSuccess event) {
        uploadSignature();
    }

    private void uploadSignature() {
        // Nothing uploads until the JPEG conversion has set the bytes.
        if (signatureBytes != null) {
            showProgress();
            new UploadFile(
                    "signature_of_terms",
                    trip.getId(),
                    "terms signature",
                    0L,
                    signatureBytes
            ).execute();
        }
    }

    public void closeActivity() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Keys must match those read in onCreate; a null signature skips the removal step.
     */
    public static Bundle newBundle(@NonNull TripDetails trip, @Nullable Attachment signature) {

        Bundle extras = new Bundle();
        extras.putSerializable("trip", trip);
        extras.putSerializable("signature", signature);
        return extras;
    }
}
