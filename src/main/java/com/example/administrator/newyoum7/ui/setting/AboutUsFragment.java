/*
 * Shows the about-us page with a header image sized to the screen width and three labels that
 * switch the body text between three sizes. onAttach stores the host as a ToolbarSetter, which
 * onCreateView then uses to show a back toolbar. onCreateView also records a page view through the
 * static AnalyticsHelper fields. The inflated view is kept in rootView and reused, so view lookups
 * and click listeners are set up only once per fragment instance. onResume sizes the image, and
 * each label click sets the body size and marks that label red.
 */
package com.example.administrator.newyoum7.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;

public class AboutUsFragment extends Fragment {
    /**
     * The three size fields are the clickable labels; aboutBody is the text they resize.
     */
    private TextView smallTXTSize, mediumTXTSize, largeTXTSize, aboutBody;
    private View rootView;
    private ToolbarSetter toolbarSetter;
    private ImageView chiefImageView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflation happens only on the first call; later calls return the same rootView, so the
        // chosen text size survives the view being rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
            chiefImageView = rootView.findViewById(R.id.chief);
            // Small maps to thirdTXTSize and large to firstTXTSize, the reverse of their
            // numbering.
            smallTXTSize = rootView.findViewById(R.id.thirdTXTSize);
            mediumTXTSize = rootView.findViewById(R.id.secondTXTSize);
            largeTXTSize = rootView.findViewById(R.id.firstTXTSize);
            aboutBody = rootView.findViewById(R.id.aboutBody);
            smallTXTSize.setOnClickListener(v -> smallTextSize());

            mediumTXTSize.setOnClickListener(v -> mediumTextSize());

            largeTXTSize.setOnClickListener(v -> largeTextSize());

        }
        // Runs on every call, not only on first inflation, so the toolbar and the page-view event
        // are redone each time the view is shown.
        toolbarSetter.toolBarWithBack();
        AnalyticsHelper.AnalyticsNAME = "About us Page";
        AnalyticsHelper.sendAnalytics(getActivity());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Copies whatever page name is in the shared static field at that moment, which another
        // screen may have set since.
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host implements ToolbarSetter.
        toolbarSetter = (ToolbarSetter) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm != null ? wm.getDefaultDisplay() : null;
        DisplayMetrics dm = new DisplayMetrics();
        if (display != null) {
            display.getMetrics(dm);
        }
        // Height keeps a 3:2 ratio to screen width, and both sides lose 16 px: a 1080 px wide
        // screen gives 1064 by 704.
        int width = dm.widthPixels;
        double aspectRatio = 1.5;
        int height = (int) (width / aspectRatio);
        chiefImageView.getLayoutParams().width = width - 16;
        chiefImageView.getLayoutParams().height = height - 16;
        chiefImageView.setImageResource(R.drawable.chief_in_editor);
    }

    /**
     * Sets the body to 20 sp and highlights only the large label; the other two handlers follow
     * the same pattern at 16 and 14 sp.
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
