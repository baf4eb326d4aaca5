/*
 * Lets a driver review and edit one trip (times, wait time, notes, charges, mileage, extra stops,
 * attachments and signature) and submit it, either as an ordinary update or as a closeout that may
 * lead into payment. Loading is a chain of network requests in which each success event triggers
 * the next: wait time, closeout details, processing details, extra stops, then attachments, after
 * which the content is revealed. Submitting runs a second chain: add or remove extra stops, a
 * payment-availability check for closeouts only, the trip update, then an optional reload of
 * processing details before finishing with a ResultStatus. Flags kept on the activity decide which
 * branch each handler takes: they suppress the reload in onResume, turn the processing-details
 * handler from loading into finishing, and set whether payment is skipped or started.
 */
package com.calreren.driverphase2.ui.activities

import android.Manifest
import android.animation.LayoutTransition
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calreren.driverphase2.R
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.managers.WaitTimeManager
import com.calreren.driverphase2.models.Attachment
import com.calreren.driverphase2.models.CloseOutDetails
import com.calreren.driverphase2.models.ExtraStop
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.models.WaitTimeResponse
import com.calreren.driverphase2.network.AddExtraStops
import com.calreren.driverphase2.network.CheckPaymentAvailability
import com.calreren.driverphase2.network.GetAttachments
import com.calreren.driverphase2.network.GetCloseoutDetails
import com.calreren.driverphase2.network.GetExtraStops
import com.calreren.driverphase2.network.GetProcessingDetails
import com.calreren.driverphase2.network.RemoveAttachment
import com.calreren.driverphase2.network.RemoveExtraStops
import com.calreren.driverphase2.network.UpdateTrip
import com.calreren.driverphase2.network.waittime.GetWaitTime
import com.calreren.driverphase2.ui.activities.payment.BasePaymentActivity
import com.calreren.driverphase2.ui.views.NavigationView
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobAttachmentsView
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobCollectPaymentView
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobCostsView
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobHeaderView
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobMileageView
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobNotesView
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobSignatureView
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobStopsView
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobTimesView
import com.calreren.driverphase2.utils.AnimationTransitionInfo
import com.calreren.driverphase2.utils.CustomDialogUtils
import com.calreren.driverphase2.utils.DriverUtils
import com.calreren.driverphase2.utils.TripUtils
import com.calreren.driverphase2.utils.ViewUtils
import org.greenrobot.eventbus.Subscribe

class UpdateJobActivity : BaseActivity() {

    private lateinit var navigationView: NavigationView

    private lateinit var scrollView: ScrollView
    private lateinit var jobInfoView: UpdateJobHeaderView
    private lateinit var collectPaymentView: UpdateJobCollectPaymentView
    private lateinit var timesView: UpdateJobTimesView
    private lateinit var attachmentsView: UpdateJobAttachmentsView
    private lateinit var stopsView: UpdateJobStopsView
    private lateinit var notesView: UpdateJobNotesView
    private lateinit var signatureView: UpdateJobSignatureView
    private lateinit var costsView: UpdateJobCostsView
    private lateinit var mileageView: UpdateJobMileageView
    private lateinit var submitButton: ActiveActionRippleButtonView

    /**
     * Wait time handed to startWaitTime as the starting offset. It comes from the server response,
     * or from recordWaitStart, which divides the manager's milliseconds by 1000 (90500 ms becomes
     * 90).
     */
    private var waitTimeElapsed: Long = 0

    /**
     * While true, onResume skips the reload. Only a GetWaitTimeSuccess clears it, and that handler
     * then stops the load chain and hides progress.
     */
    private var stopSelectionPending: Boolean = false
    /**
     * Null until GetCloseOutDetailsSuccess. Submitting, paying and finishing all return early
     * while it is null.
     */
    private var closeOutDetails: CloseOutDetails? = null

    private var tripId: Long = 0
    private var tripCode: String? = null
    private var isCloseout: Boolean = false

    /**
     * Set when payment should follow the update. finishAfterUpdate reads it to decide whether to
     * launch the payment screen.
     */
    private var paymentFlowStarted: Boolean = false
    /**
     * When true, submitTripUpdate sends skipPayment as true regardless of closeout state.
     * submitExtraStops resets it on every submit.
     */
    private var paymentRequired: Boolean = false
    /**
     * Set once UpdateTrip succeeds, so the processing-details handlers finish the activity instead
     * of continuing the load chain.
     */
    private var tripUpdated: Boolean = false
    /**
     * True from the attachment permission request until a grant or a Cancel in the rationale
     * dialog. onResume skips the reload meanwhile, which covers returning from the system dialog
     * or from Settings.
     */
    private var permissionRequestPending: Boolean = false

    /**
     * Shared by the signature and attachments views. It is replaced on each GetAttachmentsSuccess
     * and appended to when an upload returns.
     */
    val attachments = mutableListOf<Attachment>()

    companion object {
        const val ID_TRIP_LONG_ARG = "id_trip"
        const val TRIP_CODE_STRING_ARG = "trip_code"
        const val CLOSEOUT_BOOLEAN_ARG = "closeout"

        const val STATUS_RESULT_ARG = "status"

        const val ATTACH_SIGNATURE_REQUEST_CODE = 13
        const val ATTACH_FILE_REQUEST_CODE = 14
        const val ADD_STOP_REQUEST_CODE = 15
        // Used for the whole attachment permission request, which can include storage as well as
        // camera.
        const val CAMERA_PERMISSION_CODE = 1001

        // Its keys are the same ones onCreate reads back from the intent extras.
        @JvmStatic
        fun newBundle(tripId: Long, tripCode: String, closeout: Boolean): Bundle {

            val args = Bundle()
            args.putLong(ID_TRIP_LONG_ARG, tripId)
            args.putString(TRIP_CODE_STRING_ARG, tripCode)
            args.putBoolean(CLOSEOUT_BOOLEAN_ARG, closeout)
            return args
        }
    }

    private fun findViews() {
        navigationView = findViewById(R.id.navigation_view)

        scrollView = findViewById(R.id.scroll_view)
        jobInfoView = findViewById(R.id.info_holder)
        collectPaymentView = findViewById(R.id.collect_payment_view)
        timesView = findViewById(R.id.update_job_times_view)
        attachmentsView = findViewById(R.id.update_job_attachments_view)
        stopsView = findViewById(R.id.update_job_stops_view)
        notesView = findViewById(R.id.update_job_notes_view)
        signatureView = findViewById(R.id.update_job_signature_view)
        costsView = findViewById(R.id.update_job_costs_view)
        mileageView = findViewById(R.id.update_job_mileage_view)

        submitButton = findViewById(R.id.submit_button_holder)
        submitButton.setOnClickListener(::onSubmitClicked)
    }

    private fun onSubmitClicked(view: View) {
        submitExtraStops()
    }

    /**
     * Animates size changes of the children inside content_holder. The call is made directly on
     * layoutTransition, so the layout must give that container a LayoutTransition.
     */
    private fun enableLayoutTransitions() {
        val contentHolder = findViewById<LinearLayout>(R.id.content_holder)
        contentHolder.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    /**
     * Compares the root height with the bottom of the visible frame. With a height of 2400 and a
     * bottom of 1400, keypadHeight is 1000, which is above 360, so the keyboard counts as open.
     * The captured keyboardVisible persists across callbacks, so focus is cleared only on the
     * open-to-closed transition.
     */
    private fun registerKeyboardListener() {
        val rootView = findViewById<View>(android.R.id.content)
        var keyboardVisible = false

        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val displayFrame = Rect()
            rootView.getWindowVisibleDisplayFrame(displayFrame)
            val screenHeight = rootView.rootView.height
            val keypadHeight = screenHeight - displayFrame.bottom

            // The keyboard is considered open when it covers more than 15% of the screen
            val newKeyboardVisible = keypadHeight > screenHeight * 0.15

            if (keyboardVisible && !newKeyboardVisible) {
                currentFocus?.clearFocus()
            }

            keyboardVisible = newKeyboardVisible
        }
    }

    private fun recordWaitStart() {
        waitTimeElapsed = WaitTimeManager.getInstance().timeInMS / 1000
    }

    /**
     * Asks for confirmation before leaving. Only the positive action calls super, which finishes
     * with whatever result is set, RESULT_CANCELED unless finishWithStatus ran.
     */
    override fun onBackPressed() {

        CustomDialogUtils.showInfoAlert(
            this,
            getString(R.string.exit_update_msg_text),
            getString(R.string.exit_update_msg_title),
            "",
            { super.onBackPressed() },
            "",
            { onBackCancelled() }
        )
    }

    private fun onBackCancelled() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_update_job
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViews()
        enableLayoutTransitions()
        // On API 35 and above the activity's own global-layout listener detects the keyboard; on
        // older versions the base class listener does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            registerKeyboardListener()
        } else {
            addOnKeyboardStateChangeListener { keyboardVisible ->
                onKeyboardStateChanged(keyboardVisible)
            }
        }
        val extras = intent
        if (extras != null) {
            // -1 when the extra is absent; tripId then stays -1 for every request.
            tripId = extras.getLongExtra(ID_TRIP_LONG_ARG, -1)
            tripCode = extras.getStringExtra(TRIP_CODE_STRING_ARG)
            isCloseout = extras.getBooleanExtra(CLOSEOUT_BOOLEAN_ARG, false)
        }

        // Default result, so any exit other than finishWithStatus reports cancellation to the
        // caller.
        setResult(Activity.RESULT_CANCELED)
    }

    private fun onKeyboardStateChanged(keyboardVisible: Boolean) {
        if (currentFocus != null && !keyboardVisible) currentFocus!!.clearFocus()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == CAMERA_PERMISSION_CODE) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // shows the rationale. On denial permissionRequestPending stays true until the
            // dialog's Cancel.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                addAttachment()
                permissionRequestPending = false
            } else {
                showPermissionsRationale()
            }
        }
    }

    /**
     * Reloads everything on every resume, including returns from signature, attachment and payment
     * screens, unless a stop selection or a permission flow is in progress.
     */
    override fun onResume() {
        super.onResume()

        if (permissionRequestPending) {
            return
        }

        if (stopSelectionPending) {
            return
        }

        // Content stays hidden, without animation, until the attachments step reveals it.
        hideView(jobInfoView, false)
        hideView(scrollView, false)

        navigationView.title = when (isCloseout) {
            true -> getString(R.string.finalize_job_title)
            else -> getString(R.string.update_job_title)
        }

        showProgress()
        // A null trip code is sent as an empty string.
        GetWaitTime(tripId, tripCode ?: "").execute()
    }

    override fun onWaitTimeStarted() {
        super.onWaitTimeStarted()

        timesView.updateWaitTimeButton()
        timesView.enableWaitTimeButton(true)
    }

    /**
     * Re-enables the button disabled by the stop callback, and stores the manager's accumulated
     * time for the next start.
     */
    override fun onWaitTimeStopped() {
        super.onWaitTimeStopped()

        timesView.updateWaitTimeButton()
        timesView.enableWaitTimeButton(true)
        recordWaitStart()
    }

    override fun onWaitTimeTick() {
        super.onWaitTimeTick()

        timesView.updateWaitingTime()
    }

    /**
     * First link of the load chain. syncWaitTime runs before the isWaiting check, so an open
     * server-side wait is pushed to the manager first. A live counter is shown only when the
     * manager is waiting on this trip; if it is waiting on another trip, the waiting time is
     * hidden.
     */
    @Subscribe
    fun on(message: NetworkEvents.GetWaitTimeSuccess) {
        waitTimeElapsed = message.content.elapsed
        timesView.setWaitTime(waitTimeElapsed)
        syncWaitTime(message.content)
        if (WaitTimeManager.getInstance().isWaiting()) {
            if (WaitTimeManager.getInstance().getTripId() == tripId) {
                timesView.setWaitingTimeInMS(WaitTimeManager.getInstance().getTimeInMS())
            } else {
                timesView.hideWaitingTime()
            }
        }

        // Reached after returning from location selection: the chain ends here, so the stop list
        // and the other views keep their current state.
        if (stopSelectionPending) {
            stopSelectionPending = false
            hideProgress()
            return
        }

        GetCloseoutDetails(tripId, tripCode).execute()
    }

    /**
     * Second link: fills the views from the closeout details and applies the driver's view and
     * edit permissions.
     */
    @Subscribe
    fun on(message: NetworkEvents.GetCloseOutDetailsSuccess) {

        closeOutDetails = message.content
        jobInfoView.details = closeOutDetails?.trip

        if (!DriverUtils.canViewRateData()) {
            hideView(costsView, false)
        } else {
            costsView.setIsEnabled(DriverUtils.canEditRateData())
        }

        costsView.setCharges(closeOutDetails?.tripCharges)

        // Closeouts show neither the live waiting time nor the signature section.
        if (isCloseout) {
            timesView.hideWaitingTime()

            hideView(signatureView, false)
        }

        timesView.setTimes(closeOutDetails?.tripTimes)
        timesView.setIsEnabled(DriverUtils.canEditTripTimes())
        // Both callbacks disable the button and show progress; onWaitTimeStarted or
        // onWaitTimeStopped re-enable it.
        timesView.onWaitTimeStartCallback = {
            timesView.enableWaitTimeButton(false)
            timesView.showWaitTimeActionInProgress()

            WaitTimeManager.getInstance().startWaitTime(tripId, tripCode, waitTimeElapsed)
        }
        timesView.onWaitTimeStopCallback = {
            timesView.enableWaitTimeButton(false)
            timesView.showWaitTimeActionInProgress()

            WaitTimeManager.getInstance().stopWaitTime(tripId, tripCode)
        }

        mileageView.misc = closeOutDetails?.tripMiscellaneous

        // Only the part of the driver notes before the stops marker is editable here
        if (closeOutDetails?.trip?.driverNotes != null) {
            // "note\n----STOPS----\nStop A" splits into ["note\n", "Stop A"], so "note\n" is
            // shown. An empty string splits to [""], which dropLastWhile empties, so "" is shown.
            val tripNotes = closeOutDetails?.trip?.driverNotes?.split("----STOPS----\n".toRegex())
                ?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            notesView.setNotes(if ((tripNotes!!.isNotEmpty())) tripNotes[0] else "")
        } else {
            notesView.setNotes("")
        }

        // The collect-payment section appears only for non-closeout updates whose trip allows
        // intermediate payment.
        if (!TripUtils.canTakeIntermediatePayment(closeOutDetails!!.trip) || isCloseout) {
            hideView(collectPaymentView, false)
        }

        GetProcessingDetails(tripId, tripCode).execute()
    }

    /**
     * Used both while loading and after UpdateTripSuccess. tripUpdated selects between continuing
     * the chain and finishing, and the handler returns silently if no closeout details are loaded.
     */
    @Subscribe
    fun on(message: NetworkEvents.GetProcessingDetailsSuccess) {
        val closeOut = closeOutDetails ?: return

        closeOut.trip?.let { trip ->
            collectPaymentView.setData(trip, message.content)
        }

        if (tripUpdated) {
            finishAfterUpdate()
            return
        }

        collectPaymentView.onCollectPaymentCallback = {
            startPaymentFlow()
        }

        GetExtraStops(tripId, tripCode).execute()
    }

    /**
     * Without processing details the load chain still continues to the extra stops.
     */
    @Subscribe
    fun on(message: NetworkEvents.GetProcessingDetailsFailure) {
        if (tripUpdated) {
            finishAfterUpdate()
            return
        }

        GetExtraStops(tripId, tripCode).execute()
    }

    @Subscribe
    fun on(message: NetworkEvents.GetExtraStopsSuccess) {
        stopsView.stops = message.content

        // Attachments are requested by tripId alone, without the code.
        GetAttachments(tripId).execute()
    }

    /**
     * Last link: stores the attachments, wires every signature, attachment and stop callback, then
     * reveals the content with animation.
     */
    @Subscribe
    fun on(message: NetworkEvents.GetAttachmentsSuccess) {
        attachments.clear()
        attachments.addAll(message.content)

        signatureView.setAttachments(attachments)
        // The bundle is null when closeOutDetails has no trip.
        signatureView.onAddSignatureCallback = {
            openActivityForResultCallback(
                    SignatureActivity::class.java, ATTACH_SIGNATURE_REQUEST_CODE,
                    AnimationTransitionInfo.next(),
                    closeOutDetails?.trip?.let { SignatureActivity.newBundle(it, signatureView.signature) },
                    { showToastMessage(R.string.signature_added) }
            )
        }
        signatureView.onPreviewSignatureCallback = {
            openActivity(
                    AttachmentPreviewActivity::class.java,
                AnimationTransitionInfo.next(),
                AttachmentPreviewActivity.newBundle(it)
            )
        }
        // Progress stays up until RemoveAttachmentSuccess hides it.
        signatureView.onRemoveSignatureCallback = { signature ->
            showProgress()
            closeOutDetails?.trip?.let { trip ->
                RemoveAttachment(trip.id, signature.id).execute()
            }
        }

        attachmentsView.setAttachments(attachments)
        attachmentsView.onAddAttachmentCallback = {
            requestAttachmentPermissions()
        }
        attachmentsView.onRemoveAttachmentCallback = { attachment ->
            showProgress()
            closeOutDetails?.trip?.let { trip ->
                RemoveAttachment(trip.id, attachment.id).execute()
            }
        }
        attachmentsView.onPreviewAttachmentCallback = {
            openActivity(
                AttachmentPreviewActivity::class.java,
                AnimationTransitionInfo.next(),
                AttachmentPreviewActivity.newBundle(it)
            )
        }

        // Setting the flag first means the return to this screen skips the load chain, which would
        // otherwise replace stopsView.stops with the server's list and lose the selection.
        stopsView.onAddStopCallback = {
            stopSelectionPending = true
            openActivityForResultCallback(
                SelectLocationActivity::class.java,
                ADD_STOP_REQUEST_CODE, AnimationTransitionInfo.next(),
                null,
                { result ->
                    result?.extras?.let {
                        val locationName = result.getStringExtra("location_name")
                        stopsView.locationSelected(locationName!!)
                    }
                }
            )
        }

        showView(jobInfoView, true)
        showView(scrollView, true)
        hideProgress()
    }

    @Subscribe
    fun on(message: NetworkEvents.RemoveAttachmentSuccess) {
        hideProgress()
    }

    /**
     * Success and failure of both stop calls lead to the same next step, so a failed stop sync
     * does not block the trip update.
     */
    @Subscribe
    fun on(message: NetworkEvents.AddExtraStopsSuccess) {
        checkPaymentAvailability()
    }

    @Subscribe
    fun on(message: NetworkEvents.RemoveExtraStopsSuccess) {
        checkPaymentAvailability()
    }

    @Subscribe
    fun on(message: NetworkEvents.AddExtraStopsFailure) {
        checkPaymentAvailability()
    }

    @Subscribe
    fun on(message: NetworkEvents.RemoveExtraStopsFailure) {
        checkPaymentAvailability()
    }

    /**
     * For a closeout where the driver may take payment and none is collected yet: if payment is
     * required, the update is sent with paymentFlowStarted set; if it is only available, the
     * driver is asked; otherwise paymentRequired is set, so skipPayment becomes true. All other
     * cases submit with the flags that submitExtraStops reset.
     */
    @Subscribe
    fun on(message: NetworkEvents.CheckPaymentAvailabilitySuccess) {
        if (closeOutDetails == null) {
            return
        }

        val paymentAvailability = message.content

        hideProgress()

        if (isCloseout && DriverUtils.canTakePayment()) {
            if (!TripUtils.isPaymentCollected(closeOutDetails!!.trip)) {
                if (paymentAvailability.isRequired) {
                    paymentFlowStarted = true
                    submitTripUpdate()
                    return
                }

                if (paymentAvailability.isAvailable) {
                      CustomDialogUtils.showInfoAlert(
                        this,
                        getString(R.string.confirm_collect_payment),
                        null,
                        "",
                        { onCollectPaymentConfirmed() },
                        "",
                        { onCollectPaymentDeclined() }
                    )
                    return
                }

                markPaymentRequired()
            }
        }

        submitTripUpdate()
    }

    @Subscribe
    fun on(message: NetworkEvents.UpdateTripSuccess) {

        // The lambda runs only when the value is null, and its return leaves this handler, so no
        // exception is thrown.
        checkNotNull(closeOutDetails) { return }

        tripUpdated = true

        // When payment can be collected, processing details are reloaded first; tripUpdated makes
        // that handler call finishAfterUpdate.
        when (TripUtils.canCollectPayment(closeOutDetails!!.trip)) {
            true -> {
                GetProcessingDetails(tripId, tripCode).execute()
            }
            else -> {
                finishWithStatus(ResultStatus.TRIP_UPDATED)
            }
        }
    }

    /**
     * The activity stays open, so the driver can submit again.
     */
    @Subscribe
    fun on(message: NetworkEvents.UpdateTripFailure) {
        hideProgress()

        CustomDialogUtils.showErrorDialog(this, message.content)
    }

    /**
     * Without animation, alpha and visibility are set directly; otherwise ViewUtils animates over
     * the short animation time.
     */
    private fun hideView(view: View, animated: Boolean) {
        if (!animated) {
            view.alpha = 0f
            view.visibility = View.GONE
        } else {
            ViewUtils.hideView(view, ViewUtils.getShortAnimTimeSeconds())
        }
    }

    private fun showView(view: View, animated: Boolean) {
        if (!animated) {
            view.alpha = 1f
            view.visibility = View.VISIBLE
        } else {
            ViewUtils.showView(view, ViewUtils.getShortAnimTimeSeconds())
        }
    }

    private fun onCollectPaymentConfirmed() {
        paymentFlowStarted = true

        submitTripUpdate()
    }

    /**
     * Declining sets paymentRequired, which makes submitTripUpdate send skipPayment as true.
     */
    private fun onCollectPaymentDeclined() {
        paymentFlowStarted = false
        paymentRequired = true

        submitTripUpdate()
    }

    /**
     * Reached from the collect-payment section, which is shown only on non-closeout updates.
     */
    private fun startPaymentFlow() {
        if (closeOutDetails == null) {
            return
        }

        BasePaymentActivity.Builder(this, closeOutDetails!!.trip.id, closeOutDetails!!.trip.code, isCloseout)
            .openRootPaymentActivity(this)
    }

    private fun finishAfterUpdate() {
        if (closeOutDetails == null) {
            return
        }

        hideProgress()

        // The activity finishes first and the payment screen is then started from it, and the
        // status tells the caller that payment follows. Both paths require a closeout with
        // paymentFlowStarted set and a trip that can collect payment.
        if (isCloseout && TripUtils.canCollectPayment(closeOutDetails!!.trip) && paymentFlowStarted) {
            finishWithStatus(ResultStatus.TRIP_UPDATED_WILL_START_PAYMENT_FLOW)
            tripCode?.let { code ->
                BasePaymentActivity.Builder(this, tripId, code, isCloseout)
                    .openRootPaymentActivity(this)
            }
        } else {
            finishWithStatus(ResultStatus.TRIP_UPDATED)
        }
    }

    /**
     * ResultStatus is an enum, so it is stored as a Serializable extra under STATUS_RESULT_ARG.
     */
    private fun finishWithStatus(status: ResultStatus?) {
        val intent = Intent()
        intent.putExtra(STATUS_RESULT_ARG, status)

        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Only an open wait is pushed to WaitTimeManager; a closed one leaves the manager unchanged.
     */
    private fun syncWaitTime(waitTime: WaitTimeResponse?) {
        if (!waitTime!!.openWaitTime) {
            return
        }

        WaitTimeManager.getInstance().updateWaitTime(
            tripId, tripCode, waitTime.dateTimeStart, waitTime.elapsed, waitTime.openWaitTime
        )
    }

    private fun markPaymentRequired() {
        paymentRequired = true
    }

    /**
     * Ordinary updates skip the availability check and go straight to UpdateTrip.
     */
    private fun checkPaymentAvailability() {
        if (isCloseout) {
            CheckPaymentAvailability(tripId, tripCode).execute()
        } else {
            submitTripUpdate()
        }
    }

    /**
     * Starts the submit chain. It resets both payment flags, then sends only the stops the driver
     * added, with idTripRt set to 0 on each one. When there are none, RemoveExtraStops is sent
     * instead.
     */
    private fun submitExtraStops() {
        if (closeOutDetails == null) {
            return
        }

        showProgress()

        paymentFlowStarted = false
        paymentRequired = false

        val stops = ArrayList<ExtraStop>()
        for (stop in stopsView.stops) {
            if (stop.isAddedByDriver) {
                stop.idTripRt = 0
                stops.add(stop)
            }
        }

        if (stops.size > 0) {
            AddExtraStops(closeOutDetails!!.trip.id, closeOutDetails!!.trip.code, stops).execute()
        } else {
            RemoveExtraStops(closeOutDetails!!.trip.id, closeOutDetails!!.trip.code).execute()
        }
    }

    private fun showPermissionsRationale() {
        CustomDialogUtils.showInfoAlert(
            this,
            "To use this feature, please enable additional permissions in your device settings.",
            "Permissions Required",
            "Open Settings",
            { openApplicationSettings() },
            "Cancel",
            { onPermissionsDeclined() }
        )
    }

    /**
     * Opens this app's system settings page. permissionRequestPending stays set, so the next
     * onResume skips the reload.
     */
    private fun openApplicationSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", this@UpdateJobActivity.packageName, null)
        }
        startActivity(intent)
    }

    private fun onPermissionsDeclined() {
        permissionRequestPending = false
    }

    /**
     * Storage is asked for only on API 28 and below. When nothing is missing, addAttachment runs
     * at once and the flag is left set, so returning from the attachment screen also skips the
     * reload.
     */
    private fun requestAttachmentPermissions() {
        permissionRequestPending = true

        val missingPermissions: MutableList<String> = mutableListOf()

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.CAMERA)
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        if (missingPermissions.isEmpty()) {
            addAttachment()
        } else {
            ActivityCompat.requestPermissions(
                this,
                missingPermissions.toTypedArray(),
                CAMERA_PERMISSION_CODE
            )
        }
    }

    /**
     * A result with extras is expected to carry the uploaded Attachment under "attachment"; the
     * view is refreshed from the shared list.
     */
    private fun addAttachment() {
        showAttachmentSourceDialog(closeOutDetails?.trip) { result ->
            if (result != null && result.extras != null) {
                val attachment = result.getSerializableExtra("attachment") as Attachment
                showToastMessage(R.string.upload_successfull)

                attachments.add(attachment)
                attachmentsView.setAttachments(attachments)
            }
        }
    }

    /**
     * Does nothing without a trip. Both choices open AddAttachmentActivity with a different
     * ImageSource and close the dialog.
     */
    private fun showAttachmentSourceDialog(trip: TripSummary?, onSuccess: (Intent?) -> Unit) {
        if (trip == null) {
            return
        }

        val dialogView = layoutInflater.inflate(R.layout.attachment_custom_alert_dialog, null)
        val dialog = AlertDialog.Builder(this).setView(dialogView).show()

        val takePictureHolder = dialogView.findViewById<RelativeLayout>(R.id.take_picture_holder)
        val fromGalleryHolder = dialogView.findViewById<RelativeLayout>(R.id.from_gallery_holder)

        takePictureHolder.setOnClickListener {
            openActivityForResultCallback(
                AddAttachmentActivity::class.java, ATTACH_FILE_REQUEST_CODE,
                AnimationTransitionInfo.next(),
                AddAttachmentActivity.newBundle(trip, AddAttachmentActivity.ImageSource.TAKE_PICTURE),
                { result -> onSuccess(result) }
            )
            dialog.dismiss()
        }
        fromGalleryHolder.setOnClickListener {
            openActivityForResultCallback(
                AddAttachmentActivity::class.java, ATTACH_FILE_REQUEST_CODE,
                AnimationTransitionInfo.next(),
                AddAttachmentActivity.newBundle(trip, AddAttachmentActivity.ImageSource.GALLERY),
                { result -> onSuccess(result) }
            )
            dialog.dismiss()
        }
    }

    private fun submitTripUpdate() {
        if (closeOutDetails == null) {
            return
        }

        showProgress()

        // Closeouts that cannot collect payment here, or where payment was skipped, are closed without payment
        val skipPayment =
            isCloseout && (!TripUtils.canCollectPayment(closeOutDetails!!.trip) || TripUtils.isGLTrip(closeOutDetails!!.trip) || TripUtils.isDEBCTrip(closeOutDetails!!.trip)) || paymentRequired

        val notes = notesView.getNotes()
        val charges = costsView.getCharges()
        val miscellaneous = mileageView.misc
        val times = timesView.getTimes()

        UpdateTrip(skipPayment, tripId, tripCode, null, notes, charges, miscellaneous, times).execute()
    }

    /**
     * Returned to the caller under STATUS_RESULT_ARG.
     */
    enum class ResultStatus {
        TRIP_UPDATED,
        TRIP_UPDATED_WILL_START_PAYMENT_FLOW,
        NONE
    }
}
