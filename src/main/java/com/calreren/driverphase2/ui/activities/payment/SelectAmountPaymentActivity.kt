/*
 * Lets the user choose how much to charge with a card or another payment type that an earlier
 * screen has already picked, and sends the amount to userIntentListener. The addExtras method
 * packs the chosen card or payment type and the close-out details into a Bundle, and readExtras
 * unpacks them under the same keys. The onCreate method must run readExtras before findViews,
 * because findViews reads the selected card or type to set the label and show or hide the
 * reference field. Trip data from the close-out details then fills SelectAmountView with its
 * balance and charges.
 */
package com.calreren.driverphase2.ui.activities.payment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.CloseOutDetails
import com.calreren.driverphase2.models.CreditCard
import com.calreren.driverphase2.models.Currency
import com.calreren.driverphase2.models.PaymentType
import com.calreren.driverphase2.ui.views.NavigationView
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView
import com.calreren.driverphase2.ui.views.redesign.SelectAmountView

class SelectAmountPaymentActivity : BasePaymentActivity() {

    companion object {
        const val SELECTED_CC_ARG = "selected credit card arg"
        const val SELECTED_PT_ARG = "selected payment type arg"
        const val CLOSE_OUT_DETAILS_ARG = "close out details arg"

        @JvmStatic
        internal fun addExtras(
            bundle: Bundle,
            selectedCreditCard: CreditCard?,
            selectedPaymentType: PaymentType?,
            details: CloseOutDetails
        ): Bundle {
            // A null card or payment type leaves its key absent, so readExtras leaves the matching
            // field null.
            if(selectedCreditCard != null) {
                bundle.putSerializable(SELECTED_CC_ARG, selectedCreditCard)
            }

            if(selectedPaymentType != null) {
                bundle.putSerializable(SELECTED_PT_ARG, selectedPaymentType)
            }

            bundle.putSerializable(CLOSE_OUT_DETAILS_ARG, details)
            return bundle
        }
    }

    override fun getLayoutId(): Int
        = R.layout.activity_select_amount_payment

    private lateinit var navigationView: NavigationView

    private lateinit var selectAmountView: SelectAmountView
    private lateinit var makePaymentButton: ActiveActionRippleButtonView
    private lateinit var referenceNumberHolder: RelativeLayout
    private lateinit var referenceNumberEditText: EditText

    private lateinit var rateInfoIconHolder: FrameLayout
    private lateinit var rateInfoImage: ImageView

    private var selectedCreditCard: CreditCard? = null
    private var selectedPaymentType: PaymentType? = null
    private var closeOutDetails: CloseOutDetails? = null

    private var paymentEnabled = true

    /**
     * Extras that are missing leave their fields null. The casts expect the same types that
     * addExtras stored.
     */
    private fun readExtras(intent: Intent) {
        intent.getSerializableExtra(SELECTED_CC_ARG)?.let {
            selectedCreditCard = it as CreditCard
        }

        intent.getSerializableExtra(SELECTED_PT_ARG)?.let {
            selectedPaymentType = it as PaymentType
        }

        intent.getSerializableExtra(CLOSE_OUT_DETAILS_ARG)?.let {
            closeOutDetails = it as CloseOutDetails
        }
    }

    private fun refreshTotalAmount() {
        selectAmountView.refreshTotalTripAmount()
    }

    private fun findViews() {
        navigationView = findViewById(R.id.navigation_view)

        selectAmountView = findViewById(R.id.select_amount_view)
        referenceNumberHolder = findViewById(R.id.reference_check_holder)
        referenceNumberEditText = findViewById(R.id.reference_check_edit_text)

        // A card label joins the card name and its last four digits, for example a name and "1234"
        // give "<name> 1234". Card payments take no reference number, so the field is hidden.
        selectedCreditCard?.let {
            selectAmountView.creditCardName = it.cardInfo().name + " " + it.lastFourNumber

            referenceNumberHolder.visibility = View.GONE
        }

        // This block runs after the card block. If both extras are present, the payment type's
        // name wins and the reference field stays visible.
        selectedPaymentType?.let {
            selectAmountView.creditCardName = it.PaymentName

            referenceNumberHolder.visibility = View.VISIBLE
        }

        // Starts with the full trip total selected. Both selection callbacks only refresh the
        // displayed total.
        selectAmountView.setTotalTripAsSelected()

        selectAmountView.setOnTotalAmountSelected {
            refreshTotalAmount()
        }

        selectAmountView.setOnOtherAmountSelected {
            refreshTotalAmount()
        }

        makePaymentButton = findViewById(R.id.make_payment)
        makePaymentButton.setOnClickListener {
            // While paymentEnabled is false, taps are ignored.
            if(!paymentEnabled) return@setOnClickListener

            // The amount takes its currency code from baseTripCost, so baseTripCost must already
            // be set from the trip in onCreate before the user taps.
            val code = selectAmountView.baseTripCost.code
            val baseCurrency = Currency(selectAmountView.amountToCharge, code)
            // Without a card, the payment counts as another payment type, and the typed reference
            // text, which may be empty, is passed along.
            if(selectedCreditCard != null) {
                userIntentListener.selectAmountToCharge(baseCurrency)
            } else {
                userIntentListener.selectAmountToCharge(baseCurrency, referenceNumberEditText.text.toString())
            }
        }

        // Gives focus to the focus_grabber view rather than the reference field when the screen
        // opens.
        findViewById<View>(R.id.focus_grabber).requestFocus()

        rateInfoIconHolder = findViewById(R.id.rate_icon_holder)
        // Toggles the rate details panel. The icon is dimmed to half opacity while the panel is
        // shown and returns to full opacity when it is hidden.
        rateInfoIconHolder.setOnClickListener {
            if(selectAmountView.rateDetailsView.visibility == View.VISIBLE) {
                selectAmountView.rateDetailsView.visibility = View.GONE
                rateInfoIconHolder.alpha = 1f
            } else {
                selectAmountView.rateDetailsView.visibility = View.VISIBLE
                rateInfoIconHolder.alpha = 0.5f
            }
        }

        rateInfoImage = findViewById(R.id.rate_info_image)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readExtras(intent)
        findViews()

        navigationView.showBack = true
        navigationView.title = resources.getString(R.string.payment)

        // Without close-out details or a trip, the amount view keeps its defaults.
        closeOutDetails?.let { closeOutDetails ->
            closeOutDetails.trip?.let { trip ->
                selectAmountView.rateDetailsView.charges = trip.charges

                // The base and total cost both start from the trip's total balance.
                selectAmountView.baseTripCost = trip.totalBalance
                selectAmountView.totalTripCost = trip.totalBalance

                // Partial amounts are allowed only when this is not a close-out.
                selectAmountView.allowPartialPayment = !isCloseOut()
            }
        }
    }
}
