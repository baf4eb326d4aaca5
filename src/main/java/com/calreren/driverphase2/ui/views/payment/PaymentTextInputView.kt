package com.calreren.driverphase2.ui.views.payment

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.utils.ViewUtils

class PaymentTextInputView : BaseCompoundView {
    /**
     * The getter converts the editable to a String, so an empty field reads as an empty string,
     * not null.
     */
    var text : String?
        get() = inputEditText.text.toString()
        set(value) { inputEditText.setText(value) }

    lateinit var inputEditText: EditText
        private set
    lateinit var inputHolderView: View
        private set

    constructor(context : Context) : super(context)

    constructor(context : Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context : Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.view_payment_text_input

    override fun getStyleableId(): IntArray? {
        return R.styleable.PaymentTextInputView
    }

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        inputEditText = contentView.findViewById(R.id.input_edit_text)
        inputHolderView = contentView.findViewById(R.id.input_holder)

        inputEditText.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(this, v, hasFocus) }
    }

    override fun getParams(ta: TypedArray) {
        super.getParams(ta)

        // Index 0 of the PaymentTextInputView styleable array supplies the hint;
        // TypedArray.getString returns null when that attribute is absent, which leaves the field
        // without a hint.
        inputEditText.hint = ta.getString(0)
    }

    // Raises and slightly enlarges the input holder while focused
    private fun onFocusChanged(paymentTextInputView: PaymentTextInputView, view: View, hasFocus: Boolean) {
        // Gaining focus animates from 0 to 1 and losing focus from 1 to 0, and each change starts
        // new animators rather than reusing earlier ones.
        val elevationAnimator = paymentTextInputView.createFocusAnimator(hasFocus, 0f, 1f)
        // Scale runs between 1 and 1.05, so halfway through gaining focus the holder is at 1.025.
        val scaleAnimator = paymentTextInputView.createFocusAnimator(hasFocus, 1f, 1.05f)
        // The lift is added to the holder's resting elevation, so z returns to it on focus loss.
        // For example, with elevation 2, gaining focus ends at z 5.
        val baseElevation = inputHolderView.elevation
        val duration = ViewUtils.getShortAnimTime().toLong()

        elevationAnimator.duration = duration
        scaleAnimator.duration = duration

        elevationAnimator.addUpdateListener { animation -> applyElevation(inputHolderView, baseElevation, animation) }
        scaleAnimator.addUpdateListener { animation -> applyScale(inputHolderView, animation) }
        elevationAnimator.start()
        scaleAnimator.start()
    }

    private fun applyElevation(view: View, baseElevation: Float, animation: ValueAnimator) {
        // animatedValue runs between 0 and 1, so the lift above baseElevation is at most 3.
        view.z = baseElevation + (animation.animatedValue as Float) * 3
    }

    private fun applyScale(view: View, animation: ValueAnimator) {
        view.scaleX = animation.animatedValue as Float
        view.scaleY = animation.animatedValue as Float
    }

    private fun createFocusAnimator(hasFocus: Boolean, default: Float, focused: Float): ValueAnimator
    {
        // Losing focus swaps the endpoints and plays the same range in reverse.
        return if (hasFocus) ValueAnimator.ofFloat(default, focused) else ValueAnimator.ofFloat(focused, default)
    }
}
