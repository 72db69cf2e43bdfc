/*
 * Sets up a 1024x768 device that supports seeking and has rtspType 1 and parameterTime 250, with
 * the same palettes and scenes as the 640x480 config plus a longer settings list. Zoom level and
 * magnification are read as unsigned single bytes at buffer positions 35 and 34, with
 * magnification in tenths. setMaxStep picks a step size, and getRangingParameter later divides by
 * it. Album files are located with fixed download, video, screenshot and delete URL paths on the
 * device. File lists are filtered in place through DataUtils. The laser pointer moves 1 unit at a
 * time within ±160 on x and ±120 on y.
 */
package com.valvatec.targetir.device;

import com.valvatec.targetir.MainApp;
import com.valvatec.targetir.R;
import com.valvatec.targetir.album.bean.FileBean;
import com.valvatec.targetir.bean.PalletModel;
import com.valvatec.targetir.bean.SceneModel;
import com.valvatec.targetir.bean.SettingMode;
import com.valvatec.targetir.enumeration.LaserPointerColor;
import com.valvatec.targetir.http.HttpManager;
import com.valvatec.targetir.utils.ByteUtils;
import com.valvatec.targetir.utils.DataUtils;

import java.util.List;

public class ZG04BConfig extends BaseDeviceConfig {
    public ZG04BConfig() {
        deviceName = DeviceFactory.Device.ZG04B.getName();
        ifrNormalWidth = 1024;
        ifrNoramlHeight = 768;
        rtspType = 1;
        isCanSeek = true;
        parameterTime = 250;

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

        //设置项配置
        settingType = 1;
        deviceImgRid = R.drawable.bg_zg04;
        settingDatas.add(new SettingMode(0, "", 0, R.string.general_settings, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.Set_RecordingModeActivity", 1, R.string.record_mode, R.drawable.set_common_record, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.CompensationActivity", 1, R.string.compensation, R.drawable.set_common_calibration, ""));
        settingDatas.add(new SettingMode(2, "", 2, R.string.super_energy_saving, R.drawable.set_common_saving, ""));
        settingDatas.add(new SettingMode(2, "", 3, R.string.charge_lamp, R.drawable.set_common_charge, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoSleepActivity", 1, R.string.auto_dormancy, R.drawable.set_common_sleep, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoShutdownActivity", 1, R.string.auto_power_off, R.drawable.set_common_off, ""));
        settingDatas.add(new SettingMode(0, "", 0, R.string.display_setup, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.LanguageSettingActivity", 1, R.string.setting_language, R.drawable.set_display_language, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.WatermarkActivity", 1, R.string.setting_watermark, R.drawable.set_display_watermark, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.TimeSettingActivity", 1, R.string.time, R.drawable.set_display_time, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.TimePatternActivity", 1, R.string.time_style, R.drawable.set_display_time_style, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.DatePatternActivity", 1, R.string.date_style, R.drawable.set_display_date_style, ""));

        settingDatas.add(new SettingMode(0, "", 0, R.string.connection_settings, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.WifiSettingActivity", 1, R.string.wifi_title, R.drawable.set_connect_wifi, ""));
        // These type 2 rows carry only action codes 4 and 5 and an icon, with no activity class.
        settingDatas.add(new SettingMode(2, "", 4, R.string.setting_bluetooth, R.drawable.set_connect_bluetooth, ""));
        settingDatas.add(new SettingMode(2, "", 5, R.string.setting_ranging, R.drawable.set_connect_range, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.LaserActivityZG04", 1, R.string.pointer, R.drawable.set_connect_direction, ""));

        settingDatas.add(new SettingMode(0, "", 0, R.string.device_memory, 0, ""));
        settingDatas.add(new SettingMode(1, "", 9, R.string.card_capacity, R.drawable.set_memory_sd, ""));
        settingDatas.add(new SettingMode(1, "", 6, R.string.card_format, R.drawable.set_memory_format, ""));

        settingDatas.add(new SettingMode(0, "", 0, R.string.setting_remark, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.GraduationLinesNameActivity", 1, R.string.dash_name, R.drawable.set_notes_reticle, ""));

        settingDatas.add(new SettingMode(0, "", 0, R.string.setting_restore, 0, ""));
        settingDatas.add(new SettingMode(1, "", 7, R.string.factory_reset, R.drawable.set_reset, ""));
        settingDatas.add(new SettingMode(0, "", 0, R.string.about, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AboutActivity", 1, R.string.function_introduction, R.drawable.set_about_function, ""));
        settingDatas.add(new SettingMode(0, "", 0, R.string.clear_cache, 0, ""));
        settingDatas.add(new SettingMode(1, "", 8, R.string.clear_cache, R.drawable.set_clear, ""));
    }

    @Override
    public int getProgress(byte[] readBuf) {
        // A negative byte is lifted by 256, so progress ranges 0 to 255; for example -1 becomes
        // 255.
        int fandaValues = ByteUtils.Companion.parseParamLine(35, readBuf);
        if (fandaValues < 0) fandaValues = fandaValues + 256;
        return fandaValues;
    }

    @Override
    public float getFanDa(byte[] readBuf) {
        // Magnification here is in tenths, so raw 25 gives 2.5.
        int fandaValues = ByteUtils.Companion.parseParamLine(34, readBuf);
        if (fandaValues < 0) fandaValues = fandaValues + 256;
        return fandaValues / 10f;
    }

    @Override
    public int getCurrentLuminanc(int luminancValue) {
        // Integer division groups the value in bands of ten: 0 to 9 give 1, and 25 gives 3.
        return luminancValue / 10 + 1;
    }

    @Override
    public void sendElectrodelessAmplification() {
        HttpManager.getInstance().sendElectrodelessAmplificationZG04();
    }

    @Override
    public void sendElectrodelessNarrow() {
        HttpManager.getInstance().sendElectrodelessNarrowZG04();
    }

    @Override
    public void sendAmplification() {
        // The zoom direction is sent as a string code, "1" here and "0" in sendNarrow.
        HttpManager.getInstance().sendMultiplezoom("1");
    }

    @Override
    public void sendNarrow() {
        HttpManager.getInstance().sendMultiplezoom("0");
    }

    @Override
    public void sendSeekZoom(int progress) {
        // Progress is sent as its decimal string.
        HttpManager.getInstance().sendSeekzoom("" + progress);
    }

    @Override
    public float getRangingParameter(float zoom, float mm, float pixs, float range) {
        // count is range / fandaStep truncated. fandaStep comes from setMaxStep, or keeps its
        // inherited value if no dash value matched. Example: zoom 2, mm 10, pixs 0.5, range 9,
        // fandaStep 2.0 gives count 4 and 0.4 * 4 * 1.6 = 2.56.
        int count = (int) (range / fandaStep);
        return (zoom / (mm * pixs)) * count * 1.6f;
    }

    @Override
    public String getVideoThumbPath(String thumbPath) {
        // String.replace changes every ".mp4" in the name, so "a.mp4" becomes "a.jpg" before it is
        // appended to the screenshot path.
        thumbPath = thumbPath.replace(".mp4", ".jpg");
        return "http://192.168.42.1/api/v1/files/screenshot/" + thumbPath;
    }

    @Override
    public String getDownPath(String fileType, String name) {
        String url;
        // Comparing against the literal first means a null fileType falls into the video branch
        // instead of throwing.
        if ("image".equals(fileType)) {
            url = "http://192.168.42.1/api/v1/files/download/" + name;
        } else {
            url = "http://192.168.42.1/api/v1/files/videos/" + name;
        }
        return url;
    }

    @Override
    public String getDeletePath(String fileType, String name) {
        String url;
        if ("image".equals(fileType)) {
            // Delete paths mirror the download and video paths with "delete/" inserted before the
            // folder name.
            url = "http://192.168.42.1/api/v1/files/delete/download/" + name;
        } else {
            url = "http://192.168.42.1/api/v1/files/delete/videos/" + name;
        }
        return url;
    }

    @Override
    public void setMaxStep(float dashValue) {
        // Matching uses exact float equality, and any other dashValue leaves maxStep and fandaStep
        // unchanged. In all three cases maxStep / fandaStep is 70: 98 / 1.4, 140 / 2.0 and 196 /
        // 2.8.
        if (dashValue == 0.025f) {
            maxStep = 98;
            fandaStep = 1.4f;
        } else if (dashValue == 0.035f) {
            maxStep = 140;
            fandaStep = 2.0f;
        } else if (dashValue == 0.05f) {
            maxStep = 196;
            fandaStep = 2.8f;
        }
    }

    @Override
    public long getSysTime(long time) {
        // The hour offset from getGmtTimeZone is turned into milliseconds, so 8 adds 28,800,000.
        // The 3600L keeps the product in long arithmetic.
        time = time + DataUtils.getGmtTimeZone() * 3600L * 1000;
        return time;
    }

    @Override
    public float getLaserX(int x, int laserImgWidth, int irShowWidth) {
        // All arithmetic is integer, so the fraction is dropped before the float conversion.
        // x 10, laserImgWidth 20, irShowWidth 100 gives 700 / 100 = 7.0. irShowWidth must not be 0.
        return (x * (laserImgWidth + irShowWidth / 2)) / irShowWidth * 1.0f;
    }

    @Override
    public float getLaserY(int y, int laserImgHeight, int irShowHeight) {
        // Integer arithmetic throughout: y 12, laserImgHeight 40, irShowHeight 300 gives 12 * 110
        // / 300 = 4 → 4.0. Negative y truncates toward zero, so -12 gives -4. irShowHeight must
        // not be 0.
        return y * (irShowHeight / 2 - laserImgHeight) / irShowHeight * 1.0f;
    }

    /**
     * The step is 1, and y runs opposite to the ZG02N003 device, so yDirection 1 subtracts.
     * Only y is returned.
     */
    @Override
    public int sendLaserAdjust(LaserPointerColor pointerColor, int x, int y, int axis, int xDirection, int yDirection) {
        if (axis == 1) {
            if (yDirection == 1) {
                y = y - 1;
            } else {
                y = y + 1;
            }
        } else {
            if (xDirection == 1) {
                x = x + 1;
            } else {
                x = x - 1;
            }
        }
        // Values are sent without clamping; the ±160 and ±120 limits are checked only in the
        // can-move methods.
        HttpManager.getInstance().sendLaserAdjustZG04(pointerColor, x, y);
        return y;
    }

    @Override
    public void sendAdjustableRedHot(int leftDis, int lastDis) {
        HttpManager.getInstance().sendAdjustableRedHot(leftDis);
    }

    @Override
    public boolean isTime(FileBean.ValueBean valueBean) {
        return DataUtils.isTime(valueBean);
    }

    @Override
    public void getFlieList(List<FileBean.ValueBean> list) {
        // Walking from the end means removing index i never shifts an element that is still to be
        // visited. The list is changed in place, and an empty list is left as is.
        for (int i = list.size() - 1; i >= 0; i--) {
            FileBean.ValueBean valueBean = list.get(i);
            if (!isTime(valueBean)) {
                list.remove(i);
            }
        }
    }

    @Override
    public int getImageCount(List<FileBean.ValueBean> list) {
        // Filters and counts in one pass with isTime2 rather than isTime. The result equals the
        // number of entries left in the list after removal.
        int imagecount = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            FileBean.ValueBean valueBean = list.get(i);
            if (DataUtils.isTime2(valueBean)) {
                imagecount++;
            } else {
                list.remove(i);
            }
        }
        return imagecount;
    }

    @Override
    public String getRemoteDate(String time) {
        String date = "";
        try {
            // Splits the first eight characters into 4-2-2 groups joined by hyphens. The
            // characters are not checked to be digits, and input shorter than eight characters, or
            // null, throws and leaves the empty default.
            date = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
        } catch (Exception e) {
            // malformed input leaves the date empty
        }
        return date;
    }

    @Override
    public String[] getRemoteDateAndTime(String time) {
        String[] str = new String[2];
        try {
            // Needs fourteen characters, with the time formatted as 2-2-2 groups joined by colons.
            // If the time part fails after the date succeeded, the catch resets both entries, so
            // the result is never half filled.
            str[0] = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
            str[1] = time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14);
        } catch (Exception e) {
            str[0] = "";
            str[1] = "";
        }
        return str;
    }

    @Override
    public String getNameDate(FileBean.ValueBean valueBean) {
        // Returns the create time exactly as stored, with no reformatting.
        return valueBean.getCreatetime();
    }

    /**
     * The range is centred on 0, with direction 0 checking a step down.
     */
    @Override
    public boolean laserXCanMove(int x, int direction) {
        if (direction == 0) {
            x = x - 1;
        } else {
            x = x + 1;
        }
        // For example, x 160 with direction 1 tests 161 and gives false, while x -159 with
        // direction 0 tests -160 and gives true.
        return x >= -160 && x <= 160;
    }

    @Override
    public boolean laserYCanMove(int y, int direction) {
        // Unlike X, direction 0 checks a step up.
        if (direction == 0) {
            y = y + 1;
        } else {
            y = y - 1;
        }
        // For example, y 120 with direction 0 tests 121 and gives false.
        return y >= -120 && y <= 120;
    }

    @Override
    public int setProgress(int progress) {
        // Progress already is the step value for this device, so no zoom map lookup is made.
        return progress;
    }

    @Override
    public int setCurrentLuminanc(int luminanc) {
        // Subtracts one, so 3 becomes 2.
        return luminanc - 1;
    }
}
