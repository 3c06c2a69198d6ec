/*
 * Builds a LoadingDialog with the loading_progress style and the given message, without showing
 * it.
 */
package app.ui.grid;

import android.content.Context;

import com.vr9.cv62.tvl.R;

public class LoadingDialogs {

    public static LoadingDialog createLoadingDialog(Context context, String message) {
        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.loading_progress);
        loadingDialog.setMessage(message);
        return loadingDialog;
    }
}
