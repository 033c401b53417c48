/*
 * Holds five search parameters, all as Strings including the domain id and page number, and prints
 * them through toString.
 */
package com.example.administrator.newyoum7.model;

public class SearchJsonRequest {

    private String Drpcallist;
    private String Drpseclist;
    private String DomainID;
    private String Pagenum;
    private String allwords;

    public String getDrpcallist() {
        return Drpcallist;
    }

    public void setDrpcallist(String Drpcallist) {
        this.Drpcallist = Drpcallist;
    }

    public String getDrpseclist() {
        return Drpseclist;
    }

    public void setDrpseclist(String Drpseclist) {
        this.Drpseclist = Drpseclist;
    }

    public String getDomainID() {
        return DomainID;
    }

    public void setDomainID(String DomainID) {
        this.DomainID = DomainID;
    }

    public String getPagenum() {
        return Pagenum;
    }

    public void setPagenum(String Pagenum) {
        this.Pagenum = Pagenum;
    }

    public String getAllwords() {
        return allwords;
    }

    public void setAllwords(String allwords) {
        this.allwords = allwords;
    }

    @Override
    public String toString() {
        // Prints DomainID, Pagenum, allwords, Drpcallist and Drpseclist in that order, and unset
        // fields appear as null. For example, with only DomainID 1 and Pagenum 2 set, it prints
        // SearchJsonRequest [DomainID = 1, Pagenum = 2, allwords = null, Drpcallist = null ,
        // drpseclist = null].
        return "SearchJsonRequest [DomainID = "+DomainID+", Pagenum = "+Pagenum+", allwords = "+allwords+", Drpcallist = "+Drpcallist+" , drpseclist = "+Drpseclist+"]";
    }
}
