/*
 * Confirms and selects the car whose id the ViewBridge carries, driven by network events.
 * coordinate asks for the car list. If the id is in it, the user is asked to confirm and a
 * SelectCar request follows. If it isn't, trip info is fetched only to tell the user which car is
 * taken, and the run fails. Every handler depends on the EventBus registration made in coordinate
 * and dropped in cleanup, and the ViewBridge turns the outcome into a single onDone(Boolean) call.
 */
package com.calreren.driverphase2.coordinators

import android.content.Context

import com.calreren.driverphase2.App
import com.calreren.driverphase2.R
import com.calreren.driverphase2.coordinators.base.BaseCoordinator
import com.calreren.driverphase2.coordinators.base.BaseViewBridge
import com.calreren.driverphase2.coordinators.utils.LifecycleAwareWeakReference
import com.calreren.driverphase2.coordinators.viewbridges.IndicatesProgress
import com.calreren.driverphase2.events.EventBus
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.Car
import com.calreren.driverphase2.network.GetCarInfoFromTrip
import com.calreren.driverphase2.network.GetCars
import com.calreren.driverphase2.network.SelectCar
import com.calreren.driverphase2.ui.dialogs.alerts.InfoAlert

import org.greenrobot.eventbus.Subscribe

class SelectCarByIdCoordinator : BaseCoordinator<SelectCarByIdCoordinator, SelectCarByIdCoordinator.ViewBridge>() {

    class ViewBridge(progressIndicator: IndicatesProgress, dialogContext: Context) : BaseViewBridge<SelectCarByIdCoordinator.ViewBridge, SelectCarByIdCoordinator>() {
        /**
         * Both UI references are weak and get() can return null, so each UI call here is null-safe
         * and a missing context ends the run rather than showing anything.
         */
        private val progressRef: LifecycleAwareWeakReference<IndicatesProgress> = LifecycleAwareWeakReference(progressIndicator)
        private val dialogContextRef: LifecycleAwareWeakReference<Context> = LifecycleAwareWeakReference(dialogContext)

        /**
         * Until with is called these stay 0 and empty, so GetCarsSuccess would look for a car with
         * id 0.
         */
        var carId: Long = 0
            private set
        var tripId: Long = 0
            private set
        var tripCode: String = ""
            private set

        /**
         * Starts as a no-op, so a run started without with reports its outcome nowhere.
         */
        private var onDone: (Boolean) -> Unit = this::ignoreDone
        /**
         * Overriding the base callbacks routes both outcomes into onDone, true for success and
         * false for failure.
         */
        override val onSuccessCallback: () -> Unit = this::invokeSuccessCallback
        override val onFailureCallback: () -> Unit = this::invokeFailureCallback

        fun showProgress() {
            progressRef.get()?.showProgress()
        }
        fun hideProgress() {
            progressRef.get()?.hideProgress()
        }
        fun getDialogContext() = dialogContextRef.get()

        fun with(carId: Long, tripId: Long, tripCode: String, onDone: (Boolean) -> Unit): ViewBridge {
            this.carId = carId
            this.tripId = tripId
            this.tripCode = tripCode
            this.onDone = onDone
            return this
        }

        override fun createCoordinator() = SelectCarByIdCoordinator()
        /**
         * The getter builds a new non-null listener on every read, so
         * BaseViewBridge.startCoordinator() always takes the listener path, and BaseCoordinator
         * calls this listener instead of its own callbacks, which still ends in onDone.
         */
        override val coordinatorListener: CoordinatorListener?
            get() = object : CoordinatorListener {
                override fun onCoordinatorFailure() = this@ViewBridge.onFailureCallback()
                override fun onCoordinatorSuccess() = this@ViewBridge.onSuccessCallback()
            }

        fun invokeSuccessCallback() = onDone(true)
        fun invokeFailureCallback() = onDone(false)

        fun ignoreDone(ignoredParam: Boolean) {
        }

        /**
         * Resolves the string through the App instance, filling the format arguments in the order
         * given.
         */
        private fun formatString(resId: Int, vararg args: Any) = App.instance.getString(resId, *args)

        fun showWillSelectCarDialog(car: Car,
                                    positiveAction: (() -> Unit)?,
                                    negativeAction: (() -> Unit)?) {

            val context = getDialogContext()
            // Running the negative action lets the coordinator treat a missing context as a
            // decline, so the run still ends.
            if (context == null) {
                negativeAction?.invoke()
                return
            }
            // The message is filled with car.code first, then car.title.
            val message = formatString(R.string.select_car_change_vehicle_message, car.code, car.title)

            // onDismissAction is the negative action too, so closing the dialog any way counts as
            // a decline unless selectPending is set.
            InfoAlert(context,
                    titleId = R.string.select_car_change_vehicle_header,
                    positiveCaptionId = R.string.yes,
                    negativeCaptionId = R.string.no,
                    message = message, positiveAction = positiveAction, negativeAction = negativeAction,
                    onDismissAction = negativeAction).show()
        }

        fun showCarIsNotAvailable(currentlyTaken: String?) {
            val context = getDialogContext()
            if (context == null) {
                return
            }
            // Names the car reported as currently taken when there is one, otherwise uses the
            // generic text.
            val message =
                    if (currentlyTaken != null) {
                        formatString(R.string.select_car_change_vehicle_known_vehicle_not_available, currentlyTaken)
                    } else {
                        formatString(R.string.select_car_change_vehicle_unknown_vehicle_not_available)
                    }

            InfoAlert(context, titleId = R.string.error_title, message = message).show()
        }
    }

    override fun coordinate() {
        // Registers before sending GetCars so its reply event reaches this subscriber.
        EventBus.register(this)
        viewBridge.showProgress()
        GetCars().execute()
    }

    /**
     * Set once the user confirms and never reset, so the dismiss callback that follows cannot fail
     * a run whose SelectCar request is in flight.
     */
    private var selectPending = false

    override fun cleanup() {
        EventBus.unregister(this)
    }

    fun confirmCarSelection(car: Car) {
        if (viewBridge.getDialogContext() == null) {
            hideProgressAndFail()
            return
        }

        viewBridge.showWillSelectCarDialog(car, positiveAction = { startSelectingCar(car) }, negativeAction = this::onSelectDeclined)
    }

    @Subscribe fun on(message: NetworkEvents.GetCarsSuccess) {
        viewBridge.hideProgress()
        // For example, with carId 7 and listed ids 3 and 7, car 7 goes to confirmation; with ids 3
        // and 5, the trip lookup runs instead.
        val car = message.content.firstOrNull { it.id == viewBridge.carId }

        if (car != null) {
            confirmCarSelection(car)
        } else {
            // Progress stays hidden during this request, as it was hidden just above.
            GetCarInfoFromTrip(viewBridge.tripId, viewBridge.tripCode).execute()
        }
    }

    @Subscribe fun on(message: NetworkEvents.GetCarsFailure) {
        hideProgressAndFail()
    }

    /**
     * Even a successful trip lookup fails the run; its content, possibly null, only picks the
     * message shown afterwards.
     */
    @Subscribe fun on(message: NetworkEvents.GetCarInfoFromTripSuccess) {
        hideProgressAndFail()
        viewBridge.showCarIsNotAvailable(message.content)
    }

    @Subscribe fun on(message: NetworkEvents.GetCarInfoFromTripFailure) {
        hideProgressAndFail()
    }

    private fun startSelectingCar(car: Car) {
        viewBridge.showProgress()
        selectPending = true
        SelectCar(car).execute()
    }

    @Subscribe fun on(message: NetworkEvents.SelectCarSuccess) {
        viewBridge.hideProgress()
        // Ends the run: the listener reports success and cleanup unregisters from the EventBus.
        onCoordinatorSuccess()
    }

    private fun onSelectDeclined() {
        // Also called when the dialog is dismissed after the positive action; don't fail if a selection is pending
        if (!selectPending) {
            hideProgressAndFail()
        }
    }

    /**
     * Failure reports the outcome, clears the bridge's running flag and unregisters through
     * cleanup.
     */
    private fun hideProgressAndFail() {
        viewBridge.hideProgress()
        onCoordinatorFailure()
    }

    @Subscribe fun on(message: NetworkEvents.SelectCarFailure) {
        hideProgressAndFail()
        // The failure's content is passed as the currently taken car, choosing between the two
        // messages.
        viewBridge.showCarIsNotAvailable(message.content)
    }
}
