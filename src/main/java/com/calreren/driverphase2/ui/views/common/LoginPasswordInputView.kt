/*
 * Extends the login text input with a tap target that turns secureTextInput on and off and swaps
 * the icon to match. getLayoutId supplies the password layout, and bindViews finds the icon views
 * in it after the parent has bound its own views.
 */
package com.calreren.driverphase2.ui.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.calreren.driverphase2.R

class LoginPasswordInputView : LoginTextInputView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int
        = R.layout.view_login_password_input

    private lateinit var passwordVisibilityIconHolder: FrameLayout
    private lateinit var passwordVisibilityIcon: ImageView

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        passwordVisibilityIconHolder = contentView.findViewById(R.id.password_visibility_holder)
        passwordVisibilityIcon = contentView.findViewById(R.id.password_visibility_icon)

        passwordVisibilityIconHolder.setOnClickListener {
            // Flips the input mode first, then redraws the icon from the new value.
            secureTextInput = !secureTextInput
            updateVisibilityIcon()
        }

        // Sets the icon right away so it matches the initial secureTextInput before any tap.
        updateVisibilityIcon()
    }

    private fun updateVisibilityIcon() {
        // Secure input shows the visibility-off icon, and plain input shows the visibility-on
        // icon.
        val iconId = if (secureTextInput) R.drawable.password_visibility_is_off else R.drawable.password_visibility_is_on
        passwordVisibilityIcon.setImageResource(iconId)
    }
}
