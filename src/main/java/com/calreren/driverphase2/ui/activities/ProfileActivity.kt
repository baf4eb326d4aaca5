/*
 * Shows the driver's profile, company and assigned vehicle, and starts logout from a button.
 * onCreate binds the views and fills them at once from what DriverService holds. It then starts
 * three network requests whose success events, received as EventBus subscribers, overwrite the
 * same views through showProfile, showCar and showCompany. A null or empty value is shown as
 * UNKNOWN, and a car with id 0 hides the vehicle section. Logout goes through a
 * LogoutCoordinator.ViewBridge built in onCreate: a short press starts it unforced, a long press
 * forced.
 */
package com.calreren.driverphase2.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.calreren.driverphase2.R
import com.calreren.driverphase2.coordinators.LogoutCoordinator
import com.calreren.driverphase2.coordinators.viewbridges.dashboard.DutyController
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.Car
import com.calreren.driverphase2.models.DriverCompany
import com.calreren.driverphase2.models.DriverProfile
import com.calreren.driverphase2.network.GetCars
import com.calreren.driverphase2.network.GetDriverCompanyInformation
import com.calreren.driverphase2.network.GetDriverProfile
import com.calreren.driverphase2.services.DriverService
import com.calreren.driverphase2.services.SettingsService
import com.calreren.driverphase2.ui.views.DutySwitchButton
import com.calreren.driverphase2.ui.views.NavigationView
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.Subscribe

class ProfileActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_profile
    }
    
    /**
     * Null until onCreate builds it; both logout handlers reach it through safe calls, so a press
     * with no bridge does nothing.
     */
    private var logoutBridge:LogoutCoordinator.ViewBridge? = null;

    private lateinit var profileName: TextView
    private lateinit var phoneNumber: TextView
    private lateinit var companyName: TextView
    private lateinit var vehicleHolder: View
    private lateinit var vehicleInfoDataHolder: View
    private lateinit var circleImageView: CircleImageView
    private lateinit var vehicleType: TextView
    private lateinit var carCode: TextView
    private lateinit var carLicensePlate: TextView
    /**
     * Kept nullable, so onCreate reaches it only through safe calls, unlike the lateinit views.
     */
    private var navigationView: NavigationView? = null
    private var dutySwitchButton: DutySwitchButton? = null
    private lateinit var dutyController: DutyController
    private lateinit var logOutButton: View
    private lateinit var registrationNumberHolder: LinearLayout
    private lateinit var registrationNumber: TextView


    /**
     * Binds every view field. It must run before any other method touches a lateinit view, which
     * is why onCreate calls it right after super.onCreate.
     */
    fun findViews() {
        navigationView = findViewById(R.id.navigation_view)
        dutySwitchButton = findViewById(R.id.custom_switch_button)
        profileName = findViewById(R.id.profile_name)
        phoneNumber = findViewById(R.id.profile_phone_number)
        companyName = findViewById(R.id.profile_company_name)
        vehicleHolder = findViewById(R.id.vehicle_holder)
        vehicleInfoDataHolder = findViewById(R.id.vehicle_info_data_holder)
        vehicleType = findViewById(R.id.profile_vehicle_type)
        carCode = findViewById(R.id.profile_car_code)
        carLicensePlate = findViewById(R.id.profile_car_license_plate)
        circleImageView = findViewById(R.id.profile_image_view)
        logOutButton = findViewById(R.id.log_out)
        // The listeners pass the activity into companion functions, which reach the logout bridge
        // through it.
        logOutButton.setOnClickListener { view -> onLogoutClicked(this, view) }
        logOutButton.setOnLongClickListener{view -> onLogoutLongClicked(this, view) }
        registrationNumber = findViewById(R.id.registration_number)
        registrationNumberHolder = findViewById(R.id.registration_number_holder)
    }


    /**
     * Shows the registration row and its holder only when the stored last company name equals YUL,
     * ignoring case. It runs once in onCreate, so a later company information event does not
     * change it.
     */
    private fun updateRegistrationVisibility() {
        registrationNumber.visibility =if (SettingsService.getLastCompanyName().equals("YUL", ignoreCase = true)) View.VISIBLE else View.GONE
        registrationNumberHolder.visibility=if (SettingsService.getLastCompanyName().equals("YUL", ignoreCase = true)) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViews()
        navigationView?.setTitle(resources.getString(R.string.profile))
        navigationView?.showBack = true
        // Both vehicle sections start hidden and stay so until showCar gets a car with a non-zero
        // id.
        vehicleHolder.visibility = View.GONE
        vehicleInfoDataHolder.visibility = View.GONE
        dutyController = DutyController(this, dutySwitchButton)
        logoutBridge = LogoutCoordinator.ViewBridge(this,this,this,this,this)
        // Cached values fill the screen first, and the requests below refresh it when their
        // success events arrive. The company name gets no cached value and keeps its layout text
        // until GetCompanyInformationSuccess.
        showProfile(DriverService.getDriverProfile())
        showCar(DriverService.getCar())
        GetDriverProfile().execute()
        GetCars().execute()
        GetDriverCompanyInformation().execute()
        updateRegistrationVisibility()
    }

    /**
     * A null profile shows UNKNOWN for name and phone and passes UNKNOWN as the image location,
     * leaving the picture to Picasso's placeholder and error fallbacks.
     */
    private fun showProfile(profile: DriverProfile?) {
        if (profile != null) {
            // The name is first and last name joined by one space, so Ana and Lee give Ana Lee.
            showProfileDetails("${profile.firstName} ${profile.lastName}", profile.cellularPhone, profile.portrait)
        } else {
            showProfileDetails(UNKNOWN, UNKNOWN, UNKNOWN)
        }
    }

    private fun showProfileDetails(name: String, phone: String, image: String?) {
        profileName.text = name
        phoneNumber.text = phone
        // fit and centerCrop scale the image to the view's measured size; the same placeholder
        // drawable shows while loading and when loading fails.
        Picasso
                .get()
                .load(image)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.driver_profile_image_placeholder)
                .error(R.drawable.driver_profile_image_placeholder)
                .into(circleImageView)

    }

    private fun showCar(car: Car?) {
        // An id of 0 is treated like no car, so a Car object with id 0 still hides both vehicle
        // sections.
        if (car != null && car.id != 0L) {
            vehicleType.text = car.type
            carCode.text = car.code
            carLicensePlate.text = car.licensePlate
            vehicleHolder.visibility = View.VISIBLE
            vehicleInfoDataHolder.visibility = View.VISIBLE
        } else {
            vehicleHolder.visibility = View.GONE
            vehicleInfoDataHolder.visibility = View.GONE
        }
    }

    private fun showCompany(company: DriverCompany?) {
        if (company != null) {
            setCompanyNameText(company.name)
        } else {
            setCompanyNameText(UNKNOWN)
        }
    }

    private fun setCompanyNameText(text: String) {
        // An empty name, whether from the company or passed in, shows UNKNOWN instead of a blank
        // field.
        companyName.text = text.ifEmpty { UNKNOWN }
    }

    /**
     * Goes through showProfile, so a fetched profile gets the same null handling as the cached
     * one.
     */
    @Subscribe
    fun on(message: NetworkEvents.GetDriverProfileSuccess) {
        showProfile(message.content)
    }

    /**
     * Picks from the fetched list the car whose id equals the driver's idCar. With cars 5 and 9
     * and idCar 9, car 9 is shown; with idCar 7, idCar 0 or no driver, the result is null and the
     * vehicle sections hide.
     */
    @Subscribe
    fun on(message: NetworkEvents.GetCarsSuccess) {
        val driver = DriverService.getDriver()
        val selectedCar = if (driver != null && driver.idCar != 0L) {
            message.content.firstOrNull { it.id == driver.idCar }
        } else {
            null
        }
        showCar(selectedCar)
    }

    /**
     * The company name falls back to UNKNOWN when the content is null or its name is empty.
     */
    @Subscribe
    fun on(message:NetworkEvents.GetCompanyInformationSuccess){
        val company=message.content
        showCompany(company)
    }

    companion object {
        /**
         * Text shown for every missing name, phone, image location or company value.
         */
        const val UNKNOWN = "N/A"
        /**
         * A short press starts an unforced logout.
         */
        private fun onLogoutClicked(activity: ProfileActivity, view:View){
            activity.logoutBridge?.setForcedLogout(false)?.startCoordinator()
        }

        /**
         * A long press forces the logout. Returning true consumes the long press, so Android
         * delivers no click on release and onLogoutClicked does not run.
         */
        private fun onLogoutLongClicked(activity: ProfileActivity, view: View):Boolean{
            // Sets the forced flag before starting the coordinator; a null bridge skips both
            // steps.
            val coordinator = activity.logoutBridge?.setForcedLogout(true)
            coordinator?.startCoordinator()
            return true
        }
    }
}
