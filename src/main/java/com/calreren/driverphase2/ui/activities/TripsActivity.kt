/*
 * Shows trips as a paged, searchable list split into three tabs, filtered by a date range and
 * ordered by a sort direction. A tab change, a date pick, a sort flip, a non-empty search submit
 * and pull-to-refresh each call reload, which empties the PagedList and requests page 1. The
 * request class for the current mode runs, and its result arrives later as an EventBus event. Each
 * event handler passes the page to onPageLoaded only if that mode is still selected. The click
 * handlers are top-level private functions that take the activity and work through its public
 * members.
 */
package com.calreren.driverphase2.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.calreren.driverphase2.R
import com.calreren.driverphase2.adapters.redesign.TripsAdapter
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.SortOrder
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.network.trips.GetAllTrips
import com.calreren.driverphase2.network.trips.GetCompletedTrips
import com.calreren.driverphase2.network.trips.GetUpcomingTrips
import com.calreren.driverphase2.network.trips.PagedGetRequest
import com.calreren.driverphase2.services.AnimationService
import com.calreren.driverphase2.ui.views.BottomMenuView
import com.calreren.driverphase2.ui.views.TripsHeaderView
import com.calreren.driverphase2.ui.views.common.tab.NavigationTabStripView
import com.calreren.driverphase2.utils.AnimationTransitionInfo
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.PagedList
import com.calreren.driverphase2.utils.TripUtils
import com.calreren.driverphase2.utils.ViewUtils
import org.greenrobot.eventbus.Subscribe
import java.util.Date

class TripsActivity : BaseMenuActivity() {

    lateinit var headerView: TripsHeaderView
    lateinit var noTripsHolder: RelativeLayout
    lateinit var bottomMenuView: BottomMenuView
    lateinit var dateRangeTextView: TextView
    lateinit var smartSearchEditText: EditText
    lateinit var clearIconHolder: FrameLayout
    lateinit var recyclerView: RecyclerView
    lateinit var searchIcon: ImageView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Created in onCreate over trips, so trips must exist first. Every change to trips is followed
     * by notifyDataSetChanged.
     */
    lateinit var adapter: TripsAdapter
    /**
     * Its load callback is loadTrips. reload resets it, and onPageLoaded appends each page that
     * arrives.
     */
    lateinit var trips: PagedList<TripDetails>

    /**
     * Chooses which request loadTrips sends and which success event is accepted. Tab positions map
     * to it through getByPosition.
     */
    var tripsMode = TripsMode.ALL_TRIPS
    /**
     * Both bounds may become null after a date pick, because setDateRange and onActivityResult
     * accept null dates.
     */
    var fromDate = DateUtils.pastDays(30)
    var toDate = DateUtils.nextDays(30)
    var sortOrder = SortOrder.DESCENDING

    private fun loadTrips(index: Int, size: Int) {
        // The query is read from the box on every call, so each later page uses whatever text is
        // in the box when that page is requested.
        val query = smartSearchEditText.text.toString()
        when(tripsMode) {
            TripsMode.ALL_TRIPS ->
                GetAllTrips(fromDate, toDate, query, sortOrder).setPageInfo(index, size).execute()
            TripsMode.UPCOMING ->
                GetUpcomingTrips(fromDate, toDate, query, sortOrder).setPageInfo(index, size).execute()
            TripsMode.COMPLETED ->
                GetCompletedTrips(fromDate, toDate, query, sortOrder).setPageInfo(index, size).execute()
        }
    }

    private fun onPageLoaded(data: PagedGetRequest.PagedData<TripDetails>) {
        // Clears both the progress indicator from reload and the pull-to-refresh spinner,
        // whichever one started this load.
        hideProgress()
        swipeRefreshLayout.isRefreshing = false
        trips.loadFrom(data)
        adapter.notifyDataSetChanged()
        // The empty-state view is decided after the adapter is notified, so it shows only when the
        // loaded data gives zero rows.
        noTripsHolder.visibility = if(adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun setupTabs() {
        findViewById<NavigationTabStripView>(R.id.nav_menu).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Positions with no mode give null and are ignored. For example, tab 1 selects
                // UPCOMING and reloads.
                TripsMode.getByPosition(tab.position)?.let {
                    tripsMode = it
                    reload()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun findViews() {
        headerView = findViewById(R.id.header_view)
        headerView.setBackArrowVisibility(false)
        noTripsHolder = findViewById(R.id.no_trip_holder)
        bottomMenuView = findViewById(R.id.bottom_menu_view)
        bottomMenuView.selectItem(1)
        dateRangeTextView = findViewById(R.id.date_range_hint)
        findViewById<View>(R.id.dates_holder)
            .setOnClickListener { openDateRange(this, it) }

        val filterIcon: View = findViewById(R.id.filter_holder)
        filterIcon.setOnClickListener { onFilterClick(this, it) }

        searchIcon = findViewById(R.id.search_icon)
        clearIconHolder = findViewById(R.id.clear_icon_holder)
        clearIconHolder.setOnClickListener { clearSearch(this, it) }
        smartSearchEditText = findViewById(R.id.search_edit_text)
        // Swaps the search icon for the clear icon as the box goes from empty to non-empty, and
        // back again. The list is not reloaded here.
        smartSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.isNotEmpty()) {
                    fadeIn(clearIconHolder); fadeOut(searchIcon)
                } else {
                    fadeOut(clearIconHolder); fadeIn(searchIcon)
                }
            }
        })

        ViewUtils.setOnDoneAction(smartSearchEditText) {
            onSearchDone(this)
        }
        swipeRefreshLayout = findViewById(R.id.swipe_refresh)
        swipeRefreshLayout.setOnRefreshListener { onRefresh(this) }
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        setupTabs()

    }

    fun fadeOut(view: View) {
        // Animates only from full opacity. A view that is partly faded or already hidden is
        // snapped to gone with alpha 0, so a later fadeIn will animate.
        if(view.alpha == 1f) {
            AnimationService.on(view) {
                alpha(0f,0.1f)
                // The view becomes GONE only after the alpha animation ends, so the fade stays
                // visible.
                then { run { view.visibility = View.GONE } }
            }
        } else {
            view.visibility = View.GONE
            view.alpha = 0f
        }

    }

    /**
     * The list is reset and notified before the request, so old rows disappear at once. Pages
     * start at 1, and each request asks for trips.pageSize items.
     */
    fun reload() {
        showProgress()
        trips.resetData()
        adapter.notifyDataSetChanged()
        loadTrips(1, trips.pageSize)
    }

    fun fadeIn(view: View) {
        // The view is made visible before animating, because fadeOut leaves it GONE. Only a view
        // at alpha 0 animates; any other alpha snaps to 1.
        view.visibility = View.VISIBLE
        if(view.alpha == 0f) {
            AnimationService.on(view) {
                alpha(1f, 0.3f)
            }
        } else {
            view.alpha = 1f
        }
    }

    fun toggleSortOrder() {
        sortOrder = when(sortOrder) {
            SortOrder.ASCENDING -> SortOrder.DESCENDING
            SortOrder.DESCENDING -> SortOrder.ASCENDING
        }
    }

    fun setDateRange(from: Date?, to: Date?) {
        // A missing bound takes the other bound's value. If only an end date D is given, both
        // bounds become D; if both are null, both stay null. The label is formatted from the
        // original arguments, not the adjusted fields.
        fromDate = from ?: to
        toDate = to ?: from
        // Falls back to the select_dates string when the formatter returns null.
        dateRangeTextView.text = DateUtils.Format.formatSearchBarDates(from, to)
                ?: resources.getString(R.string.select_dates)
    }

    override fun getLayoutId() = R.layout.activity_trips

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViews()
        // findViews must run first, because it assigns noTripsHolder.
        noTripsHolder.visibility = View.GONE

        trips = PagedList { index, size -> loadTrips(index, size) }
        adapter = TripsAdapter(this, trips).also {
            it.setOnTripSelected { trip ->
                when {
                    TripUtils.isTripUpcoming(trip.reservationState) ->
                        JobDetailsActivity.Builder(trip.id, trip.code, true, showUpcoming = true).open(this)
                    TripUtils.isTripInProgress(trip.reservationState) ->
                        JobDetailsActivity.Builder(trip.id, trip.code, true, showInProgress = true).open(this)
                    TripUtils.isTripPending(trip.reservationState) ->
                        JobDetailsActivity.Builder(trip.id, trip.code, isPending = true).open(this)
                    else -> JobDetailsActivity.Builder(trip.id, trip.code, showHistory = true).open(this)
                }
            }
        }
        recyclerView.adapter = adapter
        // Fills the date label from the default range before the first load.
        setDateRange(fromDate, toDate)
        // Runs last, because it needs both trips and adapter to be assigned.
        reload()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored, so the range and list stay as
        // they were.
        if(resultCode == Activity.RESULT_OK && data != null) {
            when(requestCode) {
                DATE_RANGE_REQUEST_CODE -> {
                    // These keys match the ones openDateRange sends. A missing key gives a null
                    // date.
                    data.extras?.apply {
                        val rangeFrom = this["range_from"] as Date?
                        val rangeTo = this["range_to"] as Date?
                        fromDate = rangeFrom
                        toDate = rangeTo
                        setDateRange(fromDate, toDate)
                    }
                    // Reloads even when the result has no extras.
                    reload()
                }
            }
        }
    }

    @Subscribe
    fun on(message: NetworkEvents.GetAllTripsSuccess) {
        if(tripsMode == TripsMode.ALL_TRIPS) {
            // Dropping pages from other modes keeps a late reply for a tab that is no longer
            // selected out of the list.
            onPageLoaded(message.content as PagedGetRequest.PagedData)
        }
    }

    @Subscribe
    fun on(message: NetworkEvents.GetUpcomingTripsSuccess) {
        if(tripsMode == TripsMode.UPCOMING) {
            onPageLoaded(message.content as PagedGetRequest.PagedData)
        }
    }

    @Subscribe
    fun on(message: NetworkEvents.GetCompletedTripsSuccess) {
        if(tripsMode == TripsMode.COMPLETED){
            onPageLoaded(message.content as PagedGetRequest.PagedData)
        }
    }



    companion object {
        /**
         * Links openDateRange to the branch in onActivityResult that reads the picked range.
         */
        const val DATE_RANGE_REQUEST_CODE = 14

    }

    enum class TripsMode(val position: Int) {
        ALL_TRIPS(0),
        UPCOMING(1),
        COMPLETED(2);

        companion object {
            /**
             * Returns the first mode with that position, scanning all values, or null if none
             * matches.
             */
            fun getByPosition(position: Int): TripsMode? {
                for(mode in values()) {
                    if(mode.position == position) return mode
                }
                return null
            }
        }
    }
}

private fun openDateRange(activity: TripsActivity, view: View) {
    val bundle = Bundle().apply {
        // The current bounds, which may be null, are passed so the picker can start from them.
        putSerializable("range_from", activity.fromDate)
        putSerializable("range_to", activity.toDate)
    }

    activity.openActivityForResult(
        TripsRangeActivity::class.java,
        TripsActivity.DATE_RANGE_REQUEST_CODE,
        AnimationTransitionInfo.fade(),
        bundle)
}

// Flips the sort icon, then reverses the sort order and reloads
private fun onFilterClick(activity: TripsActivity, view: View) {
    AnimationService.on(view) {
        // Taps are blocked until the last animation step runs, so repeated taps cannot stack
        // animations.
        view.isClickable = false
        moveBy(0f, -ViewUtils.dp2px(2f))
        scaleBy(0f, -1f, 0.15f)
        then {
            rotateBy(180f)

        }
        then {
            moveBy(0f, ViewUtils.dp2px(2f))
            scaleBy(0f, 1f, 0.15f)
        }
        then { run { view.isClickable = true } }
    }
    // The sort order is flipped and reloaded at once; this does not wait for the animation to
    // finish.
    activity.toggleSortOrder()
    activity.reload()
}

private fun clearSearch(activity: TripsActivity, view: View) {
    // The text watcher reacts to this by swapping the icons back. The next reload then sends an
    // empty query.
    activity.smartSearchEditText.setText("")
}

private fun onSearchDone(activity: TripsActivity) {
    // Submitting an empty box does nothing: the keyboard stays open and no reload happens.
    if(activity.smartSearchEditText.text.isNotEmpty()) {
        ViewUtils.hideSoftKeyboard(activity.smartSearchEditText)
        activity.reload()
    }
}

/**
 * reload clears trips and requests page 1. onPageLoaded later turns off the refresh spinner.
 */
private fun onRefresh(activity: TripsActivity) {
    activity.reload()
}
