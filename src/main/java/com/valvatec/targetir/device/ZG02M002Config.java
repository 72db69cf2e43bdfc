/*
 * Sets up one device model when constructed, filling fields inherited from BaseDeviceConfig: a 400
 * by 300 image size, laser pointer limits from Constants, six palettes, three scene modes, a zoom
 * limit and the ordered rows of the settings screen. The overrides move the laser pointer in
 * 2-unit steps and send each new position through HttpManager. They read the current magnification
 * with parseParamLine(34, 35, ...) and convert between that magnification, an integer progress and
 * a zoom step for sendSeekZoom. Every resource string is read from MainApp.getContext() in the
 * constructor, so the app context must exist before this object is built.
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

public class ZG02M002Config extends BaseDeviceConfig {

    public ZG02M002Config() {
        // deviceName holds the ZG02M001 entry's name, and setProgress uses this value as the key
        // that selects the zoom map.
        deviceName = DeviceFactory.Device.ZG02M001.getName();
        ifrNormalWidth = 400;
        ifrNoramlHeight = 300;
        minLaserlX = Constants.MIN_LASER_X;
        maxLaserlX = Constants.MAX_LASER_X;
        minLaserlY = Constants.MIN_LASER_Y;
        maxLaserlY = Constants.MAX_LASER_Y;
        isCanSeek = true;
        // The second argument of the palettes runs 0, 9, 11, 2, 4, 5, so it does not match each
        // entry's position in the array; only the third entry is passed true.
        palletList = new PalletModel[]{new PalletModel(R.raw.palette_white_hot, 0,
                MainApp.getContext().getResources().getString(R.string.pallet_1), false,
                R.drawable.pallet_whitehot_selector),
                new PalletModel(R.raw.palette_black_hot, 9,
                MainApp.getContext().getResources().getString(R.string.pallet_2), false,
                R.drawable.pallet_blackhot_selector),
                new PalletModel(R.raw.palette_red_hot2, 11,
                MainApp.getContext().getResources().getString(R.string.pallet_6), true,
                R.drawable.pallet_tint_selector),
                new PalletModel(R.raw.palette_iron, 2,
                MainApp.getContext().getResources().getString(R.string.pallet_7), false,
                R.drawable.pallet_ironred_selector),
                new PalletModel(R.raw.palette_blue_hot, 4,
                MainApp.getContext().getResources().getString(R.string.pallet_8), false,
                R.drawable.pallet_bluehot_selector),
                new PalletModel(R.raw.palette_blue_hot, 5,
                MainApp.getContext().getResources().getString(R.string.pallet_9), false,
                R.drawable.pallet_greenhot_selector)};

        // These calls append to the inherited sceneList, which must already exist when this
        // constructor runs; the trailing codes are 0, 5 and 6.
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.nature),
                R.drawable.pop1_mode1_n, R.drawable.pop1_mode1_s, 0));
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.enhance),
                R.drawable.pop1_mode2_n, R.drawable.pop1_mode2_s, 5));
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.highlight),
                R.drawable.pop1_mode3_n, R.drawable.pop1_mode3_s, 6));
        deviceImgRid = R.drawable.bg_zg02m;//对应的imageview背景;

        maxStep = 30;  //数字变焦的放大倍数

        // Rows are added in this order. Each type-0 row heads a section with an empty path and
        // icon 0. Rows with function code 1 put an activity class name in routePath, and rows with
        // any other code leave it empty. Every row passes an empty rightTxt, and isChecked stays
        // false.
        settingDatas.add(new SettingMode(0, "", 0, R.string.general_settings, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.CompensationActivity", 1, R.string.compensation, R.drawable.set_common_calibration, ""));
        // The three type-2 rows are the only ones with function codes 2, 13 and 14.
        settingDatas.add(new SettingMode(2, "", 2, R.string.super_energy_saving, R.drawable.set_common_saving, ""));
        settingDatas.add(new SettingMode(2, "", 13, R.string.setting_work_instruction, R.drawable.set_common_work, ""));
        settingDatas.add(new SettingMode(2, "", 14, R.string.floodlight, R.drawable.set_common_lamp, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoSleepActivity", 1, R.string.auto_dormancy, R.drawable.set_common_sleep, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoShutdownActivity", 1, R.string.auto_power_off, R.drawable.set_common_off, ""));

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

        // This last section uses R.string.clear_cache for both its title row and its single item,
        // whose function code is 8.
        settingDatas.add(new SettingMode(0, "", 0, R.string.clear_cache, 0, ""));
        settingDatas.add(new SettingMode(1, "", 8, R.string.clear_cache, R.drawable.set_clear, ""));
    }

    @Override
    public int sendLaserAdjust(LaserPointerColor color, int x, int y, int axis, int xDirection, int yDirection) {
        // Each call moves the pointer one 2-unit step. axis == 1 moves in y, with yDirection == 1
        // meaning +2. Otherwise xDirection picks the x direction. Only the new y is returned, so callers
        // must track x themselves.
        if (axis == 1) {
            if (yDirection == 1) {
                y = y + 2;
            } else {
                y = y - 2;
            }
        } else if (xDirection == 1) {
            x = x + 2;
        } else {
            x = x - 2;
        }

        // Both coordinates are sent, and the one off the chosen axis is unchanged from the
        // argument.
        HttpManager.getInstance().sendLaserAdjust(color, x, y);

        return y;
    }

    @Override
    public boolean laserXCanMove(int x, int direction) {
        // This checks the position after one 2-unit step. For example, x = 134 moving direction == 0
        // gives 132, which is below 133, so the result is false.
        if (direction == 0) {
            x = x - 2;
        } else {
            x = x + 2;
        }

        // Both limits are inclusive, so a step landing exactly on minLaserlX or maxLaserlX is
        // allowed; any direction other than 0 counts as a move up.
        if (x >= minLaserlX && x <= maxLaserlX) {
            return true;
        }
        return false;
    }

    @Override
    public boolean laserYCanMove(int y, int direction) {
        // This is the same one-step look-ahead as for x: direction 0 tests y - 2, any other value
        // tests y + 2, against the inclusive limits minLaserlY and maxLaserlY.
        if (direction == 0) {
            y = y - 2;
        } else {
            y = y + 2;
        }
        if (y >= minLaserlY && y <= maxLaserlY) {
            return true;
        }
        return false;
    }

    @Override
    public float getFanDa(byte[] paramLine) {
        float value = ByteUtils.Companion.parseParamLine(34, 35, paramLine);
        // A negative reading is shifted up by 256 before scaling. For example, -96 becomes 160,
        // and 160 / 16 gives 10.0; a reading of 24 gives 1.5.
        if (value < 0) {
            value = 256 + value;
        }
        float temp = value / 16;
        temp = NumConversionUtils.Companion.keepOneDecimal(temp);

        return temp;
    }

    @Override
    public int getProgress(byte[] paramLine) {
        float value = ByteUtils.Companion.parseParamLine(34, 35, paramLine);
        if (value < 0) {
            value = 256 + value;
        }
        float temp = value / 16;
        temp = NumConversionUtils.Companion.keepOneDecimal(temp);
        // Progress counts tenths above 1.0, rounded: 1.5 gives 5, 1.0 gives 0 and 4.0 gives 30. A
        // magnification below 1.0, from readings 0 to 15, gives a negative progress.
        int progress = (int) Math.round((temp - 1.0) * 10.0);
        return progress;
    }

    /**
     * This undoes getProgress: progress 5 gives the key 1.5F and progress 0 gives 1.0F.
     */
    @Override
    public int setProgress(int progress) {
        // 进度换算成倍率后查找对应的变焦步数
        return ZoomUtils.getInstance().getZoomMap(deviceName).get(progress / 10.0F + 1.0F);
    }

    @Override
    public void sendSeekZoom(int step) {
        // The step is sent through sendSeekzoomZG02MN first and logged under the tag ZoomStep
        // afterwards.
        HttpManager.getInstance().sendSeekzoomZG02MN(step);
        Log.i("ZoomStep", "step = " + step);
    }

    @Override
    public ExecutorService getPool() {
        // This returns the executor from MyThreadUtils.getOnePool; no pool is created here.
        return MyThreadUtils.getOnePool();
    }
}
