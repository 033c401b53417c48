/*
 * Shows the privacy-label page, whose body text three labels switch between three sizes. onAttach
 * stores the host as a ToolbarSetter, and onCreateView uses it for a back toolbar and records a
 * page view via the static AnalyticsHelper fields. The inflated view is cached in rootView, so
 * view lookups and listeners are bound only on the first onCreateView.
 */
package com.example.administrator.newyoum7.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;

public class PrivacyLabelFragment extends Fragment {
    private TextView smallTXTSize, mediumTXTSize, largeTXTSize, aboutBody;
    private View rootView;
    private ToolbarSetter toolbarSetter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Reusing rootView keeps the last chosen size when the same fragment recreates its view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_privacy_label, container, false);
            smallTXTSize = rootView.findViewById(R.id.smallTXTSize);
            mediumTXTSize = rootView.findViewById(R.id.mediumTXTSize);
            largeTXTSize = rootView.findViewById(R.id.largeTXTSize);
            aboutBody = rootView.findViewById(R.id.aboutBody);

            smallTXTSize.setOnClickListener(v -> smallTextSize());

            mediumTXTSize.setOnClickListener(v -> mediumTextSize());

            largeTXTSize.setOnClickListener(v -> largeTextSize());

        }
        // Runs every time onCreateView is called, even when the cached view is returned.
        toolbarSetter.toolBarWithBack();
        AnalyticsHelper.AnalyticsNAME = "Privacy Label Page";
        AnalyticsHelper.sendAnalytics(getActivity());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stores the current shared page name, which need not be this page's if another screen set
        // it later.
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host not implementing ToolbarSetter fails here with ClassCastException.
        toolbarSetter = (ToolbarSetter) context;
    }

    /**
     * Each size handler sets the body in sp (20, 16 or 14) and colors exactly its own label red
     * and the other two white.
     */
    private void largeTextSize() {
        aboutBody.setTextSize(20);
        smallTXTSize.setTextColor(getResources().getColor(R.color.white));
        mediumTXTSize.setTextColor(getResources().getColor(R.color.white));
        largeTXTSize.setTextColor(getResources().getColor(R.color.red));
    }

    private void mediumTextSize() {
        aboutBody.setTextSize(16);
        smallTXTSize.setTextColor(getResources().getColor(R.color.white));
        mediumTXTSize.setTextColor(getResources().getColor(R.color.red));
        largeTXTSize.setTextColor(getResources().getColor(R.color.white));
    }

    private void smallTextSize() {
        aboutBody.setTextSize(14);
        smallTXTSize.setTextColor(getResources().getColor(R.color.red));
        mediumTXTSize.setTextColor(getResources().getColor(R.color.white));
        largeTXTSize.setTextColor(getResources().getColor(R.color.white));
    }
}
