/*
 * Every screen's onCreate runs in a fixed order: the subclass layout is set, views are bound, the
 * immersion bar is created, and initView is called last, so subclasses can use bound views there.
 * A static click timestamp is shared by all screens, and permission results go to the super
 * implementation first, then to the single listener field when it is set.
 */
package com.vr9.cv62.tvl.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of every screen: sets the layout, binds the views and hands permission results to
 * permissionsLinsten.
 */
public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * The timestamp is static, so a tap on one screen can block a tap on the next within 500 ms;
     * the test helper AppRun.tap resets it before each click.
     */
    public static long lastClickTime;
    public Activity activity;
    public ImmersionBar mImmersionBar;
    /**
     * This holds only one listener; assigning another replaces the first.
     */
    public PermissionsListener permissionsLinsten;

    public interface PermissionsListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initAnylayerShow();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayout());
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        initView(savedInstanceState);
    }

    /**
     * True when called again within 500 ms of the last call that returned false.
     */
    public static boolean isFastClick() {
        // Example: calls at 1000, 1300 and 1700 ms return false, true and false. The call at 1300
        // leaves the stamp at 1000, so the gap at 1700 is 700 ms.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Shrinks the view while it is pressed; the click still goes through.
     */
    public void addScaleTouch(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(0.93f).scaleY(0.93f).setDuration(50).start();
                new Handler().postDelayed(() -> v.animate().scaleX(1f).scaleY(1f).setDuration(50).start(), 200);
            }
            return false;
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsLinsten != null) {
            permissionsLinsten.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
