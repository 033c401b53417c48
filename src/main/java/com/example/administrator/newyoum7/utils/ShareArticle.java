/*
 * Opens the system share chooser with a plain-text body: the article URL, a newline, a fixed
 * Arabic attribution line and a trailing newline.
 */
package com.example.administrator.newyoum7.utils;

import android.content.Context;
import android.content.Intent;

public class ShareArticle {

    public static void share(Context context, String sourceURL) {
        String body = sourceURL + "\n" + "بواسطة تطبيق نبض المدينة" + "\n";
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        // No new-task flag is added, so the context should be an Activity.
        context.startActivity(Intent.createChooser(sendIntent, "Share"));
    }
}
