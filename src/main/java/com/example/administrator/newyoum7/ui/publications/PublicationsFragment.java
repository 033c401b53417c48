/*
 * Lists a set of publications handed in through the fragment arguments and lets the user pick one
 * to open on the details screen. newInstance serializes the list into the Bundle, onCreate reads
 * it back, and onCreateView binds it to a RelatedVideosAdapter with this fragment as the adapter's
 * selection callback. A pick does not create a new screen. selectPublication writes the chosen ID
 * and the back-pressed flag into PublicationDetailsFragment's static fields and then pops back, so
 * the details screen beneath reloads that episode when it resumes. The host activity must
 * implement ToolbarSetter and Navigator, and selectPublication expects it to be a HomeActivity.
 */
package com.example.administrator.newyoum7.ui.publications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.newyoum7.R;
import com.example.administrator.newyoum7.adapter.RelatedVideosAdapter;
import com.example.administrator.newyoum7.interfaces.Navigator;
import com.example.administrator.newyoum7.interfaces.PublicationsSelected;
import com.example.administrator.newyoum7.interfaces.ToolbarSetter;
import com.example.administrator.newyoum7.model.VideoPublicationsModel;
import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.publications_details.PublicationDetailsFragment;
import com.example.administrator.newyoum7.utils.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class PublicationsFragment extends Fragment implements PublicationsSelected {

    private static final String ARG_VIDEO_PUBLICATIONS = "videoPublicationsModels";

    private List<VideoPublicationsModel> videoPublicationsModels;
    private View view;
    private ToolbarSetter toolbarSetter;
    private RecyclerView relatedRecyclerView;
    private RelatedVideosAdapter relatedVideosAdapter;
    private Navigator navigator;


    public PublicationsFragment() {
        // Required empty public constructor
    }

    public static PublicationsFragment newInstance(List<VideoPublicationsModel> videoPublicationsModels) {
        PublicationsFragment fragment = new PublicationsFragment();
        Bundle args = new Bundle();
        // The cast needs the caller's list to be an ArrayList; any other List type throws
        // ClassCastException here.
        args.putSerializable(ARG_VIDEO_PUBLICATIONS, (ArrayList<VideoPublicationsModel>) videoPublicationsModels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the list stays null and is handed to the adapter as null.
            videoPublicationsModels = (List<VideoPublicationsModel>) getArguments().getSerializable(ARG_VIDEO_PUBLICATIONS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            // The view is built once and kept in a field, so when this fragment returns from the
            // back stack the same view and adapter come back instead of a new inflation.
            view = inflater.inflate(R.layout.fragment_publications, container, false);
            relatedRecyclerView = view.findViewById(R.id.related_recycler_view);
            relatedVideosAdapter = new RelatedVideosAdapter(getActivity(), videoPublicationsModels, this);
            relatedRecyclerView.setAdapter(relatedVideosAdapter);
        }

        // Runs on every onCreateView, cached view included, so the toolbar shows its back button
        // each time the screen returns.
        toolbarSetter.toolBarWithBack();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Analytics content goes back to the app-level name once this screen's view is gone.
        AnalyticsHelper.AnalyticsCONTENT = AnalyticsHelper.AnalyticsNAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host does not implement ToolbarSetter and
        // Navigator.
        toolbarSetter = (ToolbarSetter) context;
        navigator= (Navigator) context;
    }

    /**
     * Sharing and favouriting from this list do nothing; only selection is handled.
     */
    @Override
    public void share(VideoPublicationsModel model) {
    }

    @Override
    public void setFav(VideoPublicationsModel videoPublicationsModel) {

    }

    @Override
    public void selectPublication(int episodeID) {
        // Both statics must be set before the pop. The details screen's onResume sees
        // isBackPressed true, reloads the given episodeID, and then clears the flag.
        PublicationDetailsFragment.isBackPressed = true;
        PublicationDetailsFragment.episodeID = episodeID;
        ((HomeActivity)getActivity()).onBackPressed();
    }
}
