/*
 * A text-entry row on top of the base update-job item. The `text` property reads and writes the
 * bound EditText directly. A text watcher shows the action holder only while the field has
 * content. When the base view is in clear mode, a tap on the holder empties the field.
 */
package com.calreren.driverphase2.ui.views.updatejob.items

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import com.calreren.driverphase2.R

class LabeledUpdateJobItemView : UpdateJobBaseItemView {

    /**
     * The getter ignores the backing field and reads the live EditText, returning "" before the
     * view is bound. The setter's setText also fires the watcher below, so assigning text updates
     * the holder's visibility.
     */
    var text: String = ""
        set(value) {
            editText?.run {
                setText(value)
            }
            field = value
        }
        get() {
            return if (editText != null) {
                editText?.text.toString()
            } else {
                ""
            }
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int = R.layout.view_update_job_labeled_item

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        // Emptying through setText runs the watcher, which hides the action holder.
        onClearCallback = {
            editText?.run {
                setText("")
            }
        }
        editText?.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Typing "a" shows the holder, and deleting back to "" sets it to GONE.
                    actionHolderView?.visibility = if (s.toString().isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    /**
     * Does nothing until bindViews has bound an EditText.
     */
    fun setInputType(inputType: Int) {
        editText?.run {
            setInputType(inputType)
        }
    }
}
