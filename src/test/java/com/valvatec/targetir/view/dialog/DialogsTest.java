/*
 * Tests DialogInputText and DialogWithText inside a resumed Robolectric activity. showInput builds
 * an input dialog titled "Rename", and its listener appends "ok" or "cancel" to the shared heard
 * list. The tests find the shown dialog with ShadowAlertDialog.getLatestAlertDialog and drive it
 * through its own buttons and text field. The text dialog test dispatches a back key and checks
 * that it closes without reporting a cancel.
 */
package com.valvatec.targetir.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.valvatec.targetir.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Each test instance builds its own activity and an empty heard list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    private DialogInputText showInput(String text) {
        DialogInputText dialog = new DialogInputText("Rename", text, activity);
        dialog.show(new DialogInputText.DialogInputTextClickListener() {
            @Override
            public void onDialogInputTextCancelBtnClick() {
                heard.add("cancel");
            }

            @Override
            public void onDialogInputTextOkBtnClick() {
                heard.add("ok");
            }
        });
        return dialog;
    }

    @Test
    public void inputDialogOkNotifiesAndStaysOpenCancelNotifiesAndCloses() {
        showInput("abc");
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rename", ((TextView) shown.findViewById(R.id.tv_title_dialog_input_text)).getText().toString());
        EditText input = shown.findViewById(R.id.et_dialog_input_text);
        assertEquals("abc", input.getText().toString());
        // The cursor is placed after the three characters of the initial text.
        assertEquals(3, input.getSelectionStart());

        shown.findViewById(R.id.btn_ok_dialog_input_text).performClick();
        // OK only notifies the listener; the dialog stays open.
        assertTrue(shown.isShowing());
        shown.findViewById(R.id.btn_cancel_dialog_input_text).performClick();
        // Runs pending main-thread work so the dismiss has completed before isShowing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(shown.isShowing());
        assertEquals(List.of("ok", "cancel"), heard);
    }

    @Test
    public void inputDialogTextIsTrimmedAndOkGreysWhenEmpty() {
        DialogInputText dialog = showInput("");
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = shown.findViewById(R.id.et_dialog_input_text);
        TextView ok = shown.findViewById(R.id.btn_ok_dialog_input_text);

        input.setText("  new name  ");
        // getText returns the field's text with the surrounding spaces trimmed.
        assertEquals("new name", dialog.getText());
        // Non-empty text gives the OK label black_50; empty text turns it custom_gray.
        assertEquals(activity.getColor(R.color.black_50), ok.getCurrentTextColor());
        input.setText("");
        assertEquals(activity.getColor(R.color.custom_gray), ok.getCurrentTextColor());
    }

    @Test
    public void textDialogShowsItsTextAndBackDismissesWithoutCancel() {
        DialogWithText dialog = new DialogWithText(activity, "Connecting");
        dialog.setOnCancelListener(d -> heard.add("cancel"));
        dialog.show();
        assertEquals("Connecting", ((TextView) dialog.findViewById(R.id.dialog_tv)).getText().toString());

        // The back key is dispatched through the dialog itself, so its own key handling decides
        // the result.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The dialog closed, yet the cancel listener never ran.
        assertTrue(heard.isEmpty());
    }
}
