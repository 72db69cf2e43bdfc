/*
 * Checks VersionIntroducedActivity's screen: the version label shows the expected text, and both
 * the on-screen back button and the hardware back key finish the activity. Each test builds its
 * own resumed activity with Robolectric and reads isFinishing after the action.
 */
package com.valvatec.targetir.setting;

import android.view.KeyEvent;
import android.widget.TextView;

import com.valvatec.targetir.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VersionIntroducedActivityTest {

    @Test
    public void showsVersionNameAndBackButtonCloses() {
        VersionIntroducedActivity activity = Robolectric.buildActivity(VersionIntroducedActivity.class).setup().get();
        assertEquals("Version 1.0.0", ((TextView) activity.findViewById(R.id.version_tv)).getText().toString());
        // Checked before the click so that the later assertTrue shows the click is what started
        // finishing.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.version_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyCloses() {
        VersionIntroducedActivity activity = Robolectric.buildActivity(VersionIntroducedActivity.class).setup().get();
        // onKeyDown is called directly rather than dispatched, so only the activity's own key
        // handling is tested.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
