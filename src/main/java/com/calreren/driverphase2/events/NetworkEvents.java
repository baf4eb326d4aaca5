/*
 * Declares one empty subclass of the generic Event for each outcome of a network or API task, and
 * one static final instance of each. Greenrobot EventBus picks subscribers by the posted object's
 * class, so separate Success and Failure types keep handlers apart even when they pass the same
 * type argument to Event. Every static field holds a single shared instance, and all of them are
 * built together when this class is first initialized. Callers can post a ready-made object, and
 * subscribers choose an outcome by their parameter type.
 */
package com.calreren.driverphase2.events;

import com.calreren.driverphase2.models.Attachment;
import com.calreren.driverphase2.models.Car;
import com.calreren.driverphase2.models.ChatMessage;
import com.calreren.driverphase2.models.ChatThread;
import com.calreren.driverphase2.models.CloseOutDetails;
import com.calreren.driverphase2.models.Driver;
import com.calreren.driverphase2.models.DriverCompany;
import com.calreren.driverphase2.models.DriverProfile;
import com.calreren.driverphase2.models.ExtraStop;
import com.calreren.driverphase2.models.FlightStatus;
import com.calreren.driverphase2.models.GoogleAutocompleteAddress;
import com.calreren.driverphase2.models.GooglePlacesAddress;
import com.calreren.driverphase2.models.LocationManagerConfig;
import com.calreren.driverphase2.models.PaymentAvailabilityResponse;
import com.calreren.driverphase2.models.PaymentProcessing;
import com.calreren.driverphase2.models.RideNowTripDetails;
import com.calreren.driverphase2.models.RideNowTripStatus;
import com.calreren.driverphase2.models.TripDetails;
import com.calreren.driverphase2.models.TripSummary;
import com.calreren.driverphase2.models.TripTermsResponse;
import com.calreren.driverphase2.models.WaitTimeResponse;
import com.calreren.driverphase2.models.addons.AddonInfo;
import com.calreren.driverphase2.network.GetRideNowTripDetails;
import com.calreren.driverphase2.network.GetTripTransition;
import com.calreren.driverphase2.network.UpdateTripState;
import com.calreren.driverphase2.network.UploadFile;
import com.calreren.driverphase2.network.trips.PagedGetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains all of the events that will be posted on the EventBus once a task is
 * finished. Their contents vary depending on whether the task was a success or failure.
 * NOTE: We are using singletons for all of this.
 */
public class NetworkEvents {

    // Some common failures
    public static final NetworkFailure networkFailure = new NetworkFailure();
    /**
     * Like networkFailure this uses a String type argument, but it is a distinct class, so a
     * method subscribed to one does not receive the other unless it subscribes to a shared
     * supertype.
     */
    public static final ApiFailure apiFailure = new ApiFailure();

    // TokenCheck
    public static final TokenCheckSuccess tokenCheckSuccess = new TokenCheckSuccess();
    /**
     * tokenCheckFailure is typed with Void, so the event's class is its only signal; a Void value
     * can only ever be null.
     */
    public static final TokenCheckFailure tokenCheckFailure = new TokenCheckFailure();

    // Login
    public static final LoginSuccess loginSuccess = new LoginSuccess();
    /**
     * loginFailure and reloginFailure both use String but are separate classes, so a screen can
     * react to each one differently.
     */
    public static final LoginFailure loginFailure = new LoginFailure();
    /**
     * Neither class extends the other, so posting reloginFailure never reaches a method subscribed
     * only to LoginFailure.
     */
    public static final ReloginFailure reloginFailure = new ReloginFailure();

    // Logout
    public static final LogoutSuccess logoutSuccess = new LogoutSuccess();
    /**
     * Logout success and failure are both Void, so subscribers learn only which of the two
     * outcomes occurred.
     */
    public static final LogoutFailure logoutFailure = new LogoutFailure();

    /**
     * A separate Void failure type beside loginFailure, so its handler gets no message text,
     * unlike LoginFailure, which carries a String.
     */
    public static final AppOutdatedLoginFailure appOutdatedLoginFailure = new AppOutdatedLoginFailure();

    // Get Cars
    public static final GetCarsSuccess getCarsSuccess = new GetCarsSuccess();
    /**
     * The success side is a List of Car and the failure side a String, the success-payload and
     * failure-String shape that many pairs in this class follow.
     */
    public static final GetCarsFailure getCarsFailure = new GetCarsFailure();

    // Get Driver Profile
    public static final GetDriverProfileSuccess getDriverProfileSuccess =
            new GetDriverProfileSuccess();
    /**
     * Profile lookups fail with a String; their success type is DriverProfile, not the Driver that
     * loginSuccess uses.
     */
    public static final GetDriverProfileFailure getDriverProfileFailure =
            new GetDriverProfileFailure();

    // Get Company Information
    public static final GetCompanyInformationSuccess getCompanyInformationSuccess =
            new GetCompanyInformationSuccess();
    public static final GetCompanyInformationFailure getCompanyInformationFailure =
            new GetCompanyInformationFailure();

    // Get RN Trip Status
    public static final CheckAssignSuccess checkAssignSuccess = new CheckAssignSuccess();

    // Get Redesign Trip Details
    public static final GetTripDetailsRedesignSuccess getTripDetailsRedesignSuccess =
            new GetTripDetailsRedesignSuccess();
    /**
     * The success type here uses TripDetails, the same type argument as GetNotesSuccess, so the
     * two can only be told apart by class.
     */
    public static final GetTripDetailsRedesignFailure getTripDetailsRedesignFailure =
            new GetTripDetailsRedesignFailure();

    // Get note for trip id
    public static final GetNotesSuccess getNotesSuccess = new GetNotesSuccess();
    /**
     * GetNotesFailure is typed with Long rather than a message String, so a handler gets a number
     * rather than error text.
     */
    public static final GetNotesFailure getNotesFailure = new GetNotesFailure();

    // Get Car info from trip
    public static final GetCarInfoFromTripSuccess getCarInfoFromTripSuccess =
            new GetCarInfoFromTripSuccess();
    /**
     * Car info arrives as a String on success, while the failure type is Void and so carries no
     * detail.
     */
    public static final GetCarInfoFromTripFailure getCarInfoFromTripFailure =
            new GetCarInfoFromTripFailure();

    // Get Flight Status
    public static final GetFlightStatusSuccess getFlightStatusSuccess =
            new GetFlightStatusSuccess();


    /**
     * Transition results use GetTripTransition.Response, a type nested in a network request class,
     * so changing that response type changes what subscribers of this event receive.
     */
    public static final GetTripTransitionsSuccess getTripTransitionsSuccess =
            new GetTripTransitionsSuccess();
    public static final GetTripTransitionsFailure getTripTransitionsFailure =
            new GetTripTransitionsFailure();

    /**
     * The success field spells CloseOut, but the failure field and class spell Closeout, so a
     * search for one spelling misses the other.
     */
    public static final GetCloseOutDetailsSuccess getCloseOutDetailsSuccess =
            new GetCloseOutDetailsSuccess();
    public static final GetCloseoutDetailsFailure getCloseoutDetailsFailure =
            new GetCloseoutDetailsFailure();

    /**
     * getExtraStopsSuccess has no matching failure type in this class; only adding and removing
     * extra stops declare one.
     */
    public static final GetExtraStopsSuccess getExtraStopsSuccess = new GetExtraStopsSuccess();

    public static final AddExtraStopsSuccess addExtraStopsSuccess = new AddExtraStopsSuccess();
    public static final AddExtraStopsFailure addExtraStopsFailure = new AddExtraStopsFailure();

    public static final GetWaitTimeSuccess getWaitTimeSuccess = new GetWaitTimeSuccess();
    /**
     * Fetching, starting and stopping wait time all use WaitTimeResponse on success, so handlers
     * must tell them apart by event class, not by payload type.
     */
    public static final GetWaitTimeFailure getWaitTimeFailure = new GetWaitTimeFailure();

    public static final GetTripTermsSuccess getTripTermsSuccess = new GetTripTermsSuccess();
    public static final GetTripTermsFailure getTripTermsFailure = new GetTripTermsFailure();

    /**
     * Payment availability has only a success type here; getProcessingDetailsSuccess and its
     * failure below are a separate pair.
     */
    public static final CheckPaymentAvailabilitySuccess checkPaymentAvailabilitySuccess =
            new CheckPaymentAvailabilitySuccess();
    public static final GetProcessingDetailsSuccess getProcessingDetailsSuccess =
            new GetProcessingDetailsSuccess();
    public static final GetProcessingDetailsFailure getProcessingDetailsFailure =
            new GetProcessingDetailsFailure();

    public static final GetAttachmentsSuccess getAttachmentsSuccess = new GetAttachmentsSuccess();
    /**
     * Field and class are singular here (GetAttachmentFailure) while the success is plural
     * (GetAttachmentsSuccess).
     */
    public static final GetAttachmentFailure getAttachmentFailure = new GetAttachmentFailure();

    public static final GetRideNowTripDetailsSuccess getRideNowTripDetailsSuccess =
            new GetRideNowTripDetailsSuccess();
    /**
     * Failure uses GetRideNowTripDetails.FailureResponse instead of a String, so its shape is set
     * by that nested network type.
     */
    public static final GetRideNowTripDetailsFailure getRideNowTripDetailsFailure =
            new GetRideNowTripDetailsFailure();

    /**
     * selectCarSuccess is typed with the Car itself, unlike acceptTripSuccess and
     * rejectTripSuccess below, which are Void.
     */
    public static final SelectCarSuccess selectCarSuccess = new SelectCarSuccess();
    public static final SelectCarFailure selectCarFailure = new SelectCarFailure();

    public static final AcceptTripSuccess acceptTripSuccess = new AcceptTripSuccess();
    public static final AcceptTripFailure acceptTripFailure = new AcceptTripFailure();

    public static final RejectTripSuccess rejectTripSuccess = new RejectTripSuccess();
    public static final RejectTripFailure rejectTripFailure = new RejectTripFailure();

    /**
     * Start trip success and failure both use Long, so only the event class tells success from
     * failure.
     */
    public static final StartTripSuccess startTripSuccess = new StartTripSuccess();
    public static final StartTripFailure startTripFailure = new StartTripFailure();

    public static final StartWaitTimeSuccess startWaitTimeSuccess = new StartWaitTimeSuccess();
    public static final StartWaitTimeFailure startWaitTimeFailure = new StartWaitTimeFailure();

    public static final StopWaitTimeSuccess stopWaitTimeSuccess = new StopWaitTimeSuccess();
    public static final StopWaitTimeFailure stopWaitTimeFailure = new StopWaitTimeFailure();

    /**
     * Attachment removal reports a Long on success and has no failure type declared here.
     */
    public static final RemoveAttachmentSuccess removeAttachmentSuccess = new RemoveAttachmentSuccess();

    public static final UpdateTripSuccess updateTripSuccess = new UpdateTripSuccess();
    public static final UpdateTripFailure updateTripFailure = new UpdateTripFailure();

    /**
     * Archiving and acknowledging message threads each declare only a success type, both using
     * Long.
     */
    public static final ArchiveMessageThreadSuccess archiveMessageThreadSuccess =
            new ArchiveMessageThreadSuccess();

    public static final AcknowledgeMessageThreadSuccess acknowledgeMessageThreadSuccess =
            new AcknowledgeMessageThreadSuccess();

    public static final RemoveExtraStopsSuccess removeExtraStopsSuccess =
            new RemoveExtraStopsSuccess();
    public static final RemoveExtraStopsFailure removeExtraStopsFailure =
            new RemoveExtraStopsFailure();

    /**
     * Accepting and rejecting direct offers have Void success types and no failure counterpart in
     * this class.
     */
    public static final AcceptDirectOfferSuccess acceptDirectOfferSuccess =
            new AcceptDirectOfferSuccess();

    public static final RejectDirectOfferSuccess rejectDirectOfferSuccess =
            new RejectDirectOfferSuccess();

    /**
     * Upload success uses the resulting Attachment, and failure uses UploadFile.FailureResponse
     * from the upload request class.
     */
    public static final UploadFileSuccess uploadFileSuccess = new UploadFileSuccess();
    public static final UploadFileFailure uploadFileFailure = new UploadFileFailure();

    /**
     * getDriverNoteSuccess is Void, unlike getNotesSuccess, which uses TripDetails.
     */
    public static final GetDriverNoteSuccess getDriverNoteSuccess = new GetDriverNoteSuccess();

    /**
     * Both sides of trip state updates use nested UpdateTripState types, SuccessResponse and
     * FailureResponse, rather than a plain String or Void.
     */
    public static final UpdateTripStateSuccess updateTripStateSuccess =
            new UpdateTripStateSuccess();
    public static final UpdateTripStateFailure updateTripStateFailure =
            new UpdateTripStateFailure();

    // Google API for autocomplete addresses
    public static final GoogleAddressSuccess googleAddressSuccess = new GoogleAddressSuccess();
    /**
     * Place details use a single GooglePlacesAddress, while googleAddressSuccess uses a List of
     * GoogleAutocompleteAddress; neither has a failure type.
     */
    public static final GooglePlaceDetailsSuccess googlePlaceDetailsSuccess =
            new GooglePlaceDetailsSuccess();

    /**
     * Going on and off duty both report a Boolean on success and a String on failure.
     */
    public static final PutOnDutySuccess putOnDutySuccess = new PutOnDutySuccess();
    public static final PutOnDutyFailure putOnDutyFailure = new PutOnDutyFailure();

    public static final PutOffDutySuccess putOffDutySuccess = new PutOffDutySuccess();
    public static final PutOffDutyFailure putOffDutyFailure = new PutOffDutyFailure();

    /**
     * Payment submission and, in the next pair, message sending each use Long on success and
     * String on failure.
     */
    public static final SubmitPaymentSuccess submitPaymentSuccess = new SubmitPaymentSuccess();
    public static final SubmitPaymentFailure submitPaymentFailure = new SubmitPaymentFailure();

    public static final SendMessageSuccess sendMessageSuccess = new SendMessageSuccess();
    public static final SendMessageFailure sendMessageFailure = new SendMessageFailure();

    /**
     * locationManagerConfigUpdate is an update rather than a success, is typed with
     * LocationManagerConfig and has no failure type.
     */
    public static final LocationManagerConfigUpdate locationManagerConfigUpdate =
            new LocationManagerConfigUpdate();

    /**
     * Each trip list has its own class although all use PagedGetRequest.PagedData of TripDetails,
     * so a screen subscribed to one list ignores posts for the others.
     */
    public static final GetInProgressTripsSuccess getInProgressTripsSuccess =
            new GetInProgressTripsSuccess();
    /**
     * Count events use Integer and are separate from the paged list events, so a subscriber can
     * follow a count without receiving whole pages.
     */
    public static final GetInProgressTripsCountSuccess getInProgressTripsCountSuccess =
            new GetInProgressTripsCountSuccess();

    public static final GetPendingTripsSuccess getPendingTripsSuccess =
            new GetPendingTripsSuccess();
    public static final GetPendingTripsCountSuccess getPendingTripsCountSuccess =
            new GetPendingTripsCountSuccess();

    public static final GetUpcomingTripsSuccess getUpcomingTripsSuccess =
            new GetUpcomingTripsSuccess();
    public static final GetUpcomingTripsCountSuccess getUpcomingTripsCountSuccess =
            new GetUpcomingTripsCountSuccess();

    /**
     * Completed trips and all trips declare only paged list events, with no count type beside
     * them.
     */
    public static final GetCompletedTripsSuccess getCompletedTripsSuccess =
            new GetCompletedTripsSuccess();

    public static final GetAllTripsSuccess getAllTripsSuccess = new GetAllTripsSuccess();

    /**
     * Chat threads and chat messages use Lists of different element types, and neither has a
     * failure event here.
     */
    public static final GetChatThreadsSuccess getChatThreadsSuccess = new GetChatThreadsSuccess();
    public static final GetChatMessagesSuccess getChatMessagesSuccess = new GetChatMessagesSuccess();

    /**
     * In-progress trip state uses TripSummary, a different type from the TripDetails pages above.
     */
    public static final GetInProgressTripStateSuccess getInProgressTripStateSuccess =
            new GetInProgressTripStateSuccess();

    /**
     * The logo and addon short name results both use String, so again only the class separates
     * them.
     */
    public static final GetLogoForGLJobSuccess getLogoForGLJobSuccess =
            new GetLogoForGLJobSuccess();

    public static final GetAddonsShortNameSuccess getAddonsShortNameSuccess =
            new GetAddonsShortNameSuccess();

    /**
     * The field names say getAddonsList while the classes are GetAddonList, so search by class
     * name to find both.
     */
    public static final GetAddonListSuccess getAddonsListSuccess =
            new GetAddonListSuccess();
    public static final GetAddonListFailure getAddonsListFailure =
            new GetAddonListFailure();

    /**
     * Each nested class below is static and empty; its own type is what greenrobot matches against
     * subscriber parameters, and the type argument it passes to Event is its only other content.
     */
    public static class NetworkFailure extends Event<String> {}

    public static class ApiFailure extends Event<String> {}

    /**
     * A Void type argument, here and below, admits only null as a value, so such events can carry
     * no data of that type.
     */
    public static class TokenCheckSuccess extends Event<Void> {}

    public static class TokenCheckFailure extends Event<Void> {}

    public static class LoginSuccess extends Event<Driver> {}

    public static class LoginFailure extends Event<String> {}

    public static class ReloginFailure extends Event<String> {}

    public static class LogoutSuccess extends Event<Void> {}

    public static class LogoutFailure extends Event<Void> {}

    public static class AppOutdatedLoginFailure extends Event<Void> {}

    public static class GetCarsSuccess extends Event<List<Car>> {}

    public static class GetCarsFailure extends Event<String> {}

    public static class GetDriverProfileSuccess extends Event<DriverProfile> {}

    public static class GetDriverProfileFailure extends Event<String> {}

    public static class GetCompanyInformationSuccess extends Event<DriverCompany> {}

    public static class GetCompanyInformationFailure extends Event<String> {}

    /**
     * CheckAssignSuccess uses RideNowTripStatus and has no failure class.
     */
    public static class CheckAssignSuccess extends Event<RideNowTripStatus> {}

    public static class GetTripDetailsRedesignSuccess extends Event<TripDetails> {}

    public static class GetTripDetailsRedesignFailure extends Event<String> {}

    public static class GetNotesSuccess extends Event<TripDetails> {}

    public static class GetNotesFailure extends Event<Long> {}

    public static class GetCarInfoFromTripSuccess extends Event<String> {}

    public static class GetCarInfoFromTripFailure extends Event<Void> {}

    /**
     * Flight status uses an ArrayList rather than a List, so subscribers see the concrete list
     * type; it has no failure class.
     */
    public static class GetFlightStatusSuccess extends Event<ArrayList<FlightStatus>> {}

    public static class GetTripTransitionsSuccess extends Event<GetTripTransition.Response> {}

    public static class GetTripTransitionsFailure extends Event<String> {}

    public static class GetCloseOutDetailsSuccess extends Event<CloseOutDetails> {}

    public static class GetCloseoutDetailsFailure extends Event<Void> {}

    public static class GetExtraStopsSuccess extends Event<ArrayList<ExtraStop>> {}

    public static class AddExtraStopsSuccess extends Event<Void> {}

    public static class AddExtraStopsFailure extends Event<String> {}

    public static class GetWaitTimeSuccess extends Event<WaitTimeResponse> {}

    public static class GetWaitTimeFailure extends Event<String> {}

    public static class GetTripTermsSuccess extends Event<TripTermsResponse> {}

    public static class GetTripTermsFailure extends Event<String> {}

    public static class CheckPaymentAvailabilitySuccess
            extends Event<PaymentAvailabilityResponse> {}

    public static class GetProcessingDetailsSuccess extends Event<PaymentProcessing> {}

    public static class GetProcessingDetailsFailure extends Event<String> {}

    public static class GetAttachmentsSuccess extends Event<ArrayList<Attachment>> {}

    public static class GetAttachmentFailure extends Event<String> {}

    public static class GetRideNowTripDetailsSuccess extends Event<RideNowTripDetails> {}

    public static class GetRideNowTripDetailsFailure
            extends Event<GetRideNowTripDetails.FailureResponse> {}

    public static class SelectCarSuccess extends Event<Car> {}

    public static class SelectCarFailure extends Event<String> {}

    public static class AcceptTripSuccess extends Event<Void> {}

    public static class AcceptTripFailure extends Event<String> {}

    public static class RejectTripSuccess extends Event<Void> {}

    public static class RejectTripFailure extends Event<String> {}

    public static class StartTripSuccess extends Event<Long> {}

    public static class StartTripFailure extends Event<Long> {}

    public static class StartWaitTimeSuccess extends Event<WaitTimeResponse> {}

    public static class StartWaitTimeFailure extends Event<String> {}

    public static class StopWaitTimeSuccess extends Event<WaitTimeResponse> {}

    public static class StopWaitTimeFailure extends Event<String> {}

    public static class RemoveAttachmentSuccess extends Event<Long> {}

    public static class UpdateTripSuccess extends Event<Void> {}

    public static class UpdateTripFailure extends Event<String> {}

    public static class ArchiveMessageThreadSuccess extends Event<Long> {}

    public static class AcknowledgeMessageThreadSuccess extends Event<Long> {}

    public static class RemoveExtraStopsSuccess extends Event<Void> {}

    public static class RemoveExtraStopsFailure extends Event<String> {}

    public static class AcceptDirectOfferSuccess extends Event<Void> {}

    public static class RejectDirectOfferSuccess extends Event<Void> {}

    public static class UploadFileSuccess extends Event<Attachment> {}

    public static class UploadFileFailure extends Event<UploadFile.FailureResponse> {}

    public static class GetDriverNoteSuccess extends Event<Void> {}

    public static class UpdateTripStateSuccess extends Event<UpdateTripState.SuccessResponse> {}

    public static class UpdateTripStateFailure extends Event<UpdateTripState.FailureResponse> {}

    public static class GoogleAddressSuccess extends Event<List<GoogleAutocompleteAddress>> {}

    public static class GooglePlaceDetailsSuccess extends Event<GooglePlacesAddress> {}

    public static class PutOnDutySuccess extends Event<Boolean> {}

    public static class PutOnDutyFailure extends Event<String> {}

    public static class PutOffDutySuccess extends Event<Boolean> {}

    public static class PutOffDutyFailure extends Event<String> {}

    public static class SubmitPaymentSuccess extends Event<Long> {}

    public static class SubmitPaymentFailure extends Event<String> {}

    public static class SendMessageSuccess extends Event<Long> {
    }

    public static class SendMessageFailure extends Event<String> {
    }

    public static class LocationManagerConfigUpdate extends Event<LocationManagerConfig> {
    }

    public static class GetInProgressTripsSuccess extends Event<PagedGetRequest.PagedData<TripDetails>>{
    }

    public static class GetInProgressTripsCountSuccess extends Event<Integer>{
    }

    public static class GetPendingTripsSuccess extends Event<PagedGetRequest.PagedData<TripDetails>>{
    }

    public static class GetPendingTripsCountSuccess extends Event<Integer>{
    }

    public static class GetUpcomingTripsSuccess extends Event<PagedGetRequest.PagedData<TripDetails>>{
    }

    public static class GetUpcomingTripsCountSuccess extends Event<Integer>{
    }

    public static class GetCompletedTripsSuccess extends Event<PagedGetRequest.PagedData<TripDetails>>{
    }

    public static class GetAllTripsSuccess extends Event<PagedGetRequest.PagedData<TripDetails>>{
    }

    public static class GetChatThreadsSuccess extends Event<List<ChatThread>>{
    }

    public static class GetChatMessagesSuccess extends Event<List<ChatMessage>>{
    }

    public static class GetInProgressTripStateSuccess extends Event<TripSummary>{
    }
    public static class GetLogoForGLJobSuccess extends Event<String>{
    }

    public static class GetAddonsShortNameSuccess extends Event<String>{
    }

    /**
     * Addon list success uses a List of AddonInfo from the models.addons package, while its
     * failure is Void.
     */
    public static class GetAddonListSuccess extends Event<List<AddonInfo>> {
    }

    /**
     * Adding an outcome in this class's pattern means declaring a class here and a static instance
     * of it above.
     */
    public static class GetAddonListFailure extends Event<Void> {
    }
}
