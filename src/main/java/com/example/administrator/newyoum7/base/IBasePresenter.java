package com.example.administrator.newyoum7.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * These lifecycle hooks must be called by the owning activity or fragment from the callback of the
 * same name. The presenter gets no other lifecycle signal.
 */
public interface IBasePresenter {

    /**
     * should be called when view created (@see Activity.onStart, @see Fragment.onStart)
     */
    void start();

    /**
     * should be called when view visible  (@see Activity.onResume, @see Fragment.onResume)
     */
    void resume();

    /**
     * should be called when view invisible  (@see Activity.onPause, @see Fragment.onPause)
     */
    void pause();

    /**
     * should be called when view stopped (@see Activity.onStop, @see Fragment.onStop)
     */
    void stop();

    /**
     * should be called when view destroyed (@see Activity.onDestroy, @see Fragment.onDestroy)
     */
    void destroy();

    /**
     * should be called when view result returned
     * @param requestCode request code
     * @param responseCode response code
     * @param data intent which info pas
     */
    void activityResult(int requestCode, int responseCode, Intent data);

    /**
     * should be called when permission result return
     * @param requestCode request code
     * @param permissions array of permissions
     * @param grantResults array of grant results
     */
    void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * this should be called before destroying the Activity or Fragment
     * @param outState Bundle out state
     */
    void onSaveInstanceState(Bundle outState);
}
