/*
 * Shows the details screen for one trip. Launch flags arrive through a bundle built by Builder,
 * JobDetailsOpener or newIntent, and onCreate turns them into visible button groups. Each onResume
 * requests the trip again. The GetTripDetailsRedesignSuccess subscriber stores the result, binds
 * every content view and runs an optional one-shot state-change runnable. Accept, reject and start
 * go through PendingJobController or UpcomingJobController, which show a short cancelable
 * countdown before sending the network request. The success events then finish the screen or open
 * the dashboard, and status changes are handed to a TripCoordinator.
 */
package com.calreren.driverphase2.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.calreren.driverphase2.App
import com.calreren.driverphase2.R
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.network.AcceptTrip
import com.calreren.driverphase2.network.RejectTrip
import com.calreren.driverphase2.network.StartTrip
import com.calreren.driverphase2.network.redesign.GetTripDetailsRedesign
import com.calreren.driverphase2.runnables.BaseStartStateChangeRunnable
import com.calreren.driverphase2.runnables.RunnableType
import com.calreren.driverphase2.runnables.StartOnDropoffRunnable
import com.calreren.driverphase2.runnables.StartOnPickupRunnable
import com.calreren.driverphase2.services.AnimationService
import com.calreren.driverphase2.services.DriverService
import com.calreren.driverphase2.ui.activities.payment.BasePaymentActivity
import com.calreren.driverphase2.ui.dialogs.specialized.TripInFutureWarningDialog
import com.calreren.driverphase2.ui.views.NavigationView
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsAdditionalInfoView
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsHeaderIcons
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsPassengerInfoView
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsPaymentView
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsRequirementsView
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsRoutingView
import com.calreren.driverphase2.utils.AnimationTransitionInfo
import com.calreren.driverphase2.utils.CancelableActionHandler
import com.calreren.driverphase2.utils.CustomDialogUtils
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.DriverUtils
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import unnamed.TripCoordinator

class JobDetailsActivity : BaseActivity() {

    /**
     * Older fluent launcher, marked deprecated in favour of Builder. Each is* call only ever sets
     * its flag to true and returns the same instance for chaining, so a flag can't be cleared once
     * set. open() packs the six flags with the full newBundle overload and always uses
     * AnimationTransitionInfo.next().
     */
    @Deprecated("Use Builder")
    class JobDetailsOpener(context: BaseAnimatedTransitionActivity,
                           private val tripId: Long,
                           private val tripCode: String) {
        /**
         * Held weakly so that a kept opener doesn't keep the activity alive. If the activity has
         * been collected, the safe call makes open() do nothing.
         */
        private val contextRef = WeakReference(context)

        private var editable = false
        private var completed = false
        private var startable = false
        private var pending = false
        private var upcoming = false
        private var inProgress = false

        fun isCompleted(): JobDetailsOpener {
            completed = true
            return this
        }

        fun isEditable(): JobDetailsOpener {
            editable = true
            return this
        }

        fun isInProgress(): JobDetailsOpener {
            inProgress = true
            return this
        }

        fun isPending(): JobDetailsOpener {
            pending = true
            return this
        }

        fun isStartable(): JobDetailsOpener {
            startable = true
            return this
        }
        fun isUpcoming(): JobDetailsOpener {
            upcoming = true
            return this
        }

        /**
         * Bundle argument order must match the full newBundle signature, because all six flags are
         * plain Booleans and a swap would still compile.
         */
        fun open() {
            contextRef.get()?.openActivity(
                JobDetailsActivity::class.java, AnimationTransitionInfo.next(), newBundle(tripId, tripCode, editable, completed, startable, pending, upcoming, inProgress)
            )
        }

    }

    /**
     * Launch description where every flag defaults to false. asBundle folds several options into
     * one screen flag. For example, Builder(7, "AB", showNavigationButton = true) writes
     * is_upcoming = true, so the upcoming button group is shown even though showUpcoming is false.
     * Being a data class, copy() can derive variants of one launch.
     */
    data class Builder(
        val tripId: Long,
        val tripCode: String,
        val isEditable: Boolean = false,
        val showHistory: Boolean = false,
        val isStartable: Boolean = false,
        val isPending: Boolean = false,
        val showUpcoming: Boolean = false,
        val showInProgress: Boolean = false,
        val showPendingView: Boolean = false,
        val enableNavigation: Boolean = false,
        val showNavigationButton: Boolean = false,
        val showAlertDialogs: Boolean = false,
        val fromEvent: Boolean = false,
        val transitionInfo: AnimationTransitionInfo = AnimationTransitionInfo.next()
    ) {
        /**
         * A new Bundle is built on each read. transitionInfo is not included; it is only used by
         * open(). The screen has no flags of its own for enableNavigation and showAlertDialogs.
         */
        val asBundle: Bundle
            get() = newBundle(tripId, tripCode, isEditable, showHistory, isStartable, isPending || showPendingView, showUpcoming || showNavigationButton, showInProgress || fromEvent)

        /**
         * Uses this builder's own transitionInfo rather than a fixed next(). No RUNNABLE_TYPE is
         * added, so a screen opened this way never schedules a start-on-pickup or start-on-dropoff
         * runnable.
         */
        fun open(ctx: BaseAnimatedTransitionActivity) {
            ctx.openActivity(JobDetailsActivity::class.java, transitionInfo, asBundle)
        }

    }

    /**
     * Extra keys shared by the bundle builders, the Intent factories and onCreate. A key renamed
     * on only one side makes onCreate silently fall back to its defaults.
     */
    companion object {
        const val ID_TRIP_LONG_ARG = "id_trip"
        const val TRIP_CODE_STRING_ARG = "trip_code"
        const val IS_EDITABLE_BOOLEAN_ARG = "is_editable"
        const val IS_COMPLETED_BOOLEAN_ARG = "is_completed"
        const val IS_STARTABLE_BOOLEAN_ARG = "is_startable"
        const val IS_PENDING_BOOLEAN_ARG = "is_pending"
        const val IS_UPCOMING_BOOLEAN_ARG = "is_upcoming"
        const val IS_IN_PROGRESS_BOOLEAN_ARG = "is_in_progress"
        const val RUNNABLE_TYPE = "runnable_type"

        /**
         * Short form carrying only id and code. onCreate then reads every boolean flag as false,
         * so neither the edit button nor any button group is shown.
         */
        @JvmStatic
        internal fun newBundle(tripId: Long, tripCode: String): Bundle {
            val args = Bundle()
            args.putLong(ID_TRIP_LONG_ARG, tripId)
            args.putString(TRIP_CODE_STRING_ARG, tripCode)
            return args
        }

        /**
         * Full form, used by JobDetailsOpener and Builder.asBundle.
         */
        @JvmStatic
        internal fun newBundle(tripId: Long, tripCode: String, editable: Boolean, completed: Boolean, startable: Boolean, pending: Boolean, upcoming: Boolean, inProgress: Boolean): Bundle {
            val args = Bundle()
            args.putLong(ID_TRIP_LONG_ARG, tripId)
            args.putString(TRIP_CODE_STRING_ARG, tripCode)
            args.putBoolean(IS_EDITABLE_BOOLEAN_ARG, editable)
            args.putBoolean(IS_COMPLETED_BOOLEAN_ARG, completed)
            args.putBoolean(IS_STARTABLE_BOOLEAN_ARG, startable)
            args.putBoolean(IS_PENDING_BOOLEAN_ARG, pending)
            args.putBoolean(IS_UPCOMING_BOOLEAN_ARG, upcoming)
            args.putBoolean(IS_IN_PROGRESS_BOOLEAN_ARG, inProgress)
            return args
        }

        @Deprecated("Use Builder")
        @JvmStatic
        fun newIntent(context: Context, id: Long, tripCode: String): Intent {
            val intent = Intent(context, JobDetailsActivity::class.java)
            intent.putExtra(ID_TRIP_LONG_ARG, id)
            intent.putExtra(TRIP_CODE_STRING_ARG, tripCode)

            return intent
        }

        @Deprecated("Use Builder")
        @JvmStatic
        fun newIntent(context: Context, id: Long, tripCode: String, runnableType: RunnableType): Intent {
            val intent = Intent(context, JobDetailsActivity::class.java)
            intent.putExtra(ID_TRIP_LONG_ARG, id)
            intent.putExtra(TRIP_CODE_STRING_ARG, tripCode)
            intent.putExtra(RUNNABLE_TYPE, runnableType)

            return intent
        }

        @Deprecated("Use Builder")
        @JvmStatic
        fun opener(ctx: BaseAnimatedTransitionActivity, tripId: Long, tripCode: String): JobDetailsOpener {
            return JobDetailsOpener(ctx, tripId, tripCode)
        }
    }

    private lateinit var navigationView: NavigationView
    private lateinit var headerDateAndTimeTextView: TextView
    private lateinit var headerConfirmationNumberTextView: TextView
    private lateinit var editButton: View
    /**
     * Latest trip taken from the details event. It is null until the first matching load, and
     * every action that needs it returns early while it is null.
     */
    var trip: TripDetails? = null
    /**
     * Filled from the Intent in onCreate, with 0 and an empty string as fallbacks when extras are
     * missing. Both values go unchanged into every network request and child screen.
     */
    var idTrip: Long = 0
    var tripCode: String = ""
    /**
     * Launch flags, read once in onCreate; later changes to these vars don't update the visible
     * button groups.
     */
    var isEditable = false
    var isCompleted = false
    var isStartable = false
    var isPending = false
    var isUpcoming = false
    var isInProgress = false
    /**
     * Only read here, when it is forwarded to UpdateJobActivity and to the payment builder.
     */
    var closeOut = false
    /**
     * One-shot action chosen in onCreate from RUNNABLE_TYPE. It runs after the first trip load
     * whose id matches, then is cleared so later resumes don't repeat it.
     */
    var runOnceAfterTripDetailsLoaded: BaseStartStateChangeRunnable? = null

    // Button holders
    lateinit var acceptPendingJobButton: View
    lateinit var cancelPendingJobButton: View
    lateinit var cancelPendingJobTextView: TextView
    lateinit var cancelUpcomingJobButton: View
    lateinit var cancelUpcomingJobTextView: TextView
    lateinit var changeUpcomingJobStatusButton: View
    lateinit var confirmationNumberTextView: TextView
    lateinit var contentScrollView: ScrollView
    lateinit var dateAndTimeTextView: TextView
    lateinit var inProgressButtonsHolder: View
    lateinit var pendingButtonsHolder: View
    lateinit var rejectPendingJobButton: View
    lateinit var spotTimeTextView: TextView
    lateinit var startUpcomingJobButton: View
    lateinit var stateTextView: TextView
    lateinit var upcomingButtonsHolder: View

    // Content views
    private lateinit var requirementsView: JobDetailsRequirementsView
    private lateinit var passengerInfoView: JobDetailsPassengerInfoView
    private lateinit var routingView: JobDetailsRoutingView
    private lateinit var paymentView: JobDetailsPaymentView
    private lateinit var additionalInfoView: JobDetailsAdditionalInfoView
    private lateinit var headerIcons: JobDetailsHeaderIcons

    // Trip status changes
    private var coordinator = TripCoordinator(this)
    /**
     * Each controller owns one countdown for its button group; onPause cancels both.
     */
    private var pendingJobController = PendingJobController()
    private var upcomingJobController = UpcomingJobController()

    override fun getLayoutId() = R.layout.activity_job_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before anything below touches a view, since the views are lateinit and the
        // visibility assignments would otherwise throw.
        findViews()

        idTrip = intent.getLongExtra(ID_TRIP_LONG_ARG, 0)
        tripCode = intent.getStringExtra(TRIP_CODE_STRING_ARG) ?: ""
        isEditable = intent.getBooleanExtra(IS_EDITABLE_BOOLEAN_ARG, false)
        isCompleted = intent.getBooleanExtra(IS_COMPLETED_BOOLEAN_ARG, false)
        isStartable = intent.getBooleanExtra(IS_STARTABLE_BOOLEAN_ARG, false)
        isPending = intent.getBooleanExtra(IS_PENDING_BOOLEAN_ARG, false)
        isUpcoming = intent.getBooleanExtra(IS_UPCOMING_BOOLEAN_ARG, false)
        isInProgress = intent.getBooleanExtra(IS_IN_PROGRESS_BOOLEAN_ARG, false)

        val runnableType: RunnableType? = intent.getSerializableExtra(RUNNABLE_TYPE) as? RunnableType

        // Only the two start types schedule work; any other value, including null, clears the
        // runnable.
        when (runnableType) {

            RunnableType.START_ON_PICKUP -> {
                runOnceAfterTripDetailsLoaded = StartOnPickupRunnable(this, idTrip, tripCode)
            }

            RunnableType.START_ON_DROPOFF -> {
                runOnceAfterTripDetailsLoaded = StartOnDropoffRunnable(this, idTrip, tripCode)
            }

            else -> {
                runOnceAfterTripDetailsLoaded = null
            }
        }

        navigationView.setShowBack(true)
        navigationView.title = resources.getString(R.string.job_details)

        editButton.visibility = if (isEditable) View.VISIBLE else View.GONE

        // The three holders are chosen independently, so several can show at once. For example,
        // Builder(isPending = true, fromEvent = true) shows both the pending and the in-progress
        // holders.
        pendingButtonsHolder.visibility = if (isPending) View.VISIBLE else View.GONE
        upcomingButtonsHolder.visibility = if (isUpcoming) View.VISIBLE else View.GONE
        inProgressButtonsHolder.visibility = if (isInProgress) View.VISIBLE else View.GONE

        // Icon callbacks only reference views already found. recreateCoordinator swaps the
        // instance made at field initialisation for a fresh one bound to this activity.
        bindHeaderIconCallbacks()
        recreateCoordinator()
    }

    override fun onPause() {
        super.onPause()
        // Stops any running countdown, so an accept, reject or start request can't be sent after
        // the screen leaves the foreground.
        pendingJobController.onCancel()
        upcomingJobController.onCancel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the trip is reloaded
        // each time the user returns. The matching success subscriber hides this progress.
        showProgress()

        GetTripDetailsRedesign(idTrip, tripCode).execute()
    }

    fun findViews() {
        navigationView = findViewById(R.id.navigation_view)

        headerDateAndTimeTextView = findViewById(R.id.date_and_time)
        headerConfirmationNumberTextView = findViewById(R.id.confirmation_number)
        editButton = findViewById<View>(R.id.job_details_edit).apply {
            setOnClickListener {
                openUpdateJob()
            }
        }

        contentScrollView = findViewById(R.id.content_holder)

        upcomingButtonsHolder = findViewById(R.id.upcoming_buttons_holder)
        pendingButtonsHolder = findViewById(R.id.pending_buttons_holder)
        // Tapping the status row starts the coordinator unless one is already running. Unlike the
        // upcoming change-status button, it doesn't require the driver to be on duty.
        inProgressButtonsHolder = findViewById<View>(R.id.status_holder).apply {
            setOnClickListener { startCoordinatorIfIdle() }
        }
        acceptPendingJobButton = findViewById<View>(R.id.pending_accept_button).apply {
            setOnClickListener { startAcceptCountdown() }
        }
        cancelPendingJobButton = findViewById<View>(R.id.pending_cancel_button_holder).apply {
            setOnClickListener { cancelPendingAction() }
        }

        rejectPendingJobButton = findViewById<View>(R.id.pending_reject_button).apply {
            setOnClickListener { startRejectCountdown() }
        }
        cancelPendingJobTextView = findViewById(R.id.pending_cancel_in_text_view)

        startUpcomingJobButton = findViewById<View>(R.id.upcoming_start_button).apply {
            setOnClickListener { confirmStartUpcomingJob() }
        }
        changeUpcomingJobStatusButton = findViewById<View>(R.id.upcoming_change_status_button).apply {
            setOnClickListener { startStatusChangeFlow() }
        }
        cancelUpcomingJobButton = findViewById<View>(R.id.upcoming_cancel_button_holder).apply {
            setOnClickListener { cancelUpcomingAction() }
        }
        cancelUpcomingJobTextView = findViewById(R.id.upcoming_cancel_in_text_view)

        stateTextView = findViewById(R.id.state_value)
        // These use the same ids as the header fields above, so both pairs of references point at
        // the same views.
        dateAndTimeTextView = findViewById(R.id.date_and_time)
        confirmationNumberTextView = findViewById(R.id.confirmation_number)
        spotTimeTextView = findViewById(R.id.spot_time)

        requirementsView = findViewById(R.id.job_details_requirement_views)
        passengerInfoView = findViewById(R.id.job_details_passenger_info_view)
        routingView = findViewById(R.id.job_details_routing_view)
        paymentView = findViewById(R.id.job_details_payment_view)
        additionalInfoView = findViewById(R.id.job_details_additional_info_view)

        headerIcons = findViewById(R.id.header_icons)
    }

    fun goToGreetingSign() {
        openActivity(GreetingSignActivityNew::class.java, AnimationTransitionInfo.next(), GreetingSignActivityNew.newBundle(trip))
    }

    private fun openUpdateJob() {
        openActivity(UpdateJobActivity::class.java, AnimationTransitionInfo.next(), UpdateJobActivity.newBundle(idTrip, tripCode, closeOut))
    }

    fun goToDashboard() {
        openActivity(DashboardActivity::class.java, AnimationTransitionInfo.next(), null)
    }

    fun confirmStartUpcomingJob() {
        // Does nothing until details have loaded.
        val trip = trip ?: return

        // The first lambda starts the cancelable start countdown; the second does nothing.
        TripInFutureWarningDialog.showIfNeeded(
            this,
            trip,
            { startUpcomingCountdown() },
            {}
        )
    }

    // UI

    private fun bindTripDetails() {
        val date = trip?.pickupTime
        // Formats pickup and dropoff together into one string; either value may be null here.
        dateAndTimeTextView.text = DateUtils.Format.asJobDetailsTimeString(date, trip?.dropoffTime)

        // Adds a leading # only when absent: 1234 becomes "#1234", while "#1234" is kept as is.
        var confNumber = trip?.confNumber.toString()
        if (!confNumber.startsWith("#")) {
            confNumber = "#$confNumber"
        }
        confirmationNumberTextView.text = confNumber

        bindSpotTime(trip)

        // Runs on every load. Each assignment replaces the previous trip and lambda, so rebinding
        // doesn't stack callbacks.
        headerIcons.trip = trip
        requirementsView.apply {
            trip = this@JobDetailsActivity.trip
            onViewGreetingSignCallback = { goToGreetingSign() }
        }
        passengerInfoView.apply {
            trip = this@JobDetailsActivity.trip
            onCallPassengerCallback = { name, phone -> contactPassenger(name, phone) }
        }
        routingView.apply {
            trip = this@JobDetailsActivity.trip
            onNavigateCallback = { onNavigate() }
        }

        // update is skipped while trip is null, but the collect callback is wired anyway. The two
        // DriverUtils checks decide whether rate data is shown and whether payment can be taken.
        trip?.let { paymentView.update(it, DriverUtils.canViewRateData(), DriverUtils.canTakePayment()) }
        paymentView.onCollectPaymentCallback = { collectPayment() }

        additionalInfoView.trip = this@JobDetailsActivity.trip
        // The content holder becomes visible only after every section is bound, and the state text
        // is refreshed last.
        showContentHolderView(true)
        updateStateText()
    }

    private fun updateStateText() {
        // Prefers statusDescription, then the reservation state's title, then an empty string. For
        // example, a trip with no description but a known state shows that state's title.
        val text: String = trip?.statusDescription ?: trip?.reservationState?.title() ?: ""
        stateTextView.text = text
    }

    private fun bindSpotTime(trip: TripDetails?) {
        // Hides the label both when there is no trip and when the trip has no spot time, so stale
        // text from a previous bind is never left visible.
        if (trip == null) {
            spotTimeTextView.visibility = View.GONE
            return
        }

        if (trip.spotTime != null) {
            spotTimeTextView.visibility = View.VISIBLE
            spotTimeTextView.text =
                resources.getString(R.string.trip_card_spot_time_format, DateUtils.Format.asTimeString(trip.spotTime))

        } else {
            spotTimeTextView.visibility = View.GONE
        }
    }

    /**
     * Accept and reject share one PendingJobController. Starting one replaces the views, mode and
     * callback stored by the other. The request is sent only if the countdown reaches its end
     * without being cancelled.
     */
    private fun startAcceptCountdown() {
        pendingJobController.startCancelableAction(
            acceptPendingJobButton,
            cancelPendingJobButton,
            rejectPendingJobButton,
            acceptMode = true,
            cancelPendingJobTextView
        ) {
            // run the callback after the cancelable action finishes
            showProgress()
            // The AcceptTripSuccess subscriber hides the progress and finishes the screen.
            AcceptTrip(idTrip, tripCode).execute()
        }
    }

    private fun startRejectCountdown() {
        pendingJobController.startCancelableAction(
            acceptPendingJobButton,
            cancelPendingJobButton,
            rejectPendingJobButton,
            acceptMode = false,
            cancelPendingJobTextView
        ) {
            // run the callback after the cancelable action finishes
            showProgress()
            // Handled by the RejectTripSuccess subscriber, which also hides the progress and
            // finishes the screen.
            RejectTrip(idTrip, tripCode).execute()
        }
    }

    /**
     * Reached only through the confirm branch of confirmStartUpcomingJob's warning dialog.
     * StartTripSuccess then opens the dashboard.
     */
    private fun startUpcomingCountdown() {
        upcomingJobController.startCancelableAction(
            startUpcomingJobButton,
            cancelUpcomingJobButton,
            changeUpcomingJobStatusButton,
            cancelUpcomingJobTextView
        ) {
            // run the callback after the cancelable action finishes
            showProgress()
            StartTrip(idTrip, tripCode).execute()
        }
    }

    private fun cancelPendingAction() {
        // Cancel buttons just stop the countdown; the controllers restore the buttons themselves.
        pendingJobController.onCancel()
    }

    private fun cancelUpcomingAction() {
        upcomingJobController.onCancel()
    }

    private fun startCoordinatorIfIdle() {
        // Silently ignored until the first details load has set trip.
        val trip = trip ?: return
        if (!coordinator.isCoordinatorRunning()) {
            coordinator.with(trip).startCoordinator()
        }
    }

    private fun startStatusChangeFlow() {
        // Duty is checked before the trip, so an off-duty driver sees the alert even before
        // details have loaded.
        if (!DriverService.getOnDuty()) {
            CustomDialogUtils.showInfoAlert(this, resources.getString(R.string.must_be_on_duty_to_change_trip_status), "")
            return
        }

        val trip = trip ?: return

        if (!coordinator.isCoordinatorRunning()) {
            coordinator.with(trip).startCoordinator()
        }
    }

    private fun collectPayment() {
        // Payment opens with the same id, code and closeOut value used by this screen.
        BasePaymentActivity.Builder(this, idTrip, tripCode, closeOut).openRootPaymentActivity(this)
    }

    private fun onNavigate() {
        CustomDialogUtils.showRouteSelectionDialog(this, trip)
    }

    private fun contactPassenger(name: String, phone: String) {
        CustomDialogUtils.showContactPassengerDialogView(this, phone, name)
    }

    /**
     * Scrolls vertically to the view's top edge as measured in its parent, keeping the horizontal
     * offset at 0.
     */
    private fun scrollToView(view: View) {
        contentScrollView.smoothScrollTo(0, view.top)
    }

    private fun recreateCoordinator() {
        coordinator = TripCoordinator(this)
    }

    /**
     * Acts only when the loaded trip has the given id; tripCode isn't compared. runOnUiThread puts
     * the coordinator start on the main thread whichever thread calls this.
     */
    fun startStateChangeFor(tripId: Long, tripCode: String) {
        if (trip?.id == tripId) {
            trip?.let { trip ->
                runOnUiThread {
                    coordinator.with(trip).startCoordinator()
                }
            }
        }
    }

    private fun bindHeaderIconCallbacks() {
        headerIcons.apply {
            onRequirementsIconClick = { scrollToView(requirementsView) }
            onPassengersIconClick = { scrollToView(passengerInfoView) }
            onPaymentIconClick = { scrollToView(paymentView) }
            onRoutingIconClick = { scrollToView(routingView) }
            onAdditionalInfoIconClick = { scrollToView(additionalInfoView) }
        }
    }

    // Event Bus

    @Subscribe
    fun on(message: NetworkEvents.GetTripDetailsRedesignSuccess) {
        // Ignores events for other trips, so a response for another id doesn't overwrite this
        // screen.
        if (message.content.id != idTrip) return

        trip = message.content

        hideProgress()
        bindTripDetails()

        // The runnable gets a callback that routes to startStateChangeFor. Clearing the field
        // right after makes it one-shot, even though onResume reloads the trip each time.
        runOnceAfterTripDetailsLoaded?.let {
            it.run { tripId, tripCode -> startStateChangeFor(tripId, tripCode) }
        }
        runOnceAfterTripDetailsLoaded = null
    }

    @Subscribe
    fun on(message: NetworkEvents.AcceptTripSuccess) {
        hideProgress()
        finish()
    }

    /**
     * Like accept, a rejected trip closes the screen; the event carries no trip id check here.
     */
    @Subscribe
    fun on(message: NetworkEvents.RejectTripSuccess) {
        hideProgress()
        finish()
    }

    @Subscribe
    fun on(message: NetworkEvents.StartTripSuccess) {
        // Opens the dashboard without hiding the progress or finishing this screen.
        goToDashboard()
    }

    /**
     * Drives the cancelable accept or reject countdown. startCancelableAction stores the buttons
     * and callback, then starts the handler for jobActionTimeout seconds, 3 by default. The
     * handler callbacks wired in init swap the action buttons for a cancel button with a countdown
     * label, and back again. Those callbacks read lateinit fields, so they must not fire before
     * the first startCancelableAction.
     */
    class PendingJobController {
        /**
         * Public, so callers may change the countdown length before starting. The new value
         * applies to the next start only.
         */
        var jobActionTimeout = 3
        private lateinit var acceptButton: View
        private lateinit var rejectButton: View
        private lateinit var cancelButton: View
        private lateinit var cancelButtonTextView: TextView
        private lateinit var onStartJobCallback: () -> Unit
        private var acceptMode: Boolean = false

        private val countdownHandler = CancelableActionHandler()

        private fun buildTimeoutText(secondsRemaining: Int): String {
            // acceptMode picks between the accept and reject wording; both strings take the
            // remaining count as their argument.
            return if (acceptMode) {
                App.instance.getString(R.string.timeout_accept, secondsRemaining)
            } else {
                App.instance.getString(R.string.timeout_reject, secondsRemaining)
            }
        }

        fun onCancel() {
            // Cancels only a running countdown; calling it when idle, as onPause does, is a no-op
            // here.
            if (countdownHandler.isTicking)
                countdownHandler.cancel()
        }

        fun startCancelableAction(
            acceptButton: View,
            cancelButton: View,
            rejectButton: View,
            acceptMode: Boolean,
            cancelButtonTextView: TextView,
            callback: () -> Unit
        ) {
            // Every field is assigned before start, because the start callback reads them straight
            // away.
            this.acceptButton = acceptButton
            this.cancelButton = cancelButton
            this.rejectButton = rejectButton
            this.acceptMode = acceptMode
            this.cancelButtonTextView = cancelButtonTextView
            this.onStartJobCallback = callback

            countdownHandler.start(jobActionTimeout)
        }

        init {
            // The cancel button is made transparent before becoming visible, so it fades in from 0
            // while accept and reject fade out and are set GONE once their fades end.
            countdownHandler.onCountdownStart = { timeToCancelSeconds ->
                cancelButton.alpha = 0f
                cancelButton.visibility = View.VISIBLE
                cancelButtonTextView.visibility = View.VISIBLE
                cancelButtonTextView.text = buildTimeoutText(timeToCancelSeconds)

                AnimationService.on(acceptButton) {
                    alpha(0f, 0.3f)
                    then { run { acceptButton.visibility = View.GONE } }
                }

                AnimationService.on(rejectButton) {
                    alpha(0f, 0.3f)
                    then { run { rejectButton.visibility = View.GONE } }
                }

                AnimationService.on(cancelButton) { alpha(1f, 0.3f) }
                AnimationService.on(cancelButtonTextView) { alpha(1f, 0.3f) }
            }

            // Each tick rewrites the label, passing the handler's value as the seconds argument.
            countdownHandler.onTick = { ms ->
                cancelButtonTextView.text = buildTimeoutText(ms)
            }

            countdownHandler.onCancel = {
                resetButtons()
            }

            // The action callback runs before the buttons are restored, so the activity's progress
            // is already showing while they fade back.
            countdownHandler.onCountdownEnd = {
                onStartJobCallback()
                resetButtons()
            }
        }

        /**
         * Reverses the start animation. The cancel button and its label fade to 0 and then become
         * GONE. Accept and reject are set VISIBLE inside their animation blocks while fading back
         * to full alpha.
         */
        private fun resetButtons() {
            AnimationService.on(cancelButton) {
                alpha(0f, 0.3f)
                then { run { cancelButton.visibility = View.GONE } }
            }

            AnimationService.on(cancelButtonTextView) {
                alpha(0f, 0.3f)
                then { run { cancelButtonTextView.visibility = View.GONE } }
            }

            AnimationService.on(acceptButton) {
                alpha(1f, 0.3f)
                acceptButton.visibility = View.VISIBLE
            }

            AnimationService.on(rejectButton) {
                alpha(1f, 0.3f)
                rejectButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same countdown scheme as PendingJobController, but for starting a trip. The change-status
     * button is hidden alongside start, and a single timeout_start label is used.
     */
    class UpcomingJobController {
        var jobActionTimeout = 3
        private lateinit var startButton: View
        private lateinit var cancelButton: View
        private lateinit var changeStatusButton: View
        private lateinit var cancelButtonTextView: TextView
        private lateinit var onStartJobCallback: () -> Unit

        private val countdownHandler = CancelableActionHandler()

        private fun buildTimeoutText(secondsRemaining: Int): String {
            // Unlike the pending controller there is no mode, so the label always uses the start
            // wording.
            return App.instance.getString(R.string.timeout_start, secondsRemaining)
        }

        fun onCancel() {
            if (countdownHandler.isTicking)
                countdownHandler.cancel()
        }

        fun startCancelableAction(
            startButton: View,
            cancelButton: View,
            changeStatusButton: View,
            cancelButtonTextView: TextView,
            callback: () -> Unit
        ) {
            this.startButton = startButton
            // Every field is stored before start, since the countdown-start callback reads them at
            // once.
            this@UpcomingJobController.cancelButton = cancelButton
            this@UpcomingJobController.changeStatusButton = changeStatusButton
            this@UpcomingJobController.cancelButtonTextView = cancelButtonTextView
            this.onStartJobCallback = callback
            countdownHandler.start(jobActionTimeout)
        }

        init {
            // Fades in the cancel button and label, and hides start and change-status once their
            // fades finish, so only cancel can be tapped during the countdown.
            countdownHandler.onCountdownStart = { timeToCancelSeconds ->
                cancelButton.alpha = 0f
                cancelButton.visibility = View.VISIBLE
                cancelButtonTextView.visibility = View.VISIBLE
                cancelButtonTextView.text = buildTimeoutText(timeToCancelSeconds)

                AnimationService.on(startButton) {
                    alpha(0f, 0.3f)
                    then { run { startButton.visibility = View.GONE } }
                }

                AnimationService.on(changeStatusButton) {
                    alpha(0f, 0.3f)
                    then { run { changeStatusButton.visibility = View.GONE } }
                }

                AnimationService.on(cancelButton) { alpha(1f, 0.3f) }
                AnimationService.on(cancelButtonTextView) { alpha(1f, 0.3f) }
            }

            countdownHandler.onTick = { ms ->
                cancelButtonTextView.text = buildTimeoutText(ms)
            }

            countdownHandler.onCancel = {
                resetButtons()
            }

            // The start request goes out first, then the start and change-status buttons are
            // brought back.
            countdownHandler.onCountdownEnd = {
                onStartJobCallback()
                resetButtons()
            }
        }

        /**
         * Restores the resting layout after either cancel or completion: cancel controls end up
         * GONE, start and change-status end up VISIBLE.
         */
        private fun resetButtons() {
            AnimationService.on(cancelButton) {
                alpha(0f, 0.3f)
                then { run { cancelButton.visibility = View.GONE } }
            }

            AnimationService.on(cancelButtonTextView) {
                alpha(0f, 0.3f)
                then { run { cancelButtonTextView.visibility = View.GONE } }
            }

            AnimationService.on(startButton) {
                alpha(1f, 0.3f)
                startButton.visibility = View.VISIBLE
            }

            AnimationService.on(changeStatusButton) {
                alpha(1f, 0.3f)
                changeStatusButton.visibility = View.VISIBLE
            }
        }
    }
}
