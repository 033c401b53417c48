/*
 * Holds a new comment's fields for the CreateComment request. The class has setters only, so the
 * values leave it only when the object is serialized.
 */
package com.example.administrator.newyoum7.model;

/**
 * JSON body of CreateComment; the field names are the JSON keys.
 */
public class AddCommentJsonRequest {

    /**
     * Left at 0 when setNewID is never called, while any String field that is never set stays
     * null.
     */
    private int NewID;
    private String UserName;
    private String Email;
    private String Subject;
    private String MessageBody;
    private String IP;

    public void setNewID(int NewID) {
        this.NewID = NewID;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public void setMessageBody(String MessageBody) {
        this.MessageBody = MessageBody;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }
}
