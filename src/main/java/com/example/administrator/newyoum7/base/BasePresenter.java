/*
 * Stores the view that a presenter reports back to and gives every IBasePresenter lifecycle and
 * result hook an empty body, so a subclass overrides only the hooks it uses. The view is fixed at
 * construction.
 */
package com.example.administrator.newyoum7.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * Holds the presenter's view and gives the IBasePresenter lifecycle hooks empty bodies.
 */
public abstract class BasePresenter<V> implements IBasePresenter {

    /**
     * Final and set only by the constructor, so getView returns exactly what was passed in, null
     * included.
     */
    private final V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    @Override
    public void start() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void activityResult(int requestCode, int responseCode, Intent data) {
    }

    @Override
    public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
