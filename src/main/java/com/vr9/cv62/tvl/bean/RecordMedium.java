package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

public class RecordMedium extends LitePalSupport {
    private int id;
    private String sNumber;
    private String title;
    private int time;
    private String sign;
    private int remindTimed;
    private int errorTime;
    private int totalTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSNumber() {
        return sNumber;
    }

    public void setSNumber(String sNumber) {
        this.sNumber = sNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getRemindTimed() {
        return remindTimed;
    }

    public void setRemindTimed(int remindTimed) {
        this.remindTimed = remindTimed;
    }

    public int getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(int errorTime) {
        this.errorTime = errorTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
