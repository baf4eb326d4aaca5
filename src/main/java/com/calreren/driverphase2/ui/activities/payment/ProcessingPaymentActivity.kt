/*
 * Shows a payment-in-progress screen that supplies its layout through getLayoutId. onCreate only
 * sets the navigation bar's title to payment and turns its back display off. Nothing here moves on
 * from or closes the screen.
 */
package com.calreren.driverphase2.ui.activities.payment

import android.os.Bundle

import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.activities.BaseActivity
import com.calreren.driverphase2.ui.views.NavigationView

class ProcessingPaymentActivity : BaseActivity() {
    private lateinit var navigationView: NavigationView

    override fun getLayoutId(): Int {
        return R.layout.activity_processing_payment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationView = findViewById(R.id.navigation_view)
        navigationView.setShowBack(false)
        navigationView.setTitle(getString(R.string.payment))
    }
}
