/*
 * Forwards the IBaseFragment operations to the host activity. Messages become short toasts,
 * class-based starts build an Intent from the activity and the class, and finishing sets the
 * activity's result before finishing it. Most calls check getActivity() for null first, so a call
 * made after the fragment is detached does nothing instead of throwing. getSharedPreferences uses
 * requireActivity instead and throws when the fragment is detached. showProgress and
 * getExplorePresenter have empty defaults that subclasses override.
 */
package com.example.administrator.newyoum7.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.administrator.newyoum7.utils.Constants;

/**
 * Fragment base of the list and article screens: the IBase operations that Fragment itself lacks.
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment {

    /**
     * Returns null unless a subclass overrides it, so callers must allow for a screen with no
     * presenter.
     */
    public IBasePresenter getExplorePresenter() {
        return null;
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showMessage(int messageId) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), messageId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startActivity(Class<?> cls) {
        // The argument is an Intent, so this resolves to Fragment.startActivity(Intent) and does
        // not call this overload again.
        startActivity(getIntent(cls));
    }

    @Override
    public Intent getIntent(Class<?> cls) {
        return new Intent(getActivity(), cls);
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        // Every screen shares this one private preferences file, which is how CommentFragment
        // reads ids another screen stored.
        return requireActivity().getSharedPreferences(Constants.Youm7Pref, Context.MODE_PRIVATE);
    }

    @Override
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(getIntent(cls), requestCode);
    }

    @Override
    public void showProgress(boolean show) {
    }

    @Override
    public void finishActivity(int resultCode, Intent data) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    @Override
    public void finishActivity(int resultCode) {
        // Passes null data, so the caller's onActivityResult gets only the result code.
        finishActivity(resultCode, null);
    }

    @Override
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void handleError(int messageId) {
        showMessage(messageId);
    }

    @Override
    public void requestPermission(String[] permissions, int requestCode) {
        // Goes through the fragment, so the grant result is delivered to the fragment's
        // onRequestPermissionsResult rather than only to the activity's.
        requestPermissions(permissions, requestCode);
    }
}
