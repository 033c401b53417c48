/*
 * Groups app-wide helpers for preferences, ad configuration and device services. setData turns the
 * downloaded ad list into a size-to-code map for one screen. As a side effect, it raises the
 * static isStickyShow flag on that screen's fragment. Favorites, program and episode models are
 * stored as Gson JSON in the default shared preferences, while notification keys live in the
 * Youm7Pref file the constructor opens, so only the key methods need an instance. The remaining
 * helpers check connectivity, hide the keyboard and open URLs.
 */
package com.example.administrator.newyoum7.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.administrator.newyoum7.model.AdsModel;
import com.example.administrator.newyoum7.model.EpisodeModel;
import com.example.administrator.newyoum7.model.Favorite;
import com.example.administrator.newyoum7.model.ProgramModel;
import com.example.administrator.newyoum7.ui.articles.ArticlesFragment;
import com.example.administrator.newyoum7.ui.main.MainFragment;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.ui.section.SectionFragment;
import com.example.administrator.newyoum7.ui.tag.TagFragment;
import com.example.administrator.newyoum7.ui.writer.WriterFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class AppManger {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * A null context leaves preferences and editor null. getNotificationKeys then returns an empty
     * set, and setNotificationKeys needs an instance built with a real context.
     */
    public AppManger(Context context) {
        if (context != null) {
            preferences = context.getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
            editor = preferences.edit();
            this.editor.apply();
        }
    }

    /**
     * Collects size-to-code pairs from every ad group whose screen name matches and skips other
     * groups; a repeated size keeps the last code seen. Example: a HomeAds group with TopBanner to
     * A and Sticky to B gives {TopBanner=A, Sticky=B} and sets MainFragment.isStickyShow. A null
     * list returns an empty map.
     */
    public static HashMap<String, String> setData(String screenName, ArrayList<AdsModel> adsModel) {
        HashMap<String, String> adsMap = new HashMap<>();
        if (adsModel != null) {
            for (int i = 0; i < adsModel.size(); i++) {
                if (adsModel.get(i).getScreenName().equals(screenName)) {
                    for (int j = 0; j < adsModel.get(i).getAds().size(); j++) {
                        adsMap.put(adsModel.get(i).getAds().get(j).getSize(),
                                adsModel.get(i).getAds().get(j).getCode());
                        // Any Sticky entry raises the flag for its screen; nothing in this class
                        // ever lowers it again.
                        if (adsModel.get(i).getAds().get(j).getSize().equals("Sticky")) {
                            setStickyShow(adsModel.get(i).getScreenName());
                        }
                    }
                }
            }
        }
        return adsMap;

    }

    /**
     * Maps a screen name to its fragment's static flag. A name without a case, such as TvAds,
     * changes nothing.
     */
    private static void setStickyShow(String screenName) {
        switch (screenName) {
            case "HomeAds":
                MainFragment.isStickyShow = true;
                break;
            case "WriterAds":
                WriterFragment.isStickyShow = true;
                break;
            case "DetailsAds":
                NewsFragment.isStickyShow = true;
                break;
            case "ArticleAds":
                ArticlesFragment.isStickyShow = true;
                break;
            case "TagAds":
                TagFragment.isStickyShow = true;
                break;
            case "SectionAds":
                SectionFragment.isStickyShow = true;
                break;
        }

    }

    /**
     * True only when an active network exists and is both available and connected. A null service
     * or any exception yields false.
     */
    public static boolean isConnectedToNetwork(Context context) {
        boolean connect = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null &&
                    connectivityManager.getActiveNetworkInfo().isAvailable() &&
                    connectivityManager.getActiveNetworkInfo().isConnected()) {
                connect = true;
            }
        } catch (Exception e) {
        }
        return connect;
    }

    /// save List To Shared Preference ///

    public static void save_News_To_Shared_Prefs(Context context, Favorite newsList) {
        // Uses the default shared preferences, a separate file from Youm7Pref. The whole Favorite
        // object replaces the stored news JSON.
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(newsList);
        prefsEditor.putString("news", json);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefsEditor.apply();
    }

    /// get List From Shared Preference ///

    public static Favorite get_News_From_Shared_Prefs(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        Gson gson = new Gson();
        String json = mPrefs.getString("news", "");
        Favorite favorite = gson.fromJson(json, Favorite.class);
        // A missing entry parses to null, so a new empty Favorite is returned and callers never
        // receive null.
        if (favorite == null) {
            return new Favorite();
        } else {
            return favorite;
        }
    }


    /// save Program To Shared Preference ///
    public static void saveProgramToSharedPrefs(Context context, ProgramModel programModel) {
        // Same JSON scheme under the program key. Only one program is kept, and each save replaces
        // the last.
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(programModel);
        prefsEditor.putString("program", json);
        prefsEditor.apply();
    }

    /// get Program From Shared Preference ///

    public static ProgramModel getProgramFromSharedPrefs(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        Gson gson = new Gson();
        String json = mPrefs.getString("program", "");
        ProgramModel programModel = gson.fromJson(json, ProgramModel.class);
        // As with favorites, a missing entry produces a fresh ProgramModel rather than null.
        if (programModel == null) {
            return new ProgramModel();
        } else {
            return programModel;
        }
    }

    /// save Episode To Shared Preference ///
    public static void saveEpisodeToSharedPrefs(Context context, EpisodeModel episodeList) {
        // Same scheme under the episode key, keeping only the latest saved model.
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(episodeList);
        prefsEditor.putString("episode", json);
        prefsEditor.apply();
    }

    /// get Episode From Shared Preference ///

    public static EpisodeModel getEpisodeFromSharedPrefs(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        Gson gson = new Gson();
        String json = mPrefs.getString("episode", "");
        EpisodeModel episodeModel = gson.fromJson(json, EpisodeModel.class);
        // A missing entry produces a fresh EpisodeModel, so the result is never null.
        if (episodeModel == null) {
            return new EpisodeModel();
        } else {
            return episodeModel;
        }
    }

    /// save Notification Indicator To Shared Preference ///

    public static void save_notificationIndicator_To_Shared_Prefs(Context context, boolean isRunning) {
        // Stored in the default preferences, not in Youm7Pref.
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putBoolean("notification", isRunning);
        prefsEditor.apply();
    }

    /// get Notification Indicator From Shared Preference ///

    public static boolean get_notificationIndicator_From_Shared_Prefs(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Defaults to true when nothing has been saved yet.
        return mPrefs.getBoolean("notification", true);
    }


    /// hide Keyboard Listener ///
    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token, so the keyboard is left as it is.
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * get the notification Keys which is subscribed in shared preference
     */
    public Set<String> getNotificationKeys() {
        try {
            Set<String> keysList = preferences.getStringSet(Constants.NOTIFICATION_KEYS, null);
            // A missing set becomes an empty ConcurrentSkipListSet; a stored set is returned as
            // a copy, so a changed set is written back.
            return keysList == null ? new ConcurrentSkipListSet<>() : new ConcurrentSkipListSet<>(keysList);
        } catch (Exception e) {
            // Any failure, including the null preferences of an instance built without a context,
            // yields an empty set.
            return new ConcurrentSkipListSet<>();
        }
    }

    /**
     * set the notification Keys which is subscribed in shared preference
     */
    public void setNotificationKeys(Set<String> notificationKeys) {
        // Writes the given set as the whole subscription list, replacing the stored one.
        editor.putStringSet(Constants.NOTIFICATION_KEYS, notificationKeys).apply();
    }

    /// Open the given URL ///
    public static void toOpenURL(Context context, String url) {
        // A null context is ignored. Otherwise ACTION_VIEW lets the system choose an app to open
        // the URL.
        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
    }
}
