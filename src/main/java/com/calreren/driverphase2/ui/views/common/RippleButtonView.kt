/*
 * A compound button view that takes its look from styled attributes or an ExternalSetupData
 * object, builds a ripple or plain background, and animates its symbol and caption colors on
 * touch. Attribute reading, the setters and setExternalSetupData store values in fields, then call
 * refreshViews, which pushes those values into the child views found in bindViews. refreshViews
 * uses the lateinit child views, so it can only run once bindViews has set them. The touch
 * listener calls animatePressDown and animatePressUp. Each runs a color animator and a tint-fade
 * animator, and starting either kind cancels the one still running.
 */
package com.calreren.driverphase2.ui.views.common

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.utils.ViewUtils

open class RippleButtonView : BaseCompoundView {

    /**
     * Foreground color for the enabled state; setEnabled(true) copies it into
     * currentForegroundColor.
     */
    var enabledForegroundColor: Int = 0
        private set
    /**
     * Color that refreshViews actually applies to the symbol, caption, tint and ripple; press
     * animations tween between it and backgroundColor.
     */
    private var currentForegroundColor: Int = 0
    var disabledForegroundColor: Int = 0
        private set

    /**
     * Fill color passed to the background builders, and also the color the foreground reaches at
     * the end of a press-down animation.
     */
    private var backgroundColor: Int = 0
    /**
     * Stays null unless the end-color attribute is present or setup data supplies one.
     */
    private var backgroundEndColor: Int? = null
    private var symbolDrawable: Drawable? = null
    private var caption: String? = null
    private var backgroundDrawable: Drawable? = null

    private var textAllCaps: Boolean = false
    private var nonInteractive: Boolean = false

    /**
     * Overlay showing the background drawable tinted with the foreground color; its alpha stays 0
     * except while release animations run.
     */
    private lateinit var tintView: ImageView

    /**
     * Captured once, so later refreshViews calls build the ripple from this drawable and not from
     * a RippleDrawable set earlier.
     */
    private var originalBackground: Drawable? = null

    /**
     * Kept so the next start of the same kind can cancel the one still running.
     */
    private var pressAnimator: ValueAnimator? = null
    private var releaseAnimator: ValueAnimator? = null

    lateinit var symbolImageView: ImageView
    lateinit var captionTextView: TextView

    private var animationStateListener: AnimationStateListener? = null
    fun setAnimationStateListener(listener: AnimationStateListener?) { animationStateListener = listener }

    /**
     * Called when the press-down or press-up animations start, not when they end.
     */
    interface AnimationStateListener {
        fun onAnimDownStarted()
        fun onAnimUpStarted()
    }

    /**
     * Snapshot of every setup field: backgroundColorPrimary carries the enabled foreground color,
     * backgroundColorSecondary the fill color and backgroundColorTertiary the optional end color.
     */
    data class ExternalSetupData(
        val backgroundColorPrimary: Int = Color.BLACK,
        val disabledForegroundColor: Int = Color.DKGRAY,
        val backgroundColorSecondary: Int = Color.WHITE,
        val backgroundColorTertiary: Int? = null,
        val icon: Drawable? = null,
        val caption: String? = null,
        val backgroundDrawable: Drawable? = null,
        val textAllCaps: Boolean = false,
        val nonInteractive: Boolean = false
    )

    @Deprecated("Use ExternalSetupData after moving to Kotlin")
    class LegacyExternalSetupData(
        @JvmField var enabledForegroundColor: Int = Color.BLACK,
        @JvmField var disabledForegroundColor: Int = Color.DKGRAY,
        @JvmField var backgroundColor: Int = Color.WHITE,
        @JvmField var backgroundEndColor: Int? = null,
        @JvmField var symbolDrawable: Drawable? = null,
        @JvmField var caption: String? = null,
        @JvmField var backgroundDrawable: Drawable? = null,
        @JvmField var textAllCaps: Boolean = false,
        @JvmField var nonInteractive: Boolean = false
    ) {
        /**
         * Maps each legacy field onto the matching ExternalSetupData field, with the renaming
         * described for ExternalSetupData.
         */
        fun toSetupData(): ExternalSetupData =
            ExternalSetupData(
                backgroundColorPrimary = enabledForegroundColor,
                disabledForegroundColor = disabledForegroundColor,
                backgroundColorSecondary = backgroundColor,
                backgroundColorTertiary = backgroundEndColor,
                icon = symbolDrawable,
                caption = caption,
                backgroundDrawable = backgroundDrawable,
                textAllCaps = textAllCaps,
                nonInteractive = nonInteractive
            )
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int = R.layout.view_common_ripple_button

    /**
     * Moves the state list animator, elevation and background from the inflated content onto this
     * view, so pressed-state animation and shadow act on the outer view only.
     */
    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.drawable.button_pressed_state_list)
        contentView.stateListAnimator = null
        // Elevations add up, for example 2 on this view plus 4 on the content gives 6, and the
        // content is then set to 0.
        elevation += contentView.elevation
        contentView.elevation = 0f
        background = contentView.background
        contentView.background = null
        symbolImageView = contentView.findViewById(R.id.symbol)
        captionTextView = contentView.findViewById(R.id.caption)
        tintView = contentView.findViewById(R.id.tint_view)
        // Installed only here, after the child views are bound.
        setupTouchListener()
    }

    /**
     * Reads colors, drawables and flags by styleable index, then redraws. When index 9 is true,
     * fields keep their defaults, which is 0 for the colors.
     */
    override fun getParams(ta: TypedArray) {
        super.getParams(ta)
        // Styleable index 9 turns off reading of the attributes below
        if (ta.getBoolean(9, false)) {
            return
        }
        enabledForegroundColor = ta.getColor(5, Color.BLACK)
        disabledForegroundColor = ta.getColor(4, Color.DKGRAY)
        // A view starts in its enabled color; setEnabled switches it later.
        currentForegroundColor = enabledForegroundColor
        backgroundColor = ta.getColor(1, Color.WHITE)
        // hasValue keeps backgroundEndColor null when the attribute is absent, so the getColor
        // fallback matters only if the attribute is present.
        if (ta.hasValue(0)) {
            backgroundEndColor = ta.getColor(0, backgroundColor)
        }
        symbolDrawable = ta.getDrawable(7)
        backgroundDrawable = ta.getDrawable(2)
        nonInteractive = ta.getBoolean(6, false)
        caption = ta.getString(3)
        textAllCaps = ta.getBoolean(8, false)
        refreshViews()
    }

    override fun getStyleableId(): IntArray? {
        return R.styleable.RippleButtonView
    }

    /**
     * The background drawable is assigned before applyRippleBackground runs, so originalBackground
     * already holds it when the ripple is built. With no backgroundDrawable, the current
     * background is kept.
     */
    fun refreshViews() {
        symbolImageView.setImageDrawable(symbolDrawable)
        symbolImageView.setColorFilter(currentForegroundColor, PorterDuff.Mode.SRC_ATOP)
        if (backgroundDrawable != null) {
            background = backgroundDrawable
            originalBackground = backgroundDrawable
            tintView.setImageDrawable(backgroundDrawable)
        }
        // Non-interactive buttons get a plain background from ViewUtils with no ripple layer.
        if (nonInteractive) {
            background = ViewUtils.createProperBackgroundDrawable(background, backgroundColor, backgroundEndColor)
        } else {
            applyRippleBackground(this, currentForegroundColor, backgroundColor, backgroundEndColor)
        }
        captionTextView.text = caption
        captionTextView.setTextColor(currentForegroundColor)
        captionTextView.isAllCaps = textAllCaps
        tintView.setColorFilter(currentForegroundColor, PorterDuff.Mode.SRC_ATOP)
        // The tint overlay stays hidden until a press fades it in.
        tintView.alpha = 0f
    }

    /**
     * Tweens the foreground color from currentForegroundColor to backgroundColor over
     * config_shortAnimTime, and fades the tint in over twice that. If the platform value is 200,
     * the tween takes 200 ms and the fade 400 ms.
     */
    fun animatePressDown() {
        val pressAnimator = ValueAnimator.ofArgb(currentForegroundColor, backgroundColor)
        val releaseAnimator = ValueAnimator.ofFloat(0f, 1f)
        startPressAnimator(pressAnimator)
        startReleaseAnimator(releaseAnimator)
        animationStateListener?.onAnimDownStarted()
    }

    /**
     * Reverses animatePressDown. When the fade-out ends, jumpDrawablesToCurrentState makes the
     * drawables skip any state transition still running.
     */
    fun animatePressUp() {
        val pressAnimator = ValueAnimator.ofArgb(backgroundColor, currentForegroundColor)
        val releaseAnimator = ValueAnimator.ofFloat(1f, 0f)
        startPressAnimator(pressAnimator)
        startReleaseAnimator(releaseAnimator)
        releaseAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                this@RippleButtonView.jumpDrawablesToCurrentState()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        animationStateListener?.onAnimUpStarted()
    }

    /**
     * Ripple color comes from a single-state list. The content layer is the ViewUtils fill of the
     * original drawable, and the mask is that drawable tinted with the ripple color. Returns
     * without change when neither originalBackground nor view.background exists.
     */
    fun applyRippleBackground(view: View, rippleColor: Int, fillColor: Int, fillEndColor: Int?) {
        if (originalBackground == null) {
            originalBackground = view.background
        }
        val drawable = originalBackground ?: return
        view.background = RippleDrawable(
            createColorStateList(rippleColor),
            ViewUtils.createProperBackgroundDrawable(drawable, fillColor, fillEndColor),
            ViewUtils.createTintedDrawable(drawable, rippleColor)
        )
    }

    /**
     * The listener always returns false, so normal click handling still receives every event. It
     * only drives the animations.
     */
    fun setupTouchListener() {
        this.setOnTouchListener(object : View.OnTouchListener {
            private val hitRect = Rect()
            private var touchInside: Boolean = false

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // Non-clickable or disabled buttons get no press animation.
                if (!this@RippleButtonView.isClickable || !this@RippleButtonView.isEnabled) {
                    return false
                }
                // Hit area in the view's own coordinates
                view.getHitRect(hitRect)
                // getHitRect gives parent coordinates. Shifting the rect to origin 0,0 matches
                // event.x and event.y, which are view-local; for example, (40,10,140,60) becomes
                // (0,0,100,50).
                hitRect.set(0, 0, hitRect.width(), hitRect.height())
                // Start the animation if it was a valid tap
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // touchInside is remembered across the later events of the same gesture.
                    touchInside = hitRect.contains(event.x.toInt(), event.y.toInt())
                    if (touchInside) {
                        animatePressDown()
                    }
                }
                if (touchInside) {
                    val currentTouch = hitRect.contains(event.x.toInt(), event.y.toInt())
                    when (event.action) {
                        MotionEvent.ACTION_CANCEL -> animatePressUp()
                        // Leaving the bounds clears touchInside and releases once, so later moves
                        // and the final UP do not animate again.
                        MotionEvent.ACTION_MOVE ->
                            if (!currentTouch) {
                                touchInside = currentTouch
                                animatePressUp()
                            }
                        MotionEvent.ACTION_UP -> if (currentTouch) {
                            animatePressUp()
                        }
                    }
                }
                return false
            }
        })
    }

    /**
     * Cancels the previous fade and stores the new one. The update listener drives tintView alpha.
     */
    fun startReleaseAnimator(releaseAnimator: ValueAnimator) {
        this@RippleButtonView.releaseAnimator?.cancel()
        releaseAnimator.duration = (resources.getInteger(android.R.integer.config_shortAnimTime) * 2).toLong()
        releaseAnimator.addUpdateListener { animation: ValueAnimator ->
            this@RippleButtonView.updateTintAlpha(animation)
        }
        releaseAnimator.start()
        this@RippleButtonView.releaseAnimator = releaseAnimator
    }

    /**
     * Cancels the previous color tween and stores the new one. Its duration is half that of the
     * fade.
     */
    fun startPressAnimator(pressAnimator: ValueAnimator) {
        this@RippleButtonView.pressAnimator?.cancel()
        pressAnimator.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        pressAnimator.addUpdateListener { animation: ValueAnimator ->
            this@RippleButtonView.updateColors(animation)
        }
        pressAnimator.start()
        this@RippleButtonView.pressAnimator = pressAnimator
    }

    private fun updateTintAlpha(animation: ValueAnimator) {
        // The Float cast matches the ofFloat animators made in the press methods.
        this@RippleButtonView.tintView.alpha = animation.animatedValue as Float
    }

    private fun updateColors(animation: ValueAnimator) {
        // The Int cast matches the ofArgb animators made in the press methods.
        val color = animation.animatedValue as Int
        this@RippleButtonView.symbolImageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        this@RippleButtonView.captionTextView.setTextColor(color)
    }

    fun getBackgroundColor(): Int {
        return backgroundColor
    }

    /**
     * Stores the color instead of calling super, then rebuilds the background through
     * refreshViews.
     */
    override fun setBackgroundColor(color: Int) {
        this.backgroundColor = color
        refreshViews()
    }

    /**
     * Sets only the text view and hides the symbol; the stored caption field is unchanged, so a
     * later refreshViews applies the stored caption again.
     */
    open fun setCaption(caption: String?) {
        captionTextView.setText(caption)
        symbolImageView.visibility = View.GONE
    }

    fun setCurrentForegroundColor(color: Int) {
        this.currentForegroundColor = color
        refreshViews()
    }

    /**
     * Switches the drawn foreground color and uses alpha 1.0 when enabled and 0.5 when disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            this.currentForegroundColor = enabledForegroundColor
            refreshViews()
            this.alpha = 1.0f
        } else {
            this.currentForegroundColor = disabledForegroundColor
            refreshViews()
            this.alpha = .5f
        }
    }

    /**
     * Returns the fields that setExternalSetupData accepts, so a snapshot can be applied to
     * another instance.
     */
    fun getExternalSetupData() = ExternalSetupData(
            backgroundColorPrimary = enabledForegroundColor,
            disabledForegroundColor = disabledForegroundColor,
            backgroundColorSecondary = backgroundColor,
            backgroundColorTertiary = backgroundEndColor,
            icon = symbolDrawable,
            caption = caption,
            backgroundDrawable = backgroundDrawable,
            textAllCaps = textAllCaps,
            nonInteractive = nonInteractive
        )
    /**
     * Replaces every field, then redraws once. currentForegroundColor is not changed here, so the
     * new enabled color is drawn only after setEnabled or setCurrentForegroundColor.
     */
    fun setExternalSetupData(data: ExternalSetupData) {
            enabledForegroundColor = data.backgroundColorPrimary
            disabledForegroundColor = data.disabledForegroundColor
            backgroundColor = data.backgroundColorSecondary
            textAllCaps = data.textAllCaps
            backgroundEndColor = data.backgroundColorTertiary
            symbolDrawable = data.icon
            caption = data.caption
            backgroundDrawable = data.backgroundDrawable
            nonInteractive = data.nonInteractive
            refreshViews()
        }

    /**
     * A null resource id is ignored and the current symbol kept.
     */
    fun setSymbolDrawable(drawableRes: Int?) {
        if (drawableRes != null) {
            symbolDrawable = ContextCompat.getDrawable(context, drawableRes)
            refreshViews()
        }
    }

    /**
     * Updates only the caption view, without a full refreshViews.
     */
    fun setTextAllCaps(textAllCaps: Boolean) {
        this.textAllCaps = textAllCaps
        captionTextView.isAllCaps = this.textAllCaps
    }

    fun isTextAllCaps(): Boolean {
        return textAllCaps
    }

    companion object {

        /**
         * One empty state set matches every state, so the ripple uses this color whatever the view
         * state.
         */
        fun createColorStateList(color: Int): ColorStateList {
            val states = arrayOf(intArrayOf())
            val colors = intArrayOf(color)
            return ColorStateList(states, colors)
        }

    }
}
