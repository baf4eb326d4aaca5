/*
 * Adds a shorthand for reacting only to tab selection on NavigationTabStripView; unselect events
 * are ignored.
 */
@file:JvmName("NavigationTabStripViewKt")

package com.calreren.driverphase2.ui.views.common.tab

import com.google.android.material.tabs.TabLayout

fun NavigationTabStripView.doOnTabSelected(action: (tab: TabLayout.Tab) -> Unit)
    = this.addOnTabSelectedListener(
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                action(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Reselecting the current tab does not call the action.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
    )
