package com.example.administrator.newyoum7.base;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * This lists the common operations that every screen exposes to presenters, so that presenters do
 * not depend on Android classes directly.
 */
public interface IBase {
    /**
     * Show message with a toast
     * @param message message to show
     */
    void showMessage(String message);

    /**
     * Show message given message id with a toast
     * @param messageId message to show
     */
    void showMessage(int messageId);

    /**
     * Get a string by its id
     * @param stringId String id
     * @return String resource
     */
    String getString(int stringId);

    /**
     * Get a string by its id with formatting arguments
     * @param stringId String id
     * @param arg format arguments
     * @return String resource
     */
    String getString(int stringId , Object... arg);

    /**
     * Start a new activity
     * @param intent an Intent
     */
    void startActivity(Intent intent);

    /**
     * Start a new activity directly from the class
     * @param cls activity class
     */
    void startActivity(Class<?> cls);

    /**
     * Get a new Intent instance
     * @param cls class
     * @return an Intent instance
     */
    Intent getIntent(Class<?> cls);

    /**
     * Get a SharedPreferences instance
     * @return a SharedPreferences instance
     */
    SharedPreferences getSharedPreferences();

    /**
     * start a new activity for result
     * @param intent an intent to start activiy
     * @param requestCode result request code
     */
    void startActivityForResult(Intent intent, int requestCode);

    /**
     * start a new activity to start activity for a result
     * @param cls activity class
     * @param requestCode request code FOR Request
     */
    void startActivityForResult(Class<?> cls, int requestCode);

    /**
     * show a wait dialog or progress
     * @param show flag to determine if show progress dialog or not
     */
    void showProgress(boolean show);

    /**
     * Finish Activity and return data
     * @param resultCode result code
     * @param data intent data
     */
    void finishActivity(int resultCode, Intent data);

    /**
     * finish activity with result code
     * @param resultCode result code
     */
    void finishActivity(int resultCode);

    /**
     * finish current activity
     */
    void finishActivity();

    /**
     * handle infrastructure errors
     * @param messageId message id of message to be displayed
     */
    void handleError(int messageId);

    /**
     * request permissions from user
     * @param permissions array of permissions needed
     * @param requestCode request code
     */
    void requestPermission(String[] permissions , int requestCode);

    /**
     * should be called when permission request result return
     * @param requestCode request code
     * @param permissions array of permissions
     * @param grantResults array of grand results
     */
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
