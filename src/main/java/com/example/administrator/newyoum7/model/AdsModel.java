package com.example.administrator.newyoum7.model;

import java.util.List;

/**
 * Ad units of one screen (ScreenName such as HomeAds), each with a slot Size and an AdMob Code.
 */
public class AdsModel {

    /**
     * The field names match the JSON keys exactly, including the capital first letter.
     */
    private String ScreenName;
    private List<AdsBean> Ads;

    public String getScreenName() {
        return ScreenName;
    }

    public List<AdsBean> getAds() {
        return Ads;
    }

    public static class AdsBean {
        /**
         * Size is the slot name, such as TopBanner or Sticky; Code is that slot's ad unit.
         */
        private String Size;
        private String Code;

        public String getSize() {
            return Size;
        }

        public String getCode() {
            return Code;
        }
    }
}
