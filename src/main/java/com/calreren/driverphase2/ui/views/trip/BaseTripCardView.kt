/*
 * Base for trip cards: a subclass supplies the layout id and the hitbox view, and this class binds
 * the card's child views and fills them from a TripDetails. bindViews looks up the views by id and
 * attaches tap listeners to the hitbox and the car holder. updateUI stores the trip, shows or
 * hides branding, then fills the text, route, car and flight sections. Taps report the stored trip
 * through onCardSelectedCallback, or the required vehicle id through onChangeToVehicleWithId.
 */
package com.calreren.driverphase2.ui.views.trip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.services.DriverService
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.ui.views.FlightInfoView
import com.calreren.driverphase2.ui.views.redesign.branding.JobCardBrandingView
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.TripUtils

abstract class BaseTripCardView : BaseCompoundView {

    /**
     * Read in bindViews to attach the tap listener, so it must resolve to an existing view by
     * then.
     */
    abstract val hitbox: View

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Set by updateUI; both tap handlers do nothing while it is null.
     */
    var tripDetails: TripDetails? = null
    var onCardSelectedCallback: ((TripDetails) -> Unit)? = null
    var onChangeToVehicleWithId: ((source: BaseTripCardView, vehicleId: Int, tripDetails: TripDetails) -> Unit)? = null

    lateinit var confirmationNumberTextView: TextView
    lateinit var timeAndDateTextView: TextView
    lateinit var nameTextView: TextView
    lateinit var pickupTripCardRouteView: TripCardRouteView
    lateinit var dropoffTripCardRouteView: TripCardRouteView

    /**
     * Nullable because a layout may lack these ids; every use goes through ?. so missing views are
     * skipped.
     */
    var spotTimeTextView : TextView? = null
    var carHolder: LinearLayout? = null
    var wrongCarImageView: ImageView? = null
    var carTextView: TextView? = null

    lateinit var brandingView: JobCardBrandingView
    
    lateinit var pickupFlightInfo: FlightInfoView
    lateinit var dropoffFlightInfo: FlightInfoView

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        confirmationNumberTextView = contentView.findViewById(R.id.confirmation_number)
        timeAndDateTextView = contentView.findViewById(R.id.time_and_date)
        nameTextView = contentView.findViewById(R.id.passenger_name)
        spotTimeTextView = contentView.findViewById(R.id.spot_time)
        pickupTripCardRouteView = contentView.findViewById(R.id.pu_address_route_view)
        dropoffTripCardRouteView = contentView.findViewById(R.id.do_address_route_view)

        carHolder = contentView.findViewById(R.id.car_holder)
        wrongCarImageView = contentView.findViewById(R.id.wrong_car_image)
        carTextView = contentView.findViewById(R.id.car_text)

        // Searched from this view itself rather than from contentView.
        brandingView = findViewById(R.id.branding_view)
        pickupFlightInfo = contentView.findViewById(R.id.pickup_flight_info_holder)
        dropoffFlightInfo = contentView.findViewById(R.id.dropoff_flight_info_holder)

        hitbox.setOnClickListener { onHitboxClicked(it) }
        carHolder?.setOnClickListener { onCarHolderClicked(it) }
    }

    private fun onHitboxClicked(clickedView: View?) {
        val currentTripDetails = tripDetails ?: return
        onCardSelectedCallback?.invoke(currentTripDetails)
    }

    private fun onCarHolderClicked(clickedView: View?) {
        val currentTripDetails = tripDetails ?: return

        // A tripCarId of 0 means no specific vehicle is required; the car holder is then hidden
        // and taps are ignored.
        if (currentTripDetails.tripCarId != 0) {
            onChangeToVehicleWithId?.invoke(this, currentTripDetails.tripCarId, currentTripDetails)
        }
    }

    open fun applyBranding(branding : TripUtils.BrandingInfo) {
        brandingView.setDarkLogoImageDrawable(branding.darkLogoDrawable)
    }

    open fun resetBranding() {
        brandingView.setDarkLogoImageDrawable(null)
    }

    /**
     * Starts from a hidden holder, empty text and a visible wrong-car icon, then shows the holder
     * only when a vehicle is required. Example: with tripCarId 12 and a current car whose id is
     * 12, the holder shows that car and hides the icon. With a current car whose id is 7, it shows
     * the requires-different text and keeps the icon.
     */
    private fun updateCarDisplay(tripDetails: TripDetails) {
        carTextView?.text = ""
        carHolder?.visibility = View.GONE
        wrongCarImageView?.visibility = View.VISIBLE

        val reqId = tripDetails.tripCarId
        if (reqId != 0) {
            carHolder?.visibility = View.VISIBLE
            // Both no current car and a car whose id is 0 take this branch.
            if ((DriverService.getCar()?.id ?: 0L) == 0L) {
                carTextView?.text = resources.getString(R.string.vehicle_view_requires_specific)
            } else {
                val currentCar = DriverService.getCar()
                if (currentCar != null) {
                    if (currentCar.id == reqId.toLong()) {
                        carTextView?.text = currentCar.toString()
                        wrongCarImageView?.visibility = View.GONE
                    } else {
                        carTextView?.text = resources.getString(R.string.vehicle_view_requires_different)
                    }
                }
            }
        }
    }

    private fun updateFlightInfo(tripDetails: TripDetails) {
        // Both panels are reset first, so a reused card does not keep a previous trip's flight
        // info.
        pickupFlightInfo.visibility = View.GONE
        dropoffFlightInfo.visibility = View.GONE

        val pickupRoute = tripDetails.firstRoute
        // The first route's flight info is shown in Arrival mode and the last route's in Departure
        // mode, each only when its string form is non-empty.
        if (pickupRoute != null && pickupRoute.flightInfo.toString().isNotEmpty()) {
            pickupFlightInfo.visibility = View.VISIBLE
            pickupFlightInfo.updateFlightInfo(pickupRoute, FlightInfoView.Mode.Arrival)
        }

        val dropoffRoute = tripDetails.lastRoute
        if (dropoffRoute != null && dropoffRoute.flightInfo.toString().isNotEmpty()) {
            dropoffFlightInfo.visibility = View.VISIBLE
            dropoffFlightInfo.updateFlightInfo(dropoffRoute, FlightInfoView.Mode.Departure)
        }
    }

    private fun bindTripDetails(tripDetails: TripDetails) {
        confirmationNumberTextView.text = resources.getString(R.string.confirmation_number_string, tripDetails.confNumber)

        timeAndDateTextView.text = DateUtils.Format.asTripCardString(tripDetails.pickupTime, tripDetails.dropoffTime)

        nameTextView.text = TripUtils.passengerName(tripDetails)

        // Both route views get the same isGLTrip flag, computed from the whole trip.
        pickupTripCardRouteView.update(tripDetails.firstRoute, TripUtils.isGLTrip(tripDetails))
        dropoffTripCardRouteView.update(tripDetails.lastRoute, TripUtils.isGLTrip(tripDetails))

        // The spot time row is shown only when the trip has a spot time.
        if (tripDetails.spotTime != null) {
            spotTimeTextView?.visibility = View.VISIBLE
            spotTimeTextView?.text = resources.getString(R.string.trip_card_spot_time_format, DateUtils.Format.asTimeString(tripDetails.spotTime))
        } else {
            spotTimeTextView?.visibility = View.GONE
        }
    }

    open fun updateUI(trip: TripDetails) {
        // Stored first, so taps handled after this call see the new trip.
        this.tripDetails = trip

        // Show branding based on data in TripDetails.
        var brandingInfo = com.calreren.driverphase2.utils.TripUtils.getBrandingInfo(context, trip)
        // When getBrandingInfo returns null, resetBranding clears the logo before the view is
        // hidden, so a reused card does not keep an old logo.
        if (brandingInfo != null) {
            applyBranding(brandingInfo)
            brandingView.visibility = View.VISIBLE
        }
        else {
            resetBranding()
            brandingView.visibility = View.GONE
        }

        bindTripDetails(trip)
        updateCarDisplay(trip)
        updateFlightInfo(trip)
    }
}
