/*
 * Builds and shows a styled AlertDialog with a title, an editable text field and OK/Cancel
 * buttons, and reports button taps through DialogInputTextClickListener. show() must run first,
 * because it creates the dialog and looks up the views that the setters, getText, getHint,
 * setTextColor and dismiss use. Cancel notifies the listener and then dismisses. OK only notifies,
 * so the caller decides when to close. The OK button's text colour follows whether the field is
 * empty.
 */
package com.valvatec.targetir.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valvatec.targetir.R;

public class DialogInputText {
    private Context context;
    private String title;

    private String text;

    private String hint;

    private AlertDialog alertDialog;
    private TextView titleTextView;
    private EditText inputText;
    private TextView cancelBtn;
    private TextView okBtn;

    public DialogInputText(String title, String text, Context context) {
        this.title = title;
        this.text = text;
        this.context = context;
    }

    public void show(final DialogInputTextClickListener dialogInputTextClickListener) {
        alertDialog = new AlertDialog.Builder(context, R.style.inputDialog).create();
        // The dialog is shown before its window is configured, so the layout set below replaces
        // the content the dialog created on showing.
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

        Window window = alertDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_animation_style);
        window.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_input_text, null));
        // AlertDialog can set this flag when its own content has no text field; clearing it lets
        // the soft keyboard appear for the inflated EditText.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.dialog_width);
        window.setAttributes(layoutParams);


        titleTextView = window.findViewById(R.id.tv_title_dialog_input_text);
        inputText = window.findViewById(R.id.et_dialog_input_text);
        cancelBtn = window.findViewById(R.id.btn_cancel_dialog_input_text);
        okBtn = window.findViewById(R.id.btn_ok_dialog_input_text);
        titleTextView.setText(title + "");
        inputText.setText(text + "");
        // Puts the cursor after the initial text, e.g. "abc" gives position 3. text must be
        // non-null here, or length() throws.
        inputText.setSelection(text.length());

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInputTextClickListener.onDialogInputTextCancelBtnClick();
                // The listener is told before the dialog closes.
                dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does not dismiss; the caller must call dismiss() itself.
                dialogInputTextClickListener.onDialogInputTextOkBtnClick();
            }
        });

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty content, even a single space, switches OK to the darker colour;
                // clearing the field restores the gray.
                if (s.toString().length()>0) {
                    okBtn.setTextColor(context.getResources().getColor(R.color.black_50));
                }else{
                    okBtn.setTextColor(context.getResources().getColor(R.color.custom_gray));
                }

            }
        });




    }


    /**
     * Requires show() to have created alertDialog; the isShowing check makes repeated calls
     * harmless.
     */
    public void dismiss() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void setTextColor() {
        // The next edit to the field overwrites this colour through the text watcher.
        okBtn.setTextColor(context.getResources().getColor(R.color.white_50));
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        titleTextView.setText(title + "");
    }
    public String getText() {
        // Reads the live field, trims it and caches it, e.g. "  ab " becomes "ab".
        text = inputText.getText().toString().trim();
        return text;
    }

    public void setText(String text) {
        this.text = text;
        inputText.setText(text + "");
    }

    public String getHint() {
        hint = inputText.getHint().toString().trim();
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        inputText.setHint(hint + "");
    }

    public interface DialogInputTextClickListener {
        void onDialogInputTextCancelBtnClick();

        void onDialogInputTextOkBtnClick();
    }

}
