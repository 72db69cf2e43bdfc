package com.valvatec.targetir;

import android.app.Activity;
import android.widget.TextView;

import com.valvatec.targetir.http.HttpManager;

import org.junit.rules.ExternalResource;

import standin.CameraStandIn;

import static org.robolectric.Shadows.shadowOf;

/** Starts the camera stand-in for each test and points the app's HTTP link at it. */
public class CameraRule extends ExternalResource {
    private final String model;
    public CameraStandIn camera;

    public CameraRule(String model) {
        this.model = model;
    }

    @Override
    protected void before() throws Throwable {
        camera = new CameraStandIn(0, model).start();
        System.setProperty(HttpManager.ADDRESS_PROPERTY, camera.address());
    }

    @Override
    protected void after() {
        camera.stop();
        System.clearProperty(HttpManager.ADDRESS_PROPERTY);
    }

    /** Runs the main looper until the view shows some text or five seconds pass. */
    public static String awaitText(Activity activity, TextView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(activity.getMainLooper()).idle();
        }
        return view.getText().toString();
    }
}
