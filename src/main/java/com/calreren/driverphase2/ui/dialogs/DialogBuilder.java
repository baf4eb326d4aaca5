/*
 * Builder contract for CustomDialog: implementers provide build, and show builds the dialog,
 * displays it and returns it, using the static helper in DefaultImpls.
 */
package com.calreren.driverphase2.ui.dialogs;

import com.calreren.driverphase2.ui.views.common.CustomDialog;

import org.jetbrains.annotations.NotNull;

public interface DialogBuilder {

    @NotNull
    CustomDialog build();

    @NotNull
    default CustomDialog show() { return DefaultImpls.show(this); }

    final class DefaultImpls {
        @NotNull
        public static CustomDialog show(@NotNull DialogBuilder builder) {
            CustomDialog dialog = builder.build();
            dialog.show();
            return dialog;
        }
    }
}
