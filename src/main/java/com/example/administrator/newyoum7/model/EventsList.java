/*
 * Holds five identifiers as mutable data: box, campaign and domain ids, a widget id and a token.
 */
package com.example.administrator.newyoum7.model;

public class EventsList {

    private int box_id;
    /**
     * campaign_id is a long, so it holds values beyond the int range that the other numeric ids
     * use.
     */
    private long campaign_id;
    /**
     * widget_id is a String, not a number like the other ids.
     */
    private String widget_id;
    private int domain_id;
    private String token;

    public int getBox_id() {
        return box_id;
    }

    public void setBox_id(int box_id) {
        this.box_id = box_id;
    }

    public long getCampaign_id() {
        return campaign_id;
    }

    public void setCampaign_id(long campaign_id) {
        this.campaign_id = campaign_id;
    }

    public int getDomain_id() {
        return domain_id;
    }

    public void setDomain_id(int domain_id) {
        this.domain_id = domain_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWidget_id() {
        return widget_id;
    }

    public void setWidget_id(String widget_id) {
        this.widget_id = widget_id;
    }
}
