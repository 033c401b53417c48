package com.example.administrator.newyoum7.model;

/**
 * One entry of the sections menu.
 */
public class SectionsListModel {

    /**
     * Names match the capitalised JSON keys; Id stays 0 when the key is absent.
     */
    private int Id;
    private String Title;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }
}
