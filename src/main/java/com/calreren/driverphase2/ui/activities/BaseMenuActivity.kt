/*
 * Sets the screen's layout and wires a bottom menu's four buttons to moves between top-level
 * screens. onCreate inflates getLayoutId() and, if a BottomMenuView with the expected id is
 * present, passes it to setupMenuView. Its handlers reach navigateTo through the companion's
 * extension functions.
 */
package com.calreren.driverphase2.ui.activities

import android.app.Activity
import android.os.Bundle
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.BottomMenuView
import com.calreren.driverphase2.utils.AnimationTransitionInfo

/**
 * Base for screens with a bottom menu view.
 */
abstract class BaseMenuActivity : BaseActivity() {

    /**
     * Tapping the button of the screen already shown does nothing. MoreActivity goes through
     * openActivity with the next transition, and every other target goes through setActivity with
     * a fade.
     */
    fun navigateTo(cs: Class<out Activity>) {
        if (javaClass == cs) return
        if (cs == MoreActivity::class.java) openActivity(cs, AnimationTransitionInfo.next(), null)
        else setActivity(cs, AnimationTransitionInfo.fade())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // A layout without this view simply gets no menu wiring, with no error raised.
        findViewById<BottomMenuView>(R.id.bottom_menu_view)?.let {
            setupMenuView(it)
        }
    }

    /**
     * Open, so subclasses can replace the wiring. Note that the notifications button leads to
     * MessagesActivity.
     */
    open fun setupMenuView(menuView: BottomMenuView) {
        with(menuView) {
            setOnGoToDashboard { goToDashboard() }
            setOnGoToTrips  { goToTrips()    }
            setOnGoToNotifications  { goToMessages()    }
            setOnGoToMore   { goToMore()     }
        }
    }

    companion object {
        @JvmStatic
        fun BaseMenuActivity.goToDashboard() = navigateTo(DashboardActivity::class.java)
        @JvmStatic
        fun BaseMenuActivity.goToTrips() = navigateTo(TripsActivity::class.java)
        @JvmStatic
        fun BaseMenuActivity.goToMessages() = navigateTo(MessagesActivity::class.java)
        @JvmStatic
        fun BaseMenuActivity.goToMore() = navigateTo(MoreActivity::class.java)
    }
}
