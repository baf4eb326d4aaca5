package com.calreren.driverphase2.ui.activities

import android.os.Bundle
import android.view.ViewGroup
import com.calreren.driverphase2.R
import com.calreren.driverphase2.databinding.ActivityAddonsBinding
import com.calreren.driverphase2.models.addons.AddonInfo
import com.calreren.driverphase2.network.addons.AddonsManager

/**
 * Shows the add-on passed from More under "addon info" in a web view; the back button returns to
 * the app.
 */
class AddonsActivity : BaseActivity() {

    private lateinit var binding: ActivityAddonsBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_addons
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddonsBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        binding.backButton.setOnClickListener { finish() }
        // The add-on pages are web apps.
        binding.webView.settings.javaScriptEnabled = true

        AddonsManager.getInstance().prepareWebView(binding.webView, intent.getSerializableExtra("addon info") as? AddonInfo)
    }
}
