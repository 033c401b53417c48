/*
 * Callbacks for a VideoPublicationsModel item (share it or set it as favourite), plus opening one
 * by its int id.
 */
package com.example.administrator.newyoum7.interfaces;

import com.example.administrator.newyoum7.model.VideoPublicationsModel;

public interface PublicationsSelected {
    void share(VideoPublicationsModel item);
    void setFav(VideoPublicationsModel item);
    void selectPublication(int id);
}
