/*
 * Holds one comment as mutable data: user name, email, subject, message body, two date strings, a
 * comment id and a total count. Each accessor reads or writes one field directly, so ints stay 0
 * and strings null until set.
 */
package com.example.administrator.newyoum7.model;

public class CommentsModel {

    private String UserName;
    private String Email;
    private String Subject;


    private int CommentID;
    /**
     * TotalCount is stored on each comment object, and nothing here keeps it in step with the
     * count held by any other instance.
     */
    private int TotalCount;

    private String messagebody;
    /**
     * CDATE and FormatedDate are separate strings; setting one leaves the other unchanged.
     */
    private String CDATE;
    private String FormatedDate;

    public int getCommentID() {
        return CommentID;
    }

    public void setCommentID(int CommentID) {
        this.CommentID = CommentID;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public String getMessagebody() {
        return messagebody;
    }

    public void setMessagebody(String messagebody) {
        this.messagebody = messagebody;
    }

    public String getCDATE() {
        return CDATE;
    }

    public void setCDATE(String CDATE) {
        this.CDATE = CDATE;
    }

    public String getFormatedDate() {
        return FormatedDate;
    }

    public void setFormatedDate(String FormatedDate) {
        this.FormatedDate = FormatedDate;
    }
}
