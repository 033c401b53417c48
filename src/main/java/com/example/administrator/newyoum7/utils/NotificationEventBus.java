/*
 * Empty event posted on EventBus when a push arrives while the app runs.
 */
package com.example.administrator.newyoum7.utils;

public class NotificationEventBus {
}
