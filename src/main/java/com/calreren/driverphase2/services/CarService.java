/*
 * Keeps an in-memory list of cars in one lazily created shared instance. setCars replaces the
 * whole list, and getCarById searches it linearly.
 */
package com.calreren.driverphase2.services;

import androidx.annotation.Nullable;

import com.calreren.driverphase2.models.Car;

import java.util.ArrayList;
import java.util.List;

public class CarService {

    public List<Car> cars = new ArrayList<>();

    public static CarService getInstance() {
        if (instance == null) {
            instance = new CarService();
        }
        return instance;
    }

    public static CarService instance;

    @Nullable
    public static Car getCarById(long carId) {
        // Returns the first car whose id matches, so later duplicates are never reached. Null
        // means no car had that id.
        for (Car car: getInstance().cars) {
            if (car.getId() == carId) {
                return car;
            }
        }
        return null;
    }

    public static void setCars(List<Car> cars) {
        getInstance().cars = cars;
    }
}
