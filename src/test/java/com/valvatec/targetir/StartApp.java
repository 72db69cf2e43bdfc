/*
 * Runs the app's launch path once under Robolectric and prints what each screen shows instead of
 * asserting it. Storage permissions are granted first. The intent StartActivity starts is fed into
 * MainActivity. The shows and describe methods walk each activity's view tree and turn its visible
 * text and pictures into one line.
 */
package com.valvatec.targetir;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvatec.targetir.home.activity.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as a user meets it: the camera stand-in on 127.0.0.1 with the model given as
 * -Dcamera.model, then the launcher with storage permission granted, through to the main screen.
 * Prints what each screen shows. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public CameraRule camera = new CameraRule(System.getProperty("camera.model", "ZG07"));

    @Test
    public void start() throws Exception {
        // setup() takes the activity straight through its lifecycle to resumed, so the grant has
        // to be in place before it is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Robolectric returns null here if StartActivity started nothing, and the print below
        // would then throw.
        Intent next = shadowOf(start).getNextStartedActivity();
        System.out.println("StartActivity shows: " + shows(start) + (start.isFinishing() ? " (closed)" : "")
                + "; opens " + next.getComponent().getShortClassName());

        // Building MainActivity from the captured intent gives it whatever extras StartActivity
        // put there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The model text fills in only after the camera replies, so the looper is run until the
        // view has text or awaitText gives up. The returned text is not used; an empty view just
        // prints as it is.
        CameraRule.awaitText(main, main.findViewById(R.id.main_model_tv));
        System.out.println("MainActivity shows: " + shows(main));
    }

    private static String shows(Activity activity) {
        StringBuilder sb = new StringBuilder();
        describe(activity.getWindow().getDecorView(), sb);
        // An empty builder means no view had text or a picture. trim removes the space that ends
        // every entry.
        return sb.length() == 0 ? "nothing" : sb.toString().trim();
    }

    /**
     * Depth first in child order. A TextView with text ends the walk at that view, and an empty
     * TextView adds nothing.
     */
    private static void describe(View view, StringBuilder sb) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append("[text \"").append(((TextView) view).getText()).append("\"] ");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // Robolectric records the resource id a drawable was loaded from, or -1 if it was made
            // another way, which prints as ?.
            int res = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            sb.append("[picture ").append(res == -1 ? "?" : view.getResources().getResourceEntryName(res)).append("] ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
