/*
 * Fetches the car list from /cars and stores it in CarService. It may then assign the driver's car
 * before announcing the list.
 */
package com.calreren.driverphase2.network

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.Car
import com.calreren.driverphase2.network.base.BaseGetRequest
import com.calreren.driverphase2.services.CarService
import com.calreren.driverphase2.services.DriverService
import com.calreren.driverphase2.services.JsonWrapper

/**
 * Gets a list of cars
 */
class GetCars : BaseGetRequest() {
    override fun path(): String = "/cars"

    override fun success(responseCode: Int, json: JsonWrapper) {
        // Each element of the "Cars" array becomes one Car, in the order the server sent them.
        val cars = json["Cars"].arrayValue.map {
            Car(it)
        }

        CarService.setCars(cars)
        // The car the login named (IdCar) becomes the driver's car once the list is known.
        val driver = DriverService.getDriver()
        // A car that is already chosen is never replaced. An idCar that matches no car leaves the
        // driver without one.
        if (driver != null && DriverService.getCar() == null) CarService.getCarById(driver.idCar)?.let { DriverService.setCar(it) }
        NetworkEvents.getCarsSuccess.fire(cars)
    }

    override fun failure(statusCode: Int, errorCode: Int, error: String?) {
        // A null error message reaches listeners as an empty string.
        NetworkEvents.getCarsFailure.fire(error ?: "")
    }
}
