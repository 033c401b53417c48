/*
 * Declares navigation callbacks: one keyed by a String id, the rest by an int id, an int id with a
 * boolean flag, or a list of VideoPublicationsModel items.
 */
package com.example.administrator.newyoum7.interfaces;

import com.example.administrator.newyoum7.model.VideoPublicationsModel;

import java.util.List;

public interface Navigator {
    void navigate(String selectedId);
    void navigateToProgramDetails(int id);
    void navigateToPublicationDetails(int id);
    void navigateToPublicationDetailsFav(int id, boolean favOrUpdate);
    void navigateToPublication(List<VideoPublicationsModel> list);

    void navigateToPublicationDetailsUpdates(int id, boolean favOrUpdate);
}
