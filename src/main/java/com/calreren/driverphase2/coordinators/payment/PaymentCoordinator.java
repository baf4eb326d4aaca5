/*
 * Runs the payment flow for one trip. It loads close-out and processing details, lets the screen
 * pick a card or other payment type and an amount, may collect a signature, submits the payment,
 * and uploads any signature before reporting success. Each network step is an encapsulator that is
 * registered on the event bus, kept in the dispose bag, and calls back into the coordinator when
 * its events arrive. The ViewBridge carries the trip ids from the screen and forwards each
 * presentation call to a listener, while the user's choices come back through
 * PaymentCoordinatorUserIntentListener. Both success and failure end in cleanup.
 */
package com.calreren.driverphase2.coordinators.payment;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calreren.driverphase2.App;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.coordinators.CoordinatorListener;
import com.calreren.driverphase2.coordinators.base.BaseCoordinator;
import com.calreren.driverphase2.coordinators.base.BaseViewBridge;
import com.calreren.driverphase2.coordinators.utils.CoordinationEncapsulator;
import com.calreren.driverphase2.coordinators.utils.CoordinatorStore;
import com.calreren.driverphase2.coordinators.utils.DisposeBag;
import com.calreren.driverphase2.coordinators.utils.LifecycleAwareWeakReference;
import com.calreren.driverphase2.coordinators.viewbridges.IndicatesProgress;
import com.calreren.driverphase2.events.EventBus;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.CloseOutDetails;
import com.calreren.driverphase2.models.CreditCard;
import com.calreren.driverphase2.models.Currency;
import com.calreren.driverphase2.models.Driver;
import com.calreren.driverphase2.models.PaymentProcessing;
import com.calreren.driverphase2.models.PaymentType;
import com.calreren.driverphase2.models.TokenizedPaymentGateway;
import com.calreren.driverphase2.models.redesign.PaymentData;
import com.calreren.driverphase2.network.GetCloseoutDetails;
import com.calreren.driverphase2.network.GetProcessingDetails;
import com.calreren.driverphase2.network.SubmitPayment;
import com.calreren.driverphase2.network.UpdateTrip;
import com.calreren.driverphase2.network.UploadFile;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.ui.activities.BaseActivity;
import com.calreren.driverphase2.utils.AnimationTransitionInfo;
import com.calreren.driverphase2.utils.BitmapUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class PaymentCoordinator extends BaseCoordinator<PaymentCoordinator, PaymentCoordinator.ViewBridge> implements PaymentCoordinatorUserIntentListener {

    /**
     * Trip identifiers are copied from the view bridge on the first coordinate call. They are
     * reused by the detail requests, the signature upload and the close-out trip update.
     */
    public long tripId;
    public String tripCode;

    /**
     * Holds every started encapsulator so that cleanup can unregister any of them still waiting
     * for network events.
     */
    public DisposeBag disposeBag = new DisposeBag();

    /**
     * Captured signature, set only by selectSignature. Whether it is present decides, in
     * onPaymentSuccess, if an upload must happen before success is reported.
     */
    public Bitmap signature;

    public PaymentData paymentData;

    /**
     * Set from the loaded details, then replaced by the details the submitter passes back after
     * payment. presentSuccess shows that later value.
     */
    public CloseOutDetails closeOutDetails;
    public PaymentProcessing processing;

    @Override
    public void cleanup() {
        // Disposing unregisters pending encapsulators from the event bus, so late responses no
        // longer reach this coordinator. The signature is recycled here, so it must not be drawn
        // or uploaded afterwards.
        disposeBag.dispose();
        if (signature != null) signature.recycle();
    }

    @Override
    public void coordinate() {
        // A coordinator popped from CoordinatorStore already has its ids and payment data, so it
        // neither rereads the bridge nor reloads details. Only a fresh coordinator does both.
        if (tripCode == null) {
            tripId = ViewBridge.getTripId(getViewBridge());
            tripCode = ViewBridge.getTripCode(getViewBridge());
        }
        if (paymentData == null) loadDetails();
    }

    public final void loadDetails() {
        // The progress indicator stays visible until applyDetails hides it, or until a load
        // failure reaches finishWithFailure.
        getViewBridge().showProgress();

        DetailsLoader detailsLoader = new DetailsLoader(getViewBridge(), this)
                .withIds(tripId, tripCode)
                .start();

        disposeBag.add(detailsLoader);
    }

    public final void finishWithFailure() {
        cleanup();
        getViewBridge().hideProgress();
        onCoordinatorFailure();
    }

    /**
     * Success and failure share the same ending: cleanup first, then the progress is hidden, then
     * the base class callback runs.
     */
    public final void finishWithSuccess() {
        cleanup();
        getViewBridge().hideProgress();
        onCoordinatorSuccess();
    }

    /**
     * Returns false when no credit card is selected, for example after another payment type was
     * chosen.
     */
    public final boolean isAddedCard(PaymentData data) {
        if (data.getSelectedCreditCard() != null) {
            return data.getSelectedCreditCard().isAddedCreditCard();
        } else {
            return false;
        }
    }

    /**
     * Picks one of three driver settings. A selected card whose isAddedCreditCard is true uses the
     * key-in setting, a selected card where it is false uses the stored-card setting, and no
     * selected card uses the non-card setting. With no logged-in driver, no signature is asked
     * for. paymentData must already exist, so this is only valid after applyDetails.
     */
    public final boolean isSignatureRequired() {
        Driver loggedInDriver = DriverService.getDriver();

        if (loggedInDriver == null) return false;

        boolean forCC = paymentData.getSelectedCreditCard() != null;
        boolean isAddedCreditCard = isAddedCard(paymentData);

        return forCC ?
                (isAddedCreditCard ? loggedInDriver.globalSettings
                        .isSignatureOnKeyInCCTransactionsRequired : loggedInDriver
                        .globalSettings.isSignatureOnStoredCCTransactionsRequired) : loggedInDriver
                .globalSettings.isSignatureOnNonCCTransactionsRequired;

    }

    /**
     * A failure of either detail request ends the whole flow without showing a failure message.
     */
    public final void onDetailsError() {
        finishWithFailure();
    }

    /**
     * Called by DetailsLoader once both responses are in. It builds the payment data and shows the
     * card and payment type choices.
     */
    public final void applyDetails(CloseOutDetails details, PaymentProcessing processing) {
        getViewBridge().hideProgress();
        initPaymentData(details, processing, getViewBridge().isCloseOut());
        presentSelection();
    }

    /**
     * When a signature was captured, success is reported only after the upload, which is tied to
     * the new payment id. Otherwise success is reported at once.
     */
    public final void onPaymentSuccess(long paymentId, CloseOutDetails details) {
        closeOutDetails = details;

        if (signature != null) {
            uploadSignature(tripId, tripCode, paymentId, signature);
        } else {
            notifySuccess(paymentId);
        }
    }

    /**
     * The server's message goes to the screen before the flow is finished as a failure.
     */
    public final void onPaymentFailure(String message) {
        notifyFailure(message);
    }

    public final void onPaymentSubmitted(long paymentId, CloseOutDetails details) {
        onPaymentSuccess(paymentId, details);
    }

    public final void onSignatureUploaded(long paymentID) {
        notifySuccess(paymentID);
    }

    @Override
    public void selectAmountToCharge(Currency amountToCharge) {
        paymentData.amount = amountToCharge;
        if (isSignatureRequired()) {
            presentSignatureRequest();
        } else {
            submitPayment(amountToCharge, closeOutDetails);
        }
    }

    @Override
    public void selectAmountToCharge(Currency amountToCharge, String refCheckNumber) {
        // The reference check number is kept in paymentData and travels with that object to the
        // submitter.
        paymentData.refCheckNumber = refCheckNumber;
        selectAmountToCharge(amountToCharge);
    }

    @Override
    public void selectCreditCard(@NonNull CreditCard card) {
        // Choosing either a card or another payment type moves the screen on to amount entry.
        paymentData.selectCreditCard(card);
        presentSelectedPayment();
    }

    @Override
    public void selectPaymentType(@NonNull PaymentType paymentType) {
        paymentData.selectOtherPaymentType(paymentType);
        presentSelectedPayment();
    }

    @Override
    public void selectSignature(@NonNull Bitmap bitmap) {
        // The bitmap is kept so onPaymentSuccess can upload it after the payment goes through;
        // cleanup recycles it at the end.
        signature = bitmap;
        submitPayment(paymentData.amount, closeOutDetails);
    }

    /**
     * The screen receives the message before cleanup and the failure callback run.
     */
    public final void notifyFailure(String message) {
        getViewBridge().presentFailure(message);
        finishWithFailure();
    }

    public final void notifySuccess(long paymentId) {
        getViewBridge().presentSuccess(paymentId, closeOutDetails);
        finishWithSuccess();
    }

    /**
     * The total shown is the amount to charge from the loaded processing details, not any amount
     * the user has already entered.
     */
    public final void presentSelectedPayment() {
        getViewBridge().presentForAmount(
                paymentData.getSelectedCreditCard(),
                paymentData.getSelectedOtherType(),
                processing.amountToCharge,
                closeOutDetails
        );
    }

    public final void presentSelection() {

        // Reads the processing stored inside paymentData, shadowing the field of the same name.
        // When it is null, no selection screen is shown.
        PaymentProcessing processing = paymentData.paymentProcessing;

        if (processing == null) return;

        getViewBridge().presentForSelection(
                processing.creditCards,
                processing.paymentTypes,
                processing.tokenizedGateway,
                processing.isAddressLine1Required
        );
    }

    public final void presentSignatureRequest() {
        getViewBridge().presentForSignatureData(paymentData.amount, closeOutDetails);
    }

    /**
     * details must not be null, because its trip seeds the new PaymentData. The isCloseOut flag
     * later decides whether submission also updates the trip.
     */
    public final void initPaymentData(CloseOutDetails details,
                                      PaymentProcessing processing,
                                      boolean isCloseOut) {
        closeOutDetails = details;
        this.processing = processing;
        paymentData = new PaymentData(details.trip);
        paymentData.paymentProcessing = processing;
        paymentData.closeOut = isCloseOut;
    }

    public final void submitPayment(Currency amount, CloseOutDetails details) {

        // Progress is shown at each step and hidden only when the flow finishes with success or
        // failure.
        getViewBridge().showProgress();

        // The encapsulator registers for events in start, so withArgs must set its arguments
        // before that call.
        disposeBag.add(new PaymentSubmitter(getViewBridge(), this)
                .withArgs(amount, details, paymentData)
                .start());
    }

    public final void uploadSignature(long tripId, String tripCode, long referenceId, Bitmap bitmap) {
        getViewBridge().showProgress();

        disposeBag.add(new SignatureUploader(getViewBridge(), this)
                .withArgs(tripId, tripCode, referenceId, bitmap)
                .start());
    }


    /**
     * Fetches close-out details and processing details with two separate requests and waits until
     * both have answered.
     */
    public static class DetailsLoader extends PaymentEncapsulator {

        public long tripId = 0;
        public String tripCode = "";

        public CloseOutDetails details;
        public PaymentProcessing processing;

        public DetailsLoader(ViewBridge bridge, PaymentCoordinator coordinator) {
            super(bridge, coordinator);
        }

        @Override
        public void dispose() {
            EventBus.unregister(this);
        }

        @Override
        public DetailsLoader start() {

            // Registration comes before the requests are executed, so their response events find
            // this subscriber.
            EventBus.register(this);

            new GetCloseoutDetails(this.tripId, this.tripCode).execute();
            new GetProcessingDetails(this.tripId, this.tripCode).execute();

            return this;
        }

        // Both requests must have succeeded before the details are applied.
        private void tryFinish() {
            if (details != null && processing != null) {
                dispose();
                ((PaymentCoordinator) getCoordinator()).applyDetails(details, processing);
            }
        }

        /**
         * Either request failing ends the flow, even when the other one has already succeeded.
         */
        private void fail() {
            dispose();
            ((PaymentCoordinator) getCoordinator()).onDetailsError();
        }

        public DetailsLoader withIds(long tripId, String tripCode) {
            this.tripId = tripId;
            this.tripCode = tripCode;
            return this;
        }


        /**
         * The two success events can arrive in either order. Each handler stores its part, and
         * tryFinish applies both only once the second one has arrived.
         */
        @Subscribe
        public void on(NetworkEvents.GetCloseOutDetailsSuccess event) {
            details = event.content;
            tryFinish();
        }

        @Subscribe
        public void on(NetworkEvents.GetCloseoutDetailsFailure event) {
            fail();
        }


        @Subscribe
        public void on(NetworkEvents.GetProcessingDetailsSuccess event) {
            processing = event.content;
            tryFinish();
        }


        @Subscribe
        public void on(NetworkEvents.GetProcessingDetailsFailure event) {
            fail();
        }

    }


    /**
     * Submits the payment and, for a close-out, updates the trip before reporting the submitted
     * payment id to the coordinator.
     */
    public static class PaymentSubmitter extends PaymentEncapsulator {

        public CloseOutDetails details;
        public Currency currency;
        public PaymentData paymentData;
        public long submittedId;

        public PaymentSubmitter(ViewBridge bridge, PaymentCoordinator coordinator) {
            super(bridge, coordinator);
        }

        @Override
        public void dispose() {
            EventBus.unregister(this);
        }

        @Override
        public CoordinationEncapsulator start() {

            EventBus.register(this);

            submit(currency);

            return this;
        }

        private void notifySubmitted() {
            dispose();
            ((PaymentCoordinator) getCoordinator()).onPaymentSubmitted(submittedId, details);
        }

        public final void failWith(String error) {
            dispose();
            ((PaymentCoordinator) getCoordinator()).onPaymentFailure(error);
        }

        public final void submit(Currency amount) {
            // This paymentData is the coordinator's own object passed by withArgs, so the amount
            // written here is also seen by the coordinator.
            paymentData.amount = amount;
            new SubmitPayment(paymentData).execute();
        }

        public PaymentSubmitter withArgs(Currency currency,
                                         CloseOutDetails details,
                                         PaymentData paymentData) {
            this.currency = currency;
            this.details = details;
            this.paymentData = paymentData;
            return this;
        }

        @Subscribe
        public void on(NetworkEvents.SubmitPaymentSuccess event) {
            // The payment id is kept so notifySubmitted can pass it on after the optional trip
            // update.
            submittedId = event.content;
            if (paymentData.closeOut) {
                // On close-out the trip is updated before the payment counts as submitted.
                new UpdateTrip(true,
                        ((PaymentCoordinator) getCoordinator()).tripId,
                        ((PaymentCoordinator) getCoordinator()).tripCode,
                        null,
                        details.trip.getDriverNotes(),
                        details.tripCharges,
                        details.tripMiscellaneous,
                        details.tripTimes).execute();
            } else {
                notifySubmitted();
            }
        }

        @Subscribe
        public void on(NetworkEvents.SubmitPaymentFailure event) {
            failWith(event.content);
        }

        /**
         * Completes the close-out path, reporting the payment id stored when the submission
         * succeeded.
         */
        @Subscribe
        public void on(NetworkEvents.UpdateTripSuccess event) {
            notifySubmitted();
        }

        @Subscribe
        public void on(NetworkEvents.UpdateTripFailure event) {
            failWith(event.content);
        }

    }


    /**
     * Shrinks the captured signature, converts it to JPEG and uploads it as a file tied to the
     * payment id.
     */
    public static class SignatureUploader extends PaymentEncapsulator {

        public long tripId;
        public String tripCode;

        public long referenceId;

        public Bitmap bitmap;

        public SignatureUploader(ViewBridge bridge, PaymentCoordinator coordinator) {
            super(bridge, coordinator);
        }

        @Override
        public void dispose() {
            EventBus.unregister(this);
        }

        @Override
        public SignatureUploader start() {

            EventBus.register(this);

            // Scaling finishes in a callback, so start can return before the upload begins; the
            // scaled result is passed to uploadBitmap.
            BitmapUtils.scaleDownAsync(bitmap, 840, true, new BitmapUtils.Action<Bitmap>() {
                @Override
                public void run(Bitmap result) {
                    uploadBitmap(result);
                }
            });

            return this;
        }

        public static String loadString(int stringRes) {
            return App.getInstance().getString(stringRes);
        }

        /**
         * The parameter is the bitmap handed over by the scaling callback. It is recycled once its
         * JPEG bytes are ready, just before the upload request starts.
         */
        public final void uploadBitmap(Bitmap bitmap) {

            BitmapUtils.convertToJpegAsync(bitmap, new BitmapUtils.Action<byte[]>() {
                @Override
                public void run(byte[] jpeg) {
                    bitmap.recycle();
                    // Uploads under a fixed tag with the trip id, a localized title and the
                    // payment id as the reference.
                    new UploadFile(
                            "signature_of_payment",
                            tripId,
                            loadString(R.string.signature_of_payment),
                            referenceId,
                            jpeg).execute();
                }
            });
        }

        public SignatureUploader withArgs(long tripId, String tripCode,
                                          long referenceId,
                                          Bitmap bitmap) {
            this.tripId = tripId;
            this.tripCode = tripCode;
            this.referenceId = referenceId;
            this.bitmap = bitmap;
            return this;
        }

        @Subscribe
        public void on(NetworkEvents.UploadFileSuccess event) {
            // Disposing before the callback stops any further upload events from reaching this
            // uploader.
            dispose();
            ((PaymentCoordinator) getCoordinator()).onSignatureUploaded(referenceId);
        }

        // A failed signature upload still completes the payment.
        @Subscribe
        public void on(NetworkEvents.UploadFileFailure event) {
            dispose();
            ((PaymentCoordinator) getCoordinator()).onSignatureUploaded(referenceId);
        }

    }


    public abstract static class PaymentEncapsulator extends CoordinationEncapsulator {

        public PaymentEncapsulator(ViewBridge bridge, PaymentCoordinator coordinator) {
            super(bridge, coordinator);
        }

    }


    /**
     * Implemented by the payment screen. Each present method that takes a user intent listener
     * receives the attached coordinator, so the screen can send the user's choices back.
     */
    public interface ViewBridgeListener {
        void presentFailure(@NonNull String message);

        void presentForAmount(@Nullable CreditCard creditCard,
                              @Nullable PaymentType paymentType,
                              double total,
                              @NonNull CloseOutDetails closeOutDetails,
                              @Nullable PaymentCoordinatorUserIntentListener userIntentListener);

        void presentForSelection(@NonNull ArrayList<CreditCard> creditCards,
                                 @NonNull ArrayList<PaymentType> paymentTypes,
                                 @NonNull TokenizedPaymentGateway gateway,
                                 @NonNull boolean isAddressLine1Required,
                                 @Nullable PaymentCoordinatorUserIntentListener userIntentListener);

        void presentForSignatureData(Currency amountToCharge,
                                     @NonNull CloseOutDetails details,
                                     @Nullable PaymentCoordinatorUserIntentListener userIntentListener);

        void presentSuccess(long paymentId, @NonNull CloseOutDetails details);

        boolean isCloseOut();
    }


    /**
     * Connects the coordinator to the screen. It holds the trip ids, references to the listener,
     * progress view and activity, and the coordinator it is attached to.
     */
    public static class ViewBridge extends BaseViewBridge<ViewBridge, PaymentCoordinator> {

        public long tripId = 0;
        public String tripCode = "";

        public LifecycleAwareWeakReference<ViewBridgeListener> listenerRef;
        public LifecycleAwareWeakReference<IndicatesProgress> progressRef;
        public LifecycleAwareWeakReference<BaseActivity> activityRef;

        public PaymentCoordinator coordinator;

        public static long getTripId(ViewBridge bridge) {
            return bridge.tripId;
        }

        public static String getTripCode(ViewBridge bridge) {
            return bridge.tripCode;
        }

        /**
         * The listener is added separately through withListener. The trip ids are added through
         * withIdAndCode before coordinate reads them.
         */
        public ViewBridge(BaseActivity activity, IndicatesProgress progressBar) {
            activityRef = new LifecycleAwareWeakReference<>(activity);
            progressRef = new LifecycleAwareWeakReference<>(progressBar);
        }

        @NonNull
        public ViewBridge withIdAndCode(long tripId, String tripCode) {
            this.tripId = tripId;
            this.tripCode = tripCode;
            return this;
        }

        @NonNull
        public ViewBridge withListener(ViewBridgeListener listener) {
            listenerRef = new LifecycleAwareWeakReference<>(listener);
            return this;
        }

        @NonNull
        @Override
        public PaymentCoordinator createCoordinator() {
            // A coordinator pushed by storeCoordinator before a screen change is reused here with
            // all its state; otherwise a new one is created.
            PaymentCoordinator coordinator = CoordinatorStore.getInstance().pop(PaymentCoordinator.class);
            return attachCoordinator(coordinator != null ? coordinator : new PaymentCoordinator());
        }

        @Override
        public CoordinatorListener getCoordinatorListener() {
            return null;
        }

        public void cleanup() {
            if (coordinator != null) coordinator.cleanup();
        }

        public final PaymentCoordinator attachCoordinator(PaymentCoordinator coordinator) {
            this.coordinator = coordinator;
            return coordinator;
        }

        /**
         * Called before each navigation so that the bridge of the next screen can pop this same
         * coordinator.
         */
        public void storeCoordinator() {
            if (coordinator != null) CoordinatorStore.getInstance().push(coordinator);
        }

        public void popActivity(BaseActivity activity) {
            if (activity == null) return;
            storeCoordinator();
            activity.finish();
        }

        public void pushActivity(Class<? extends BaseActivity> activityClass, Bundle args) {
            if (activityRef.get() == null) return;
            storeCoordinator();
            activityRef.get().openActivity(activityClass, AnimationTransitionInfo.next(), args);
        }

        public void setActivity(Class<? extends BaseActivity> activityClass, Bundle args) {
            if (activityRef.get() == null) return;
            storeCoordinator();
            activityRef.get().setActivity(activityClass, AnimationTransitionInfo.next(), args);
        }

        /**
         * Each forwarding method does nothing when the referenced object is no longer available.
         */
        public void showProgress() {
            if (progressRef.get() == null) return;
            progressRef.get().showProgress();
        }

        public void hideProgress() {
            if (progressRef.get() == null) return;
            progressRef.get().hideProgress();
        }

        @NonNull
        public PaymentCoordinatorUserIntentListener getUserIntentListener() {
            return coordinator;
        }

        public void presentForAmount(@Nullable CreditCard creditCard, @Nullable PaymentType paymentType, double total, @NonNull CloseOutDetails closeOutDetails) {
            if (listenerRef.get() == null) return;
            listenerRef.get().presentForAmount(creditCard, paymentType, total, closeOutDetails, getUserIntentListener());
        }

        public void presentForSelection(@NonNull ArrayList<CreditCard> creditCards, @NonNull ArrayList<PaymentType> paymentTypes, @NonNull TokenizedPaymentGateway gateway, @NonNull boolean isLine1Required) {
            if (listenerRef.get() == null) return;
            listenerRef.get().presentForSelection(creditCards, paymentTypes, gateway, isLine1Required, getUserIntentListener());
        }

        public void presentForSignatureData(Currency amountToCharge, @NonNull CloseOutDetails closeOutDetails) {
            if (listenerRef.get() == null) return;
            listenerRef.get().presentForSignatureData(amountToCharge, closeOutDetails, getUserIntentListener());
        }

        public void presentSuccess(long paymentId, @NonNull CloseOutDetails closeOutDetails) {
            if (listenerRef.get() == null) return;
            listenerRef.get().presentSuccess(paymentId, closeOutDetails);
        }

        public void presentFailure(String message) {
            if (listenerRef.get() == null) return;
            listenerRef.get().presentFailure(message);
        }

        /**
         * With no listener this reports false, so the payment is treated as not being a close-out.
         */
        public boolean isCloseOut() {
            if (listenerRef.get() == null) return false;
            return listenerRef.get().isCloseOut();
        }

    }


}
