/*
 * Turns a Route into display text. buildAddressLine picks a branch by the first true flag among
 * isAddress, isAirport, isSeaport, isFBO and isPOI, then feeds that route's fields into an
 * AddressBuilder in display order. Each part carries the separator that follows it, and the
 * builder drops null or empty fields. When the builder joins the parts, the last part's separator
 * is left off. formatTime renders the time in 12-hour form unless DriverUtils.time24hMode() is
 * true. The three format wrappers differ only in the flags they pass.
 */
package com.calreren.driverphase2.domainservice

import com.calreren.driverphase2.models.Route
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.DriverUtils
import com.calreren.driverphase2.utils.TripUtils

class RouteDomainService : DomainService() {
    /**
     * Returns ", " when address2 is non-empty, so the street reads "address, address2"; otherwise
     * it returns a space, which build trims if address ends up as the last part.
     */
    fun addressSeparator(route: Route): String {
        return with(route) {
            when {
                address2?.isNotEmpty() == true -> ", "
                else -> " "
            }
        }
    }

    /**
     * The builder is filled and then consumed by build, so parts already in a builder that is
     * passed in come first; if no kind flag is true, nothing is added and the result is "".
     */
    fun buildAddressLine(
        route: Route,
        includeDetails: Boolean,
        includeLocation: Boolean,
        includeSeaportLabel: Boolean,
        builder: AddressBuilder = AddressBuilder()
    ): String {
        with(route) {
            // Branches are tried in order, so a route with several kind flags set is formatted
            // only by the first match.
            when {
                this.isAddress -> {
                    if (includeDetails) {
                        builder
                            .addPart(formatTime(time), ": ")
                            .addPart(name, ", ")
                            .addPart(address, addressSeparator(route))
                            .addPart(address2, ", ")
                    }

                    if (includeLocation) {
                        builder
                            .addPart(city, ", ")
                            .addPart(state, " ")
                            .addPart(zip, " ")
                            .addPart(country, " ")
                    }

                    if (includeDetails) {
                        builder.addPart(notes, "")
                    }
                }
                this.isAirport -> {
                    if (includeDetails) {
                        builder
                            .addPart("$address Airport", ", ")
                            .addPart(name, ", ")
                    }

                    if (includeLocation) {
                        // Airline code and number are joined with no separator, e.g. "AA" and
                        // "100" give "AA100".
                        builder
                            .addPart(flightInfo.airlineCode, "")
                            .addPart(flightInfo.number, ", ")
                        // The gate gets a label only when it is present; a null or empty gate adds
                        // nothing.
                        var gate = flightInfo.gate ?: ""
                        if (gate.isNotEmpty()) {
                            gate = "Term/Gate: $gate"
                            builder.addPart(gate, ", ")
                        }
                        // City and address are joined by a hyphen, e.g. "CityX" and "AddrY" give
                        // "CityX-AddrY".
                        builder.addPart(city, "-")
                            .addPart(address, "")
                        // For airports, notes go on a new labelled line under includeLocation,
                        // while the other kinds print notes under includeDetails.
                        if ((notes ?: "").isNotEmpty()) {
                            builder.addPart("\nNote: $notes", "")
                        }
                    }
                }
                this.isSeaport -> {
                    if (includeDetails) {
                        builder.addPart(formatTime(time), ": ")
                            .addPart(name ?: address, " ")
                        // Ship and line names are added only when TripUtils.isValid accepts
                        // cruiseInfo.
                        if (TripUtils.isValid(cruiseInfo)) {
                            builder.addPart(cruiseInfo.cruiseShipName, " ")
                                .addPart(cruiseInfo.cruiseLineName, " ")
                        }
                        builder.addPart(notes, "")
                    }

                    // Only this branch reads includeSeaportLabel, and it ignores includeLocation,
                    // so no city or state is printed for seaports.
                    if (includeSeaportLabel) {
                        builder.addPart("Seaport", "")
                    }
                }
                this.isFBO -> {
                    if (includeDetails) {
                        builder.addPart(formatTime(time), ": ")
                            .addPart(name, " - ")
                        if (!flightInfo.tailNumber.isNullOrEmpty()) {
                            builder.addPart("Tail #${flightInfo.tailNumber}", ", ")
                        }
                        builder.addPart(address, addressSeparator(route))
                        builder.addPart(address2, ", ")
                    }

                    if (includeLocation) {
                        builder
                            .addPart(city, ", ")
                            .addPart(state, " ")
                            .addPart(zip, " ")
                            .addPart(country, " ")
                    }

                    if (includeDetails) {
                        builder.addPart(notes, "")
                    }
                }
                this.isPOI -> {
                    if (includeDetails) {
                        builder.addPart(formatTime(this.time), ": ")
                            .addPart(name, ", ")
                            .addPart(address, addressSeparator(route))
                            .addPart(address2, ", ")
                    }

                    if (includeLocation) {
                        builder.addPart(this.city, ", ")
                            .addPart(this.state, " ")
                            .addPart(this.zip, " ")
                            .addPart(this.country, " ")
                    }

                    if (includeDetails) {
                        builder.addPart(this.notes, "")
                    }
                }
            }
        }

        return builder.build()
    }

    fun formatTime(time: String?): String {
        // A null time yields "", which addPart then skips together with its ": " separator.
        if (time == null) return ""

        var result = time
        if (!DriverUtils.time24hMode()) {
            // The !! throws if format24to12 returns null.
            result = DateUtils.Convert.format24to12(result)!!
        }

        return result
    }

    fun formatAsOneLineAddress(route: Route): String =
        buildAddressLine(route, true, true, false)

    fun formatPrimaryAddressLine(route: Route): String =
        buildAddressLine(route, true, false, false)

    /**
     * Without details, a seaport's secondary line is just "Seaport".
     */
    fun formatSecondaryAddressLine(route: Route): String =
        buildAddressLine(route, false, true, true)

    class AddressBuilder {
        data class AddressPart(val component: String, val separator: String) {
            override fun toString(): String = "Component(component=$component, separator=$separator)"
        }

        private val parts = mutableListOf<AddressPart>()

        // With skipEmpty false, a null or empty text still adds its separator through an empty
        // component.
        fun addPart(text: String?, separator: String, skipEmpty: Boolean = true): AddressBuilder {
            if (!text.isNullOrEmpty()) {
                parts.add(AddressPart(text, separator))
            } else if (!skipEmpty) {
                parts.add(AddressPart("", separator))
            }

            return this
        }

        fun build(): String {
            // The last part is appended without its separator
            val lastPart = removeLastPart()
            var result = parts
                .map { "${it.component}${it.separator}" }
                .fold("") { acc, component -> "${acc}${component}" }

            if (lastPart != null) {
                result += lastPart.component
            }

            // trim removes leading and trailing whitespace, including whitespace inside the first
            // or last component.
            return result.trim()
        }

        fun removeLastPart(): AddressPart? {
            return if (parts.isNotEmpty()) parts.removeAt(parts.lastIndex) else null
        }
    }
}
