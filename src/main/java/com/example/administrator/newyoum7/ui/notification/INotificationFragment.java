/*
 * Callbacks NotificationPresenter uses to deliver a page of notifications and the access token
 * response. Failure messages from both requests share the single error method.
 */
package com.example.administrator.newyoum7.ui.notification;

import com.example.administrator.newyoum7.base.IBaseFragment;
import com.example.administrator.newyoum7.interfaces.BaseEvents;
import com.example.administrator.newyoum7.model.NotificationModel;
import com.example.administrator.newyoum7.model.TokenModel;

import java.util.ArrayList;

public interface INotificationFragment extends IBaseFragment, BaseEvents {
    void getNotificationResponse(ArrayList<NotificationModel> response);

    void getTokenResponse(TokenModel response);

    void error(String error);
}
