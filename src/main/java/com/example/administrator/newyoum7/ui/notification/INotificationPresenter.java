/*
 * Notification requests whose results return asynchronously through INotificationFragment instead
 * of as return values.
 */
package com.example.administrator.newyoum7.ui.notification;

import com.example.administrator.newyoum7.base.IBasePresenter;

import org.json.JSONException;

public interface INotificationPresenter extends IBasePresenter {
    void getNotification(int take, int nfid);

    void getToken() throws JSONException;
}
