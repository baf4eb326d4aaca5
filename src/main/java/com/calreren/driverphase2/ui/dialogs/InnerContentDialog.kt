/*
 * Builds a CustomDialog that places a caller-supplied view inside the common dialog layout, with
 * an optional title, buttons and a dismiss callback.
 */
package com.calreren.driverphase2.ui.dialogs

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.common.CustomDialog

/**
 * Each string default resolves its resource id through LimoAlert.fromRes, so a null id yields a
 * null string, and passing the string directly overrides the id.
 */
class InnerContentDialog(
    val context: Context,
    val content: View,
    @StringRes val titleId: Int? = null,
    @StringRes val positiveCaptionId: Int? = null,
    @StringRes val cancelLabelId: Int? = null,
    val title: String? = LimoAlert.fromRes(context, titleId),
    val positiveCaption: String? = LimoAlert.fromRes(context, positiveCaptionId),
    val positiveAction: (() -> Unit)? = null,
    val negativeCaption: String? = LimoAlert.fromRes(context, cancelLabelId),
    val onCancel: (() -> Unit)? = null,
    val onDismissAction: (() -> Unit)? = null,
    val isModal: Boolean = false
) : DialogBuilder {
    override fun build(): CustomDialog {
        return CustomDialog(context).apply {
            setContentView(R.layout.view_common_dialog)
            setTitle(this@InnerContentDialog.title)
            setButtons(
                CustomDialog.ButtonBuilder(
                    positiveCaption,
                    positiveAction,
                    negativeCaption,
                    onCancel,
                )
            )
            setOnDismiss(onDismissAction)
            setInnerContentView(this@InnerContentDialog.content)
            // isModal=true passes false here, while the default leaves the dialog cancelable.
            setCancelable(!isModal)
        }
    }
}
