/*
 * Sets up a device with the same image size, laser limits, palettes, scenes, zoom decoding and
 * laser stepping as ZG02N001Config, and deviceName is also taken from the ZG02N001 entry. It
 * differs only in the settings list, whose display group has no language row. sendLaserAdjust
 * moves one coordinate by 2 and sends both through HttpManager. laserXCanMove and laserYCanMove
 * check that step against inclusive limits. getFanDa, getProgress, setProgress and sendSeekZoom
 * convert between the raw zoom value, a one-decimal factor, a slider step and the value sent to
 * the device.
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

import java.util.concurrent.ExecutorService;

public class ZG02N002Config extends BaseDeviceConfig {
    public ZG02N002Config() {
        // deviceName is the ZG02N001 name, and setProgress passes it to ZoomUtils to pick the zoom
        // map.
        deviceName = DeviceFactory.Device.ZG02N001.getName();
        ifrNormalWidth = 640;
        ifrNoramlHeight = 480;
        // The ZG02C constants bound the pointer position checked by laserXCanMove and
        // laserYCanMove.
        minLaserlX = Constants.MIN_LASER_ZG02C_X;
        maxLaserlX = Constants.MAX_LASER_ZG02C_X;
        minLaserlY = Constants.MIN_LASER_ZG02C_Y;
        maxLaserlY = Constants.MAX_LASER_ZG02C_Y;
        isCanSeek = true;

        // Six palettes, each with a raw resource, code, label, flag and selector. Only the third
        // sets the flag, and the fifth and sixth share the blue-hot raw resource.
        palletList = new PalletModel[]{
                new PalletModel(R.raw.palette_white_hot, 0, MainApp.getContext().getResources().getString(R.string.pallet_1), false, R.drawable.pallet_whitehot_selector),
                new PalletModel(R.raw.palette_black_hot, 9, MainApp.getContext().getResources().getString(R.string.pallet_2), false, R.drawable.pallet_blackhot_selector),
                new PalletModel(R.raw.palette_red_hot2, 11, MainApp.getContext().getResources().getString(R.string.pallet_6), true, R.drawable.pallet_tint_selector),
                new PalletModel(R.raw.palette_iron, 2, MainApp.getContext().getResources().getString(R.string.pallet_7), false, R.drawable.pallet_ironred_selector),
                new PalletModel(R.raw.palette_blue_hot, 4, MainApp.getContext().getResources().getString(R.string.pallet_8), false, R.drawable.pallet_bluehot_selector),
                new PalletModel(R.raw.palette_blue_hot, 5, MainApp.getContext().getResources().getString(R.string.pallet_9), false, R.drawable.pallet_greenhot_selector),
        };

        // Three scene modes, each with a label, two drawables and the codes 0, 5 and 6.
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.nature), R.drawable.pop1_mode1_n, R.drawable.pop1_mode1_s, 0));
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.enhance), R.drawable.pop1_mode2_n, R.drawable.pop1_mode2_s, 5));
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.highlight), R.drawable.pop1_mode3_n, R.drawable.pop1_mode3_s, 6));

        deviceImgRid = R.drawable.bg_zg02m;
        // A maxStep of 70 matches a raw zoom value of 128: 128 / 16 = 8.0, and (8.0 - 1) * 10 =
        // 70.
        maxStep = 70;

        // Each row whose first argument is 0 has no class name and no icon, and it opens a group
        // that lasts until the next such row. Rows that name an activity class use 1 as their
        // third argument, while rows with an empty name carry other codes.
        settingDatas.add(new SettingMode(0, "", 0, R.string.general_settings, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.CompensationActivity", 1, R.string.compensation, R.drawable.set_common_calibration, ""));
        settingDatas.add(new SettingMode(2, "", 2, R.string.super_energy_saving, R.drawable.set_common_saving, ""));
        settingDatas.add(new SettingMode(2, "", 13, R.string.setting_work_instruction, R.drawable.set_common_work, ""));
        settingDatas.add(new SettingMode(2, "", 14, R.string.floodlight, R.drawable.set_common_lamp, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoSleepActivity", 1, R.string.auto_dormancy, R.drawable.set_common_sleep, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoShutdownActivity", 1, R.string.auto_power_off, R.drawable.set_common_off, ""));

        // This display group starts directly with the watermark row and has no
        // LanguageSettingActivity entry.
        settingDatas.add(new SettingMode(0, "", 0, R.string.display_setup, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.WatermarkActivity", 1, R.string.setting_watermark, R.drawable.set_display_watermark, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.TimeSettingActivity", 1, R.string.time, R.drawable.set_display_time, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.TimePatternActivity", 1, R.string.time_style, R.drawable.set_display_time_style, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.DatePatternActivity", 1, R.string.date_style, R.drawable.set_display_date_style, ""));

        settingDatas.add(new SettingMode(0, "", 0, R.string.connection_settings, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.WifiSettingActivity", 1, R.string.wifi_title, R.drawable.set_connect_wifi, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.LaserActivity", 1, R.string.pointer, R.drawable.set_connect_direction, ""));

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

    @Override
    public int sendLaserAdjust(LaserPointerColor laserColor, int horizontalValue, int verticalValue, int mode, int orientation, int direction) {
        // Mode 1 moves only the vertical value, adding 2 when direction is 1 and subtracting 2
        // otherwise. Any other mode moves only the horizontal value, adding 2 when orientation is
        // 1.
        if (mode == 1 /*垂直*/) {
            if (direction == 1) {
                verticalValue += 2;
            } else {
                verticalValue -= 2;
            }
        } else if (orientation == 1) {
            horizontalValue += 2;
        } else {
            horizontalValue -= 2;
        }
        // The untouched axis is sent as passed in, so callers must supply its current value.
        HttpManager.getInstance().sendLaserAdjust(laserColor, horizontalValue, verticalValue);
        // The vertical value is returned even after a horizontal move: vertical 40 with mode 0
        // returns 40.
        return verticalValue;
    }

    @Override
    public boolean laserXCanMove(int laserL_x, int orientation) {
        // Any orientation other than 0 counts as an upward step here, but sendLaserAdjust needs
        // exactly 1, so callers should pass only 0 or 1.
        if (orientation == 0) {
            laserL_x -= 2;
        } else {
            laserL_x += 2;
        }

        // Both ends are inclusive. Starting at minLaserlX, a downward step reaches minLaserlX - 2
        // and returns false.
        return laserL_x >= minLaserlX && laserL_x <= maxLaserlX;
    }

    @Override
    public boolean laserYCanMove(int laserL_y, int direction) {
        if (direction == 0) {
            laserL_y -= 2;
        } else {
            laserL_y += 2;
        }
        // The vertical check uses the same rule, so direction 0 tests a step of -2 and any other
        // direction a step of +2.
        return laserL_y >= minLaserlY && laserL_y <= maxLaserlY;
    }

    @Override
    public float getFanDa(byte[] paramLine) {
        // zoom factor, stored in steps of 1/16
        int tmpA = ByteUtils.Companion.parseParamLine(34, 35, paramLine);
        // Adding 256 reads a negative value as an unsigned byte: -96 becomes 160, a zoom of 10.0.
        if (tmpA < 0) {
            tmpA = tmpA + 256;
        }
        float f = tmpA * 1.0f / 16;
        // The result keeps one decimal place: a raw value of 21 gives 1.3125, returned as 1.3.
        return NumConversionUtils.Companion.keepOneDecimal(f);
    }

    @Override
    public int getProgress(byte[] paramLine) {
        // zoom factor, stored in steps of 1/16
        int tmpA = ByteUtils.Companion.parseParamLine(34, 35, paramLine);
        // The decoding is the same as in getFanDa, so the step and the displayed factor always
        // come from the same raw value.
        if (tmpA < 0) {
            tmpA = tmpA + 256;
        }
        float f = tmpA * 1.0f / 16;
        double keepOneDecimal = NumConversionUtils.Companion.keepOneDecimal(f);
        // Zoom 1.0 gives 0, 2.5 gives 15, and 8.0 gives 70.
        return (int) Math.round((keepOneDecimal - 1) * 10);
    }

    @Override
    public int setProgress(int progress) {
        // A step maps back to the key progress / 10 + 1, so step 0 looks up 1.0 and step 15 looks
        // up 2.5 in the zoom map for deviceName.
        return ZoomUtils.getInstance().getZoomMap(deviceName).get(progress / 10.0f + 1);
    }

    @Override
    public void sendSeekZoom(int progress) {
        // The step is sent as given, with no clamp to maxStep, and the ZoomLog entry is written
        // after the send call returns.
        HttpManager.getInstance().sendSeekzoomZG02MN(progress);
        Log.i("ZoomLog","step = " + progress);
    }

    @Override
    public ExecutorService getPool() {
        // The executor is obtained from MyThreadUtils.getOnePool() instead of being built here.
        return MyThreadUtils.getOnePool();
    }
}
