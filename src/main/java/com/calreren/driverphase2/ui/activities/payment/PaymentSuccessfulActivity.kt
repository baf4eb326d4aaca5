/*
 * Final payment screen that sends the driver to the dashboard. Both the Done button and the system
 * back key open DashboardActivity through setActivity and then finish this activity. Done uses the
 * next transition and back uses an empty one. Back display in the navigation bar is turned off.
 */
package com.calreren.driverphase2.ui.activities.payment

import android.os.Bundle
import android.view.View

import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.activities.DashboardActivity
import com.calreren.driverphase2.ui.views.NavigationView
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView
import com.calreren.driverphase2.utils.AnimationTransitionInfo

class PaymentSuccessfulActivity : BasePaymentActivity() {
    private lateinit var doneButton: ActiveActionRippleButtonView
    private lateinit var navigationView: NavigationView

    override fun getLayoutId(): Int {
        return R.layout.activity_payment_successful
    }

    fun onDoneClicked(v: View) {
        goToDashboard()
    }

    private fun goToDashboard() {
        navigateToDashboard(AnimationTransitionInfo.next())
    }

    fun goToDashboardWithoutAnimation() {
        navigateToDashboard(AnimationTransitionInfo.empty())
    }

    fun navigateToDashboard(info: AnimationTransitionInfo) {
        setActivity(DashboardActivity::class.java, info)
        // Finishing removes this screen from the back stack after the dashboard is opened.
        finish()
    }

    override fun onBackPressed() {
        // super is not called, so the default back handling is replaced and back always leads to
        // the dashboard.
        goToDashboardWithoutAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doneButton = findViewById(R.id.done_button)
        navigationView = findViewById(R.id.navigation_view)
        navigationView.setShowBack(false)
        navigationView.setTitle(getString(R.string.payment))

        doneButton.setOnClickListener { onDoneClicked(it) }
    }
}
