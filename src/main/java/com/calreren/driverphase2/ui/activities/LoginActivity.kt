/*
 * Drives the driver sign-in screen: it collects a company id, username and password, makes sure
 * location permissions (and notification permission on Android 13+) are granted, then starts a
 * Login request. The EventBus handlers below chain the results: a login success stores the driver
 * and fetches the profile, the profile success fetches cars, and either cars result plays the
 * welcome animation that opens the dashboard. The loginRequested flag links a login button tap to
 * the permission callback, so a login blocked by a permission prompt resumes once every permission
 * is granted. The intro animation is posted from onCreate so it runs after layout.
 */
package com.calreren.driverphase2.ui.activities

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calreren.driverphase2.R
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.network.GetCars
import com.calreren.driverphase2.network.GetDriverProfile
import com.calreren.driverphase2.network.Login
import com.calreren.driverphase2.network.addons.AddonsManager
import com.calreren.driverphase2.services.AnimationService
import com.calreren.driverphase2.services.DriverService
import com.calreren.driverphase2.services.Interpolators
import com.calreren.driverphase2.services.SettingsService
import com.calreren.driverphase2.ui.views.common.CheckBoxView
import com.calreren.driverphase2.ui.views.common.LoginPasswordInputView
import com.calreren.driverphase2.ui.views.common.LoginTextInputView
import com.calreren.driverphase2.ui.views.common.RippleButtonView
import com.calreren.driverphase2.utils.CustomDialogUtils
import com.calreren.driverphase2.utils.StoreUtils
import com.calreren.driverphase2.utils.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime

class LoginActivity : BaseActivity() {

    /**
     * All view fields are assigned in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coidInput: LoginTextInputView

    lateinit var usernameInput: LoginTextInputView

    lateinit var passwordInput: LoginPasswordInputView

    lateinit var rememberMeCheckBox: CheckBoxView

    lateinit var loginButton: RippleButtonView

    lateinit var logoView: View

    lateinit var boomView: View

    /**
     * Set by a login button tap and cleared on every path of onRequestPermissionsResult, so only a
     * prompt raised by a tap submits the login afterwards.
     */
    var loginRequested = false

    // Returns true when a permission request had to be started.
    private fun requestStartupPermissions(): Boolean {
        fun hasPermission(activity: LoginActivity, permission: String): Boolean =
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

        // Both fine and coarse location must be granted; either one alone still triggers a
        // request.
        val hasLocation = hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            && hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices count it
        // as granted.
        val hasNotifications =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            } else {
                true
            }

        if (hasLocation && hasNotifications) {
            return false
        }

        // The full set is requested even when some are already granted; e.g. on API 34 with
        // location granted but notifications denied, all three are requested.
        val requiredPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        val permissionsToRequest =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requiredPermissions + Manifest.permission.POST_NOTIFICATIONS
            } else {
                requiredPermissions
            }

        // The request code 1111 must match the check at the top of onRequestPermissionsResult, or
        // the result is ignored.
        ActivityCompat.requestPermissions(this, permissionsToRequest, 1111)
        return true
    }
    fun submitLogin() {
        // Null text becomes an empty string so validation fails instead of crashing; the password
        // is trimmed too, so leading and trailing spaces are not sent.
        val coid = coidInput.text?.trim() ?: ""
        val username = usernameInput.text?.trim() ?: ""
        val password = passwordInput.text?.trim() ?: ""
        if (validateCredentials(coid, username, password)) {
            startLogin(coid, username, password)
        } else {
            // Lists each missing field on its own line; e.g. an empty company id and an empty
            // password give two lines and no username line.
            val message = StringBuilder()
            if (TextUtils.isEmpty(coid)) {
                message.append(getString(R.string.enter_coid_alert))
            }
            if (TextUtils.isEmpty(username)) {
                if (message.isNotEmpty()) {
                    message.append("\n")
                }
                message.append(getString(R.string.enter_username_alert))
            }
            if (TextUtils.isEmpty(password)) {
                if (message.isNotEmpty()) {
                    message.append("\n")
                }
                message.append(getString(R.string.enter_password_alert))
            }
            CustomDialogUtils.showErrorDialog(this, message.toString())
        }
    }

    /**
     * Fields are filled only when remember-me was saved as true; the password is never restored.
     */
    private fun restoreRememberedLogin() {
        val rememberMe = SettingsService.getRememberMe()
        val coid = SettingsService.getLastCompanyName()
        val username = SettingsService.getLastUsername()

        if (rememberMe) {
            coidInput.setText(coid)
            usernameInput.setText(username)
            rememberMeCheckBox.setChecked(rememberMe)
        }
    }

    /**
     * The keyboard done action moves focus from the company id to the username, then to the
     * password, and from the password it hides the keyboard.
     */
    fun configureInputs() {
        coidInput.getInputEditText().inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        ViewUtils.setOnDoneAction(coidInput.getInputEditText()) {
            usernameInput.getInputEditText().requestFocus()
        }
        usernameInput.getInputEditText().inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        ViewUtils.setOnDoneAction(usernameInput.getInputEditText()) {
            passwordInput.getInputEditText().requestFocus()
        }
        passwordInput.getInputEditText().inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        ViewUtils.setOnDoneAction(passwordInput.getInputEditText()) {
            ViewUtils.hideSoftKeyboard(passwordInput)
        }
    }

    /**
     * Gets its inputs after trimming, so a field holding only spaces counts as empty.
     */
    fun validateCredentials(
        coid: String,
        username: String,
        password: String
    ): Boolean {
        return coid.isNotEmpty() &&
            username.isNotEmpty() &&
            password.isNotEmpty()
    }

    /**
     * The progress indicator shown here is hidden by onProfileLoaded, by the null-content login
     * branch, by a permission denial or by a relogin failure.
     */
    fun startLogin(
        coid: String,
        username: String,
        password: String
    ) {
        showProgress()
        Login(coid, username, password).execute()
    }

    fun openDashboard() {
        setActivity(DashboardActivity::class.java)
    }

    fun onProfileLoaded() {
        hideProgress()
        playWelcomeAnimation()
    }

    /**
     * Both booms start centred on the login button at zero scale and grow to 10x over 1; the white
     * one waits 0.5, so it finishes at 1.5, and only then is the dashboard opened. The logo fades
     * in from 1 to 1.5.
     */
    fun playWelcomeAnimation() {
        val loginScreen: View = findViewById(R.id.scroll_view)
        val effectsHolder: View = findViewById(R.id.login_animation_holder)
        val redBoom: View = findViewById(R.id.big_boom_view_red)
        val whiteBoom: View = findViewById(R.id.big_boom_view_white)
        val logo: View = findViewById(R.id.big_logo_view)

        ViewUtils.centerViewToOtherView(redBoom, loginButton)
        ViewUtils.centerViewToOtherView(whiteBoom, loginButton)

        // Alpha is zeroed before the holder becomes visible, so it fades in instead of flashing.
        effectsHolder.alpha = 0f
        effectsHolder.visibility = View.VISIBLE

        redBoom.scaleX = 0f
        redBoom.scaleY = 0f

        whiteBoom.scaleX = 0f
        whiteBoom.scaleY = 0f

        AnimationService.on(loginScreen) { fadeOut(1f / 2) }
        AnimationService.on(effectsHolder) { fadeIn(1f / 2) }

        AnimationService.on(redBoom) { scaleTo(10f, 10f, 1f, Interpolators.sineEaseOut) }

        AnimationService.on(whiteBoom) {
            delay(1f / 2)
            then { scaleTo(10f, 10f, 1f, Interpolators.sineEaseOut) }
            then { run { openDashboard() } }
        }

        logo.alpha = 0f
        logo.visibility = View.VISIBLE
        AnimationService.on(logo) {
            delay(1f)
            then { fadeIn(1f / 2) }
        }
    }

    /**
     * Inputs slide in with staggered delays of 0, 0.5 and 0.75; the logo starts at y -200 and
     * bounces down after 0.25.
     */
    fun playIntroAnimation() {
        fadeSlideIn(coidInput, 0.0f)
        fadeSlideIn(usernameInput, 0.5f)
        fadeSlideIn(passwordInput, 0.75f)
        AnimationService.on(logoView) {
            moveTo(logoView.x, -200f)
            delay(0.25f)
            then { moveTo(logoView.x, logoView.y, 1.5f, Interpolators.bounceEaseIn) }
        }

        // The remember-me row and the login button start hidden and fade in at 1.5 and 1.75, after
        // the inputs have arrived.
        val rememberMeHolder = findViewById<View>(R.id.remember_me_holder)
        rememberMeHolder.alpha = 0f
        loginButton.alpha = 0f
        AnimationService.on(rememberMeHolder) {
            delay(1.5f)
            then { fadeIn(1f) }
        }
        AnimationService.on(loginButton) {
            delay(1.75f)
            then { fadeIn(0.75f) }
        }
    }

    /**
     * Stores the view's laid-out x before moving it to the right screen edge, then slides it back
     * there. It needs a finished layout, which is why onCreate posts the intro.
     */
    fun fadeSlideIn(inputView: View, delay: Float) {
        val originalX = inputView.x
        val screenSize = Point()
        windowManager.defaultDisplay.getSize(screenSize)
        AnimationService.on(inputView) {
            moveTo(screenSize.x.toFloat(), inputView.y)
            delay(delay)
            then { moveTo(originalX, inputView.y, 1f, Interpolators.circularEaseOut) }
        }
    }

    /**
     * The anchor is passed through unchanged, including null.
     */
    fun showBoomAt(anchor: View?) {
        ViewUtils.centerViewToOtherView(boomView, anchor)
        boomView.scaleX = 0f
        boomView.scaleY = 0f
        boomView.alpha = 1f
        boomView.visibility = View.VISIBLE
        AnimationService.on(boomView) {
            // Scale and fade both last three short animation times and are started in the same
            // block.
            scaleTo(1f, 1f, ViewUtils.getShortAnimTimeSeconds() * 3, Interpolators.circularEaseIn)
            fadeOut(ViewUtils.getShortAnimTimeSeconds() * 3)
        }
    }


    /**
     * Null content counts as a failed login: progress is hidden and an error alert is shown.
     */
    @Subscribe
    fun on(event: NetworkEvents.LoginSuccess) {
        AddonsManager.instance.invalidateData()
        val content = event.content
        if (content != null) {
            DriverService.setDriver(content)
            DriverService.setLastLogin(DateTime().millis)
            // The remember-me choice is saved only after a successful login.
            SettingsService.setRememberMe(rememberMeCheckBox.isChecked)
            GetDriverProfile().execute()
        } else {
            hideProgress()
            CustomDialogUtils.showInfoAlert(
                this,
                getString(R.string.login_error),
                null
            )
        }
    }

    @Subscribe
    fun on(event: NetworkEvents.GetDriverProfileSuccess) {
        GetCars().execute()
    }

    @Subscribe
    fun on(event: NetworkEvents.GetCarsSuccess) {
        onProfileLoaded()
    }

    /**
     * A failed car fetch still leads to the welcome animation and the dashboard.
     */
    @Subscribe
    fun on(event: NetworkEvents.GetCarsFailure) {
        onProfileLoaded()
    }

    /**
     * The blocking dialog's action opens the store entry for the package named here and closes
     * this screen.
     */
    @Subscribe
    fun on(event: NetworkEvents.AppOutdatedLoginFailure) {
        CustomDialogUtils.showUpdateBlockingDialog(this
        ) {
            StoreUtils.launchAppStoreInstallation("com.calreren.driverphase2.next", this@LoginActivity)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    /**
     * Views must be looked up before configureInputs and restoreRememberedLogin, which read the
     * lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coidInput = findViewById(R.id.coid_input_view)
        usernameInput = findViewById(R.id.username_input_view)
        passwordInput = findViewById(R.id.password_input_view)
        rememberMeCheckBox = findViewById(R.id.checkbox_view)
        passwordInput.secureTextInput = true
        logoView = findViewById(R.id.logo_image_view)
        boomView = findViewById(R.id.boom_view)
        // The listener toggles the checkbox itself and plays the boom effect over it.
        rememberMeCheckBox.setOnClickListener {
            rememberMeCheckBox.toggle()
            showBoomAt(rememberMeCheckBox)
        }
        loginButton = findViewById(R.id.login_view)
        loginButton.setOnClickListener {
            loginRequested = true
            // When a permission request was started, the login waits for
            // onRequestPermissionsResult.
            if (!requestStartupPermissions()) {
                submitLogin()
            }
        }
        configureInputs()
        restoreRememberedLogin()
        // Focus moves to a holder view so no input field is focused when the screen opens.
        findViewById<View>(R.id.focus_grabber).requestFocus()
        // Posting delays the intro until the views are laid out and have real positions.
        coidInput.post { playIntroAnimation() }
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the screen becomes visible without setting loginRequested, so granting
        // permissions here does not submit a login.
        requestStartupPermissions()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty result array, as happens when the request is interrupted, aborts with no alert.
        if (requestCode != 1111 || grantResults.isEmpty()) {
            loginRequested = false
            return
        }

        // A single denied permission cancels the pending login and shows the warning.
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                loginRequested = false
                hideProgress()
                CustomDialogUtils.showInfoAlert(
                    this,
                    "You must allow app to access permissions to login",
                    "Warning"
                )
                return
            }
        }

        // Reached only when every permission was granted; the login is submitted only if a button
        // tap started this request.
        if (loginRequested) {
            submitLogin()
            loginRequested = false
            return
        }

        loginRequested = false
    }

    override fun onReloginFailure(error: String?) {
        hideProgress()
        CustomDialogUtils.showInfoAlert(this, error, null)
    }

    /**
     * Left empty so the back button cannot leave the login screen.
     */
    override fun onBackPressed() {
        // No Back Button
    }

    companion object

}
