/*
 * Builds custom views from a layout resource. Each constructor inflates the subclass's layout into
 * this FrameLayout and passes it to bindViews. When attributes are given, it then reads the
 * composite styleables through getParamsAsComposite, and after those the subclass's own styleable
 * through getParams. Views are therefore bound before any attribute hook runs. All these hooks
 * execute inside this superclass constructor, before the subclass's own property initializers run.
 */
package com.calreren.driverphase2.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StyleableRes

abstract class BaseCompoundView : FrameLayout {

    /**
     * No attributes are available here, so neither attribute hook is ever called.
     */
    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        applyCompositeStyles(attrs, getStyleableIdList(decorateCompositeStyleableIds()))
        applyStyles(attrs, getStyleableId())
    }

    private fun applyCompositeStyles(attrs: AttributeSet?, ids: List<IntArray>) {
        ids.forEach { styleable ->
            context.obtainStyledAttributes(attrs, styleable).apply {
                getParamsAsComposite(styleable, this)
                recycle()
            }
        }
    }

    private fun applyStyles(attrs: AttributeSet?, styleableId: IntArray?) {
        // A null styleable, which is the default, skips attribute reading entirely.
        styleableId?.let {
            context.obtainStyledAttributes(attrs, it).apply {
                getParams(this)
                recycle()
            }
        }
    }

    private fun inflateLayout(context: Context) {
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes a child of this view.
        val view = LayoutInflater.from(context).inflate(getLayoutId(), this, false)
        addView(view)
        bindViews(view)
    }

    open fun decorateCompositeStyleableIds() = StyleableDecorator()

    private fun getStyleableIdList(decorator: StyleableDecorator) = decorator.list

    open fun bindViews(contentView: View) {}

    @StyleableRes
    open fun getStyleableId(): IntArray? { return null}

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun getParams(ta: TypedArray) {}

    open fun getParamsAsComposite(styleable: IntArray, ta: TypedArray) {}

    class StyleableDecorator {
        var list: MutableList<IntArray> = mutableListOf()

        /**
         * Appends the styleable and returns the same decorator so calls can be chained. The order
         * of with calls sets the order of getParamsAsComposite calls, and a duplicate entry is
         * applied twice.
         */
        fun with(@StyleableRes styleableId: IntArray) : StyleableDecorator {
            list.add(styleableId)
            return this
        }
    }

}
