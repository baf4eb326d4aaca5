/*
 * A drill-down list over a tree of NestedSelectionElement nodes. selectionPath holds the child
 * index chosen at each level. getCurrentElement walks that path from a synthetic root wrapping
 * elements, and renderElement sizes a pool of reused item views and fills it with that node's
 * children. Tapping an item descends only if the item has children, but it reports the pick to the
 * listener either way. The bottom button goes up one level or, at the root, asks the listener to
 * dismiss.
 */
package com.calreren.driverphase2.ui.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.BaseCompoundView

class NestedSelectionContentView : BaseCompoundView{
    /**
     * A node with non-empty subelements is a branch and shows a next indicator; payload is only
     * carried along for the listener.
     */
    data class NestedSelectionElement(val name: String, @DrawableRes val image: Int?, val payload: Any, val subelements: List<NestedSelectionElement>)

    private lateinit var linearLayout: LinearLayout
    lateinit var bottomButton: RippleButtonView
    /**
     * For example, [2, 0] means the first child of the third top-level element.
     */
    private val selectionPath = mutableListOf<Int>()
    var listener: NestedSelectionListener? = null

    var elements: List<NestedSelectionElement> = emptyList()
        set(value){
            field = value
            // The path is cleared first because its old indexes may not exist in the new tree.
            selectionPath.clear()
            refresh()
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun bindViews(contentView: View){
        super.bindViews(contentView)

        linearLayout = contentView.findViewById(R.id.linear_layout)
        bottomButton = contentView.findViewById(R.id.bottom_button)

        bottomButton.setOnClickListener { v -> onBottomButtonClick(this) }
    }

    // Adds missing item views, shows all of them, then hides the surplus ones
    fun updateChildViews(element: NestedSelectionElement) {
        // With 5 subelements and 3 child views this is 2, so two views are added; with 2
        // subelements and 5 views it is -3, so the last three are hidden.
        var childViewsNeeded = element.subelements.size - linearLayout.childCount

        if (childViewsNeeded > 0) {
            repeat(childViewsNeeded) {
                linearLayout.addView(createItemView())
            }
        }

        // Everything is made visible first so that views hidden for an earlier, smaller node come
        // back when reused.
        for (i in 0 until linearLayout.childCount) {
            val child = linearLayout.getChildAt(i)
            child.visibility = View.VISIBLE
        }

        if(childViewsNeeded < 0) {
            childViewsNeeded = Math.abs(childViewsNeeded)
            // With 5 children and 3 surplus this covers indexes 2, 3 and 4.
            for (i in linearLayout.childCount - childViewsNeeded until linearLayout.childCount) {
                val child = linearLayout.getChildAt(i)
                child.visibility = View.GONE
            }
        }
    }

    fun createItemView(): RouteDialogItemView {
        return RouteDialogItemView(context)
    }

    fun refresh(){
        renderElement(getCurrentElement())
    }

    fun bindChildItems(element: NestedSelectionElement) {
        val size = element.subelements.size
        for (i in 0 until size) {
            val subElement = element.subelements[i]
            // The cast relies on every child coming from createItemView, and updateChildViews must
            // run first so that index i exists.
            val childView = linearLayout.getChildAt(i) as RouteDialogItemView
            childView.itemView.setText(subElement.name)
            childView.itemView.setSymbolDrawable(subElement.image)
            childView.itemView.showNextIndicatorView(subElement.subelements.isNotEmpty())

            // The listener captures index i, and rebinding replaces the one set for a previous
            // node.
            childView.itemView.setOnClickListener { v -> onItemClick(this, i, v) }
        }
    }

    fun renderElement(element: NestedSelectionElement){
        updateChildViews(element)
        bindChildItems(element)
    }

    @LayoutRes
    final override fun getLayoutId() =
            R.layout.content_view_nested_selection

    fun isAtRoot() = selectionPath.isEmpty()

    fun selectItem(i: Int){
        // i indexes the current node's children; an out-of-range index throws.
        val newElement = getCurrentElement().subelements[i]
        // A leaf leaves the path and the displayed list unchanged, yet it is still reported below.
        if(newElement.subelements.isNotEmpty()){
            selectionPath.add(i)
            renderElement(newElement)
        }
        listener?.onSelected(newElement)
    }

    fun getCurrentElement(): NestedSelectionElement {
        // The root is never shown itself, only its children, so its empty name, null image and 0
        // payload are placeholders.
        var currentElement = NestedSelectionElement("", null, 0, elements)
        selectionPath.forEach { i ->
            currentElement = currentElement.subelements[i]
        }
        return currentElement
    }

    fun onBack(){
        // At the root there is no level to pop, so only the dismiss request is made.
        if(isAtRoot()){
            listener?.dismissDialog()
        }
        else{
            selectionPath.removeAt(selectionPath.size - 1)
            refresh()
            // Null tells the listener that, after going back, nothing is selected.
            listener?.onSelected(null)
        }
    }

    private fun onItemClick(view: NestedSelectionContentView, it: Int, v: View) {
        view.selectItem(it)
    }

    private fun onBottomButtonClick(view: NestedSelectionContentView) {
        view.onBack()
    }

    interface NestedSelectionListener{
        fun onSelected(element: NestedSelectionElement?)
        fun dismissDialog()
    }
}
