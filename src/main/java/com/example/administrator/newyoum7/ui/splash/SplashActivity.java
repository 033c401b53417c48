/*
 * Shows the splash screen, asks SplashPresenter for an advertising image and, after
 * SPLASH_DISPLAY_LENGTH milliseconds, opens HomeActivity in a fresh task. The ad request and the
 * timer run independently, so the home screen opens on schedule whether or not the ad has arrived.
 * onStop cancels the timer and onRestart schedules a new one with the full delay, so time spent
 * away from the splash is not counted. The activity acts as the presenter's view, loading the ad
 * image or showing an alert on error.
 */
package com.example.administrator.newyoum7.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.model.SplashAd;
import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;
import com.example.administrator.newyoum7.utils.MyProgressDialog;
import com.example.administrator.newyoum7.utils.PicassoHelper;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class SplashActivity extends AppCompatActivity implements ISplashPresenter.ISplashView {
    /**
     * Delay in milliseconds before the home screen opens; it is public, static and not final, so
     * other code can change it.
     */
    public static int SPLASH_DISPLAY_LENGTH = 4000;
    private ImageView adsImageView;
    private MyProgressDialog myProgressDialog;
    private Timer timer;
    private TimerTask updateTask;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.transition.fadein, R.transition.fadeout);
        setContentView(R.layout.activity_splash);
        // The dialog is built on the activity, whose window it is shown over.
        myProgressDialog = new MyProgressDialog(SplashActivity.this);
        adsImageView = findViewById(R.id.ads_splash_image_view);
        // Passes this activity both as the context and as the view that receives the callbacks.
        SplashPresenter splashPresenter = new SplashPresenter(this, this);
        try {
            splashPresenter.getSplash();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateTask = new TimerTask() {
            public void run() {
                // Runs on the Timer's background thread; the two flags clear the task, so back
                // does not return to the splash.
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        };
        timer = new Timer();
        timer.schedule(updateTask, SPLASH_DISPLAY_LENGTH);
        AnalyticsHelper.AnalyticsCONTENT = "Splash Page";
    }

    @Override
    public void getSplashResponse(SplashAd data) {
        if (data != null) {
            // A null response leaves the image view unchanged.
            PicassoHelper.with(adsImageView, data.getSrc(), R.mipmap.ic_app_icon);
        }
    }

    @Override
    public void error(String msg) {
        // Shows a fixed alert text; msg is not displayed.
        Crouton.showText(this, "حدث خطأ فى الإتصال" , Style.ALERT);
    }

    public void onPause() {
        super.onPause();
        // Any open dialog is dismissed when the activity pauses.
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the splash holds back the home screen; onRestart schedules it again.
        timer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A cancelled timer takes no tasks and a task runs on one timer only, so a new pair waits
        // the full delay and then runs updateTask.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                updateTask.run();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    public void showProgress() {
        // Not cancelable, so back cannot close it; only hideProgress or onPause dismiss it.
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }

    public void hideProgress() {
        if (myProgressDialog != null && myProgressDialog.isShowing())
            myProgressDialog.dismiss();
    }
}
