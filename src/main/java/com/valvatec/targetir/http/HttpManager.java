package com.valvatec.targetir.http;

import com.valvatec.targetir.Constants;
import com.valvatec.targetir.enumeration.LaserPointerColor;
import com.valvatec.targetir.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The link to the camera. Commands that CommandProtocol names go to the parameter line as frames:
 * FRAME_HEAD, the command bytes, the value byte and FRAME_END. The others go to their Constants
 * path as {"value": ...}. Only deleteFiles waits for the answer; the rest return at once.
 */
public class HttpManager {
    private static final String TAG = "HttpManager";

    /**
     * Setting (a system property) that points the app at another camera address, such as a
     * stand-in on this machine. Without it the app talks to Constants.BASE_ADDRESS.
     */
    public static final String ADDRESS_PROPERTY = "targetir.camera.address";

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType FRAME = MediaType.get("application/octet-stream");

    private static HttpManager instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface DeviceInfoCallback {
        void onModel(String model);

        void onFail();
    }

    private HttpManager() {
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    private String url(String api, String segment) {
        return System.getProperty(ADDRESS_PROPERTY, Constants.BASE_ADDRESS) + api + segment;
    }

    public void sendScene(int scene) {
        sendFrame(CommandProtocol.SCENE, scene);
    }

    public void sendSeekzoomZG02MN(int step) {
        sendFrame(CommandProtocol.MN_02_SEEKBAR, step);
    }

    public void sendElectrodelessAmplificationZG04() {
        sendFrame(CommandProtocol.ELECTRODELESS_AMPLIFICATION);
    }

    public void sendElectrodelessNarrowZG04() {
        sendFrame(CommandProtocol.ELECTRODELESS_NARROW);
    }

    public void sendAdjustableRedHot(int value) {
        sendFrame(CommandProtocol.ADJUSTABLE_RED_HOT, value);
    }

    public void sendSeekzoom(String value) {
        sendValue(Constants.API_CAMERA + Constants.SEEKZOOM, value);
    }

    public void sendMultiplezoom(String value) {
        sendValue(Constants.API_CAMERA + Constants.MULTIPLEZOOM, value);
    }

    /** Laser spot in image coordinates, set through the parameter line. */
    public void sendLaserAdjust(LaserPointerColor color, int x, int y) {
        sendValue(Constants.API_FPGA + laserPath(color), x + "," + y);
    }

    /** Laser spot as an offset from the image centre, set on the laser peripheral. */
    public void sendLaserAdjustZG04(LaserPointerColor color, int x, int y) {
        sendValue(Constants.API_PERIPHERAL + laserPath(color), x + "," + y);
    }

    /** Deletes the named files on the camera; runs on the caller's thread. */
    public Response deleteFiles(List<String> names) throws IOException {
        JSONObject json = new JSONObject();
        try {
            json.put(Constants.KEY, new JSONArray(names));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return client.newCall(post(url(Constants.API_FILES, Constants.DELETE), RequestBody.create(json.toString(), JSON))).execute();
    }

    /** Asks the camera for its model; the answer comes on the HTTP client's thread. */
    public void getDeviceInfo(final DeviceInfoCallback callback) {
        Request request = new Request.Builder().url(url(Constants.API_MISC, Constants.DEVICE_INFO)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.w(TAG, "device info: " + e);
                callback.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        callback.onFail();
                        return;
                    }
                    callback.onModel(new JSONObject(r.body().string()).getString(Constants.KEY));
                } catch (IOException | JSONException e) {
                    Logger.w(TAG, "device info: " + e);
                    callback.onFail();
                }
            }
        });
    }

    private String laserPath(LaserPointerColor color) {
        switch (color) {
            case RED:
                return Constants.LASER_COORD_RED;
            case YELLOW:
                return Constants.LASER_COORD_YELLOW;
            default:
                return Constants.LASER_COORD_GREEN;
        }
    }

    private void sendFrame(byte[] command, int... values) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(CommandProtocol.FRAME_HEAD, 0, CommandProtocol.FRAME_HEAD.length);
        frame.write(command, 0, command.length);
        for (int value : values) {
            frame.write(value);
        }
        frame.write(CommandProtocol.FRAME_END, 0, CommandProtocol.FRAME_END.length);
        send(post(url(Constants.API_FPGA, ""), RequestBody.create(frame.toByteArray(), FRAME)));
    }

    private void sendValue(String path, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(Constants.KEY, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        send(post(url(path, ""), RequestBody.create(json.toString(), JSON)));
    }

    private Request post(String url, RequestBody body) {
        return new Request.Builder().url(url).post(body).build();
    }

    private void send(final Request request) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.w(TAG, request.url() + " failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Logger.i(TAG, request.url() + " -> " + response.code());
                response.close();
            }
        });
    }
}
