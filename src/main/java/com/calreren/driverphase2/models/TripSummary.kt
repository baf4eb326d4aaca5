/*
 * Parses a trip's summary fields from a JsonWrapper inside init, which runs before any subclass
 * init such as TripDetails. Pickup time is built from the pickup date and time and must parse;
 * drop-off and spot times reuse the pickup date and are then shifted by the private helpers below
 * when their time of day falls on the wrong side of the pickup. The companion currencyCode
 * supplies one code for both totals and is reused by subclasses for their charges.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.models.redesign.ReservationState
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.DateUtils
import java.io.Serializable
import java.util.Calendar
import java.util.Date

open class TripSummary(json: JsonWrapper) : Serializable {
    var id: Long
    var code: String
    var confNumber: String
    var tripRefNumber: String?
    var pickupTime: Date
    var dropoffTime: Date?
    var spotTime: Date?
    var passengerLastName: String?
    var passengerFirstName: String?
    var passengerPhone: String?
    var status: String?
    var statusDescription: String?
    var reservationState: ReservationState?
    var routings: List<Route>
    var tripCarId: Int
    var car: String?
    var serviceTypeCode: String?
    var serviceTypeDescription: String?
    var paymentMethod: String?
    var paymentStatus: String?
    var originatingFrom: Int
    var totalBalance: Currency
    var totalCharge: Currency
    var companyName: String?
    var logoUrl: String
    var hasNotes: Boolean

    /**
     * Returns null for an empty routing list.
     */
    val firstRoute: Route?
        get() {
            if (routings.any()) {
                return routings.first()
            }

            return null
        }

    /**
     * A single-route trip gives null here rather than repeating the first route, so a last route
     * exists only with two or more routings.
     */
    val lastRoute: Route?
        get() {
            if (routings.any() && routings.count() > 1) {
                return routings.last()
            }

            return null
        }

    init {
        id = json["IdTrip"].longValue
        code = json["TripCode"].stringValue
        confNumber = json["TripConfNumber"].stringValue
        // An empty TripRefNumber becomes null, so callers can test for null rather than for an
        // empty string.
        tripRefNumber = workaroundForGLOrOtherPartnerReservationId(json)
        // The non-null assertion throws when the pickup date or time is missing or unparsable,
        // failing the whole construction.
        pickupTime = DateUtils.Parse.parse(json["TripPUDate"].string, json["TripPUTime"].string)!!
        // The drop-off is parsed against the pickup date, and the helper moves it one day forward
        // when its time falls before pickup.
        dropoffTime = workaroundForMissingDODate(pickupTime, json["TripPUDate"].stringValue, json["TripDOTime"].string)
        // The spot time also uses the pickup date; with pickup at 00:30 and spot at 23:45 the
        // parsed spot is later than pickup and is moved back one day.
        spotTime = adjustSpotTimeAroundMidnight(pickupTime, DateUtils.Parse.parse(json["TripPUDate"].string, json["TripSpotTime"].string))
        passengerLastName = json["TripPassLName"].string
        passengerFirstName = json["TripPassFName"].string
        passengerPhone = json["TripPassPhone"].string
        status = json["TripStatus"].string
        statusDescription = json["TripStatusDescription"].string
        reservationState = ReservationState.from(json["ReservationState"].string)
        routings = json["TripRoutings"].arrayValue.map { Route(it) }
        tripCarId = json["TripCarId"].intValue
        car = json["TripCar"].string
        serviceTypeCode = json["TripServiceTypeCode"].string
        serviceTypeDescription = json["TripServiceTypeDescr"].string
        paymentMethod = json["PaymentMethod"].string
        paymentStatus = json["PaymentStatus"].string
        originatingFrom = json["OriginatingFrom"].intValue
        val currencyCode = currencyCode(json)
        // Both totals use the one currency code read by the companion helper.
        totalBalance = Currency(json["TripTotalBalance"].doubleValue, currencyCode)
        totalCharge = Currency(json["TotalCharge"].doubleValue, currencyCode)
        companyName = json["CompanyName"].stringValue
        logoUrl = json["logo_url"].stringValue
        hasNotes = json["HasNotes"].booleanValue
    }

    /**
     * This is an exact, case-sensitive match on the payment method text.
     */
    val isDirectBillPaymentMethod: Boolean
        get() = paymentMethod == "Direct Bill/Invoice"

    companion object {
        fun currencyCode(json: JsonWrapper): String {
            return json["CurrencyCode"].stringValue
        }

    }
}

// A spot time later than the pickup time belongs to the previous day.
private fun adjustSpotTimeAroundMidnight(pickupDate: Date, spotDate: Date?): Date? =
        if (spotDate != null && spotDate.time > pickupDate.time)
            /**
             * For example, pickup on the 10th at 00:30 with a spot parsed as the 10th at 23:45
             * gives a spot on the 9th at 23:45.
             */
            DateUtils.sameTimeYesterday(spotDate)
        else
            spotDate

/**
 * Drop-off and pickup share a parsed date, so a drop-off earlier than pickup, such as 01:00
 * against 23:00, means the next day.
 */
private fun isDropOffDateTomorrow(pickupDate: Date, dropoffDate: Date) =
        dropoffDate < pickupDate

private fun tomorrowDateUsingWorkaroundForDaylightSavings(date: Date): Date {
    // On daylight saving changes, a function like 'sameTimeTomorrow' might result in broken behaviour.
    // Instead of using this approach, we write the simple hour_of_day of the original date into the correct resulting date.
    val calendar = Calendar.getInstance()
    calendar.time = date
    // The hour is read before the day is added and written back afterwards, so the result keeps
    // the original hour of day.
    val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
    calendar.add(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
    return calendar.time
}

// Returns TripRefNumber, or null when it is empty.
private fun workaroundForGLOrOtherPartnerReservationId(json: JsonWrapper): String? =
        json["TripRefNumber"].stringValue.takeIf { it.isNotEmpty() }

/**
 * Returns null when the drop-off cannot be parsed; otherwise a drop-off earlier than pickup is
 * moved to the next day.
 */
private fun workaroundForMissingDODate(pickupDate: Date, dropoffDateString: String?, dropoffTimeString: String?): Date? {
    val dropoffDate = DateUtils.Parse.parse(dropoffDateString, dropoffTimeString)
    if (dropoffDate != null && isDropOffDateTomorrow(pickupDate, dropoffDate)) {
        return tomorrowDateUsingWorkaroundForDaylightSavings(dropoffDate)
    } else {
        return dropoffDate
    }
}
