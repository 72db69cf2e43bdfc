/*
 * Non-cancelable, centred dialog showing one message from the dialog_with_text layout; the user
 * can close it only with the back key.
 */
package com.valvatec.targetir.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvatec.targetir.R;

public class DialogWithText extends Dialog{
    public DialogWithText(Context context, String text) {
        this(context, R.style.TextDialog, text);
    }

    public DialogWithText(Context context, int theme, String text) {
        super(context, theme);
        setContentView(R.layout.dialog_with_text);
        setCanceledOnTouchOutside(false);
        // Together with the line above, this blocks outside taps and the default back-key cancel,
        // so onKeyDown is the only user path to close.
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.CENTER;

        TextView dialog_tv = findViewById(R.id.dialog_tv);
        // Guards against a layout without this id, in which case the message is not shown.
        if (dialog_tv != null){
            dialog_tv.setText(text);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK://点击返回键取消dialog
                // Dismisses directly, even though the dialog is non-cancelable, and returning true
                // consumes the key.
                dismiss();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
