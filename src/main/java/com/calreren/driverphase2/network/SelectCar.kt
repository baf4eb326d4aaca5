/*
 * Posts the chosen car's id to /cars/save_selected. Only after the server accepts it does the
 * request store that car on DriverService and fire it.
 */
package com.calreren.driverphase2.network

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.Car
import com.calreren.driverphase2.network.base.BasePostRequest
import com.calreren.driverphase2.services.DriverService
import com.calreren.driverphase2.services.JsonWrapper

class SelectCar(val car: Car?) : BasePostRequest() {
    override fun path(): String = "/cars/save_selected"

    override fun success(responseCode: Int, response: JsonWrapper) {
        DriverService.setCar(car)
        NetworkEvents.selectCarSuccess.fire(car)
    }

    override fun params(): HashMap<String, Any> {
        // A null car is sent as IdCar 0, and a success then sets the driver's car to null.
        return hashMapOf("IdCar" to (car?.id ?: 0L))
    }

    override fun failure(statusCode: Int, errorCode: Int, error: String) {
        // Only the error message is forwarded, and the driver's stored car stays as it was.
        NetworkEvents.selectCarFailure.fire(error)
    }
}
