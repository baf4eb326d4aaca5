package com.calreren.driverphase2.ui.activities.payment

import android.os.Bundle
import com.calreren.driverphase2.coordinators.payment.PaymentCoordinator
import com.calreren.driverphase2.coordinators.payment.PaymentCoordinatorUserIntentListener
import com.calreren.driverphase2.models.CloseOutDetails
import com.calreren.driverphase2.models.CreditCard
import com.calreren.driverphase2.models.Currency
import com.calreren.driverphase2.models.PaymentType
import com.calreren.driverphase2.models.TokenizedPaymentGateway
import com.calreren.driverphase2.ui.activities.BaseActivity
import com.calreren.driverphase2.ui.activities.BaseAnimatedTransitionActivity
import com.calreren.driverphase2.utils.AnimationTransitionInfo

/**
 * The base [BaseActivity] implementation for all of the payment activities in the payment process.
 * This will make all of the proper extras presevered across all activities in the payment process.
 */
abstract class BasePaymentActivity : BaseActivity(), PaymentCoordinator.ViewBridgeListener {

    open var tripId: Long = 0

    /**
     * The trip code for this trip.
     */
    open var tripCode: String = ""
    var shouldCloseOut = false

    // The view bridge used when communicating with the `PaymentCoordinator`.
    lateinit var viewBridge: PaymentCoordinator.ViewBridge

    fun cleanupViewBridge() = viewBridge.cleanup()

    /**
     * Creates and starts the view bridge that this activity will use to talk to the `PaymentCoordinator`.
     */
    fun startViewBridge() {
        val listener = this
        viewBridge = createViewBridge()
        viewBridge.withIdAndCode(tripId, tripCode)
                .withListener(listener)
                .startCoordinator()
    }

    fun createViewBridge() = PaymentCoordinator.ViewBridge(this, this)

    /**
     * This is the listener used by components that need to tell the `PaymentCoordinator`
     * about something that the user chose to do in the UI.
     *
     * Examples would be things like selecting a payment method, or entering a CVV.
     */
    val userIntentListener: PaymentCoordinatorUserIntentListener get() = viewBridge.userIntentListener

    override fun isCloseOut() = shouldCloseOut

    override fun onBackPressed() {
        if (isFirstInPaymentFlow(this)) {
            cleanupViewBridge()
            super.onBackPressed()
        } else {
            viewBridge.popActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent

        tripId = intent.getLongExtra(TRIP_ID_ARG, 0)
        tripCode = intent.getStringExtra(TRIP_CODE_ARG) ?: ""

        @Suppress("Recycle")
        shouldCloseOut = intent.getBooleanExtra(SHOULD_CLOSE_OUT_ARG, false)
    }

    override fun onPause() {
        super.onPause()

        if (!isFinishing) {
            viewBridge.storeCoordinator()
        }

    }

    override fun onResume() {
        super.onResume()
        startViewBridge()
    }

    override fun presentFailure(message: String) {
        viewBridge.pushActivity(PaymentDeclinedActivity::class.java,
                                wrapExtras(PaymentDeclinedActivity.addExtras(Bundle(),
                                                                             message)))
    }

    override fun presentForAmount(creditCard: CreditCard?,
                                  paymentType: PaymentType?,
                                  totalAmount: Double,
                                  details: CloseOutDetails,
                                  listener: PaymentCoordinatorUserIntentListener?) {
        val extras = wrapExtras(SelectAmountPaymentActivity.addExtras(Bundle(),
                                                                      creditCard,
                                                                      paymentType,
                                                                      details))
        viewBridge.pushActivity(SelectAmountPaymentActivity::class.java, extras)
    }

    override fun presentForSelection(creditCards: ArrayList<CreditCard>,
                                     paymentTypes: ArrayList<PaymentType>,
                                     tokenizedGateway: TokenizedPaymentGateway,
                                     closeOut: Boolean,
                                     listener: PaymentCoordinatorUserIntentListener?) {
        val extras = wrapExtras(SelectPaymentMethodActivity.addExtras(Bundle(),
                                                                      creditCards,
                                                                      paymentTypes,
                                                                      closeOut,
                                                                      tokenizedGateway))
        viewBridge.pushActivity(SelectPaymentMethodActivity::class.java, extras)
    }

    override fun presentForSignatureData(totalAmount: Currency,
                                         details: CloseOutDetails,
                                         listener: PaymentCoordinatorUserIntentListener?) {
        val extras = wrapExtras(PaymentSignatureActivity.addExtra(Bundle(), totalAmount))
        viewBridge.pushActivity(PaymentSignatureActivity::class.java, extras)
    }

    override fun presentSuccess(tripCode: Long,
                                details: CloseOutDetails) {
        val extras = wrapExtras(Bundle())
        viewBridge.pushActivity(PaymentSuccessfulActivity::class.java, extras)
    }

    /**
     * Pushes a new `BasePaymentActivity` with the given class and optional extras onto your navigation stack.
     * This will make sure to restore the state on the new activity.
     *
     * @param classy
     * The class of the BasePaymentActivity to start.
     *
     * @param extras
     * The optional extras to wrap with any additional necessary extras.
     */
    @Suppress("Recycle")
    fun push(classy: Class<out BasePaymentActivity>, extras: Bundle? = null) {
        viewBridge.pushActivity(classy, wrapExtras(extras ?: Bundle()))
    }

    /**
     * Takes the given extras and adds the proper extras that are needed for every activity in the payment flow.
     * Here we are taing the given extras so they are not lost as this method returns a reference to the passed in extras.
     * Always call this method before starting a new activity in the payment flow.
     *
     * @param extras
     * The extras that you want to wrap with the proper extras.
     *
     * @return The given extras wrapped with the proper extras.
     */
    fun wrapExtras(extras: Bundle): Bundle {
        extras.putLong(TRIP_ID_ARG, tripId)
        extras.putString(TRIP_CODE_ARG, tripCode)
        extras.putBoolean(SHOULD_CLOSE_OUT_ARG, shouldCloseOut)

        return extras
    }

    /**
     * A companion object to house the argument strings.
     */
    companion object {

        /* The argument for the trip id to remain part of the payment flow. */
        const val TRIP_ID_ARG = "trip id arg"

        /* The argument for the trip code to remain part of the payment flow. */
        const val TRIP_CODE_ARG = "trip code arg"

        /* The argument for whether or not this is a close out or not. */
        const val SHOULD_CLOSE_OUT_ARG = "should close out arg"

        /**
         * @param activity The context to check the type of if this is the first activity.
         * @return True if this is the first `BasePaymentActivity` in the ActiviyStack, false otherwise.
         */
        @JvmStatic
        internal fun isFirstInPaymentFlow(activity: BaseActivity) = activity is SelectPaymentMethodActivity

        /**
         * Adds all of the proper extras that are needed across the payment flow onto the given extras.
         *
         * @param extras
         * The extras to add the necessary payment extras too.
         *
         * @param tripId
         * The id for the trip that we are doing this payment flow for.
         *
         * @param shouldCloseOut
         * Whether or not to closeout this trip.
         *
         * @return The given extras with the needed payment extras added.
         */
        @JvmStatic
        internal fun addExtras(extras: Bundle,
                               tripId: Long,
                               tripCode: String,
                               shouldCloseOut: Boolean): Bundle {

            extras.putLong(TRIP_ID_ARG, tripId)
            extras.putString(TRIP_CODE_ARG, tripCode)
            extras.putBoolean(SHOULD_CLOSE_OUT_ARG, shouldCloseOut)
            return extras
        }

        /**
         * Resets to the very first activity in the payment flow.
         *
         * @param ctx
         * The context of the calling activity.
         *
         * @param activity
         * The current activity being shown.
         */
        @JvmStatic
        fun resetToRootPaymentActivity(ctx: BaseAnimatedTransitionActivity, activity: BasePaymentActivity) {
            ctx.setActivity(SelectPaymentMethodActivity::class.java,
                            AnimationTransitionInfo.empty(),
                            activity.wrapExtras(Bundle()))
        }
    }

    /**
     * A builder class to handle the building up of required extras for wrapping extras on each screen in the payment flow.
     *
     * @param activity
     * The activity to use to launch the first screen in the payment flow.
     *
     * @param tripId
     * The id of the Trip that we are using the payment flow for.
     *
     * @param shouldCloseOut
     * Whether or not this trip should closeout.
     *
     * @param transitionInfo
     * The transitionInfo to use with animating to the first screen in the flow.
     */
    data class Builder(val activity: BaseActivity,
                       val tripId: Long,
                       val tripCode: String,
                       val shouldCloseOut: Boolean = false,
                       val transitionInfo: AnimationTransitionInfo = AnimationTransitionInfo.next()) {

        /**
         * Called from the activity that you want to use to start the payment flow.
         *
         * @param ctx
         * The context to use to initiate the payment flow.
         */
        fun openRootPaymentActivity(ctx: BaseAnimatedTransitionActivity) {
            val classy = SelectPaymentMethodActivity::class.java
            val extras = BasePaymentActivity.addExtras(Bundle(), tripId, tripCode, shouldCloseOut)
            ctx.openActivity(classy, transitionInfo, extras)
        }
    }

}
