/*
 * Shows a dialog asking the user to rate the app in the Play Store, either automatically from the
 * home screen or on demand from settings. home_app_launched counts launches in the Youm7Pref file.
 * After enough launches it shows the home dialog with its own editor, whose buttons then either
 * stop future prompts or reset the count. The settings dialog changes no preferences. Both dialogs
 * inflate please_rate and give every text view a bold font through overrideFonts.
 */
package com.example.administrator.newyoum7.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.example.administrator.newyoum7.R;

public class AppRater {

    private final static String APP_PNAME = "com.example.administrator.newyoum7";
    /**
     * The home dialog opens on the launch that brings the counter to this value. Pressing Later
     * starts the count again from zero.
     */
    private final static int LAUNCHES_UNTIL_PROMPT = 25;

    /**
     * Call once per home launch. Example: the 24th call stores 24 and shows nothing, and the 25th
     * stores 25 and opens the dialog. Until a button is pressed the count stays at 25 or more, so
     * each later launch shows the dialog again.
     */
    public static void home_app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
        if (prefs.getBoolean("doNotShowAgain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no time is stored yet, so the first call records the current time and later
        // calls keep it.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait for enough launches before prompting
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Holds unless the device clock has been set back to before the first launch.
            if (System.currentTimeMillis() >= date_firstLaunch) {
                //show dialog add two function NO and YES
                homeShowRateDialog(mContext, editor);
            }
        }

        // Writes the count and first-launch time after show() returns. The buttons later apply
        // their own changes through this same editor.
        editor.apply();
    }

    public static void settings_app_launched(Context mContext) {
        settingsShowRateDialog(mContext);
    }


    /**
     * The editor must belong to the Youm7Pref file, because the buttons write doNotShowAgain and
     * launch_count through it.
     */
    public static void homeShowRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.please_rate, null);
        final Button rateNow = dialogView.findViewById(R.id.rate_now);
        Button rateLater = dialogView.findViewById(R.id.rate_later);
        RelativeLayout please_rate_layout = dialogView.findViewById(R.id.please_rate_layout);
        overrideFonts(mContext.getApplicationContext(), please_rate_layout);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        rateNow.setOnClickListener((View view) -> {
            // Start Google Play
            try {
                // When the market scheme cannot be handled, the catch below opens the store's web
                // page only if some activity resolves it, so no exception escapes.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                Intent GooglePlay = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName()));
                if (GooglePlay.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(GooglePlay);
                }
            }

            // Update shared preference so that we don't ask this users again
            editor.putBoolean("doNotShowAgain", true);
            // Stops all later home prompts, whether or not a store app or page actually opened.
            editor.apply();
            dialog.dismiss();
        });


        rateLater.setOnClickListener((View view) -> {
            // Reset launch counter to zero
            editor.putLong("launch_count", 0);
            // With the count back at zero, the dialog returns only after another 25 launches.
            editor.apply();
            dialog.dismiss();
        });
    }

    /**
     * Same dialog and store handling as the home version. Neither button touches preferences, so
     * it does not affect the home prompt.
     */
    public static void settingsShowRateDialog(final Context mContext) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.please_rate, null);
        final Button rateNow = dialogView.findViewById(R.id.rate_now);
        Button rateLater = dialogView.findViewById(R.id.rate_later);
        RelativeLayout please_rate_layout = dialogView.findViewById(R.id.please_rate_layout);
        overrideFonts(mContext.getApplicationContext(), please_rate_layout);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        rateNow.setOnClickListener((View view) -> {
            // Start Google Play, or its web page as on the home dialog
            try {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                Intent GooglePlay = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName()));
                if (GooglePlay.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(GooglePlay);
                }
            }
            dialog.dismiss();
        });


        rateLater.setOnClickListener((View view) -> {
            dialog.dismiss();
        });
    }

    /**
     * Walks the view tree depth first: containers recurse into each child, and text views get the
     * bold font. Buttons are included, since Button extends TextView. A null context does nothing,
     * and the font is fetched again at each level.
     */
    private static void overrideFonts(final Context context, final View v) {
        if (context != null) {
            Typeface boldTypeface = ResourcesCompat.getFont(context, R.font.tanseek_modernpro_arabic_bold);
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(boldTypeface);
            }
        }
    }
}
