package com.example.administrator.newyoum7.model;

/**
 * CreateComment reply; a non-null ReturnMessage means the comment was taken.
 */
public class AddCommentResponse {

    /**
     * The name must match the reply's key; the value stays null when the key is absent.
     */
    private String ReturnMessage;

    public String getReturnMessage() {
        return ReturnMessage;
    }
}
