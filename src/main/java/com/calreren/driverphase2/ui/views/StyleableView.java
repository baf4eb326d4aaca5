/*
 * Contract for views that read their own attributes from a `TypedArray` built from the returned
 * styleable array.
 */
package com.calreren.driverphase2.ui.views;

import android.content.res.TypedArray;

import androidx.annotation.StyleableRes;

import org.jetbrains.annotations.NotNull;

public interface StyleableView {
    void getParams(@NotNull TypedArray data);
    @StyleableRes @NotNull int[] getStyleableId();
}
