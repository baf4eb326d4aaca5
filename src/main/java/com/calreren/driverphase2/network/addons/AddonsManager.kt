/*
 * Loads the add-ons list for the current company in two network steps and passes it to registered
 * listeners. setup() starts a short-name lookup. Its success event, received because init
 * registers this object on the EventBus, checks the name and then requests the list, but only when
 * both a JWT and a short name exist. The list success and failure events assign addons, and the
 * setter pushes the result to every callback. prepareWebView builds a page URL from the short name
 * and puts the token in a cookie, and invalidateData clears addons, token and shortname.
 */
package com.calreren.driverphase2.network.addons

import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calreren.driverphase2.events.EventBus
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.addons.AddonInfo
import com.calreren.driverphase2.services.SettingsService
import org.greenrobot.eventbus.Subscribe
import java.net.URI
import java.net.URISyntaxException

class AddonsManager {

    var shortname: String? = null
        private set
    var token: String? = null

    /**
     * Every assignment, null included, runs notifyCallbacks; listeners receive null as an empty
     * list.
     */
    var addons: List<AddonInfo>? = null
        set(value) {
            field = value
            notifyCallbacks()
        }

    /**
     * Keyed by caller-chosen strings, so registering an existing key replaces the earlier
     * callback.
     */
    private val callbacks: MutableMap<String, (List<AddonInfo>) -> Unit> = mutableMapOf<String, (List<AddonInfo>) -> Unit>()

    companion object {

        @get:JvmName("sharedInstance")
        val instance = AddonsManager()
        fun getInstance() = instance
        var appId = "da"

        // Recomputed from the singleton's current shortname on every read, so a URL built before
        // the lookup succeeds has no company label.
        val baseUrl: String
            get() {
                val short = instance.shortname
                short?.let {
                    return "https://$it.tenant.example"
                }

                return "https://.tenant.example"
            }
    }

    private fun buildPlatformQuery(): String {
        val version = android.os.Build.VERSION.RELEASE
        val sdk = android.os.Build.VERSION.SDK_INT
        // For example, with appId "da", release "13" and SDK 33, this gives
        // "?ui=da&os=android13_sdk33".
        return "?ui=$appId&os=android$version" + "_sdk" + sdk
    }

    init {
        EventBus.register(this)
    }

    fun setup() {
        loadShortName()
    }

    private fun loadShortName() {
        GetAddonsShortName().execute()
    }

    @Subscribe
    fun on(message: NetworkEvents.GetAddonsShortNameSuccess) {
        val name: String? = message.content
        // A name that fails the host check becomes null, and loadAddonList then returns early
        // without a request.
        shortname = name?.takeIf { isTenantHost(it) }
        loadAddonList()
    }

    /**
     * Accepts the name only if it parses as exactly that host label. For example, "acme" yields
     * host "acme.tenant.example" and matches, while "a/b" yields host "a" and is rejected.
     */
    private fun isTenantHost(name: String): Boolean {
        val expected = "$name.tenant.example"
        val host = try {
            URI("https://$expected").host
        } catch (e: URISyntaxException) {
            null
        }
        return host != null && host.equals(expected, ignoreCase = true)
    }


    private fun loadAddonList() {
        // The token is read fresh from settings on every load, not kept from an earlier call.
        token = SettingsService.getJwtToken()

        if (token == null || shortname == null) {
            return
        }

        GetAddonList(token!!).execute()
    }

    fun prepareWebView(webView: WebView, info: AddonInfo?) {

        val headers = HashMap<String, String>()
        headers["Authorization"] = "Bearer $token"

        // When info or its url is null, the general "/apps/" page is opened.
        val url: String = baseUrl + (info?.url ?: "/apps/") + buildPlatformQuery()
        // The add-on pages read the token from this cookie
        val cookie: String = "addons_token=$token; path=/"

        val cookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        cookieManager.setCookie(url, cookie)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
    }

    private fun notifyCallbacks() {
        callbacks.values.forEach {
            it(addons ?: listOf())
        }
    }

    /**
     * Setting addons to null also notifies listeners, which then receive an empty list.
     */
    fun invalidateData() {
        addons = null
        token = null
        shortname = null
    }

    fun registerForAddonsUpdate(key: String, callback: (List<AddonInfo>) -> Unit) {
        callbacks[key] = callback
        // Only an already loaded list is delivered at once; otherwise the callback waits for the
        // next assignment.
        addons?.let {
            callback(it)
        }
    }

    fun unregister(key: String) {
        callbacks.remove(key)
    }

    @Subscribe fun on(message: NetworkEvents.GetAddonListSuccess) {
        addons = message.content
    }

    /**
     * A failure stores an empty list, so listeners still get a reply.
     */
    @Subscribe fun on(message: NetworkEvents.GetAddonListFailure) {
        addons = listOf()
    }

}
