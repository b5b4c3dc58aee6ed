/*
 * Builds dialogs through DialogManagerService, fills the title and message from string resources,
 * and wires buttons found on the dialog's decor view. createAlter must run first, because the
 * content views exist only once the shown dialog has its layout.
 */
package com.elderex.j1yungame.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elderex.j1yungame.R;
import com.elderex.j1yungame.service.DialogManagerService;

/**
 * App dialogs built on R.layout.dialog_alter, already showing when returned: a title, a message, a
 * confirm button (R.id.id_alter_btn) and a cancel button. Both buttons close the dialog before
 * their action runs.
 */
public class AlertDialogUtil {
    public enum DialogAnimType {
        INFO_DIALOG
    }

    public static AlertDialog showConfirmCancelAlter(Activity activity, int titleId, int messageId,
                                                     View.OnClickListener confirmListener, boolean cancelable,
                                                     View.OnClickListener cancelListener) {
        // cancelable governs dismissal by the system, such as the back key; the two buttons
        // dismiss the dialog either way.
        AlertDialog dialog = createAlter(activity, titleId, messageId, cancelable);
        View view = DialogManagerService.getDialogView(activity, dialog);
        view.findViewById(R.id.id_alter_btn).setOnClickListener(dismissThen(dialog, confirmListener));
        // With a null cancelListener, the cancel button still works and just closes the dialog.
        view.findViewById(R.id.id_alter_cancel_btn).setOnClickListener(dismissThen(dialog, cancelListener));
        return dialog;
    }

    private static View.OnClickListener dismissThen(AlertDialog dialog, View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first, so the listener sees it already closed and can
                // open another one.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }

    /**
     * One button only, which closes every screen of the app.
     */
    public static AlertDialog showExitGameAlter(Activity activity, int titleId, int messageId) {
        AlertDialog dialog = createAlter(activity, titleId, messageId, false);
        View view = DialogManagerService.getDialogView(activity, dialog);
        view.findViewById(R.id.id_alter_cancel_btn).setVisibility(View.GONE);
        // The confirm button is reused as the exit button, with its text replaced.
        Button exitBtn = view.findViewById(R.id.id_alter_btn);
        exitBtn.setText(R.string.text_exit_game);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishes this activity and every activity below it in the current task that has
                // the same affinity.
                activity.finishAffinity();
            }
        });
        return dialog;
    }

    private static AlertDialog createAlter(Activity activity, int titleId, int messageId, boolean cancelable) {
        AlertDialog dialog = DialogManagerService.createBaseDialog(activity, R.layout.dialog_alter, DialogAnimType.INFO_DIALOG);
        ((TextView) dialog.findViewById(R.id.id_alter_title)).setText(titleId);
        ((TextView) dialog.findViewById(R.id.id_alter_content)).setText(messageId);
        // This is applied after the dialog is already showing. false keeps the back key from
        // closing it.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
