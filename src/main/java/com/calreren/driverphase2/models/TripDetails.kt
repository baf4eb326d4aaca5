/*
 * Builds the full trip record from a JsonWrapper by first letting TripSummary's init parse the
 * shared fields, then reading passenger, luggage, note, charge, child-seat, greeting-sign and car
 * fields. hasNotes, set by the superclass, is recomputed here only after every note field has been
 * read, so that assignment must stay below them. copyNotes replaces the four note fields from
 * another instance, and isMissingNotes and hasAdditionalRequirements derive flags from the same
 * fields.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.services.JsonWrapper
import java.io.Serializable

class TripDetails(json: JsonWrapper) : TripSummary(json), Serializable {
    var paxCount: Int
    var luggageCount: Int
    var notes: String?
    var driverNotes: String?
    var additionalPaxes: List<Pax>
    var charges: List<Charge>
    var childSeats: List<ChildSeat>
    var groupName: String?
    var refNumber: String?
    var handicapAccess: Boolean
    var isGreetingSignRequired: Boolean
    var greetingSignNotes: String?
    var occasion: String?
    var paxNotesAndPreferences: String?
    var carDetails: Car?

    init {
        paxCount = json["PaxCount"].intValue
        // LuggageCount is read as a string, so a missing or non-numeric value such as "" or "two"
        // gives 0, while "3" gives 3.
        luggageCount = json["LuggageCount"].string?.toIntOrNull() ?: 0
        notes = json["TripNotes"].string
        driverNotes = json["TripDriverNotes"].string
        additionalPaxes = json["AdditionalPaxes"].arrayValue.map { Pax(it) }
        // Charges share the CurrencyCode that TripSummary used for the totals, so every Charge and
        // both totals carry the same code.
        val currencyCode = currencyCode(json)
        charges = json["Charges"].arrayValue.map { Charge(it, currencyCode) }
        childSeats = json["ChildSeats"].arrayValue.map { ChildSeat(it) }
        groupName = json["GroupName"].string
        refNumber = json["TripRefNumber"].string
        handicapAccess = json["HandicapAccess"].booleanValue
        isGreetingSignRequired = json["IsGreetingSignRequired"].booleanValue
        greetingSignNotes = json["GreetingSignNotes"].string
        occasion = json["Ocassion"].string
        paxNotesAndPreferences = json["PaxNotesAndPreferences"].string
        // This can only turn false into true: a server flag of false with greetingSignNotes
        // "Welcome" becomes true, and a server flag of true stays true.
        hasNotes = workaroundForHasNotesFalseWhileHavingNotes()

        // Car is built only when the key is present; otherwise carDetails is null.
        carDetails = json["TripCarDetails"].takeIf { it.exists }?.let { Car(it) }
    }

    /**
     * hasNotes is left as it was, so isMissingNotes depends on the flag computed at construction.
     */
    fun copyNotes(details: TripDetails) {
        driverNotes = details.driverNotes
        notes = details.notes
        paxNotesAndPreferences = details.paxNotesAndPreferences
        greetingSignNotes = details.greetingSignNotes
    }

    /**
     * This ignores greetingSignNotes, so a trip whose only note is a greeting-sign note reports
     * true here.
     */
    val isMissingNotes: Boolean
        get() = hasNotes && notes.isNullOrEmpty() && driverNotes.isNullOrEmpty() && paxNotesAndPreferences.isNullOrEmpty()

    fun currencyCodeInUse(): String = totalCharge.code

    /**
     * Luggage counts only when it is above zero, so the default of 0 from an unparsable
     * LuggageCount adds nothing.
     */
    fun hasAdditionalRequirements() =
            anyOf(hasNotes,
                    childSeats.isNotEmpty(),
                    isGreetingSignRequired,
                    luggageCount > 0,
                    handicapAccess)

    // The server may report no notes even though some note fields are filled in.
    private fun workaroundForHasNotesFalseWhileHavingNotes(): Boolean {
        return when {
            hasNotes ->
                true
            anyOf(!notes.isNullOrEmpty(), !driverNotes.isNullOrEmpty(), !paxNotesAndPreferences.isNullOrEmpty(), !greetingSignNotes.isNullOrEmpty()) -> {
                true
            }
            else ->
                false
        }
    }

    /**
     * Vararg arguments are all evaluated before the check runs, so there is no short-circuit
     * between conditions.
     */
    private fun anyOf(vararg conditions: Boolean): Boolean = conditions.any { it }
}
