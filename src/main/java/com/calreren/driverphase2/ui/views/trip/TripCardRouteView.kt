/*
 * Shows one route on a trip card as an address line, a route tag and, for airport routes, a
 * meet-option badge. update is the entry point. It fills the address from TripUtils.cardAddress,
 * bolds the first three characters of airport addresses and resets the address margins. It then
 * hands the route to routeTagView and picks the badge. A null route shows the unknown string
 * instead of an address.
 */
package com.calreren.driverphase2.ui.views.trip

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.Route
import com.calreren.driverphase2.models.redesign.MeetOptions
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.ui.views.route.RouteTagView
import com.calreren.driverphase2.utils.TripUtils

class TripCardRouteView : BaseCompoundView {

  private lateinit var addressTextView: TextView
  private lateinit var routeTagView: RouteTagView
  private lateinit var meetOptionsView: ImageView

  constructor(context: Context) : super(context)
  constructor(context: Context, attr: AttributeSet?) : super(context, attr)
  constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr)

  override fun getLayoutId(): Int
    = R.layout.view_trip_card_route

  override fun bindViews(contentView: View) {
    super.bindViews(contentView)

    addressTextView = contentView.findViewById(R.id.address)
    routeTagView = contentView.findViewById(R.id.route_tag_view)
    meetOptionsView = contentView.findViewById(R.id.meet_options_view)
  }

  // =============================================================================
  //  <---------------------------- HELPERS  ---------------------------->
  // =============================================================================

  fun boldAddressPrefix() {
    val source = addressTextView.text
    val sb = SpannableStringBuilder()
    val style = StyleSpan(Typeface.BOLD)

    // The builder is empty here, so length is 0 and the bold span starts at the first character.
    val length = sb.length
    sb.append(source!!.subSequence(0, 3).toString())
    sb.setSpan(style, length, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    sb.append(source.subSequence(3, source.length).toString())

    addressTextView.text = sb
  }

  /**
   * Returns false when the route, its flightInfo or that string is null, or when the string is
   * empty.
   */
  private fun hasFlightInfo(route: Route?) = route?.flightInfo?.asString()?.isNotEmpty() ?: false

  /**
   * Converts dp to pixels and truncates the result. For example, at density 1.5 a value of 13
   * gives 19.5, which becomes 19.
   */
  fun getDp(value: Int): Int {
    val density = resources.displayMetrics.density
    return (value * density).toInt()
  }

  /**
   * Standard margins are applied on every call so a reused view does not keep compact margins from
   * an earlier route. Compact margins (bottom 2dp instead of 13dp) replace them only when there is
   * flight info and no meet option, that is null or None.
   */
  private fun setupAddressTextView(route: Route?) {

    applyStandardAddressMargins()

    if (hasFlightInfo(route) && (route?.meetOptions == null || route.meetOptions == MeetOptions.None)) {
      applyCompactAddressMargins()
    }
  }

  fun applyStandardAddressMargins() {
    val addressTextViewLayoutParams = RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    addressTextViewLayoutParams.setMargins(
      getDp(47),
      getDp(14),
      getDp(12),
      getDp(13)
    )
    addressTextView.layoutParams = addressTextViewLayoutParams
  }

  private fun updateMeetOptions(route: Route?) {

    // The badge is hidden first, so it shows only for airport routes whose option is Curbside or
    // Inside.
    meetOptionsView.visibility = GONE

    if (route != null && route.isAirport) run {
      if (route.meetOptions == MeetOptions.Curbside) {
        meetOptionsView.setImageResource(R.drawable.badge_curbside)
        meetOptionsView.visibility = VISIBLE
      }
      if (route.meetOptions == MeetOptions.Inside) {
        meetOptionsView.setImageResource(R.drawable.badge_inside)
        meetOptionsView.visibility = VISIBLE
      }
    }
  }

  fun applyCompactAddressMargins() {
    val addressTextViewLayoutParams = RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    addressTextViewLayoutParams.setMargins(
      getDp(47),
      getDp(14),
      getDp(12),
      getDp(2)
    )
    addressTextView.layoutParams = addressTextViewLayoutParams
  }

  // =============================================================================
  //  <---------------------------- PUBLIC  ---------------------------->
  // =============================================================================

  fun update(route: Route?, outsideFlg: Boolean) {
    // outsideFlg is passed straight to TripUtils.cardAddress.
    if (route != null) {
      addressTextView.text = TripUtils.cardAddress(route, outsideFlg)
      if (route.isAirport) boldAddressPrefix()
      setupAddressTextView(route)

    } else {
      // This branch leaves the margins and any earlier bold styling alone. Setting new text
      // removes the bold, but the margins stay as they were.
      addressTextView.text = resources.getString(R.string.unknown)
    }

    routeTagView.route = route

    updateMeetOptions(route)
  }
}
