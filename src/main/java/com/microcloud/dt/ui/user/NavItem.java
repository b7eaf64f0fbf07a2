package com.microcloud.dt.ui.user;

/**
 * One row of the user screen's navigation list.
 */
public class NavItem {

    public String title;

    public NavItem(String title) {
        this.title = title;
    }
}
