package com.calreren.driverphase2.ui.activities.payment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.NavigationView

/**
 * An Activity that is launched when a payment has failed to process for a trip.
 */
class PaymentDeclinedActivity : BasePaymentActivity() {

    /**
     * The view to display the error message in.
     */
    lateinit var errorMessage: TextView

    /**
     * The nav bar to handle the back button and the title.
     */
    lateinit var navigationView: NavigationView

    /**
     * The button click to take the driver back to the select payment method screen to try a different card.
     */
    lateinit var goBackToPaymentButton: View

    override fun getLayoutId(): Int {
        return R.layout.activity_payment_declined
    }

    /**
     * Resets the view back to the very first activity in the payment flow.
     */
    fun returnToRootPaymentActivity() = resetToRootPaymentActivity(this, this)

    /**
     * On back pressed, just go back to the select payment method screen to make it as if they are
     * attempting to re-process a card.
     */
    override fun onBackPressed() {
        returnToRootPaymentActivity()
    }

    /**
     * See `super.onCreate`.
     *
     * Also, reads in the error message passed in from back to set on the screen
     * as it was processed from the server.
     *
     * Lastly, sets the on click listener of the payment button to take the driver back to
     * select payment method screen to try a new credit card.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        errorMessage = findViewById(R.id.error_msg)

        val intent = intent
        if (intent.hasExtra(ERROR_MESSAGE_ARG)) {
            errorMessage.text = intent.getStringExtra(ERROR_MESSAGE_ARG)
            errorMessage.visibility = View.VISIBLE
        }

        navigationView = findViewById(R.id.navigation_view)
        navigationView.showBack = false
        navigationView.title = getString(R.string.payment)

        goBackToPaymentButton = findViewById(R.id.back_to_payment_button)
        goBackToPaymentButton.setOnClickListener { returnToRootPaymentActivity() }
    }

    /**
     * Companion object to hold the name of the error message argument.
     */
    companion object {

        /* The name of the extra that will hold the error message data. */
        const val ERROR_MESSAGE_ARG = "error message arg"

        /**
         * Stores the given error into the given extras.
         *
         * @param extras
         * The extras to store the error into.
         *
         * @param error
         * The message to store in the extras.
         *
         * @return The extras passed with the error string added.
         */
        @JvmStatic
        internal fun addExtras(extras: Bundle, error: String): Bundle {
            extras.putString(ERROR_MESSAGE_ARG, error)
            return extras
        }
    }

}
