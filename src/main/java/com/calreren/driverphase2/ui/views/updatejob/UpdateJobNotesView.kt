/*
 * A notes section whose header and text field come from its layout. The text field itself is
 * reported as the container view.
 */
package com.calreren.driverphase2.ui.views.updatejob

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.calreren.driverphase2.R

class UpdateJobNotesView : BaseUpdateJobView {

    override lateinit var headerView: View
    private lateinit var notesEditText: EditText
    private var notesValue: String = ""

    /**
     * Reads the live EditText content, so text the user typed is returned rather than the value
     * last passed to setNotes.
     */
    fun getNotes(): String = notesEditText.text.toString()
    fun setNotes(value: String) {
            notesEditText.setText(value)
            notesValue = value
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int = R.layout.view_update_job_notes

    override fun bindViewsImpl(contentView: View) {
        headerView = contentView.findViewById(R.id.header)
        notesEditText = contentView.findViewById(R.id.notes_edit_text)
    }

    /**
     * Computed on each access instead of being stored, so it depends on notesEditText having been
     * bound.
     */
    override val containerView: View get() = notesEditText
}
