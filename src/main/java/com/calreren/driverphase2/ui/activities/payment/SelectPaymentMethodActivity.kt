/*
 * Shows the saved credit cards and other payment types the user can pay with, and forwards the one
 * they pick to userIntentListener. The lists, the tokenized gateway and the address-line flag
 * arrive through Intent extras written by addExtras. They can also be replaced later through
 * presentForSelection, which stores them, refreshes both selector views and fades the scroll view
 * in. Listeners are bound once in onCreate, and they read the stored gateway and address flag at
 * tap time, so later updates change what they do.
 */
package com.calreren.driverphase2.ui.activities.payment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.coordinators.payment.PaymentCoordinatorUserIntentListener
import com.calreren.driverphase2.models.CreditCard
import com.calreren.driverphase2.models.PaymentType
import com.calreren.driverphase2.models.TokenizedPaymentGateway
import com.calreren.driverphase2.ui.dialogs.alerts.ErrorAlert
import com.calreren.driverphase2.ui.views.NavigationView
import com.calreren.driverphase2.ui.views.payment.CreditCardSelectorView
import com.calreren.driverphase2.ui.views.payment.OtherPaymentSelectorView
import com.calreren.driverphase2.utils.ViewUtils

class SelectPaymentMethodActivity : BasePaymentActivity() {

    companion object {
        const val CREDIT_CARDS_ARG = "credit cards arg"
        const val PAYMENT_TYPES_ARG = "payment types arg"
        const val TOKENIZED_GATEWAY_ARG = "tokenized gateway arg"
        const val IS_ADDRESS_LINE1_REQUIRED = "is address line required"

        @JvmStatic
        internal fun addExtras(bundle: Bundle,
                      creditCards: ArrayList<CreditCard>,
                      paymentTypes: ArrayList<PaymentType>,
                      isAddressLine1Required: Boolean,
                      tokenizedGateway: TokenizedPaymentGateway): Bundle {
            bundle.putSerializable(CREDIT_CARDS_ARG, creditCards)
            bundle.putSerializable(PAYMENT_TYPES_ARG, paymentTypes)
            bundle.putSerializable(TOKENIZED_GATEWAY_ARG, tokenizedGateway)
            // The Boolean is stored through putSerializable, and readExtras reads it back through
            // getSerializableExtra.
            bundle.putSerializable(IS_ADDRESS_LINE1_REQUIRED, isAddressLine1Required)
            return bundle
        }
    }

    override fun getLayoutId(): Int
        = R.layout.activity_select_payment_method

    private lateinit var navigationView: NavigationView

    private lateinit var creditCardSelectorView: CreditCardSelectorView
    private lateinit var otherPaymentSelectorView: OtherPaymentSelectorView

    private var isAddressLine1Required: Boolean = false
    private lateinit var scrollView: ScrollView

    private var creditCards: ArrayList<CreditCard> = arrayListOf()
    private var paymentTypes: ArrayList<PaymentType> = arrayListOf()

    private var tokenizedGateway = TokenizedPaymentGateway.NONE

    /**
     * Missing extras leave the defaults: empty lists, TokenizedPaymentGateway.NONE and false.
     */
    @Suppress("UNCHECKED_CAST")
    private fun readExtras(intent: Intent) {
        intent.getSerializableExtra(CREDIT_CARDS_ARG)?.let {
            creditCards = it as ArrayList<CreditCard>
        }

        intent.getSerializableExtra(PAYMENT_TYPES_ARG)?.let {
            paymentTypes = it as ArrayList<PaymentType>
        }

        intent.getSerializableExtra(IS_ADDRESS_LINE1_REQUIRED)?.let {
            isAddressLine1Required = it as Boolean
        }

        intent.getSerializableExtra(TOKENIZED_GATEWAY_ARG)?.let {
            tokenizedGateway = it as TokenizedPaymentGateway
        }
    }

    private fun findViews() {
        navigationView = findViewById(R.id.navigation_view)
        navigationView.title = resources.getString(R.string.payment)

        creditCardSelectorView = findViewById(R.id.credit_card_selector_view)
        otherPaymentSelectorView = findViewById(R.id.other_payment_selector_view)

        scrollView = findViewById(R.id.scroll_view)
    }

    fun bindListeners() {
        // A null selection from either selector is ignored.
        creditCardSelectorView.onCreditCardSelectedCallback = { creditCard ->
            creditCard?.let {
                userIntentListener.selectCreditCard(it)
            }

        }

        // A new card can be added only when the current gateway allows it. The add-card screen
        // gets the address-line flag as it stands at tap time. Otherwise an error alert is shown.
        creditCardSelectorView.onUseNewCreditCardCallback = {
            if(tokenizedGateway.isAddingNewCCAvailable()) {
                push(
                        AddCreditCardActivity::class.java,
                        wrapExtras(
                                AddCreditCardActivity.addExtras(
                                        Bundle(),
                                        isAddressLine1Required
                                )
                        )
                )
            } else {
                ErrorAlert(this, R.string.is_using_tokenized_gateway_new_card_error).show()
            }
        }

        otherPaymentSelectorView.onPaymentTypeSelectedCallback = { paymentType ->
            paymentType?.let {
                userIntentListener.selectPaymentType(it)
            }
        }
    }

    fun refreshCreditCards() {
        creditCardSelectorView.creditCards = creditCards
    }

    fun refreshPaymentTypes() {
        otherPaymentSelectorView.paymentTypes = paymentTypes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readExtras(intent)
        findViews()
        bindListeners()

        // The list stays hidden until presentForSelection runs. In onCreate that happens only when
        // the extras hold at least one card or payment type. For example, two empty lists keep it
        // hidden.
        scrollView.visibility = View.GONE

        if(creditCards.isNotEmpty() || paymentTypes.isNotEmpty()) {
            // The listener argument is null here. The selection callbacks use userIntentListener
            // instead.
            presentForSelection(
                    creditCards,
                    paymentTypes,
                    tokenizedGateway,
                            isAddressLine1Required,
                            null
            )
        }
    }

    /**
     * The incoming values replace the stored fields before the views refresh, so the selectors and
     * the new-card check use the latest data.
     */
    override fun presentForSelection(
            creditCards: ArrayList<CreditCard>,
            paymentTypes: ArrayList<PaymentType>,
            tokenizedGateway: TokenizedPaymentGateway,
            isAddressRequired: Boolean,
            listener: PaymentCoordinatorUserIntentListener?
    ) {
        this.creditCards = creditCards
        this.paymentTypes = paymentTypes
        this.isAddressLine1Required = isAddressRequired
        this.tokenizedGateway = tokenizedGateway


        refreshCreditCards()
        refreshPaymentTypes()

        // Reveals the list with the short animation time from ViewUtils.
        ViewUtils.showView(scrollView, ViewUtils.getShortAnimTimeSeconds())
    }

}
