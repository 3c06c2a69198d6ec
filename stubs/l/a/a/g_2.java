// A small working replacement for the dialog layer library (obfuscated as l.a.a.g_2), here because
// no registry serves it. The layout is shown over the activity: a full-screen layer added to its
// android.R.id.content, with the background colour behind the content.
package l.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    private final Activity activity;
    private int layoutId;
    private Integer backgroundColor;
    private float dimAmount;
    private int gravity = Gravity.NO_GRAVITY;
    private long animationTime = -1;
    private boolean cancelOnTouchOutside = true;
    private boolean cancelOnBack = true;
    private i_2.m animators;
    private i_2.n showListener;
    private i_2.p dismissListener;
    private final List<Click> clicks = new ArrayList<>();
    private FrameLayout layer;
    private Animator inAnimator;
    private boolean showing;

    private static class Click {
        final int id;
        final i_2.o listener;
        final boolean dismiss;

        Click(int id, i_2.o listener, boolean dismiss) {
            this.id = id;
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }

    private g_2(Activity activity) {
        this.activity = activity;
    }

    /** A new dialog over the activity the context belongs to. */
    public static g_2 a(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalArgumentException("g_2 needs an Activity context");
        }
        return new g_2((Activity) c);
    }

    /** The content layout. */
    public g_2 b(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    // One int serves a(color) and a(ids...): an id resource is a view to dismiss on click, else the colour.
    public g_2 a(int colorOrId) {
        if (isIdResource(colorOrId)) {
            clicks.add(new Click(colorOrId, null, true));
        } else {
            backgroundColor = colorOrId;
        }
        return this;
    }

    /** Dim amount behind the content, used when no background colour is given. */
    public g_2 a(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /** Gravity of the content in the layer. */
    public g_2 d(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Duration of the in and out animators. */
    public g_2 a(long animationTime) {
        this.animationTime = animationTime;
        return this;
    }

    /** Cancel on a touch outside the content. */
    public g_2 a(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    /** Cancel on the back key. */
    public g_2 b(boolean cancelOnBack) {
        this.cancelOnBack = cancelOnBack;
        return this;
    }

    public g_2 a(i_2.m animators) {
        this.animators = animators;
        return this;
    }

    public g_2 a(i_2.n showListener) {
        this.showListener = showListener;
        return this;
    }

    public g_2 a(i_2.p dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /** Click listener on each of the views. */
    public g_2 a(i_2.o listener, int... ids) {
        for (int id : ids) {
            clicks.add(new Click(id, listener, false));
        }
        return this;
    }

    /** Click listener on the view. */
    public g_2 a(int id, i_2.o listener) {
        clicks.add(new Click(id, listener, false));
        return this;
    }

    /** Click listener on the view, then dismiss. */
    public g_2 b(int id, i_2.o listener) {
        clicks.add(new Click(id, listener, true));
        return this;
    }

    /** Shows the dialog. */
    public g_2 c() {
        if (showing) {
            return this;
        }
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        layer = new FrameLayout(activity);
        if (backgroundColor != null) {
            layer.setBackgroundColor(backgroundColor);
        } else {
            layer.setBackgroundColor(Color.argb(Math.round(dimAmount * 255), 0, 0, 0));
        }
        View content = LayoutInflater.from(activity).inflate(layoutId, layer, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (gravity != Gravity.NO_GRAVITY || params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = gravity != Gravity.NO_GRAVITY ? gravity : Gravity.CENTER;
        }
        content.setClickable(true);
        layer.addView(content, params);
        layer.setClickable(true);
        layer.setOnClickListener(v -> {
            if (cancelOnTouchOutside) {
                a();
            }
        });
        layer.setFocusableInTouchMode(true);
        layer.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && cancelOnBack) {
                a();
            }
            return true;
        });
        for (Click click : clicks) {
            View view = layer.findViewById(click.id);
            if (view != null) {
                view.setOnClickListener(this::onClick);
            }
        }
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layer.requestFocus();
        showing = true;
        inAnimator = animators != null ? animators.a(layer) : null;
        if (inAnimator != null) {
            if (animationTime >= 0) {
                inAnimator.setDuration(animationTime);
            }
            inAnimator.start();
        }
        if (showListener != null) {
            showListener.a(this);
        }
        return this;
    }

    private void onClick(View view) {
        boolean dismiss = false;
        for (Click click : new ArrayList<>(clicks)) {
            if (click.id == view.getId()) {
                if (click.listener != null) {
                    click.listener.a(this, view);
                }
                dismiss |= click.dismiss;
            }
        }
        if (dismiss) {
            a();
        }
    }

    /** A view of the shown layout. */
    public <V extends View> V c(int id) {
        return layer != null ? layer.<V>findViewById(id) : null;
    }

    /** Whether the dialog is showing. */
    public boolean b() {
        return showing;
    }

    /** Dismisses the dialog: the layer leaves the view tree at once, and fades out if animated. */
    public void a() {
        if (!showing) {
            return;
        }
        showing = false;
        if (inAnimator != null) {
            inAnimator.cancel();
            inAnimator = null;
        }
        if (dismissListener != null) {
            dismissListener.a(this);
        }
        final View gone = layer;
        final ViewGroup parent = (ViewGroup) gone.getParent();
        Animator out = animators != null ? animators.b(gone) : null;
        if (out == null) {
            if (parent != null) {
                parent.removeView(gone);
            }
            dismissed();
            return;
        }
        if (parent != null) {
            // Still drawn while fading, but no longer found, touched or focused.
            parent.startViewTransition(gone);
            parent.removeView(gone);
        }
        if (animationTime >= 0) {
            out.setDuration(animationTime);
        }
        out.addListener(new AnimatorListenerAdapter() {
            private boolean ended;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (ended) {
                    return;
                }
                ended = true;
                if (parent != null) {
                    parent.endViewTransition(gone);
                }
                dismissed();
            }
        });
        out.start();
    }

    private void dismissed() {
        if (dismissListener != null) {
            dismissListener.b(this);
        }
    }

    private boolean isIdResource(int value) {
        int pkg = value >>> 24;
        if (pkg != 0x7f && pkg != 0x01) {
            return false;
        }
        try {
            return "id".equals(activity.getResources().getResourceTypeName(value));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
