/*
 * Carries one integer tab index, stored without any range check.
 */
package com.nordavia.android.App.event;

public class HomeArouterEvent {

    public int tab;
    public HomeArouterEvent(int tab) {
        this.tab = tab;
    }
}
