/*
 * Holds string keys shared across the app. Youm7Pref names the preferences file that AppManger and
 * AppRater open, NOTIFICATION_KEYS names the stored subscription set, and isRunningApp is a
 * mutable static flag.
 */
package com.example.administrator.newyoum7.utils;

public class Constants {
    public static String Youm7Pref = "Youm7Pref";
    public static String tagName = "tagName";
    public static String newsFontSize = "newsFontSize";
    public static String articleURL = "url";
    public static String sectionID = "sectionID";
    public static String newID = "newID";
    public static String ID = "id";
    public static String lastCommentID = "lastCommentID";
    public static String Token = "token";

    public static boolean isRunningApp;
    public static final String NOTIFICATION_KEYS = "notificationKeys";
}
