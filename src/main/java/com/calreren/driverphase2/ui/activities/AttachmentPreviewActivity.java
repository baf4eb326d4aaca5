/*
 * Shows one attachment's image full-screen with pinch zoom. The title follows the attachment's
 * category, and the image URL is loaded with Picasso into a Target that fills the zoom view. The
 * content stays hidden behind a progress indicator until the load succeeds; a failed load hides
 * the progress and shows an error toast.
 */
package com.calreren.driverphase2.ui.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.models.Attachment;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class AttachmentPreviewActivity extends BaseActivity {
    private NavigationView navigationView;
    private ImageViewTouch imageView;
    private Attachment attachment;

    public static Bundle newBundle(Attachment attachment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("attachment", attachment);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        imageView = (ImageViewTouch) findViewById(R.id.attachment_image);
        // DisplayType NONE shows the bitmap without fitting it to the view.
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.NONE);

        // Stays hidden until onBitmapLoaded shows it.
        showContentHolderView(false);

        // Without an attachment extra nothing loads, and the content stays hidden.
        attachment = (Attachment) getIntent().getSerializableExtra("attachment");
        if (attachment != null) {
            loadAttachment(attachment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attachment;
    }

    @Override
    public void onDestroy() {
        // Clears the progress indicator if the activity closes while a load is still running.
        hideProgress();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadAttachment(Attachment attachment) {
        // Categories other than these three keep the default title.
        switch (attachment.category) {
            case IMAGE:
                this.navigationView.setTitle(getString(R.string.image));
                break;

            case SIGNATURE_OF_PAYMENT:
                this.navigationView.setTitle(getString(R.string.signature_of_payment));
                break;

            case SIGNATURE_OF_TERMS:
                this.navigationView.setTitle(getString(R.string.signature_of_terms));
                break;
        }

        String url = attachment.url;
        showProgress();
        Picasso.get().load(url).into(target);
    }

    /**
     * Kept in a field because Picasso holds a Target only weakly; a local Target could be
     * collected before its callback fires.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Callbacks can arrive after the activity has begun finishing, and this check stops
            // them from touching its views.
            if (isFinishing()) {
                return;
            }

            if (bitmap != null) {
                // Passes a null matrix, -1 as the minimum zoom and 8 as the maximum zoom.
                imageView.setImageBitmap(bitmap, null, -1, 8.0F);
            }

            showContentHolderView(true);
            hideProgress();
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            if (isFinishing()) {
                return;
            }

            hideProgress();
            showToastMessage(R.string.common_error);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };
}
