/*
 * Builds a message dialog in code. The Builder stores the message, the positive text and listener,
 * and the confirm-only flag. create lays these out as a vertical column: the message, an optional
 * cancel button, then the positive button. The dialog constructor is private, so create is the
 * only way to get one.
 */
package com.bytedance.sdk.open.aweme.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with a confirm button, and a cancel button unless it is confirm only.
 */
public class OpenCustomDialog extends Dialog {

    private OpenCustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private boolean onlyConfirm;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setOnlyConfirm(boolean onlyConfirm) {
            this.onlyConfirm = onlyConfirm;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public OpenCustomDialog create() {
            final OpenCustomDialog dialog = new OpenCustomDialog(context);
            // Has to come before setContentView, because requesting a window feature after the
            // content is set throws an AndroidRuntimeException.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            root.addView(messageView);
            // With onlyConfirm false, which is the default, a cancel button is added above the
            // positive one; it cancels the dialog, which runs any cancel listener.
            if (!onlyConfirm) {
                Button negative = new Button(context);
                negative.setText(android.R.string.cancel);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                root.addView(negative);
            }
            Button positive = new Button(context);
            // With no positive text set, the button shows empty text.
            positive.setText(positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive button does not close the dialog on its own. The listener has
                    // to dismiss it, and without a listener the tap does nothing.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            root.addView(positive);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
