/*
 * Contract for one dashboard mode. An implementation owns a paged list of trips, supplies the
 * paged request that loads more of them and the message shown when there are none, fills a trip
 * card view for each trip, and releases its resources in dispose.
 */
package com.calreren.driverphase2.adapters.redesign.dashboard;

import com.calreren.driverphase2.models.TripDetails;
import com.calreren.driverphase2.network.trips.PagedGetRequest;
import com.calreren.driverphase2.ui.views.trip.BaseTripCardView;
import com.calreren.driverphase2.utils.PagedList;

import org.jetbrains.annotations.NotNull;

public interface DashboardModeController<CV extends BaseTripCardView> {

    @NotNull PagedList<TripDetails> getTrips();
    void setTrips(@NotNull PagedList<TripDetails> trips);

    void update(@NotNull CV cardView, @NotNull TripDetails trip);
    @NotNull String getNoDataMessage();
    @NotNull PagedGetRequest getPagedRequest();

    void dispose();
}
