package unnamed

import com.calreren.driverphase2.R
import com.calreren.driverphase2.coordinators.UpdateStatusCoordinator
import com.calreren.driverphase2.coordinators.utils.LifecycleAwareWeakReference
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.network.redesign.GetTripDetailsRedesign
import com.calreren.driverphase2.ui.activities.JobDetailsActivity
import com.calreren.driverphase2.utils.CustomDialogUtils

/**
 * Runs the status change of the trip shown in JobDetailsActivity through UpdateStatusCoordinator,
 * as the dashboard's DashboardUpdateStatusBridge does for the dashboard. Once the status has
 * changed, the screen's trip details are fetched again.
 */
class TripCoordinator(jobDetails: JobDetailsActivity) {

    private val viewBridge = JobDetailsUpdateStatusBridge(jobDetails)

    fun isCoordinatorRunning() = viewBridge.isCoordinatorRunning

    fun with(trip: TripSummary): UpdateStatusCoordinator.ViewBridge = viewBridge.with(trip)

    /**
     * The bridge holds the screen only through a weak reference, so a running coordinator does
     * not keep a destroyed activity alive.
     */
    class JobDetailsUpdateStatusBridge(jobDetails: JobDetailsActivity)
        : UpdateStatusCoordinator.ViewBridge(jobDetails, jobDetails, jobDetails, jobDetails, jobDetails) {

        private val jobDetailsRef = LifecycleAwareWeakReference(jobDetails)

        override val onSuccessCallback: () -> Unit = {
            jobDetailsRef.get()?.let {
                it.showProgress()
                GetTripDetailsRedesign(it.idTrip, it.tripCode).execute()
            }
        }

        override fun showCancelableUpdatingTransitionIn(statusDescription: String, changeIn: Float, onContinue: Runnable, onCancel: Runnable) {
            // If the activity is gone, the action is cancelled so the coordinator is not left
            // waiting for a choice that never comes.
            val jobDetails = jobDetailsRef.get() ?: return onCancel.run()
            CustomDialogUtils.showCancelActionDialog(jobDetails,
                    jobDetails.resources.getString(R.string.will_change_status_in, statusDescription),
                    jobDetails.resources.getString(R.string.updating_status), onContinue, onCancel, changeIn.toInt())
        }
    }
}
