/*
 * Holds one picture URL string, with a plain getter and setter.
 */
package com.vr9.cv62.tvl.bean;

public class BannerBean {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
