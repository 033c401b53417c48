package com.example.administrator.newyoum7.model;

import com.google.gson.annotations.SerializedName;

/**
 * A home/article sticker. The server sends the link as Link or link.
 */
public class StickersModel {

    /**
     * The id is a string here, unlike the int ids of the other models.
     */
    private String Id;
    private String Image;
    /**
     * Either spelling fills this field; if a reply holds both, the last one read wins. Serialising
     * writes Link.
     */
    @SerializedName(value = "Link", alternate = {"link"})
    private String Link;

    public String getId() {
        return Id;
    }

    public String getImage() {
        return Image;
    }

    public String getLink() {
        return Link;
    }
}
