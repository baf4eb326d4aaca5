/*
 * Wraps a job-card branding layout and exposes the drawable of one logo image view, which
 * bindViews finds in the content view, through a getter and setter pair.
 */
package com.calreren.driverphase2.ui.views.redesign.branding

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.BaseCompoundView

class JobCardBrandingView : BaseCompoundView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.view_branding_job_card

    /**
     * Only bindViews assigns this, so calling either accessor before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var darkLogoImageView: ImageView

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        darkLogoImageView = contentView.findViewById(R.id.dark_logo_image_view)
    }

    fun getDarkLogoImageDrawable(): Drawable? = darkLogoImageView.drawable

    fun setDarkLogoImageDrawable(drawable: Drawable?) {
        // Passing null clears the logo image.
        darkLogoImageView.setImageDrawable(drawable)
    }
}
