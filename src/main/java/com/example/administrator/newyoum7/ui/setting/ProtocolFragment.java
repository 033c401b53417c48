/*
 * Shows the protocol page with body text that three labels switch between 14, 16 and 20 sp. Unlike
 * the other setting pages it takes no toolbar callback from its host. onCreateView builds the view
 * only once and keeps it in rootView. It records a page view through the static AnalyticsHelper
 * fields each time it is called, and onDestroyView copies the shared page name into the content
 * field.
 */
package com.example.administrator.newyoum7.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;

public class ProtocolFragment extends Fragment {
    private TextView smallTXTSize, mediumTXTSize, largeTXTSize, protocolBody;
    private View rootView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Listeners are attached only when the view is first inflated; later calls reuse the same
        // views and handlers.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_protocol, container, false);
            smallTXTSize = rootView.findViewById(R.id.smallTXTSize);
            mediumTXTSize = rootView.findViewById(R.id.mediumTXTSize);
            largeTXTSize = rootView.findViewById(R.id.largeTXTSize);
            protocolBody = rootView.findViewById(R.id.protocolBody);

            smallTXTSize.setOnClickListener(v -> smallTextSize());

            mediumTXTSize.setOnClickListener(v -> mediumTextSize());

            largeTXTSize.setOnClickListener(v -> largeTextSize());

        }
        // Set and sent on every call, including when the cached view is returned.
        AnalyticsHelper.AnalyticsNAME = "Protocol Page";
        AnalyticsHelper.sendAnalytics(getActivity());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
    }

    /**
     * The selected label turns red and the other two white, so exactly one label marks the current
     * size.
     */
    private void largeTextSize() {
        protocolBody.setTextSize(20);
        smallTXTSize.setTextColor(getResources().getColor(R.color.white));
        mediumTXTSize.setTextColor(getResources().getColor(R.color.white));
        largeTXTSize.setTextColor(getResources().getColor(R.color.red));
    }

    private void mediumTextSize() {
        protocolBody.setTextSize(16);
        smallTXTSize.setTextColor(getResources().getColor(R.color.white));
        mediumTXTSize.setTextColor(getResources().getColor(R.color.red));
        largeTXTSize.setTextColor(getResources().getColor(R.color.white));
    }

    private void smallTextSize() {
        protocolBody.setTextSize(14);
        smallTXTSize.setTextColor(getResources().getColor(R.color.red));
        mediumTXTSize.setTextColor(getResources().getColor(R.color.white));
        largeTXTSize.setTextColor(getResources().getColor(R.color.white));
    }
}
