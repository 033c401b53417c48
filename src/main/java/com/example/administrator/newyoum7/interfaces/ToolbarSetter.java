/*
 * Callbacks that switch the toolbar between back and search forms and show or hide bottom
 * navigation.
 */
package com.example.administrator.newyoum7.interfaces;

public interface ToolbarSetter {
    void toolBarWithBack();

    void toolBarWithSearch();

    void showBottomNavigation();

    void hideBottomNavigation();
}
