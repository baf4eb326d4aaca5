/*
 * Builds a settings-style menu screen with rows for the profile, greeting signs, the map provider
 * choice, changing the vehicle, calendar sync, logout and a list of add-ons. onCreate binds the
 * views and click handlers, creates the logout and select-car coordinator bridges, shows the app
 * version, and subscribes to add-on updates under the key "addons", which onDestroy releases.
 * Choosing a map provider that is not installed records it in mapProvider and opens the store; the
 * next onStart applies it or warns, then clears it. Greeting-sign taps send a paged trip request
 * whose result arrives through the EventBus handler on(). Calendar sync rows refresh on every
 * resume and after each sync or calendar selection finishes.
 */
package com.calreren.driverphase2.ui.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.coordinators.CoordinatorListener
import com.calreren.driverphase2.coordinators.LogoutCoordinator
import com.calreren.driverphase2.coordinators.SelectCarCoordinator
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.managers.calendarsync.CalendarSyncManager
import com.calreren.driverphase2.map.MapProvider
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.models.addons.AddonInfo
import com.calreren.driverphase2.network.addons.AddonsManager
import com.calreren.driverphase2.network.trips.GetInProgressTrips
import com.calreren.driverphase2.network.trips.PagedGetRequest
import com.calreren.driverphase2.services.AnimationService
import com.calreren.driverphase2.services.DriverService
import com.calreren.driverphase2.ui.views.NavigationView
import com.calreren.driverphase2.ui.views.addons.AddonMenuItemView
import com.calreren.driverphase2.ui.views.common.CustomDialog
import com.calreren.driverphase2.utils.AnimationTransitionInfo
import com.calreren.driverphase2.utils.CustomDialogUtils
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.StoreUtils
import org.greenrobot.eventbus.Subscribe
import java.util.Date

class MoreActivity : BaseMenuActivity() {
    // Provider whose store installation was started; checked again in onStart.
    private var mapProvider: MapProvider? = null
    private lateinit var navigationView: NavigationView
    private lateinit var versionTextView: TextView
    private lateinit var accountHolder: RelativeLayout
    private lateinit var mapProviderHolder: RelativeLayout
    private lateinit var greetingSignHolder: RelativeLayout
    private lateinit var mapProviderLabel: TextView
    private lateinit var changeVehicleHolder: RelativeLayout
    /**
     * Wraps the calendar sync row so its subtitle and edit button can be updated together on each
     * refresh.
     */
    private lateinit var calendarSyncHolder: CalendarViewHolder
    private lateinit var logoutHolder: RelativeLayout
    private lateinit var logoutViewBridge: LogoutCoordinator.ViewBridge
    private lateinit var selectCarViewBridge: SelectCarCoordinator.ViewBridge

    private lateinit var addonsHolder: RelativeLayout
    private lateinit var addonsContainer: LinearLayout

    override fun getLayoutId(): Int {
        return R.layout.activity_more
    }

    /**
     * Reads this app's own package info. A null versionName sets the text to null but still makes
     * the view visible. NameNotFoundException only prints a stack trace, so the view keeps its
     * layout visibility.
     */
    private fun showAppVersion() {
        try {
            with(packageManager.getPackageInfo(packageName, 0)) {
                versionTextView.text = versionName?.let { formatVersion(it, versionCode) }
                versionTextView.visibility = View.VISIBLE
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the localized format string with the name first and the code second; for example,
     * "2.1" and 45 are passed in that order.
     */
    private fun formatVersion(versionName: String, versionCode: Int): String {
        val formatString = getString(R.string.version_and_version_number)
        return String.format(formatString, versionName, versionCode)
    }

    /**
     * Must run before any other use of the lateinit view fields; onCreate calls it right after
     * super.onCreate.
     */
    private fun findViews() {
        navigationView = findViewById(R.id.navigation_view)
        versionTextView = findViewById(R.id.app_version)

        accountHolder = findViewById(R.id.account_holder)
        accountHolder.setOnClickListener { openProfile(it) }

        greetingSignHolder = findViewById(R.id.greeting_sign_holder)
        greetingSignHolder.setOnClickListener { this@MoreActivity.fetchInProgressTrips(it) }

        mapProviderLabel = findViewById(R.id.map_provider_label)

        mapProviderHolder = findViewById(R.id.map_provider_holder)
        mapProviderHolder.setOnClickListener { showMapProviderDialog(it) }

        changeVehicleHolder = findViewById(R.id.change_vehicle_holder)
        changeVehicleHolder.setOnClickListener { startSelectCarCoordinator(it) }

        calendarSyncHolder = CalendarViewHolder(container = findViewById(R.id.calendar_sync_holder))

        logoutHolder = findViewById(R.id.log_out_holder)
        logoutHolder.setOnClickListener { startLogoutCoordinator(it) }

        addonsHolder = findViewById(R.id.addons_holder)
        addonsContainer = findViewById(R.id.addons_container)
    }

    /**
     * Asks for trips from the in-progress cutoff to the far-future date, with page info 1 and 5.
     * No result is returned here; on() receives it later as a GetInProgressTripsSuccess event.
     */
    private fun fetchInProgressTrips(origin: View) {
        val trips = GetInProgressTrips(
            DateUtils.inProgressCutoffDate(),
            DateUtils.farFuture(), null
        )

        trips.setPageInfo(1, 5).execute()
    }

    /**
     * Picks the screen based on how many trips came back. With more than one trip a selection
     * dialog opens. With exactly one, GreetingSignActivityNew opens with a bundle for data[0].
     * With none, it opens with a null bundle.
     */
    @Subscribe
    public fun on(message: NetworkEvents.GetInProgressTripsSuccess) {
        if ((message.content as PagedGetRequest.PagedData<TripSummary>).data.size > 1) {
            CustomDialogUtils.showInProgressTripSelectionForGreetingSignDialog(this,
                message.content.data)
        } else {
            openActivity(
                GreetingSignActivityNew::class.java,
                AnimationTransitionInfo.next(),
                if ((message.content as PagedGetRequest.PagedData<TripSummary>).data.isEmpty()) null else GreetingSignActivityNew.newBundle(
                    (message.content as PagedGetRequest.PagedData<TripSummary>).data[0])
            )
        }
    }

    /**
     * Offers every MapProvider value, each labelled by its providerName.
     */
    private fun showMapProviderDialog(origin: View) {
        CustomDialogUtils.builder(this)
            .title(R.string.choose_map_provider)
            .onItem(MapProvider.values().toList(), object : CustomDialog.ItemHandler<MapProvider> {
                override fun onItemSelected(item: MapProvider?) {
                    // A null selection is ignored. An installed provider is applied at once. Any
                    // other provider goes through the store, and onStart finishes the choice
                    // later.
                    item?.let {
                        if (isProviderInstalled(item)) {
                            DriverService.setDefaultMapProvider(item)
                            updateMapProviderLabel()
                        } else {
                            installMapProvider(item)
                        }
                    }
                }

                override fun provideStringFor(dataPoint: MapProvider): String {
                    return dataPoint.providerName
                }
            })
            .cancelable(true)
            .show()
    }

    /**
     * A null provider counts as not installed, which lets onStart pass its nullable field straight
     * in.
     */
    private fun isProviderInstalled(provider: MapProvider?): Boolean {
        return provider != null && StoreUtils.isAppInstalledAndEnabled(provider.packageName,
            packageManager)
    }

    private fun installMapProvider(provider: MapProvider) {
        // Must be set before the store opens so that onStart, when the user comes back, knows an
        // install was attempted.
        mapProvider = provider
        StoreUtils.launchAppStoreInstallation(provider.packageName, this)
    }

    private fun startSelectCarCoordinator(origin: View) {
        // Stops repeated taps from starting a second select-car coordinator while one is running.
        if (!selectCarViewBridge.isCoordinatorRunning) {
            selectCarViewBridge.startCoordinator()
        }
    }

    private fun startLogoutCoordinator(origin: View) {
        logoutViewBridge.startCoordinator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViews()

        navigationView.setTitle(getString(R.string.more))
        navigationView.setShowBack(true)

        // Passes the activity for every constructor argument. Unlike select-car, logout starts
        // with no running-check.
        logoutViewBridge = LogoutCoordinator.ViewBridge(this, this, this, this, this)
        // Anonymous subclass whose coordinatorListener is always null, so no listener is supplied
        // to the coordinator.
        selectCarViewBridge = object : SelectCarCoordinator.ViewBridge(this, this, false) {
            override val coordinatorListener: CoordinatorListener? get() {
                return null
            }
        }

        showAppVersion()

        // The "addons" key must match the unregister call in onDestroy. The callback captures this
        // activity, so it stays registered until that call.
        AddonsManager.getInstance().registerForAddonsUpdate("addons",
            { addonsInfo: List<AddonInfo> -> this@MoreActivity.onAddonsUpdated(addonsInfo) })
    }

    private fun onAddonsUpdated(addonsInfo: List<AddonInfo>) {
        populateAddons(addonsInfo, addonsHolder = addonsHolder, addonsContainer)
    }

    override fun onDestroy() {
        AddonsManager.getInstance().unregister("addons")
        super.onDestroy()
    }

    /**
     * Runs each time the screen becomes visible, including the first launch, when mapProvider is
     * still null and only the label is refreshed.
     */
    override fun onStart() {
        super.onStart()

        if (hasPendingMapProvider()) {
            if (isProviderInstalled(mapProvider)) {
                applyMapProvider(mapProvider)
            } else {
                showToastMessage(
                    getString(R.string.map_provider_must_be_installed_first,
                        mapProvider?.providerName))
            }

            // Cleared in both branches, so each store trip produces exactly one apply or warning.
            mapProvider = null
        }

        // Refreshed on every start, so the label also reflects a default changed elsewhere.
        updateMapProviderLabel()
    }

    private fun hasPendingMapProvider(): Boolean {
        return mapProvider != null
    }

    /**
     * Stores the provider as the default and confirms it with a toast naming it.
     */
    private fun applyMapProvider(provider: MapProvider?) {
        DriverService.setDefaultMapProvider(provider)

        val toast = getString(R.string.map_provider_selected, provider?.providerName)
        showToastMessage(toast)
    }

    /**
     * getDefaultMapProvider is declared non-null, so the label always shows a provider name.
     */
    private fun updateMapProviderLabel() {
        val defaultMapProvider: MapProvider = DriverService.getDefaultMapProvider()
        mapProviderLabel.text =
            getString(R.string.map_provider_with_provider_name, defaultMapProvider.providerName)
    }

    /**
     * Rebuilds all rows on each update. Clearing first keeps repeated updates from duplicating
     * items. An empty list removes the rows but leaves the holder's visibility unchanged.
     */
    private fun populateAddons(addons: List<AddonInfo>, addonsHolder: RelativeLayout, addonsContainer: LinearLayout) {
        addonsContainer.removeAllViews()

        addons.forEach { addon ->
            val addonView = AddonMenuItemView(this).updated(addon) { info: AddonInfo? ->
                this@MoreActivity.onAddonSelected(info)
            }

            addonsContainer.addView(addonView)
        }

        if (addons.isNotEmpty()) {
            // Inside the lambda, this is the AnimationService.Action, which is passed on so the
            // fade steps are chained on it.
            AnimationService.on(addonsHolder) { this@MoreActivity.showAddonsHolder(addonsHolder, this) }
        }
    }

    private fun onAddonSelected(item: AddonInfo?) {
        item?.let { openAddonActivity(it) }
    }

    private fun openAddonActivity(addonInfo: AddonInfo) {
        startActivity(Intent(this, AddonsActivity::class.java).apply {
            // putExtra only accepts Parcelable or Serializable objects here, so AddonInfo must be
            // one of them.
            putExtra("addon info", addonInfo)
        })
    }

    private fun openProfile(origin: View) {
        openActivity(ProfileActivity::class.java, AnimationTransitionInfo.next(), null)
    }

    /**
     * Refreshing on resume shows the latest sync state after returning from other screens or the
     * system calendar flow.
     */
    override fun onResume() {
        super.onResume()
        updateCalendarSyncUi()
    }

    /**
     * Reads the last sync date and the selected calendar from CalendarSyncManager. When no sync
     * date exists, the subtitle keeps its current text. Both click listeners are reassigned on
     * every call, replacing the earlier ones.
     */
    private fun updateCalendarSyncUi() {
        val date: Date? = CalendarSyncManager.getInstance().lastSyncDate()
        if (date != null) {
            calendarSyncHolder.subtitle.text = "Last sync: ${DateUtils.Format.asString(date)}"
        }

        calendarSyncHolder.container.setOnClickListener(View.OnClickListener({ syncCalendar(it) }))
        // The edit button is shown only once a calendar has been selected, because editing needs
        // an existing choice.
        calendarSyncHolder.editButtonView.visibility =
            if (CalendarSyncManager.getInstance().lastSelectedCalendar() == null)
                View.GONE
            else
                View.VISIBLE

        calendarSyncHolder.editButtonView.setOnClickListener(View.OnClickListener({ onCalendarEditClicked(it) }))
    }

    private fun syncCalendar(origin: View) {
        // The completion callback redraws the row so the new sync date appears.
        CalendarSyncManager.getInstance().sync(this, { refreshCalendarSyncAfterSync() })
    }

    private fun onCalendarEditClicked(origin: View) {
        selectCalendar()
    }

    private fun selectCalendar() {
        // After selection, the refresh shows or hides the edit button to match the new choice.
        CalendarSyncManager.getInstance().selectCalendar(this, { refreshCalendarSyncAfterSelect() })
    }

    private fun refreshCalendarSyncAfterSync() {
        updateCalendarSyncUi()
    }

    private fun refreshCalendarSyncAfterSelect() {
        updateCalendarSyncUi()
    }

    /**
     * Looks up both child views once, from inside the given container.
     */
    internal class CalendarViewHolder(val container: ViewGroup) {
        val subtitle: TextView = container.findViewById(R.id.calendar_sync_subtitle)
        val editButtonView: View = container.findViewById(R.id.calendar_sync_edit_container)
    }

    /**
     * Sets alpha to 0 before making the holder visible so it never flashes at full opacity. It
     * then queues an alpha step at 0 and chains fadeAddonsIn through then to raise it to 1.
     */
    private fun showAddonsHolder(addonsHolder: RelativeLayout, action: AnimationService.Action) {
        addonsHolder.alpha = 0f
        action.alpha(0f, 0.3f)
        addonsHolder.visibility = View.VISIBLE

        action.then { this@MoreActivity.fadeAddonsIn(this) }
    }

    /**
     * Second step of the chain, targeting full opacity with the same 0.3 argument as the first
     * step.
     */
    private fun fadeAddonsIn(action: AnimationService.Action) {
        action.alpha(1f, 0.3f)
    }
}
