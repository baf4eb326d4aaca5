/*
 * A labelled text field built on BaseCompoundView. bindViews finds the label, the EditText and its
 * holder in the inflated layout, and getParams, which needs those views already bound, fills the
 * label and the field's hint from styled attributes. Text is read from and written to the EditText
 * directly. Setting secureTextInput reapplies masking and font, then calls an overridable hook.
 * Focus changes on the EditText lift and slightly enlarge the holder through two paired animators,
 * which run backwards when focus is lost.
 */
package com.calreren.driverphase2.ui.views.common

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.utils.ViewUtils

open class LoginTextInputView: BaseCompoundView {

    private lateinit var hintTextView: TextView
    lateinit var inputEditText: EditText
        private set
    /**
     * The property's generated getter already has the JVM name getInputEditText, so this function
     * gets another name to avoid a signature clash.
     */
    @JvmName("inputEditTextView")
    fun getInputEditText() = inputEditText
    lateinit var inputHolderView: View
        private set

    /**
     * The setter stores into the backing field, but the getter always reads the EditText, so reads
     * reflect what the user typed, and an empty field yields "" rather than null.
     */
    var text: String? = null
        get() = inputEditText.text.toString()
        set(value) {
            field = value
            inputEditText.setText(value)
        }
    /**
     * Renamed on the JVM because the property's setter already compiles to setText(String).
     */
    @JvmName("setInputText")
    fun setText(value: String?) { text = value }

    /**
     * The value is passed to the EditText's Int overload, so it is treated as a string resource
     * id, while null clears the field.
     */
    var textId: Int? = null
        set(value) {
            field = value
            if(value != null){
                inputEditText.setText(value)
            }
            else{
                inputEditText.setText(null)
            }
        }

    var secureTextInput: Boolean = false
        set(value) {
            field = value
            // Styling is applied before the hook runs, so an override sees the field already
            // masked or unmasked.
            setupInputStyle(secureTextInput)
            isSecureTextInputChanged(secureTextInput)
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs, defStyleAttr)

    override fun bindViews(contentView: View){
        super.bindViews(contentView)

        hintTextView = contentView.findViewById(R.id.hint_text_view)
        inputEditText = contentView.findViewById(R.id.input_edit_text)
        inputHolderView = contentView.findViewById(R.id.input_holder)

        inputEditText.setOnFocusChangeListener { v, isFocused ->
            animateFocus(this, v, isFocused)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_common_login_text_input
    }

    override fun getStyleableId(): IntArray? {
        return R.styleable.LoginTextInputView
    }

    override fun getParams(ta: TypedArray) {
        super.getParams(ta)
        // Both indexes are positions in R.styleable.LoginTextInputView: index 2 becomes the
        // field's own hint and index 1 the separate label text.
        inputEditText.hint = ta.getString(2)
        hintTextView.text = ta.getString(1)
    }

    open fun isSecureTextInputChanged(isSecureTextInput: Boolean){}

    fun setupInputStyle(isSecureTextInput: Boolean) {
        // A null transformation method shows the text unmasked.
        inputEditText.transformationMethod = if (isSecureTextInput) PasswordTransformationMethod() else null
        inputEditText.typeface = Typeface.createFromAsset(resources.assets, "fonts/sanfrancisco_display_regular.otf")
        // Changing the transformation can move the cursor, so it is put back at the end; with 8
        // characters the selection becomes 8.
        inputEditText.setSelection(inputEditText.length())
    }

    private fun animateFocus(view: LoginTextInputView, v: View?, isFocused: Boolean){
        // Both animators run forward on focus gain and backward on loss, for example 0 to 1 when
        // focused and 1 to 0 when not.
        val upAnimator = view.createFloatAnimator(isFocused, 0f, 1f)
        val scaleAnimator = view.createFloatAnimator(isFocused, 1f, 1.05f)

        // The resting elevation is read when the animation begins; the lift is added on top of it.
        val elevation = view.inputHolderView.elevation

        val duration = ViewUtils.getShortAnimTime()
        upAnimator.duration = duration
        scaleAnimator.duration = duration

        // Raises the input holder above its resting elevation
        upAnimator.addUpdateListener { animation ->
            (animation.animatedValue as Float).let { value ->
                view.inputHolderView.z = elevation + (value * 3)
            }
        }
        // On focus the holder grows from 1.0 to 1.05 on both axes, that is 5% larger, and shrinks
        // back on blur.
        scaleAnimator.addUpdateListener { animation ->
            (animation.animatedValue as Float).let { value ->
                view.inputHolderView.scaleX = value
                view.inputHolderView.scaleY = value
            }
        }
        // Both animators share one duration and start together, so a gain of focus ends with z at
        // elevation plus 3 and scale 1.05, and the lift at half progress is 1.5.
        upAnimator.start()
        scaleAnimator.start()
    }

    /**
     * Swapping the endpoints lets a single call site produce both directions.
     */
    fun createFloatAnimator(isFocused: Boolean, start: Float, end: Float) =
            if(isFocused) ValueAnimator.ofFloat(start, end) else ValueAnimator.ofFloat(end, start)
}
