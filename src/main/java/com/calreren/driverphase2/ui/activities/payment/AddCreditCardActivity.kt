/*
 * Collects a payment card and optional billing details, validates them, and passes a built
 * CreditCard to userIntentListener.selectCreditCard. onCreate reads the address-requirement flag
 * from the intent, binds views and listeners in findViews, then preselects the country whose code
 * is "US". Two TextWatchers reformat the card number and the expiry as the user types. Country and
 * state are chosen in nested selection activities, and their results go through setCountry and
 * setState, which keep selectedCountry and selectedState matched to the shown text. Scanning asks
 * for camera permission, starts card.io, and copies its result into the fields in
 * onActivityResult.
 */
package com.calreren.driverphase2.ui.activities.payment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.calreren.driverphase2.R
import com.calreren.driverphase2.managers.CountryCodeManager
import com.calreren.driverphase2.models.CreditCard
import com.calreren.driverphase2.ui.activities.SelectionActivity
import com.calreren.driverphase2.ui.views.NavigationView
import com.calreren.driverphase2.ui.views.common.LoginTextInputView
import com.calreren.driverphase2.ui.views.common.RippleButtonView
import com.calreren.driverphase2.ui.views.common.SectionHeaderView
import com.calreren.driverphase2.ui.views.payment.PaymentTextInputView
import com.calreren.driverphase2.utils.AnimationTransitionInfo
import com.calreren.driverphase2.utils.CreditCardUtils
import com.calreren.driverphase2.utils.CustomDialogUtils

import io.card.payment.CardIOActivity
import io.lastcrash.sdk.LastCrash

import java.util.regex.Pattern

/**
 * getLayoutId supplies the layout. openActivityForResultCallback and userIntentListener are used
 * here but are not defined in this class.
 */
class AddCreditCardActivity : BasePaymentActivity() {

    companion object {

        /**
         * onRequestPermissionsResult only acts on a result that carries this code.
         */
        const val CAMERA_PERMISSION_CODE = 1001

        /**
         * Bundle key used both for writing the flag in addExtras and for reading it in
         * readIntentExtras, so the two must share this exact string.
         */
        const val IS_ADDRESS_LINE1_REQUIRED = "is address line required"

        /**
         * onActivityResult only reads a scan result under this request code.
         */
        const val SCAN_REQUEST_CODE = 1638

        /**
         * Compared with each country's code in selectDefaultCountry to pick the initial country.
         */
        const val US_COUNTRY_CODE = "US"

        @JvmStatic
        internal fun addExtras(bundle: Bundle, isAddressLine1Required: Boolean): Bundle {
            bundle.putSerializable(IS_ADDRESS_LINE1_REQUIRED, isAddressLine1Required)
            return bundle
        }
    }


    /**
     * Every lateinit view below is assigned in findViews. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationView: NavigationView
    lateinit var addCardHeader: SectionHeaderView

    lateinit var cardInfoHolder: RelativeLayout

    lateinit var cardHolderNameInputView: LoginTextInputView
    lateinit var cardNumberInputView: LoginTextInputView
    lateinit var validThroughInputView: LoginTextInputView
    lateinit var securityCodeInputView: LoginTextInputView
    lateinit var postalCodeInputView: LoginTextInputView

    lateinit var useCardButton: RippleButtonView
    lateinit var scanCardButton: RippleButtonView

    lateinit var addressLineOnePaymentInputView: PaymentTextInputView
    lateinit var addressLineTwoPaymentInputView: PaymentTextInputView
    lateinit var cityPaymentInputView: PaymentTextInputView
    lateinit var postalCodePaymentInputView: PaymentTextInputView
    lateinit var countryPaymentInputView: PaymentTextInputView
    lateinit var statePaymentInputView: PaymentTextInputView
    lateinit var cardholderEmailPaymentInputView: PaymentTextInputView
    lateinit var cardholderPhonePaymentInputView: PaymentTextInputView
    lateinit var hintTextView: TextView

    /**
     * Assigned at the end of onCreate, after findViews has bound both postal fields.
     */
    lateinit var copyTextDelegate: CopyTextDelegate

    /**
     * Stays false when the extra is absent. When true, validateInputs also rejects an empty
     * address line one.
     */
    var isAddressLineRequired = false

    /**
     * Changed only through setCountry, which also clears selectedState, so a state never outlives
     * the country it was picked from.
     */
    var selectedCountry: CountryCodeManager.CountryWithStates? = null

    /**
     * Changed only through setState. buildCreditCard sends its code, or null when nothing is
     * picked.
     */
    var selectedState: CountryCodeManager.StateWithCode? = null



    /**
     * Groups card digits with spaces as they are typed. Typing "1234" becomes "1234 ". Backspacing
     * "1234 5" gives "1234 ", and a second backspace removes the space; the text is then "1234",
     * which is at a boundary while deleting, so the trailing "4" is also dropped, leaving "123".
     */
    val cardNumberTextWatcher  = object : TextWatcher {

        // Set in onTextChanged before afterTextChanged runs: true when the edit removed more
        // characters than it inserted.
        var isDeleting = false

        override fun afterTextChanged(s: Editable) {
            // Detached while the text is edited here; otherwise append and delete would call
            // afterTextChanged again recursively.
            cardNumberInputView.inputEditText.removeTextChangedListener(this)

            if (CreditCardUtils.validateCreditCardNumberLength(s.toString())) {
                if (isAtGroupBoundary(s.toString())) {
                    if (!isDeleting) {
                        // With a numeric input type the field's key listener accepts only digits,
                        // so the type is switched to text around the append of the space and then
                        // restored.
                        cardNumberInputView.inputEditText.inputType = InputType.TYPE_CLASS_TEXT
                        s.append(" ")
                        cardNumberInputView.inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
                    } else {
                        // The length guard keeps a one-character text from being deleted to empty
                        // in this branch.
                        if (s.length > 1) {
                            s.delete(s.length - 1, s.length)
                        }
                    }
                }
            } else {
                // When CreditCardUtils.validateCreditCardNumberLength rejects the text, the last
                // typed character is removed, which caps the length.
                s.delete(s.length - 1, s.length)
            }

            // Reattached so that the next user edit is formatted again.
            cardNumberInputView.inputEditText.addTextChangedListener(this)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            isDeleting = count < before
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }
    }

    
    
    /**
     * Inserts a slash after the month, so "12" typed becomes "12/". Backspacing "12/" to "12" also
     * removes the "2", leaving "1". Anything past five characters is trimmed, which keeps the form
     * "MM/YY".
     */
    val validThroughDateTextWatcher = object  : TextWatcher {

        var isDeleting = false

        // Same pattern as the card watcher: detach, edit, reattach, so the edits made here do not
        // re-trigger the watcher.
        override fun afterTextChanged(s: Editable) {

            validThroughInputView.inputEditText.removeTextChangedListener(this)

            if (s.length == 2) {
                if (isDeleting)
                    s.delete(s.length - 1, s.length)
                else {
                    validThroughInputView.inputEditText.inputType = InputType.TYPE_CLASS_TEXT
                    s.append("/")
                    validThroughInputView.inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
                }
            } else if (s.length > 5) {
                s.delete(s.length - 1, s.length)
            }

            validThroughInputView.inputEditText.addTextChangedListener(this)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            isDeleting = count < before
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }
    }

    /**
     * When the permission is already granted the scanner starts at once. Otherwise the system
     * prompt appears and onRequestPermissionsResult continues the flow.
     */
    private fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCardScanner()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_CODE)
        }
    }

    /**
     * Shown after a denial. "Open Settings" opens this app's detail page in system settings, and
     * "Cancel" passes no action.
     */
    private fun showCameraPermissionDeniedDialog() {
        CustomDialogUtils.showInfoAlert(
            this,
            "This app needs access to your camera to scan credit card. Please enable it in settings.",
            "Camera Permission Required",
            "Open Settings",
            {
                // A "package" URI built from this app's packageName selects which app's settings
                // page opens.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
            },
            "Cancel",
            null
        )
    }

    /**
     * Must run before selectDefaultCountry, because setCountry writes to the country and state
     * views bound here.
     */
    private fun findViews() {

        navigationView = findViewById(R.id.navigation_view)
        navigationView.setTitle(resources.getString(R.string.payment))
        navigationView.setShowBack(true)

        addCardHeader = findViewById(R.id.add_card_header)

        // Toggles based on the header's current isExpanded, so the header and cardInfoHolder's
        // visibility change together.
        addCardHeader.setOnClickListener {
            if (addCardHeader.isExpanded)
                collapseCardInfo()
            else
                expandCardInfo()
        }

        cardInfoHolder = findViewById(R.id.card_info_holder)

        cardHolderNameInputView = findViewById(R.id.name_on_card_input_view)
        cardNumberInputView = findViewById(R.id.card_number_input_view)
        validThroughInputView = findViewById(R.id.valid_through_input_view)
        securityCodeInputView = findViewById(R.id.security_code_input_view)
        postalCodeInputView = findViewById(R.id.postal_code_input_view)

        addressLineOnePaymentInputView = findViewById(R.id.address_line1)
        addressLineTwoPaymentInputView = findViewById(R.id.address_line2)
        cityPaymentInputView = findViewById(R.id.city_payment_view)
        postalCodePaymentInputView = findViewById(R.id.postal_code_payment_view)
        countryPaymentInputView = findViewById(R.id.country_payment_view)
        statePaymentInputView = findViewById(R.id.state_payment_view)
        cardholderEmailPaymentInputView = findViewById(R.id.cardholder_email)
        cardholderPhonePaymentInputView = findViewById(R.id.cardholder_phone)
        hintTextView = findViewById(R.id.billing_info_text)

        hintTextView.text = getString(R.string.billing_information_optional)
        addressLineTwoPaymentInputView.inputEditText.hint = getString(R.string.address_line_two)
        cardholderEmailPaymentInputView.inputEditText.hint = getString(R.string.cardholder_email)
        cardholderPhonePaymentInputView.inputEditText.hint = getString(R.string.cardholder_phone)

        // The state field starts dimmed. setCountry sets it to full opacity only when the chosen
        // country has a non-empty state list.
        statePaymentInputView.alpha = 0.5f
        // Not focusable on touch, so a tap reaches the click listener and opens the picker instead
        // of the keyboard.
        countryPaymentInputView.inputEditText.isFocusableInTouchMode = false
        countryPaymentInputView.inputEditText.setOnClickListener {
            // Clearing focus fires focus-lost listeners, so a focused postal field first copies
            // its text through CopyTextDelegate.
            window
                .currentFocus
                ?.clearFocus()

            val items = CountryCodeManager.getInstance().countries
            val easing = AnimationTransitionInfo.next()
            val title = getString(R.string.selection_country_title)

            // The country picker and the state picker both use request code 42. The success
            // callback passes the selection to setCountry, and the second callback does nothing.
            openActivityForResultCallback(
                CountrySelectionActivity::class.java,
                42,
                easing,
                SelectionActivity.createExtrasBundleWith(title, items),
                { setCountry(SelectionActivity.extractSelected<CountryCodeManager.CountryWithStates>(it)) },
                { _, _ -> }
            )

        }

        statePaymentInputView.inputEditText.isFocusableInTouchMode = false
        statePaymentInputView.inputEditText.setOnClickListener {
            window
                .currentFocus
                ?.clearFocus()

            // Returns without opening the picker when no country is selected or the country has no
            // state list.
            val items = selectedCountry
                ?.states
                ?: return@setOnClickListener

            if (items.isEmpty()) return@setOnClickListener

            val easing = AnimationTransitionInfo.next()
            val title = getString(R.string.selection_state_title)
            openActivityForResultCallback(
                StateSelectionActivity::class.java,
                42,
                easing,
                SelectionActivity.createExtrasBundleWith(title, items),
                { setState(SelectionActivity.extractSelected<CountryCodeManager.StateWithCode>(it)) },
                { _, _ ->  }
            )
        }

        cardholderPhonePaymentInputView.inputEditText.inputType = InputType.TYPE_CLASS_PHONE
        cardholderEmailPaymentInputView.inputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        cardNumberInputView.inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
        cardNumberInputView.inputEditText.addTextChangedListener(cardNumberTextWatcher)

        securityCodeInputView.inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
        // Caps the security code at four characters. Assigning filters replaces any filters the
        // field already had. validateInputs separately requires at least three.
        val lengthFilter = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        securityCodeInputView.inputEditText.filters = lengthFilter

        validThroughInputView.inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
        validThroughInputView.inputEditText.addTextChangedListener(validThroughDateTextWatcher)

        useCardButton = findViewById(R.id.use_card_button_view)
        // Focus is cleared before validation so any pending postal-field copy has happened. When
        // validation fails, validateInputs has already shown an error and nothing is submitted.
        useCardButton.setOnClickListener {
            window
                .currentFocus
                ?.clearFocus()

            if (validateInputs()) {
                val creditCard = buildCreditCard()
                userIntentListener.selectCreditCard(creditCard)
            }
        }

        scanCardButton = findViewById(R.id.scan_card_button_view)
        scanCardButton.setOnClickListener {
            requestCameraPermission()
        }
    }

    /**
     * collapseCardInfo and expandCardInfo keep the header arrow state and the card fields'
     * visibility matched.
     */
    fun collapseCardInfo() {
        addCardHeader.collapse(true)
        cardInfoHolder.visibility = View.GONE
    }

    fun expandCardInfo() {
        addCardHeader.expand(true)
        cardInfoHolder.visibility = View.VISIBLE
    }

    /**
     * The number is sanitized first, and lastFourNumber and type are derived from that sanitized
     * value. Country and state codes are null when nothing is picked. zip is read from
     * postalCodeInputView only. The `!!` throws on null text, and the click path calls
     * validateInputs before this.
     */
    fun buildCreditCard(): CreditCard {
        val creditCard = CreditCard()

        creditCard.number = CreditCardUtils.sanitizeCardNumber(cardNumberInputView.text!!)
        creditCard.lastFourNumber = CreditCardUtils.extractLastFourNumbers(creditCard.number)
        creditCard.cvc = securityCodeInputView.text
        creditCard.expDate = validThroughInputView.text
        creditCard.name = cardHolderNameInputView.text
        creditCard.type = CreditCardUtils.getCardType(creditCard.number)
        creditCard.zip = postalCodeInputView.text

        creditCard.addressLine1 = addressLineOnePaymentInputView.text
        creditCard.addressLine2 = addressLineTwoPaymentInputView.text
        creditCard.city = cityPaymentInputView.text
        creditCard.stateCode = selectedState?.code
        creditCard.countryCode = selectedCountry?.code
        creditCard.emailId = cardholderEmailPaymentInputView.text
        creditCard.phoneNumber = cardholderPhonePaymentInputView.text

        return creditCard
    }

    /**
     * Absent extra leaves isAddressLineRequired unchanged. A present extra must hold a Boolean, or
     * the cast throws.
     */
    fun readIntentExtras(intent: Intent) {
        intent.getSerializableExtra(IS_ADDRESS_LINE1_REQUIRED)?.also {
            isAddressLineRequired = it as Boolean
        }
    }

    /**
     * Calls setCountry for every match, so with duplicate codes the last one wins. With no match,
     * no country is selected.
     */
    fun selectDefaultCountry() {
        val countries = CountryCodeManager.getInstance().countries
        for (country in countries) {
            if (country.code == US_COUNTRY_CODE) {
                setCountry(country)
            }
        }
    }

    /**
     * Flags ask card.io to hide its logo, keep the app theme, skip manual entry and the
     * confirmation step, and require and scan the expiry. The result arrives in onActivityResult
     * under SCAN_REQUEST_CODE.
     */
    fun launchCardScanner() {
        val scanIntent = Intent(this, CardIOActivity::class.java)
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_EXPIRY, true)
        startActivityForResult(scanIntent, SCAN_REQUEST_CODE)
    }

    /**
     * Always resets the state, even when the same country is chosen again. A country named Canada
     * with code CA displays as "Canada (CA)", and null displays as an empty string through
     * orEmpty.
     */
    fun setCountry(country: CountryCodeManager.CountryWithStates?) {
        selectedCountry = country

        val states = selectedCountry?.states
        statePaymentInputView.alpha = if (states == null || states.isEmpty()) 0.5f else 1f
        setState(null)

        val countryText = country
            ?.let { "${it.name} (${it.code})" }
            .orEmpty()

        countryPaymentInputView.text = countryText
    }

    /**
     * Null clears both the stored state and the shown text. The display format "name (code)"
     * matches setCountry.
     */
    fun setState(state: CountryCodeManager.StateWithCode?) {
        selectedState = state

        val stateText = state
            ?.let { "${it.name} (${it.code})" }
            .orEmpty()

        statePaymentInputView.text = stateText
    }

    /**
     * Counts digits with spaces removed. For non-Amex numbers, boundaries fall at 4, 8 and 12
     * digits, giving "1234 5678 9012 3456" with no trailing space at 16. For Amex, boundaries fall
     * at 4 and 10, giving groups of 4, 6 and 5. Zero digits also satisfies 0 % 4 == 0.
     */
    fun isAtGroupBoundary(input: String): Boolean {
        //If the input already ends with a space then don't add another one
        if (input.endsWith(" "))
            return false

        //Remove the spaces from input
        val digits = input.replace(" ", "").length

        //This is for Amex card
        return if (CreditCardUtils.isAmex(input)) {
            //Add space for 4, 10 digits
            digits == 4 || digits == 10
        } else {
            //Add a space after every 4 digits. But don't add a space at the end of input string.
            //Input string can have max of 19 characters including spaces
            digits % 4 == 0 && digits < 16
        }
    }

    fun showErrorDialog(messageId : Int) {
        CustomDialogUtils.showErrorDialog(this, messageId)
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one error dialog
     * at a time. Name and address line one are rejected only when their text is non-null and
     * empty.
     */
    @SuppressLint("SuspiciousIndentation")
    fun validateInputs(): Boolean {
        if(cardHolderNameInputView.text != null && cardHolderNameInputView.text!!.isEmpty()) {
            showErrorDialog(R.string.please_enter_card_holder_name)
            return false
        }
        if (!CreditCardUtils.validateCardNumber(cardNumberInputView.text)) {
            showErrorDialog(R.string.please_enter_valid_card_number)
            return false
        }

        if(securityCodeInputView.text!!.length < 3) {
            showErrorDialog(R.string.please_enter_valid_security_code)
            return false
        }

        if(!CreditCardUtils.validateExpirationDate(validThroughInputView.text)) {
            showErrorDialog(R.string.please_enter_valid_expiration_date)
            return false
        }

        if(!CreditCardUtils.validateZipCode(postalCodeInputView.text)) {
            showErrorDialog(R.string.please_enter_valid_postal_code)
            return false
        }

        if(isAddressLineRequired) {
            if(addressLineOnePaymentInputView.text != null && addressLineOnePaymentInputView.text!!.isEmpty()) {
                showErrorDialog(R.string.please_enter_valid_address_line_one)
                return false
            }
        }
        return true
    }

    /**
     * Order matters: the flag is read first, then the views are bound, then the default country is
     * set through those views. The copy delegate comes last because it needs both postal
     * EditTexts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.readIntentExtras(intent)
        this.findViews()
        this.selectDefaultCountry()

        // These two postal fields are kept in step: whichever loses focus copies its text to both.
        val copyTargets = listOf<EditText>(
            postalCodeInputView.inputEditText,
            postalCodePaymentInputView.inputEditText
        )

        copyTextDelegate = CopyTextDelegate(copyTargets)
    }

    override fun onPause() {
        // This call and LastCrash.pause in onResume bracket the time this screen is in the
        // foreground.
        LastCrash.unpause()
        super.onPause()
    }

    /**
     * grantResults can be empty when the request is interrupted, and that case is handled like a
     * denial, showing the settings dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_CODE) {
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, launch scanner
                launchCardScanner()
            } else {
                // Permission denied
                showCameraPermissionDeniedDialog()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan returns no result, and the fields are left as they were.
        if (requestCode == SCAN_REQUEST_CODE && data?.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT) == true) {
            // A missing parcelable ends the handling and leaves the fields unchanged.
            val scan = data.getParcelableExtra<io.card.payment.CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT) ?: return
            cardNumberInputView.text = scan.formattedCardNumber
            // The expiry is written only when card.io marks it valid. Month 3 with year 2027
            // becomes "03/27", because the year is reduced modulo 100 and both parts are
            // zero-padded to two digits.
            if (scan.isExpiryValid) validThroughInputView.text = String.format("%02d/%02d", scan.expiryMonth, scan.expiryYear % 100)
            // The security code field is filled only when the scan returned a CVV.
            scan.cvv?.let { securityCodeInputView.text = it }
        }
    }

    override fun onResume() {
        super.onResume()
        LastCrash.pause()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_credit_card
    }




    /**
     * Installs a focus listener on each given EditText, replacing any listener already set there.
     * When one field loses focus, its text is written into every field in the list, including
     * itself. Typing "12345" in one postal field and leaving it shows "12345" in the other.
     */
    class CopyTextDelegate(wrappers : List<EditText>) {

        var editTexts: List<EditText>

        init {
            this.editTexts = wrappers
            wrappers.forEach {  tf: EditText ->
                tf.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean -> propagateTextOnFocusLost(v, hasFocus) }
            }
        }

        fun propagateTextOnFocusLost(v: View?, hasFocus: Boolean) {
            if (!hasFocus) {
                // The cast holds because this listener is only installed on the EditTexts in
                // editTexts.
                val text = (v as EditText).text.toString()
                editTexts.forEach { tf: EditText -> tf.setText(text) }
            }
        }
    }

    /**
     * Each validity property is recomputed from the current field values on every read, so changes
     * to the vars take effect immediately.
     */
    data class BillingAddress(var addressLine1: String?,
                              var addressLine2: String?,
                              var city: String?,
                              var postalCode: String?,
                              var country: CountryCodeManager.CountryWithStates?,
                              var state: CountryCodeManager.StateWithCode?,
                              var phone: String?,
                              var email: String?) {

        val isNotValid
            get() = !isValid

        /**
         * Requires a non-empty address line one, city and postal code, plus the country and state
         * rule. Phone and email are checked separately and are not part of this.
         */
        val isValid: Boolean
            get() = isAddressValid && isCityValid && isPostalCodeValid && isCountryAndStateValid

        val isAddressValid: Boolean
            get() = (addressLine1?.isNotEmpty() == true)

        val isCityValid: Boolean
            get() = (city?.isNotEmpty() == true)

        val isPostalCodeValid: Boolean
            get() = (postalCode?.isNotEmpty() == true)

        /**
         * No country fails. A country named exactly "Canada" passes whether or not a state is set.
         * Any other country with a non-empty state list needs a state, and one with an empty list
         * passes.
         */
        val isCountryAndStateValid: Boolean
            get() {
                if (country == null) {
                    return false
                }
                if (country!!.name == "Canada") {
                    return true
                }
                if (country != null && country!!.states!!.isNotEmpty()) {
                    return state != null
                }
                return true
            }

        /**
         * A null phone fails. Otherwise the number is parsed with the country code as the default
         * region, falling back to "US", and any parse exception counts as invalid.
         */
        val isValidPhoneNumber: Boolean
            get() {
                val phone = phone ?: return false
                val phoneUtil = PhoneNumberUtil.getInstance()
                var number : Phonenumber.PhoneNumber
                try {
                    val code = country?.code ?: "US"
                    number = phoneUtil.parse(phone, code)
                    return phoneUtil.isValidNumber(number)
                } catch (e: Exception) {
                    return false
                }
            }

        val isEmailValid: Boolean
            get() {
                val emailPattern = Pattern.compile("^[A-Z0-9a-z._%+-]+[A-Z0-9a-z]@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}$", Pattern.CASE_INSENSITIVE)
                // A null email is checked as empty text, which the pattern never matches, so it is
                // invalid.
                val checkEmail = email ?: ""
                return emailPattern.matcher(checkEmail).matches()
            }
    }




    /**
     * Picker rows show the country name as primary text and its code as secondary text.
     */
    class CountrySelectionActivity : SelectionActivity<CountryCodeManager.CountryWithStates>() {

        override fun primaryTextFor(data: CountryCodeManager.CountryWithStates): String {
            return data.name
        }

        override fun secondaryTextFor(data: CountryCodeManager.CountryWithStates): String {
            return data.code
        }

    }




    /**
     * State picker rows follow the same layout: name as primary text, code as secondary text.
     */
    class StateSelectionActivity : SelectionActivity<CountryCodeManager.StateWithCode>() {

        override fun primaryTextFor(data: CountryCodeManager.StateWithCode): String {
            return data.name
        }

        override fun secondaryTextFor(data: CountryCodeManager.StateWithCode): String {
            return data.code
        }
    }

}
