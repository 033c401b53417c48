/*
 * Pair of callbacks for showing and hiding a progress indicator.
 */
package com.example.administrator.newyoum7.interfaces;

public interface BaseEvents {
    void showProgress();
    void hideProgress();
}
