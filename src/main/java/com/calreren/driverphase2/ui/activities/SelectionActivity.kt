/*
 * Lets the user pick one item from a list passed in through the intent, with text search, and
 * returns the pick as the activity result. A caller builds the extras with createExtrasBundleWith,
 * and onCreate reads them into allData and filteredData. A RecyclerView adapter asks this activity
 * for counts, texts and clicks by position through SelectionDatasetAdapter. While the activity is
 * resumed, a Timer checks the search field each second; when the text has changed enough, it
 * filters and refreshes the list on the UI thread. A tapped item ends the activity with RESULT_OK,
 * and extractSelected pulls it out of the returned intent.
 */
package com.calreren.driverphase2.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.NavigationView
import com.calreren.driverphase2.ui.views.common.RippleButtonView
import com.calreren.driverphase2.ui.views.redesign.SelectionViewCell

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * Subclasses supply the two display strings per item. The activity itself is the
 * SelectionDatasetAdapter the list adapter calls back into, and it turns positions into
 * filteredData items.
 */
abstract class SelectionActivity<DATA : Serializable> : BaseActivity(), SelectionDatasetAdapter {

    abstract fun primaryTextFor(item: DATA): String
    abstract fun secondaryTextFor(item: DATA): String

    override fun getLayoutId(): Int {
        return R.layout.activity_selection
    }

    private lateinit var selectList: RecyclerView
    private lateinit var selectButton: RippleButtonView
    private lateinit var searchEditText: EditText
    private lateinit var clearIconHolder: FrameLayout
    /**
     * Created on each resume and cancelled on pause, so the search field is polled only while the
     * activity is in the foreground.
     */
    private var searchTimer: Timer? = null
    /**
     * Last search text applied to the list; an empty value means no filter.
     */
    private var searchText: String = ""
    private lateinit var navigationView: NavigationView

    /**
     * Full list read from the intent; filterBy rebuilds filteredData from it.
     */
    private var allData: List<DATA> = listOf()

    /**
     * Items currently shown; every position the adapter uses indexes this list.
     */
    private var filteredData: List<DATA> = listOf()

    private fun onClearClicked(view: View) {
        searchEditText.setText("")
    }

    internal class SelectionAdapter(datasetAdapter: SelectionDatasetAdapter) :
        RecyclerView.Adapter<DataViewHolder>() {

        /**
         * The adapter holds the activity only weakly; once the reference is cleared, getItemCount
         * returns 0 and binding does nothing.
         */
        private val datasetRef: WeakReference<SelectionDatasetAdapter> =
            WeakReference(datasetAdapter)

        private fun getDatasetAdapter(): SelectionDatasetAdapter? {
            return datasetRef.get()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
            val selectionViewCell = SelectionViewCell(parent.context)
            return DataViewHolder(selectionViewCell)
        }

        override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
            val dataSet = getDatasetAdapter() ?: return
            holder.cell.primaryText = dataSet.primaryTextFor(position)
            holder.cell.secondaryText = dataSet.secondaryTextFor(position)
            // A click uses the position captured at bind time and ends in selectBy, which finishes
            // the activity with that item.
            holder.cell.setOnClickListener { view: View -> onItemClicked(this, position, view) }
        }

        override fun getItemCount(): Int {
            val dataSet: SelectionDatasetAdapter? = getDatasetAdapter()
            return dataSet?.count() ?: 0
        }

        companion object {
            fun onItemClicked(adapter: SelectionAdapter, position: Int, view: View) {
                val dataSet: SelectionDatasetAdapter? = adapter.getDatasetAdapter()
                dataSet?.selectBy(position)
            }
        }
    }

    /**
     * Runs on the timer thread once a second and compares the field text with searchText to decide
     * whether to refilter. Texts under 2 characters count as no filter. With searchText empty,
     * typing a leaves both under 2, so nothing happens. Typing ab filters by ab. Deleting back to
     * a turns the text into empty, which differs from ab, so the full list returns.
     */
    private fun applySearchFilter() {
        var text = searchEditText.text.toString()
        if (text == searchText) {
            return@applySearchFilter
        }

        if (text.length < 2 && searchText.length < 2) {
            return@applySearchFilter
        }

        if (text.length < 2) {
            text = ""
        }

        searchText = text
        // Filtering and the notify run together in a runnable posted to the list's view, so the UI
        // thread sees the new list and its count at the same time.
        selectList.post {
            filterBy(text)
            refreshList()
        }
    }

    private fun refreshList() {
        selectList.adapter?.notifyDataSetChanged()
    }

    internal class DataViewHolder(private val view: SelectionViewCell) :
        RecyclerView.ViewHolder(view) {
        val cell: SelectionViewCell
            get() {
                return view
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectList = findViewById(R.id.select_list)
        selectButton = findViewById(R.id.select)
        searchEditText = findViewById(R.id.search_edit_text)
        clearIconHolder = findViewById(R.id.clear_icon_holder)
        navigationView = findViewById(R.id.navigation_view)
        // The keys title and data list must match what createExtrasBundleWith writes.
        navigationView.setTitle(intent.getStringExtra("title"))

        filteredData = intent.getSerializableExtra("data list") as List<DATA>
        // Both lists start as the same instance, so the full list shows until a filter applies.
        allData = filteredData

        navigationView.showBack = true
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // The clear icon tracks whether the field has any text at all, regardless of the
                // two-character filter threshold.
                if (charSequence.isNotEmpty()) {
                    clearIconHolder.visibility = View.VISIBLE
                } else {
                    clearIconHolder.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        clearIconHolder.setOnClickListener { view -> onClearClicked(view) }
        selectList.layoutManager = LinearLayoutManager(this)
        selectList.adapter = SelectionAdapter(this)
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Toolbar home ends the picker with RESULT_CANCELED and no data, so extractSelected
            // gives null for it.
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Puts the chosen item under ITEM_RESULT_ARG and returns RESULT_OK; extractSelected reads it
     * back from the result intent.
     */
    fun finishWithResult(serializable: Serializable) {
        val intent = Intent()
        intent.putExtra(ITEM_RESULT_ARG, serializable)
        setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    override fun count(): Int {
        return filteredData.size
    }

    override fun onPause() {
        super.onPause()
        searchTimer?.let {
            it.cancel()
            searchTimer = null
        }
    }

    override fun onResume() {
        super.onResume()
        // A new Timer is made on each resume because onPause cancels the old one. The first check
        // runs 1000 ms after resuming, then every 1000 ms.
        searchTimer = Timer()
        searchTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                applySearchFilter()
            }
        }, 1000, 1000)
    }

    override fun primaryTextFor(position: Int): String {
        return primaryTextFor(filteredData[position])
    }

    override fun secondaryTextFor(position: Int): String {
        return secondaryTextFor(filteredData[position])
    }

    override fun selectBy(position: Int) {
        finishWithResult(filteredData[position])
    }

    /**
     * Keeps items whose primary or secondary text contains the search text, ignoring case; for ab,
     * an item with primary text Cabin is kept. Empty text restores the full list.
     */
    override fun filterBy(text: String) {
        if (text.isEmpty()) {
            filteredData = allData
            return
        }

        val lowercase = text.lowercase()
        filteredData = allData.filter { element ->
            primaryTextFor(element).contains(lowercase, ignoreCase = true) ||
                    secondaryTextFor(element).contains(lowercase, ignoreCase = true)
        }
    }

    companion object {
        /**
         * Result key shared by finishWithResult and extractSelected.
         */
        const val ITEM_RESULT_ARG = "item_name"

        fun <DATA : Serializable> createExtrasBundleWith(
            title: String,
            data: List<DATA>
        ): Bundle {
            val bundle = Bundle()
            bundle.putString("title", title)
            // The list is copied into an ArrayList, which is Serializable, so any List can be
            // passed in.
            bundle.putSerializable("data list", ArrayList(data))
            return bundle
        }

        /**
         * Returns null when the result intent is null or carries no item under ITEM_RESULT_ARG.
         */
        fun <DATA : Serializable> extractSelected(data: Intent?): DATA? {
            return data?.getSerializableExtra(ITEM_RESULT_ARG) as? DATA
        }
    }
}
