/*
 * Receives a dialog's accept (onConfirm) or decline (onCancel) choice.
 */
package app.dialog.util;

public interface DialogCallback {
    void onConfirm();
    void onCancel();
}
