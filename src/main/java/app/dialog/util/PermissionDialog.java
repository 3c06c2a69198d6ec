/*
 * Shows an explanation dialog for a numbered storage or phone permission request, types 0 to 5,
 * and reports the user's choice through DialogCallback. Each type has its own boolean preference
 * key; once that key is set, later calls only show a toast pointing to system settings. Both
 * buttons run the callback and then set the key, so declining also stops the dialog for that type.
 * The static isShowing flag blocks a second dialog while one is pending, and the listener passed
 * to dialogBuilder clears it.
 */
package app.dialog.util;

import android.animation.Animator;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;
import l.a.a.f_2;
import l.a.a.g_2;

public class  PermissionDialog {

    public static void showPermissionDialog(BaseActivity activity,int permissionType, DialogCallback callback) {


        //只有点击过权限弹出框的 选择框后，才会将其置为true
        switch (permissionType){
            // Each case must read the same key that its click handlers write below; type 5's key
            // has no "is_" prefix. Types outside 0 to 5 match no case and go on to the dialog.
            case 0:
                if(PrefsUtil.getBoolean("is_splash_phone",false)){
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 1:
                if(PrefsUtil.getBoolean("is_home_location",false)){
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 5:
                if(PrefsUtil.getBoolean("CutDiagramFragment",false)){
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 2:
                if(PrefsUtil.getBoolean("is_Shard_Activity",false)){
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 3:
                if(PrefsUtil.getBoolean("is_SettingFragment",false)){
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 4:
                if(PrefsUtil.getBoolean("is_WallPaperActivity",false)){
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
        }



        // This guard comes after the key check, so a type whose key is set still gets its toast
        // while another dialog is up.
        if(isShowing) return;
        isShowing = true;
        g_2 dialogBuilder = g_2.a(activity);
        dialogBuilder.b(R.layout.dialog_permission);

        dialogBuilder.b(false);
        dialogBuilder.a(false);
        dialogBuilder.a(activity.getResources().getColor(R.color.color_000000_80));
        dialogBuilder.d( Gravity.CENTER);

        // Both methods clear isShowing; until one of them runs, every later call returns at the
        // guard above.
        dialogBuilder.a(new l.a.a.i_2.p() {
            @Override
            public void a(g_2 layerDialogBuilder) {
                isShowing = false;
            }

            @Override
            public void b(g_2 layerDialogBuilder) {
                isShowing = false;
            }
        });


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

        // Types 2, 3 and 5 share one text. An unknown type returns before setText, which leaves
        // the layout's own text in tvContent.
        dialogBuilder.a(layerDialogBuilder -> {
            TextView textView=layerDialogBuilder.c(R.id.tvContent);
            String textContent="";
            switch (permissionType){
                case 0:
                    textContent="存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n" +
                            "\n" +
                            "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用。\n";
                    break;
                case 1:
                    textContent="存储权限：用于保存下载的视频！";
                    break;
                case 2:
                case 3:
                    textContent="存储权限：用于选取本地图片！";
                    break;
                case 4:
                    textContent="存储权限：用于保存截图！";
                    break;
                case 5:
                    textContent="存储权限：用于选取本地图片！";
                    break;
                default:
                    return;
            }
            textView.setText(textContent);
        });

        dialogBuilder.a(new l.a.a.i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                // Taps that BaseActivity.isFastClick() reports as repeated are dropped before the
                // callback or any preference write.
                if (BaseActivity.isFastClick()){
                    return;
                }

                // The callback runs before the key is written; if it throws, the key stays unset
                // and the dialog can show again for this type.
                callback.onConfirm();
                dialog.a();
                String type="";
                switch (permissionType){
                    case 0:
                        // Type 0 also clears "isFirst_show" besides writing its own key.
                        PrefsUtil.setBoolean("isFirst_show",false);
                        type="is_splash_phone";
                        break;
                    case 1:
                        type="is_home_location";
                        break;
                    case 2:
                        type="is_Shard_Activity";
                        break;
                    case 3:
                        type="is_SettingFragment";
                        break;
                    case 4:
                        type="is_WallPaperActivity";
                        break;
                    case 5:
                        type="CutDiagramFragment";
                        break;
                    default:
                        // Unknown types leave here after the callback has run and write no key, so
                        // their dialog appears on every call.
                        return;
                }
                // From now on, the key check at the top returns with the toast for this type.
                PrefsUtil.setBoolean(type,true);
            }
        }, R.id.tvKnow);

        dialogBuilder.a(new l.a.a.i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                if (BaseActivity.isFastClick()){
                    return;
                }
                // Declining takes the same path as confirming except that it calls onCancel; the
                // type's key is written here too.
                callback.onCancel();
                dialog.a();


                String type="";
                switch (permissionType){
                    case 0:
                        PrefsUtil.setBoolean("isFirst_show",false);
                        type="is_splash_phone";
                        break;
                    case 1:
                        type="is_home_location";
                        break;
                    case 2:
                        type="is_Shard_Activity";
                        break;
                    case 3:
                        type="is_SettingFragment";
                        break;
                    case 4:
                        type="is_WallPaperActivity";
                        break;
                    case 5:
                        type="CutDiagramFragment";
                        break;
                    default:
                        return;
                }
                PrefsUtil.setBoolean(type,true);

            }
        }, R.id.tvNotKnow);









        dialogBuilder.c();
    }

    /**
     * Static, so every call and every activity shares it; it is set to true before the dialog is
     * built.
     */
    public static boolean isShowing;


    }
