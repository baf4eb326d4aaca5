/*
 * Shows one add-on as a tappable row with its title. Calling updated binds the AddonInfo and the
 * click callback and returns the view itself so it can be chained. A tap on the item holder hands
 * the bound AddonInfo to that callback.
 */
package com.calreren.driverphase2.ui.views.addons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.addons.AddonInfo
import com.calreren.driverphase2.ui.views.BaseCompoundView

class AddonMenuItemView : BaseCompoundView {

    lateinit var titleView: TextView
    lateinit var itemHolder: RelativeLayout
    lateinit var addonInfo: AddonInfo
    var onClickCallback: ((AddonInfo)->Unit)? = null




    constructor(context : Context) : super(context)

    constructor(context : Context, attributeSet : AttributeSet?) : super(context, attributeSet)

    constructor(context : Context, attributeSet : AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    override fun getLayoutId(): Int {
        return R.layout.view_addon_menu_item
    }

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        titleView = contentView.findViewById(R.id.title)
        itemHolder = contentView.findViewById(R.id.item_holder)

        itemHolder.setOnClickListener {
            onItemHolderClicked(this, it)
        }

    }

    /**
     * Call this before the row can be tapped. Until it is called, the callback is null, and the
     * safe call in onItemHolderClicked skips the invocation without reading the uninitialised
     * addonInfo.
     */
    fun updated(info: AddonInfo, onClicked: (AddonInfo)->Unit): AddonMenuItemView {

        titleView.text = info.sanitisedTitle
        this.addonInfo = info
        this.onClickCallback = onClicked
        return this
    }

    private fun onItemHolderClicked(view: AddonMenuItemView, clickedView: View) {
        view.onClickCallback?.invoke(view.addonInfo)
    }
}
