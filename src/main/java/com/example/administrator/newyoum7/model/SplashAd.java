/*
 * Carries the single Src string decoded from ApiService.getSplash, which stays null if the
 * response lacks that key.
 */
package com.example.administrator.newyoum7.model;

public class SplashAd {
    private String Src;

    public String getSrc() {
        return Src;
    }

    public void setSrc(String src) {
        Src = src;
    }
}
