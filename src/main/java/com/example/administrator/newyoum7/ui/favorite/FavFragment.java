/*
 * Shows a two-tab favorites screen built from clickable rows, each with an icon, label and
 * container. onCreateView shows the FavTvFragment child first and wires each row to recolor both
 * rows and swap its own child fragment into the shared container. The toolbar setter captured in
 * onAttach is used during view creation. Each view creation also stores the page name in
 * AnalyticsHelper's static fields and sends it, and onDestroyView copies that name into the
 * content field.
 */
package com.example.administrator.newyoum7.ui.favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.ui.favorite.news.FavoriteFragment;
import com.example.administrator.newyoum7.ui.favorite.tv.FavTvFragment;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;

public class FavFragment extends Fragment {

    public static FavFragment newInstance() {
        return new FavFragment();
    }

    private View view;
    private ToolbarSetter toolbarSetter;
    private LinearLayout mLinear1, mLinear2;
    private TextView mTxt1, mTxt2;
    private ImageView mImg1, mImg2;
    /**
     * Both children are created once per view creation and reused by the click handlers, so
     * switching tabs re-shows the same instances.
     */
    private FavTvFragment favTvFragment;
    private FavoriteFragment favoriteFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav, container, false);

        mImg1 = view.findViewById(R.id.img1);
        mTxt1 = view.findViewById(R.id.txt1);
        mLinear1 = view.findViewById(R.id.linear1);

        mImg2 = view.findViewById(R.id.img2);
        mTxt2 = view.findViewById(R.id.txt2);
        mLinear2 = view.findViewById(R.id.linear2);

        favTvFragment = new FavTvFragment();
        // The first tab's fragment is committed so the container is not empty on open; row colors
        // stay as the layout defines them until a row is clicked.
        getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, favTvFragment).commit();
        favoriteFragment = new FavoriteFragment();

        mLinear1.setOnClickListener(v -> {
            setColored(mLinear1, mImg1, mTxt1);
            setUnColored(mLinear2, mImg2, mTxt2);
            // Colors change at once, but commit is asynchronous, so the child swap happens
            // slightly later.
            getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, favTvFragment).commit();
        });

        mLinear2.setOnClickListener(v -> {
            setUnColored(mLinear1, mImg1, mTxt1);
            setColored(mLinear2, mImg2, mTxt2);
            getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, favoriteFragment).commit();
        });

        //Toolbar Bind
        toolbarSetter.toolBarWithSearch();
        // sendAnalytics takes only the activity, so the static name must be set before the call.
        AnalyticsHelper.AnalyticsNAME = "Favorite Page";
        AnalyticsHelper.sendAnalytics(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException on attach if the host does not implement ToolbarSetter.
        toolbarSetter = (ToolbarSetter) context;
    }

    /**
     * Highlights a row in white on the selected color; setUnColored is the grey inverse, and each
     * click calls one of each, so afterwards exactly one row looks active.
     */
    private void setColored(LinearLayout _linear, ImageView _image, TextView _text) {
        _linear.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.select_tab_layout));
        _image.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
        _text.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

    }

    private void setUnColored(LinearLayout _linear, ImageView _image, TextView _text) {
        _linear.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_e2e2e2));
        _image.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_8e8e8e));
        _text.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_8e8e8e));

    }

}
