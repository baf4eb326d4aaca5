/*
 * Lets a driver attach a photo to a trip. It takes a picture with the camera or picks one from the
 * gallery, stores it in a single fixed private temp file, re-encodes and previews it, then uploads
 * it with a typed description. onCreate reads the trip and the requested source from the intent
 * and starts the picker, and onActivityResult sends both sources through scaleTempPhoto, which
 * rewrites the temp file in place. The upload runs through UploadFile, and its outcome arrives as
 * an event handled by the two on(...) methods, which return the new Attachment or show the error.
 * Every cancel path and any non-OK picker result finishes with RESULT_CANCELED, and onDestroy
 * deletes the temp file.
 */
package com.calreren.driverphase2.ui.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.Attachment;
import com.calreren.driverphase2.models.TripSummary;
import com.calreren.driverphase2.network.UploadFile;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;
import com.calreren.driverphase2.utils.CustomDialogUtils;
import com.calreren.driverphase2.utils.DateUtils;
import com.calreren.driverphase2.utils.ImageHelper;
import com.calreren.driverphase2.utils.TripUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class AddAttachmentActivity extends BaseActivity {

    /**
     * Key under which the uploaded Attachment is placed in the result intent on success, for the
     * caller to read back.
     */
    public static final String ATTACHMENT_RESULT_ARG = "attachment";

    /**
     * The caller chooses this through newBundle and onCreate reads it once to decide which picker
     * to launch; a missing value launches nothing.
     */
    public enum ImageSource {
        GALLERY, TAKE_PICTURE
    }

    private NavigationView navigationView;
    private TextView jobIdView;
    private TextView passengerNameView;
    private TextView jobTimeView;
    private ImageView previewImage;
    private EditText descriptionInput;
    private RippleButtonView uploadButton;
    /**
     * Points at attachments/temp_photo.jpg under the app's files directory from onCreate until
     * deleteTempImg sets it to null. The camera writes into it, gallery images are copied into it,
     * scaling overwrites it, and upload sends it.
     */
    private File tempPhotoFile;
    private TripSummary trip;
    /**
     * Created together with the activity on the main thread, so posted work runs on the main
     * thread after the current callback returns.
     */
    private final Handler handler = new Handler();

    /**
     * The keys "trip" and "action" here must match the ones onCreate reads back, and both values
     * go in as Serializable extras.
     */
    public static Bundle newBundle(TripSummary trip, ImageSource imageSource) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("trip", trip);
        bundle.putSerializable("action", imageSource);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setShowBack(true);
        navigationView.setTitle(getString(R.string.title_activity_add_attachment));

        jobIdView = (TextView) findViewById(R.id.job_id);
        passengerNameView = (TextView) findViewById(R.id.passenger_name);
        jobTimeView = (TextView) findViewById(R.id.job_time);
        previewImage = (ImageView) findViewById(R.id.file_preview);
        descriptionInput = (EditText) findViewById(R.id.filename_input);

        uploadButton = (RippleButtonView) findViewById(R.id.upload_btn);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });

        // Must run before either picker starts, because the camera intent needs this file for its
        // output Uri and a gallery result is copied into it.
        prepareTempFile();

        trip = (TripSummary) getIntent().getSerializableExtra("trip");
        bindTripSummary();

        // TAKE_PICTURE launches the camera at once only when permission is already granted.
        // Otherwise the permission dialog is shown, and onRequestPermissionsResult starts the
        // camera once the driver grants it.
        ImageSource imageSource = (ImageSource) getIntent().getSerializableExtra("action");
        if (imageSource == ImageSource.TAKE_PICTURE && !requestCameraPermission()) {
            pickImageFromCamera();
        }
        if (imageSource == ImageSource.GALLERY) {
            pickImageFromGallery();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_attachment;
    }

    @Override
    public void onDestroy() {
        // Removes the temp image however the activity ends: by upload, by cancel or by error.
        deleteTempImg();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar back arrow asks for confirmation like the hardware back key, but the item is
        // still passed on to super.
        if (id == android.R.id.home) {
            confirmCancel();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the activity closes only through the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindTripSummary() {
        // With no trip in the intent, the header views keep their layout text.
        if (trip == null) {
            return;
        }

        jobIdView.setText(getString(R.string.confirmation_number_string, trip.getConfNumber()));
        passengerNameView.setText(TripUtils.passengerName(trip));
        jobTimeView.setText(DateUtils.Format.asString(trip.getPickupTime()));
    }

    /**
     * Returns true when a request had to be made because permission is not yet granted, and false
     * when the camera can be used right away. Request code 3 is the one onRequestPermissionsResult
     * checks.
     */
    private boolean requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    3);
            return true;
        }
        return false;
    }

    private void cancelAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Yes cancels and finishes; no leaves the screen as it is.
     */
    private void confirmCancel() {
        CustomDialogUtils.showInfoAlert(this,
                getString(R.string.cancel_img_upload),
                null,
                getString(R.string.yes),
                new Runnable() {
                    @Override
                    public void run() {
                        cancelAndFinish();
                    }
                },
                getString(R.string.no),
                new Runnable() {
                    @Override
                    public void run() {
                        // just dismiss
                    }
                });
    }

    private void upload() {
        // A blank description blocks the upload with a short toast, and nothing is sent.
        if (TextUtils.isEmpty(descriptionInput.getText().toString())) {
            Toast.makeText(getApplicationContext(), getString(R.string.description_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // tempPhotoFile is null only after deleteTempImg has run, in which case the tap does
        // nothing.
        if (tempPhotoFile != null) {
            showProgress();

            // The trip id is passed in both the second and fourth positions. The description text
            // and the rewritten temp file go with it under the type "image".
            UploadFile upload = new UploadFile(
                    "image",
                    trip.getId(),
                    descriptionInput.getText().toString(),
                    trip.getId(),
                    tempPhotoFile);

            // Returns at once; the progress indicator stays up until an UploadFileSuccess or
            // UploadFileFailure event arrives.
            upload.execute();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. For a 2500-byte image the loop writes
     * 1024, then 1024, then 452 bytes. Neither stream is closed here.
     */
    private void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Reads the picked content Uri through the content resolver and overwrites the temp file with
     * its bytes. Try-with-resources closes both streams, and any IOException goes to the caller,
     * which cancels.
     */
    private void copyImageToTempFile(Intent data) throws IOException {
        try (InputStream input = getContentResolver().openInputStream(data.getData())) {
            tempPhotoFile.createNewFile();
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile)) {
                copyStream(input, fileOutputStream);
            }
        }
    }

    private void scaleTempPhoto() {
        // Posted to the main-thread handler, so the decode and re-encode run after
        // onActivityResult has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap original = null;
                Bitmap scaled = null;
                final float w = 840;
                try {
                    // Decoding goes through ImageHelper with 840 as its size argument, and the
                    // result is scaled down by ImageHelper against the same width w.
                    original = ImageHelper.decodeFile(tempPhotoFile, 840);
                    if (original != null) {
                        scaled = ImageHelper.scaleDown(original, w, true);
                    }
                } catch (Exception e) {
                    // A decode failure reports the error and finishes the activity, but the second
                    // block still runs; with scaled still null it writes nothing.
                    Timber.e(e);
                    showToastMessage("Error while processing image");
                    cancelAndFinish();
                }

                try {
                    if (scaled != null) {
                        FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
                        // Re-encodes the scaled bitmap as JPEG at quality 80 over the same temp
                        // file, so the file uploaded later is this version and not the picked or
                        // captured original.
                        scaled.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();

                        // The preview keeps the scaled bitmap, which is why only original is
                        // recycled below.
                        previewImage.setImageBitmap(scaled);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Frees the full-size decode once it is done, even if writing the file failed.
                    if (original != null) {
                        original.recycle();
                    }
                }
            }
        });
    }

    private void prepareTempFile() {
        // Creates the attachments directory first, then points the field at a fixed file inside
        // it. Every run uses the same path and overwrites whatever the previous run left there.
        tempPhotoFile = new File(getFilesDir(), "attachments");
        tempPhotoFile.mkdirs();
        tempPhotoFile = new File(tempPhotoFile, "temp_photo.jpg");
    }

    /**
     * Deletes the file and clears the field; a second call finds null and does nothing.
     */
    public void deleteTempImg() {
        try {
            File file = tempPhotoFile;
            if (file != null) {
                file.delete();
                tempPhotoFile = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pickImageFromCamera() {
        try {
            // The authority string must match a FileProvider declared by the app, and that
            // provider's paths must cover the attachments directory, or getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(this, "com.calreren.driverphase2.next", tempPhotoFile);
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the photo into the temp file through this Uri, so the camera
            // case of onActivityResult needs no copy step.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePhotoIntent.putExtra("return-data", true);
            // Request code 2 routes the result to the camera case in onActivityResult. If no app
            // handles the intent, the activity reports the error and cancels.
            startActivityForResult(takePhotoIntent, 2);
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
            showToastMessage("No camera app found?");
            cancelAndFinish();
        }
    }

    public void pickImageFromGallery() {
        // Request code 1 routes the result to the gallery case, which copies the chosen image into
        // the temp file.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // tracking the response of the permission result if permission granted or not
        if (requestCode == 3 && grantResults.length > 0) {
            // Any denied entry shows an error dialog whose dismissal cancels the activity and
            // stops the loop. Each granted entry launches the camera.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    CustomDialogUtils.showErrorDialog(this, "You must allow camera permission to be able to use it for attachments.", new Runnable() {
                        @Override
                        public void run() {
                            cancelAndFinish();
                        }
                    });
                    return;
                } else {
                    pickImageFromCamera();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK from either picker, such as the driver backing out,
        // cancels this activity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // picked from gallery
                    try {
                        // The gallery returns a content Uri, so its bytes are copied into the temp
                        // file before scaling; any failure reports the error and cancels.
                        copyImageToTempFile(data);
                        scaleTempPhoto();
                    } catch (Exception e) {
                        Timber.e(e);
                        showToastMessage("Error while creating temp image file");
                        cancelAndFinish();
                    }
                    break;
                case 2:
                    // taken with the camera
                    scaleTempPhoto();
                    break;
            }
        } else {
            cancelAndFinish();
        }
    }

    /**
     * Wraps the returned Attachment in a bundle under ATTACHMENT_RESULT_ARG and finishes with
     * RESULT_OK; finishing then runs onDestroy, which removes the temp file.
     */
    @Subscribe
    public void on(NetworkEvents.UploadFileSuccess event) {
        hideProgress();

        Attachment attachment = event.content;
        Intent resultData = new Intent();
        Bundle data = new Bundle();
        data.putSerializable(ATTACHMENT_RESULT_ARG, attachment);
        resultData.putExtras(data);
        setResult(RESULT_OK, resultData);
        finish();
    }

    /**
     * On failure the screen stays open and shows the error text in a dialog, so the description
     * and photo remain for another try.
     */
    @Subscribe
    public void on(NetworkEvents.UploadFileFailure event) {
        hideProgress();

        // The event content is cast to UploadFile.FailureResponse, and its error field is the
        // message shown.
        UploadFile.FailureResponse error = (UploadFile.FailureResponse) event.content;
        CustomDialogUtils.showErrorDialog(this, error.error);
    }
}
