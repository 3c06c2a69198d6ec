/*
 * Builds the agreement dialog from showPrivacyTips and the follow-up reminder from
 * showPrivacyReminder, both through dialogBuilder. Accepting the first dialog calls onConfirm;
 * declining it opens the reminder, whose decline button calls onCancel and whose accept button
 * only plays the click sound. The first dialog's text embeds two LinkSpan links that open the user
 * agreement or the privacy URL, and every LinkSpan shares one static 500 ms tap throttle.
 */
package app.dialog.util;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import l.a.a.f_2;
import l.a.a.g_2;

public class PrivacyDialogs {
    //用户协议 & 隐私政策
    public static void showPrivacyTips(Context context, DialogCallback callback) {
        g_2 dialogBuilder = g_2.a(context);
        dialogBuilder.b(R.layout.dialog_tips);
        dialogBuilder.b(true);
        dialogBuilder.a(false);
        dialogBuilder.a(context.getResources().getColor(R.color.color_000000_80));
        dialogBuilder.d( Gravity.CENTER);
        dialogBuilder.a(1000L);

        dialogBuilder.a(new l.a.a.i_2.m() {
            @Override
            public Animator a(View view) {
                return f_2.b(view);
            }

            @Override
            public Animator b(View view) {
                return f_2.a(view);
            }
        });
        // Accepting reports onConfirm; this dialog's decline button never calls the callback
        // itself.
        dialogBuilder.a((dialog, view) -> {
                    callback.onConfirm();
                    dialog.a();
                }
        , R.id.tvKnow);

        dialogBuilder.a((dialog, view) -> {
                    // The context must be a BaseActivity, or this cast throws; the reminder is
                    // opened with the same callback.
                    showPrivacyReminder((BaseActivity) context, callback);
                }
        , R.id.tvNotKnow);


        // The link text is built fresh each time the view is bound. LinkMovementMethod is what
        // routes taps on tvContent to the spans, and the transparent highlight hides the pressed
        // background.
        dialogBuilder.a(dialog -> {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("我们依据相关法律制定了");
            ssb.append(createLinkSpan(context, "《用户协议》", 1));
            ssb.append("和");
            ssb.append(createLinkSpan(context, "《隐私政策》", 2));
            ssb.append("。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。\n\n感谢您信任并使用！");
            TextView tvTips = dialog.c(R.id.tvContent);
            tvTips.setMovementMethod(LinkMovementMethod.getInstance());
            tvTips.setHighlightColor(Color.TRANSPARENT);
            tvTips.setText(ssb);
        });

        dialogBuilder.c();
    }

    @NonNull
    public static SpannableString createLinkSpan(Context context, String linkText, int linkType) {
        // The span covers the whole text and, being exclusive at both ends, does not grow over
        // text appended around it.
        SpannableString ss = new SpannableString(linkText);
        LinkSpan span = new LinkSpan(context, context.getResources().getColor(R.color.e5a246), linkType);

        ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Clickable span drawn underlined in the given color; linkType 1 opens the user agreement, and
     * any other value opens the privacy policy.
     */
    public static class LinkSpan extends ClickableSpan {

        /**
         * 点击时间间隔500ms内只能点击一次，防止连续点击
         */
        public static long lastClickTime;
        public Context context;
        public int color;
        public int linkType;

        public LinkSpan(Context context, int color, int linkType) {
            this.context = context;
            this.color = color;
            this.linkType = linkType;
        }

        /***
         * 判断是不是快速点击
         */
        public static synchronized boolean isRapidClick() {
            // A tap within 500 ms of the last accepted tap is rejected without moving
            // lastClickTime. Taps at 1000, 1400 and 1600 ms give false, true and false, because
            // the last one is 600 ms after 1000.
            long curClickTime = System.currentTimeMillis();
            if ((curClickTime - lastClickTime) < 500) {
                return true;
            }
            lastClickTime = curClickTime;
            return false;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // lastClickTime is static, so a tap on either link also blocks the other link for 500
            // ms.
            if (isRapidClick()) return;

            // The context must be a BFYBaseActivity, or this cast throws on tap.
            BFYMethod.openUrl(((BFYBaseActivity) context), linkType == 1 ? UrlType.UrlTypeUserAgreement : UrlType.UrlTypePrivacy);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The default link styling is applied first, so the three calls below override it.
            super.updateDrawState(ds);
            //设置下划线文本
            ds.setUnderlineText(true);
            //设置超链接文本颜色
            ds.setColor(color);
            //去掉文字阴影
            ds.clearShadowLayer();
        }
    }


    //隐私提示
    public static void showPrivacyReminder(BaseActivity context, DialogCallback callback) {
        g_2 dialogBuilder = g_2.a(context);
        dialogBuilder.b(R.layout.dialog_tips2);

        dialogBuilder.b(false);
        dialogBuilder.a(false);
        dialogBuilder.a(ContextCompat.getColor(context, R.color.color_000000_80));
        dialogBuilder.d( Gravity.CENTER);

        dialogBuilder.a(new l.a.a.i_2.m() {
            @Override
            public Animator a(View view) {
                return f_2.b(view);
            }

            @Override
            public Animator b(View view) {
                return f_2.a(view);
            }
        });

        // This text names the agreement and the policy as plain text, without LinkSpan links.
        dialogBuilder.a(layerDialogBuilder -> {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("我们非常重视对您个人信息的保护，承诺严格按照《用户协议》和《隐私政策》");
            ssb.append("保护及处理您的信息。如果您不同意该政策，很遗憾，我们将无法为您提供服务。\n");
            TextView tvTips = layerDialogBuilder.c(R.id.tvContent);
            tvTips.setMovementMethod(LinkMovementMethod.getInstance());
            tvTips.setHighlightColor(Color.TRANSPARENT);
            tvTips.setText(ssb);
        });

        dialogBuilder.a(new l.a.a.i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                // Accepting the reminder plays the click sound and reports nothing to the
                // callback.
                if (BaseActivity.isFastClick()){
                    return;
                }
                MiscUtils.playClickSound();//播放点击声音
                dialog.a();

            }
        }, R.id.tvKnow);

        dialogBuilder.a(new l.a.a.i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                if (BaseActivity.isFastClick()){
                    return;
                }
                // Only this button reports onCancel, and it does so before the sound plays.
                callback.onCancel();
                MiscUtils.playClickSound();//播放点击声音
                dialog.a();

            }
        }, R.id.tvNotKnow);

        dialogBuilder.c();
    }
}
