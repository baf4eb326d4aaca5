/*
 * Plain holder for one navigation entry; the constructor copies its six arguments into the
 * matching public fields, which stay mutable afterwards.
 */
package com.calreren.driverphase2.models;

public class NavigationItem {
    public int action;
    public int icon;
    public String title;
    public String subtitle;
    public boolean showNotification;
    public boolean enabled;

    public NavigationItem (int action, int icon, String title, String subtitle, boolean showNotification, boolean enabled){
        this.action = action;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.showNotification = showNotification;
        this.enabled = enabled;
    }
}
