/*
 * A section header that shows an icon and a title twice, once in a normal pair of views and once
 * in a highlighted pair. Both pairs always get the same values, because each setter writes to
 * both. Icon and title can come from XML attributes read in getParams, or be set from code
 * afterwards.
 */
package com.calreren.driverphase2.ui.views.updatejob

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.BaseCompoundView

class UpdateJobItemHeaderView : BaseCompoundView {
    private lateinit var iconImageView: ImageView
    private lateinit var titleTextView: TextView

    private lateinit var iconHighlightedImageView: ImageView
    private lateinit var titleHighlightedTextView: TextView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int = R.layout.view_update_job_item_header

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        iconImageView = contentView.findViewById(R.id.icon)
        titleTextView = contentView.findViewById(R.id.title)
        iconHighlightedImageView = contentView.findViewById(R.id.icon_highlighted)
        titleHighlightedTextView = contentView.findViewById(R.id.title_highlighted)
    }

    /**
     * Names the attribute set whose values getParams reads by position.
     */
    override fun getStyleableId(): IntArray? = R.styleable.UpdateJobItemHeaderView

    override fun getParams(ta: TypedArray) {
        super.getParams(ta)
        // Styleable indexes: 0 is the icon drawable, 1 is the title
        setIconDrawable(ta.getDrawable(0))
        // getDrawable and getString return null for an attribute that is not set, which leaves the
        // icon empty and the title blank.
        setTitle(ta.getString(1))
    }

    /**
     * Writing to both image views keeps the normal and highlighted icons the same, whichever one
     * is visible.
     */
    fun setIconDrawable(drawable: Drawable?) {
        iconImageView.setImageDrawable(drawable)
        iconHighlightedImageView.setImageDrawable(drawable)
    }

    /**
     * The two title views are kept in step for the same reason as the icons.
     */
    fun setTitle(title: String?) {
        titleTextView.text = title
        titleHighlightedTextView.text = title
    }

}
