/*
 * A borderless, transparent dialog that shows progress_layout and cannot be cancelled by back or
 * outside touches, so the caller must dismiss it.
 */
package com.example.administrator.newyoum7.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.example.administrator.newyoum7.R;

public class MyProgressDialog extends AlertDialog {
    public MyProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void show() {
        super.show();
        // The content view is set after super.show(), on every show.
        setContentView(R.layout.progress_layout);
    }
}
