/*
 * An expandable section header built on RippleButtonView. Its colors, icon and title come from
 * styled attributes. A press animates the title and plus icon between the primary and secondary
 * colors, and a click toggles the plus icon between expanded and collapsed. expanded tracks that
 * state: collapse and expand do nothing when it is already reached, while a click always flips it.
 * Only one color animator is kept, and starting a new one cancels the previous.
 */
package com.calreren.driverphase2.ui.views.common

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.calreren.driverphase2.R

class SectionHeaderView: RippleButtonView {

    private lateinit var titleView: TextView
    private lateinit var plusView: AnimatedPlusView

    private var primaryColor = 0
    private var secondaryColor = 0
    /**
     * Stays null unless the attribute is present.
     */
    private var tertiaryColor: Int? = null
    private var iconDrawable: Drawable? = null
    private var expanded = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs, defStyleAttr)

    private var colorAnimator: ValueAnimator? = null

    /**
     * This runs after the superclass constructor, so titleView and plusView must already be bound
     * by then, or the lateinit access throws.
     */
    init {
        initStyle()
    }

    private fun initStyle(){
        setExternalSetupData(RippleButtonView.ExternalSetupData(
                backgroundColorPrimary = primaryColor,
                backgroundColorSecondary = secondaryColor,
                backgroundColorTertiary = tertiaryColor,
                icon = iconDrawable
        ))

        titleView.setTextColor(primaryColor)
        plusView.setColor(primaryColor)
    }

    @LayoutRes
    final override fun getLayoutId() =
            R.layout.view_common_section_header

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        titleView = contentView.findViewById(R.id.text)
        plusView = contentView.findViewById(R.id.plus)

        setOnClickListener { v -> onHeaderClick(this) }
        setAnimationStateListener(object : RippleButtonView.AnimationStateListener{
            override fun onAnimDownStarted() {
                // Press-down fades from primary to secondary and release fades back, so a full
                // press ends on primary.
                startColorAnimation(ValueAnimator.ofArgb(primaryColor, secondaryColor))
            }

            override fun onAnimUpStarted() {
                startColorAnimation(ValueAnimator.ofArgb(secondaryColor, primaryColor))
            }
        })
    }

    val isExpanded get() = expanded

    fun collapse(animate: Boolean){
        if(!expanded){
            return
        }
        expanded = false
        plusView.collapse(animate)
    }

    fun expand(animate: Boolean){
        if(expanded){
            return
        }
        expanded = true
        plusView.expand(animate)
    }

    override fun getParams(attrs: TypedArray) {
        // Indexes are positions in R.styleable.SectionHeaderView; a missing primary defaults to
        // black and a missing secondary to white.
        primaryColor = attrs.getColor(3, Color.BLACK)
        secondaryColor = attrs.getColor(1, Color.WHITE)
        if(attrs.hasValue(0)){
            tertiaryColor = attrs.getColor(0, secondaryColor)
        }
        iconDrawable = attrs.getDrawable(2)

        titleView.text = attrs.getText(4)
    }

    override fun getStyleableId(): IntArray? {
        return R.styleable.SectionHeaderView
    }

    fun startColorAnimation(colorAnimator: ValueAnimator) {
        // Cancelling first stops a quick press and release from leaving two animators writing
        // colors at once.
        this.colorAnimator?.cancel()
        colorAnimator.addUpdateListener { animation -> onColorAnimUpdate(this, animation) }
        colorAnimator.start()
        this.colorAnimator = colorAnimator
    }

    private fun onHeaderClick(view: SectionHeaderView) {
        // Unlike expand and collapse there is no early return, because a click always changes the
        // state.
        if (view.expanded){
            view.plusView.collapse(true)
        }
        else {
            view.plusView.expand(true)
        }
        view.expanded = !view.expanded
    }

    private fun onColorAnimUpdate(view: SectionHeaderView, animation: ValueAnimator) {
        // ofArgb produces Int values, so the cast holds for animators created in onAnimDownStarted
        // and onAnimUpStarted.
        view.titleView.setTextColor(animation.animatedValue as Int)
        view.plusView.setColor(animation.animatedValue as Int)
    }

}
