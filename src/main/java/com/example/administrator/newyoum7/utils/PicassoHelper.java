/*
 * Loads an image URL into an ImageView with Picasso, showing the given resource only if loading
 * fails; exceptions thrown while starting the load are ignored.
 */
package com.example.administrator.newyoum7.utils;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PicassoHelper {
    public static void with(ImageView photoImageView, String photoUrl, int placeHolder) {
        if (photoImageView.getContext() != null) {
            try {
                Picasso.get().load(photoUrl).error(placeHolder).into(photoImageView);
            } catch (Exception ignored) {

            }
        }
    }
}
