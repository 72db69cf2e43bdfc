/*
 * Robolectric tests of the storage permission flow in StartActivity and MainActivity (grant,
 * rationale dialog with OK or Cancel, denial and permanent denial), and of MainActivity showing
 * the model and picture for the camera that CameraRule serves. Camera answers arrive off the main
 * thread, so text checks go through CameraRule.awaitText.
 */
package com.valvatec.targetir;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvatec.targetir.home.activity.StartActivity;
import com.valvatec.targetir.http.HttpManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * One result for each entry of STORAGE, in the same order.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    /**
     * Built again for each test; its camera reports the model "ZG04B".
     */
    @Rule
    public CameraRule camera = new CameraRule("ZG04B");
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Sets the rationale flag for both permissions. With true, a first request shows the dialog;
     * after a denial it counts as an ordinary denial (denialTurnsDown) rather than never-ask
     * (denialForGoodSaysNeverAsk).
     */
    private void rationale(boolean show) {
        for (String permission : STORAGE) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
        }
    }

    private String mainShows() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The model text is set only after the camera's answer comes back on the HTTP client's
        // thread, so this waits for it.
        return CameraRule.awaitText(main, main.findViewById(R.id.main_model_tv));
    }

    @Test
    public void startWithPermissionOpensMainAndCloses() {
        shadowOf(app).grantPermissions(STORAGE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The activity that start asked the system to open.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void mainWithPermissionShowsCameraModelAndPicture() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ZG04B", CameraRule.awaitText(main, main.findViewById(R.id.main_model_tv)));
        // The device info query is the request the camera records first.
        assertEquals("GET /api/v1/misc/deviceinfo ", camera.camera.nextRequest());
        ImageView picture = main.findViewById(R.id.main_device_iv);
        assertEquals(R.drawable.bg_zg04, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void mainSaysWhenCameraDoesNotAnswer() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // Nothing is expected to listen on port 1 of the loopback address, so the device info call
        // fails and the failure text shows.
        System.setProperty(HttpManager.ADDRESS_PROPERTY, "http://127.0.0.1:1");
        assertEquals(app.getString(R.string.camera_unreachable), mainShows());
    }

    @Test
    public void mainSaysWhenModelHasNoConfig() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        camera.camera.stop();
        // Port 0 lets the new camera take any free port; it reports "XY99", which getDeviceConfig
        // maps to null, so the screen names the unknown model.
        camera.camera = new standin.CameraStandIn(0, "XY99").start();
        System.setProperty(HttpManager.ADDRESS_PROPERTY, camera.camera.address());
        assertEquals(app.getString(R.string.model_unknown, "XY99"), mainShows());
    }

    @Test
    public void rationaleOkAsksAgainWithMainRequestCode() {
        rationale(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the rationale flag on, nothing is requested until the dialog is answered.
        assertNull(shadowOf(main).getLastRequestedPermission());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before the request is read.
        shadowOf(main.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // MainActivity asks with request code 1, StartActivity with 2.
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertFalse(main.isFinishing());
    }

    @Test
    public void rationaleCancelTurnsDown() {
        rationale(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the posted cancel handling run before the checks.
        shadowOf(start.getMainLooper()).idle();
        assertNull(shadowOf(start).getLastRequestedPermission());
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(start.isFinishing());
    }

    @Test
    public void denialTurnsDown() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Without the permission and without a rationale, StartActivity asks at once.
        assertEquals(2, shadowOf(start).getLastRequestedPermission().requestCode);
        rationale(true);
        start.onRequestPermissionsResult(2, STORAGE, DENIED);
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(start.isFinishing());
    }

    @Test
    public void denialForGoodSaysNeverAsk() {
        // The rationale flag is still false here, so a denial reads as permanent: the toast says
        // never ask and the screen closes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onRequestPermissionsResult(1, STORAGE, DENIED);
        assertEquals(app.getString(R.string.permission_never_ask), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void grantAfterRequestEntersApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A grant passed in by hand enters the app just as one already held would, so the model
        // shows.
        main.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TextView model = main.findViewById(R.id.main_model_tv);
        assertEquals("ZG04B", CameraRule.awaitText(main, model));
    }
}
