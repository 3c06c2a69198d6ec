package com.vr9.cv62.tvl.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.blankj.utilcode.util.Utils;

import org.litepal.LitePal;

public class App extends Application {
    public static App instance;
    // Typeface of the board's digits.
    public static Typeface typeface = Typeface.DEFAULT_BOLD;
    // Set once the ad SDK has been initialised in this process.
    public static boolean initialized = false;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        LitePal.initialize(this);
    }
}
