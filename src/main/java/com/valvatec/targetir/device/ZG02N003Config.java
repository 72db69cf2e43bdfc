/*
 * Sets up a 640x480 thermal device by filling inherited BaseDeviceConfig fields in the
 * constructor: six palettes, three scene modes, the device image, a step limit and a settings list
 * of group headers and entries. The laser methods work as a pair. The can-move checks test a
 * 2-unit step against the inherited minimum and maximum constants, and sendLaserAdjust applies the
 * same step and sends the new position over HTTP. Zoom is handled as a magnification read from a
 * byte buffer in sixteenths. It converts to slider progress in tenths above 1.0, and setProgress
 * maps progress back to a lens step through the ZoomUtils map for this deviceName.
 */
package com.valvatec.targetir.device;

import android.util.Log;

import com.valvatec.targetir.Constants;
import com.valvatec.targetir.MainApp;
import com.valvatec.targetir.R;
import com.valvatec.targetir.bean.PalletModel;
import com.valvatec.targetir.bean.SceneModel;
import com.valvatec.targetir.bean.SettingMode;
import com.valvatec.targetir.enumeration.LaserPointerColor;
import com.valvatec.targetir.http.HttpManager;
import com.valvatec.targetir.utils.ByteUtils;
import com.valvatec.targetir.utils.MyThreadUtils;
import com.valvatec.targetir.utils.NumConversionUtils;
import com.valvatec.targetir.utils.ZoomUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public class ZG02N003Config extends BaseDeviceConfig {

    /**
     * Labels are read from resources once, here, so palette, scene and settings names follow the
     * locale in effect when this config is built.
     */
    public ZG02N003Config() {
        deviceName = DeviceFactory.Device.ZG02N001.getName();
        ifrNormalWidth = 640;
        ifrNoramlHeight = 480;
        minLaserlX = Constants.MIN_LASER_ZG02C_X;
        maxLaserlX = Constants.MAX_LASER_ZG02C_X;
        minLaserlY = Constants.MIN_LASER_ZG02C_Y;
        maxLaserlY = Constants.MAX_LASER_ZG02C_Y;
        isCanSeek = true;

        //色盘配置
        palletList = new PalletModel[]{
                new PalletModel(R.raw.palette_white_hot, 0, MainApp.getContext().getResources().getString(R.string.pallet_1), false, R.drawable.pallet_whitehot_selector),
                new PalletModel(R.raw.palette_black_hot, 9, MainApp.getContext().getResources().getString(R.string.pallet_2), false, R.drawable.pallet_blackhot_selector),
                new PalletModel(R.raw.palette_red_hot2, 11, MainApp.getContext().getResources().getString(R.string.pallet_6), true, R.drawable.pallet_tint_selector),
                new PalletModel(R.raw.palette_iron, 2, MainApp.getContext().getResources().getString(R.string.pallet_7), false, R.drawable.pallet_ironred_selector),
                new PalletModel(R.raw.palette_blue_hot, 4, MainApp.getContext().getResources().getString(R.string.pallet_8), false, R.drawable.pallet_bluehot_selector),
                new PalletModel(R.raw.palette_blue_hot, 5, MainApp.getContext().getResources().getString(R.string.pallet_9), false, R.drawable.pallet_greenhot_selector)
        };

        //场景模式配置
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.nature), R.drawable.pop1_mode1_n, R.drawable.pop1_mode1_s, 0x00));
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.enhance), R.drawable.pop1_mode2_n, R.drawable.pop1_mode2_s, 0x05));
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.highlight), R.drawable.pop1_mode3_n, R.drawable.pop1_mode3_s, 0x06));

        deviceImgRid = R.drawable.bg_zg02m;
        maxStep = 70;

        //设置项配置
        settingDatas.add(new SettingMode(0, "", 0, R.string.general_settings, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.CompensationActivity", 1, R.string.compensation, R.drawable.set_common_calibration, ""));
        settingDatas.add(new SettingMode(2, "", 2, R.string.super_energy_saving, R.drawable.set_common_saving, ""));
        settingDatas.add(new SettingMode(2, "", 13, R.string.setting_work_instruction, R.drawable.set_common_work, ""));
        settingDatas.add(new SettingMode(2, "", 14, R.string.floodlight, R.drawable.set_common_lamp, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoSleepActivity", 1, R.string.auto_dormancy, R.drawable.set_common_sleep, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoShutdownActivity", 1, R.string.auto_power_off, R.drawable.set_common_off, ""));
        // Each group opens with a type 0 row that has no class name and no icon. Type 1 rows name
        // an activity class, or give an action code in the third argument when the name is empty.
        // Type 2 rows carry only an action code and an icon.
        settingDatas.add(new SettingMode(0, "", 0, R.string.display_setup, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.LanguageSettingActivity", 1, R.string.setting_language, R.drawable.set_display_language, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.WatermarkActivity", 1, R.string.setting_watermark, R.drawable.set_display_watermark, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.TimeSettingActivity", 1, R.string.time, R.drawable.set_display_time, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.TimePatternActivity", 1, R.string.time_style, R.drawable.set_display_time_style, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.DatePatternActivity", 1, R.string.date_style, R.drawable.set_display_date_style, ""));

        settingDatas.add(new SettingMode(0, "", 0, R.string.connection_settings, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.WifiSettingActivity", 1, R.string.wifi_title, R.drawable.set_connect_wifi, ""));

        settingDatas.add(new SettingMode(0, "", 0, R.string.device_memory, 0, ""));
        settingDatas.add(new SettingMode(1, "", 9, R.string.card_capacity, R.drawable.set_memory_sd, ""));
        settingDatas.add(new SettingMode(1, "", 6, R.string.card_format, R.drawable.set_memory_format, ""));

        settingDatas.add(new SettingMode(0, "", 0, R.string.setting_restore, 0, ""));
        settingDatas.add(new SettingMode(1, "", 7, R.string.factory_reset, R.drawable.set_reset, ""));
        settingDatas.add(new SettingMode(0, "", 0, R.string.about, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AboutActivity", 1, R.string.function_introduction, R.drawable.set_about_function, ""));
        settingDatas.add(new SettingMode(0, "", 0, R.string.clear_cache, 0, ""));
        settingDatas.add(new SettingMode(1, "", 8, R.string.clear_cache, R.drawable.set_clear, ""));
    }

    /**
     * Moves one axis by 2 per call. axis == 1 moves y, with yDirection 1 adding. Otherwise x
     * moves, with xDirection 1 adding. Only the new y is returned, so callers must track x
     * themselves. Keep the step equal to the one in laserXCanMove and laserYCanMove.
     */
    @Override
    public int sendLaserAdjust(LaserPointerColor pointerColor, int x, int y, int axis, int xDirection, int yDirection) {

        if (axis == 1) {
            if (yDirection == 1) {
                y = y + 2;
            } else {
                y = y - 2;
            }
        } else {
            if (xDirection == 1) {
                x = x + 2;
            } else {
                x = x - 2;
            }
        }

        // The position is sent unclamped; the range check lives only in laserXCanMove and
        // laserYCanMove.
        HttpManager.getInstance().sendLaserAdjust(pointerColor, x, y);
        return y;
    }

    /**
     * direction 0 checks a step down. For example, x = 267 with direction 0 gives 265, which is below 266,
     * so the result is false.
     */
    @Override
    public boolean laserXCanMove(int x, int direction) {
        if (direction == 0) {
            x = x - 2;
        } else {
            x = x + 2;
        }
        return x >= minLaserlX && x <= maxLaserlX;
    }

    @Override
    public boolean laserYCanMove(int y, int direction) {
        // Works like the X check: direction 0 tests y - 2, any other value tests y + 2, both
        // against the inherited Y limits.
        if (direction == 0) {
            y = y - 2;
        } else {
            y = y + 2;
        }
        return y >= minLaserlY && y <= maxLaserlY;
    }

    @Override
    public float getFanDa(byte[] readBuf) {
        // Adding 256 to a negative result reads it as an unsigned byte, so -96 becomes 160.
        // Dividing by 16 gives the magnification, for example 24 / 16 = 1.5.
        int fandaValues = ByteUtils.Companion.parseParamLine(34, 35, readBuf);
        if (fandaValues < 0) fandaValues = fandaValues + 256;
        float fandaValue = fandaValues * 1.0f / 16;
        return NumConversionUtils.Companion.keepOneDecimal(fandaValue);
    }

    @Override
    public int getProgress(byte[] readBuf) {
        int fandaValues = ByteUtils.Companion.parseParamLine(34, 35, readBuf);
        if (fandaValues < 0) fandaValues = fandaValues + 256;
        float fandaValue = fandaValues * 1.0f / 16;
        fandaValue = NumConversionUtils.Companion.keepOneDecimal(fandaValue);
        // Progress counts tenths above 1.0x, so raw 40 gives 2.5 and then (2.5 - 1) * 10 = 15.
        // Rounding absorbs float error such as 14.999.
        return (int) Math.round((fandaValue - 1.0) * 10.0);
    }

    @Override
    public int setProgress(int progress) {
        Map<Float, Integer> zoom2LenszoomStep = ZoomUtils.getInstance().getZoomMap(deviceName);
        // This reverses getProgress: progress 15 gives 15 / 10f + 1 = 2.5. The float must equal a
        // key of the zoom map exactly. A missing key returns null, and unboxing it throws
        // NullPointerException.
        float fDa = progress / 10f + 1;
        return zoom2LenszoomStep.get(fDa);
    }

    @Override
    public void sendSeekZoom(int progress) {
        HttpManager.getInstance().sendSeekzoomZG02MN(progress);
        // Logs each step sent, under the same tag every time.
        Log.i("devlog999", "step = " + progress);
    }

    @Override
    public ExecutorService getPool() {
        // No executor is created here; it hands back whatever MyThreadUtils.getOnePool supplies.
        return MyThreadUtils.getOnePool();
    }
}
