package com.calreren.driverphase2.managers

import com.calreren.driverphase2.App
import com.calreren.driverphase2.services.JsonWrapper

import java.io.Serializable

// Manager for country and state data, read from the bundled assets.
class CountryCodeManager {

    companion object {
        // Each call creates a new manager instance
        fun getInstance(): CountryCodeManager {
            // No instance is shared, so the lazy countries list is cached per manager. Keep one
            // instance to avoid parsing the asset again.
            return CountryCodeManager()
        }
    }

    // Lazy — parsing only runs on first access
    val countries: List<CountryWithStates> by lazy { parseCountries() }

    // Data classes to represent country and state information
    data class StateWithCode(val name: String, val code: String) : Serializable

    // Represents a country with its code and a list of states/provinces
    data class CountryWithStates(
        val name: String,
        val code: String,
        val states: List<StateWithCode>
    ) : Serializable


    // Parse country data from the JSON asset file in the assets directory
    private fun parseCountries(): List<CountryWithStates> {
        val jsonData = readAsset("country_codes.json")
        val jsonArray = JsonWrapper(jsonData).arrayValue

        // Country keys are capitalised ("Name", "Code") but state keys are lower-case, and a
        // state's code comes from "abbreviation".
        return jsonArray.map { countryWrapper ->
            CountryWithStates(
                name = countryWrapper.get("Name").stringValue,
                code = countryWrapper.get("Code").stringValue,
                states = countryWrapper.get("States").arrayValue.map {
                    StateWithCode(
                        name = it.get("name").stringValue,
                        code = it.get("abbreviation").stringValue
                    )
                }
            )
        }
    }

    // Utility function to read JSON file from assets folder
    fun readAsset(fileName: String): String {
        // use closes the reader even if readText throws. The asset is read on the calling thread.
        return App.getInstance().assets.open(fileName).bufferedReader().use { it.readText() }
    }

}
