package com.example.administrator.newyoum7.base;

import android.app.Activity;

/**
 * This is the contract for fragment screens. It adds access to the host activity.
 */
public interface IBaseFragment extends IBase {

    /**
     * get context
     * @return context
     */
    Activity getActivity();
}
