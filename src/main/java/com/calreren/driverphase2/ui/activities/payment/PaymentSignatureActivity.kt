/*
 * Collects a driver's signature for a trip payment and lets the driver switch between the
 * signature pad and the trip terms. onCreate reads the trip id, code and amount from the intent,
 * binds the views and shows the formatted total. While termsLoaded is false, a tap on the terms
 * row fetches the terms with GetTripTerms. The success handler renders the returned HTML in the
 * WebView, sets termsLoaded and shows the terms; after that, taps only swap the two holders. Done
 * passes the pad's bitmap to userIntentListener.selectSignature and is enabled once signing
 * starts.
 */
package com.calreren.driverphase2.ui.activities.payment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.github.gcacace.signaturepad.views.SignaturePad
import com.calreren.driverphase2.R
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.Currency
import com.calreren.driverphase2.models.TripTermsResponse
import com.calreren.driverphase2.network.GetTripTerms
import com.calreren.driverphase2.ui.views.NavigationView
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView
import com.calreren.driverphase2.utils.CurrencyUtils
import com.calreren.driverphase2.utils.CustomDialogUtils
import com.calreren.driverphase2.utils.ViewUtils

import org.greenrobot.eventbus.Subscribe

class PaymentSignatureActivity : BasePaymentActivity() {
    companion object {
        /**
         * These are the intent extra keys that readExtras reads; addExtra writes only the amount
         * key.
         */
        const val TRIP_ID_ARG: String = "trip id arg"
        const val TRIP_CODE_ARG: String = "trip code arg"
        const val TOTAL_AMOUNT_ARG: String = "total amount arg"
        /**
         * This is passed as the duration to every ViewUtils show and hide call in this class.
         */
        const val TOGGLE_VISIBILITY_ANIMATION_DURATION = 0.3f

        @JvmStatic
        internal fun addExtra(bundle: Bundle, amount: Currency) : Bundle {
            bundle.putSerializable(TOTAL_AMOUNT_ARG, amount)
            return bundle
        }
    }

    lateinit var navigationView: NavigationView

    private lateinit var signaturePadHolder: RelativeLayout
    private lateinit var webViewHolder: RelativeLayout
    private lateinit var signaturePad: SignaturePad
    private lateinit var doneButton: ActiveActionRippleButtonView
    private lateinit var clearSignatureButton: ImageView
    private lateinit var signHereLabel: View
    private lateinit var termsHolder: LinearLayout
    private lateinit var totalAmount: TextView
    private lateinit var termsText: TextView
    private lateinit var webView: WebView

    /**
     * Zero and the empty string stay in place when the intent lacks these extras, and both are
     * sent to GetTripTerms as they are.
     */
    override var tripId: Long = 0
    override var tripCode: String = ""
    /**
     * Set only after the terms arrive. A failed fetch leaves it false, so the next tap on the
     * terms row fetches again.
     */
    private var termsLoaded = false
    private var currency: Currency = Currency.none

    override fun getLayoutId(): Int {
        return R.layout.activity_payment_signature
    }

    fun onTermsClicked(view: View) {
        toggleTerms()
    }

    fun onDoneClicked(view: View) {
        // The button is enabled by onStartSigning and disabled by onClear, so in normal use a
        // signature has at least been started here.
        userIntentListener.selectSignature(signaturePad.getSignatureBitmap())
    }

    fun onClearClicked(view: View) {
        signaturePad.clear()
    }

    private fun readExtras(intent: Intent) {
        tripId = intent.getLongExtra(TRIP_ID_ARG, 0)
        tripCode = intent.getStringExtra(TRIP_CODE_ARG) ?: ""
        // The as? cast turns a missing or wrong-typed extra into null, so Currency.none is used
        // instead of throwing.
        currency = intent.getSerializableExtra(TOTAL_AMOUNT_ARG) as? Currency ?: Currency.none
    }

    private fun findViews() {
        webViewHolder = findViewById<RelativeLayout>(R.id.content_holder)
        signaturePadHolder =
            findViewById<RelativeLayout>(R.id.signature_pad_container)
        signaturePad = findViewById<SignaturePad>(R.id.signature_pad)
        doneButton = findViewById<ActiveActionRippleButtonView>(R.id.done_button)
        clearSignatureButton = findViewById<ImageView>(R.id.clear_signature_btn)
        signHereLabel = findViewById(R.id.sign_here_label)
        navigationView = findViewById<NavigationView>(R.id.navigation_view)
        navigationView.setShowBack(true)
        navigationView.setTitle(getString(R.string.payment))
        totalAmount = findViewById<TextView>(R.id.total_value)
        termsHolder = findViewById<LinearLayout>(R.id.terms_holder)
        termsText = findViewById<TextView>(R.id.terms_and_conditions)
        webView = findViewById<WebView>(R.id.web_view)

        termsHolder.setOnClickListener { onTermsClicked(it) }
        // The button starts disabled until the first stroke; the listener below enables it on
        // start and disables it again on clear.
        doneButton.setEnabled(false)
        doneButton.setOnClickListener { onDoneClicked(it) }
        clearSignatureButton.setOnClickListener { onClearClicked(it) }
        signaturePad.setOnSignedListener(object: SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                doneButton.setEnabled(true)
                ViewUtils.hideView(signHereLabel, TOGGLE_VISIBILITY_ANIMATION_DURATION)
            }

            override fun onSigned() {
                ViewUtils.showView(signHereLabel, TOGGLE_VISIBILITY_ANIMATION_DURATION)
            }

            override fun onClear() {
                doneButton.setEnabled(false)
            }

        })
    }

    fun showSignaturePad() {
        ViewUtils.hideView(webViewHolder, TOGGLE_VISIBILITY_ANIMATION_DURATION)
        ViewUtils.showView(signaturePadHolder, TOGGLE_VISIBILITY_ANIMATION_DURATION)
        // The terms row label follows the visible pane: this text while the pad shows, and the
        // stop-viewing text in showTermsView.
        termsText.setText(resources.getString(R.string.by_signing_above_you_agree_to))
    }

    fun toggleTerms() {
        if(termsLoaded) {
            // Example: once terms are loaded and the WebView holder is visible, a tap returns to
            // the pad; otherwise the tap shows the terms again.
            if(webViewHolder.visibility == View.VISIBLE) showSignaturePad() else showTermsView()
        } else {
            // The progress indicator stays up until one of the GetTripTerms event handlers below
            // calls hideProgress.
            showProgress()
            GetTripTerms(tripId, tripCode).execute()
        }
    }

    fun showTermsView() {
        ViewUtils.hideView(signaturePadHolder , TOGGLE_VISIBILITY_ANIMATION_DURATION)
        ViewUtils.showView(webViewHolder, TOGGLE_VISIBILITY_ANIMATION_DURATION)
        termsText.setText(resources.getString(R.string.stop_viewing_terms))
    }

    fun updateTotalAmount() {
        // The total_amount string serves as a format pattern, with the currency formatted by
        // CurrencyUtils as its argument.
        totalAmount.text = String.format(getString(R.string.total_amount) , CurrencyUtils.format(currency))
    }

    @Subscribe fun on(message : NetworkEvents.GetTripTermsSuccess) {
        hideProgress()
        termsLoaded = true
        // This is a hard cast: content must be a TripTermsResponse, otherwise a ClassCastException
        // is thrown.
        val response = message.content as TripTermsResponse
        // Renders the response's HTML string directly as text/html in UTF-8, with no base URL.
        webView.loadDataWithBaseURL(null, response.Text, "text/html", "utf-8", null)
        showTermsView()
    }

    @Subscribe fun on(message: NetworkEvents.GetTripTermsFailure) {
        hideProgress()
        // Neither holder is toggled here, so the signature pad stays visible behind the error
        // dialog.
        CustomDialogUtils.showErrorDialog(this, message.content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // The order matters: extras must be read and views bound before updateTotalAmount uses
        // currency and the lateinit totalAmount.
        readExtras(intent)
        findViews()
        updateTotalAmount()
    }
}
