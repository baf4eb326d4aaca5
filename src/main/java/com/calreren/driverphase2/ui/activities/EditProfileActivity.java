/*
 * Lets the driver edit the profile text fields and choose a new photo from the gallery or the
 * camera inside a circular crop view. The caller passes the current values as extras under the
 * same *_RESULT keys that carry the edited values back, and onCreate copies them into the fields.
 * A tap on the image holder toggles an options panel; its take and choose entries hide the panel
 * and launch the matching picker, and onActivityResult loads the returned bitmap into the crop
 * view. The done button saves the cropped image to MediaStore when one exists and returns its Uri
 * with all six texts as RESULT_OK.
 */
package com.calreren.driverphase2.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.adamstyrc.cookiecutter.CookieCutterImageView;
import com.adamstyrc.cookiecutter.ImageUtils;
import com.adamstyrc.cookiecutter.Logger;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

import java.io.ByteArrayOutputStream;

public class EditProfileActivity extends BaseActivity {

    //views
    private RippleButtonView doneButton;
    private CookieCutterImageView cropImageView;
    private RippleButtonView editImageHolder;
    private TextView takeNewPhotoView, chooseNewPhotoView;
    private RelativeLayout editAlertDialog;
    private NavigationView navigationView;

    //fields to bind
    private EditText nameEditText, phoneEditText,
            companyEditText, vehicleTypeEditText,
            carCodeEditText, carLicenseEditText;

    /**
     * Request codes matched in onActivityResult; a result with any other code is ignored.
     */
    public static final int TAKE_PHOTO_FROM_CAMERA = 2;
    public static final int CHOOSE_PHOTO_FROM_GALLERY = 1;
    /**
     * These keys serve both as the incoming extras read in onCreate and as the outgoing result
     * extras set in submitResult.
     */
    public static final String SELECTED_CROPPED_BITMAP_RESULT = "selected cropped bitmap result";
    public static final String DRIVER_NAME_RESULT = "driver name result";
    public static final String DRIVER_PHONE_RESULT = "driver phone result";
    public static final String COMPANY_NAME_RESULT = "company name result";
    public static final String VEHICLE_TYPE_RESULT = "vehicle type result";
    public static final String CAR_CODE_RESULT = "car code result";
    public static final String CAR_LICENSE_RESULT = "car license result";

    //local boolean to track alertDialog visible status
    private boolean alertVisible = false;

    //method for finding views by ID
    private void findViews() {
        navigationView = findViewById(R.id.navigation_view);
        cropImageView = (CookieCutterImageView) findViewById(R.id.crop_image_view);
        nameEditText = (EditText) findViewById(R.id.name_edit_text);
        phoneEditText = (EditText) findViewById(R.id.phone_edit_text);
        companyEditText = (EditText) findViewById(R.id.company_edit_text);
        vehicleTypeEditText = (EditText) findViewById(R.id.vehicle_type_edit_text);
        carCodeEditText = (EditText) findViewById(R.id.car_code_edit_text);
        carLicenseEditText = (EditText) findViewById(R.id.car_license_edit_text);
        editImageHolder = findViewById(R.id.edit_image_holder);
        takeNewPhotoView = findViewById(R.id.take_new_photo);
        chooseNewPhotoView = findViewById(R.id.choose_new_photo);
        editAlertDialog = findViewById(R.id.edit_alert_dilaog);
        doneButton = findViewById(R.id.done_button_holder);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //removing focus from input fields
        findViewById(R.id.focus_grabber).requestFocus();

        //initializing the views
        findViews();
        // The views must be found before setupViews attaches listeners to them.
        setupViews();

        //filling the views with the driver data
        if (getIntent().getExtras() != null) {
            // Runs when any extras exist. A missing key returns null, which leaves that field
            // empty.
            nameEditText.setText(getIntent().getStringExtra(DRIVER_NAME_RESULT));
            phoneEditText.setText(getIntent().getStringExtra(DRIVER_PHONE_RESULT));
            companyEditText.setText(getIntent().getStringExtra(COMPANY_NAME_RESULT));
            vehicleTypeEditText.setText(getIntent().getStringExtra(VEHICLE_TYPE_RESULT));
            carCodeEditText.setText(getIntent().getStringExtra(CAR_CODE_RESULT));
            carLicenseEditText.setText(getIntent().getStringExtra(CAR_LICENSE_RESULT));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    //method to pick image from gallery
    private void pickFromGallery() {
        // ACTION_GET_CONTENT puts a content Uri in the result data, which the gallery case
        // decodes.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, CHOOSE_PHOTO_FROM_GALLERY);
    }

    //method to pick image fro camera
    private void pickFromCamera() {
        // No output Uri is given, so the camera app returns only a small thumbnail bitmap in the
        // "data" extra, which is what the camera case reads.
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(pictureIntent, TAKE_PHOTO_FROM_CAMERA);
    }

    //method to handle onClick functionality and what to do with drawable after crop Button is clicked
    private void submitResult(@Nullable final Bitmap croppedBitmap) {
        // The image extra is set only when a cropped bitmap exists. The six text extras are always
        // set, from the fields' current Editable contents.
        final Intent result = new Intent();
        if (croppedBitmap != null) {
            result.putExtra(SELECTED_CROPPED_BITMAP_RESULT, this.getImageUri(croppedBitmap));
        }
        result.putExtra(DRIVER_NAME_RESULT, nameEditText.getText());
        result.putExtra(DRIVER_PHONE_RESULT, phoneEditText.getText());
        result.putExtra(COMPANY_NAME_RESULT, companyEditText.getText());
        result.putExtra(VEHICLE_TYPE_RESULT, vehicleTypeEditText.getText());
        result.putExtra(CAR_CODE_RESULT, carCodeEditText.getText());
        result.putExtra(CAR_LICENSE_RESULT, carLicenseEditText.getText());
        setResult(RESULT_OK, result);
        finish();
    }

    //method to change the text color when the edit text in focused
    private void attachFocusColor(EditText editText) {
        // The listener captures the editText parameter, so each field gets its own listener that
        // recolors only that field.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.setTextColor(getResources().getColor(R.color.secondary));
                    return;
                }
                editText.setTextColor(getResources().getColor(R.color.text_default_light));
            }
        });
    }

    //method to setup the views on activity create
    private void setupViews() {
        float density = getResources().getDisplayMetrics().density;
        // The crop circle is 200 dp across, so the radius is half of that in pixels: at density
        // 2.0 it is 200 * 2.0 * 0.5 = 200 px.
        int circleRadius = (int) (200 * density * 0.5f); // convert dp to pixels
        cropImageView.getParams().setCircleRadius(circleRadius);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no loaded image there is nothing to crop, so only the text fields are
                // returned.
                submitResult(cropImageView.getDrawable() != null ? cropImageView.getCroppedBitmap() : null);
            }
        });

        chooseNewPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the current flag flips the panel: while it is shown, alertVisible is
                // true, so this hides it before the picker opens.
                setAlertHidden(alertVisible);
                pickFromGallery();
            }
        });

        takeNewPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlertHidden(alertVisible);
                pickFromCamera();
            }
        });

        editImageHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel. From hidden, setAlertHidden(false) shows it and sets
                // alertVisible to true, and the next tap hides it again.
                setAlertHidden(alertVisible);
            }
        });

        //setting the title of the navigation view
        navigationView.setTitle(getResources().getString(R.string.edit_profile));
        navigationView.setShowBack(true);

        //changing the text color when the view gets focused
        attachFocusColor(nameEditText);
        attachFocusColor(phoneEditText);
        attachFocusColor(companyEditText);
        attachFocusColor(vehicleTypeEditText);
        attachFocusColor(carCodeEditText);
        attachFocusColor(carLicenseEditText);
    }

    //method to handle the visibility of alert when editImage is clicked
    private void setAlertHidden(boolean hidden) {
        // alertVisible always ends as the opposite of hidden, which keeps the flag in step with
        // the panel's visibility.
        if (hidden) {
            editAlertDialog.setVisibility(View.GONE);
        } else {
            editAlertDialog.setVisibility(View.VISIBLE);
        }
        alertVisible = !hidden;
    }

    public Uri getImageUri(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // insertImage stores the bitmap in the shared image collection under the title "Title" and
        // returns its content Uri as a string, or null when storing fails; a null string becomes a
        // null Uri.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker leaves the crop view as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_PHOTO_FROM_GALLERY:
                try {
                    Uri pickedImageUri = data.getData();
                    Point screenSize = ImageUtils.getScreenSize(this);
                    // Decodes the picked image to a bitmap scaled against the screen width and
                    // height. Any error is only logged, and the crop view keeps its previous
                    // image.
                    Bitmap selectedBitmap = ImageUtils.decodeUriToScaledBitmap(this, pickedImageUri, screenSize
                            .x, screenSize.y);
                    cropImageView.setImageBitmap(selectedBitmap);
                } catch (Exception e) {
                    Logger.log(e.getMessage());
                }
                break;
            case TAKE_PHOTO_FROM_CAMERA:
                // Reads the thumbnail bitmap that the camera puts in the "data" extra; with no
                // extras the crop view is unchanged.
                if (data.getExtras() != null) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    cropImageView.setImageBitmap(bitmap);
                }
                break;
        }
    }
}
