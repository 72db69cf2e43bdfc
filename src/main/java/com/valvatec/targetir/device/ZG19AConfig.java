/*
 * Holds the settings for another camera model on the same shared base class, with a larger image
 * size, its own palette and scene lists and a longer settings list. Laser moves are one unit per
 * call. The limits are hard-coded in laserXCanMove (-64..64) and laserYCanMove (-48..48), and the
 * Y direction is inverted in both sendLaserAdjust and laserYCanMove. The remaining overrides
 * convert brightness, progress and magnification values read from the device, and build album
 * paths and dates the same way as the ZG09C_WJGConfig class.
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

/**
 * @description: zg19的配置
 */
public class ZG19AConfig extends BaseDeviceConfig {


    public ZG19AConfig() {
        super();
        deviceName = DeviceFactory.Device.ZG19A.getName();
        //分辨率

        ifrNormalWidth = 1920;
        ifrNoramlHeight = 1080;

        rtspType = 1;

        //是否支持拖动
        isCanSeek = true;
        parameterTime = 250;

        // Only the third palette passes true as its fourth argument. Two entries share the
        // palette_blue_hot resource but carry different second values, 4 and 5.
        palletList = new PalletModel[]{
                new PalletModel(R.raw.palette_white_hot, 0, MainApp.getContext().getResources().getString(R.string.pallet_1), false, R.drawable.pallet_whitehot_selector),
                new PalletModel(R.raw.palette_black_hot, 9, MainApp.getContext().getResources().getString(R.string.pallet_2), false, R.drawable.pallet_blackhot_selector),
                new PalletModel(R.raw.palette_red_hot2, 11, MainApp.getContext().getResources().getString(R.string.pallet_6), true, R.drawable.pallet_tint_selector),
                new PalletModel(R.raw.palette_iron, 2, MainApp.getContext().getResources().getString(R.string.pallet_7), false, R.drawable.pallet_ironred_selector),
                new PalletModel(R.raw.palette_blue_hot, 4, MainApp.getContext().getResources().getString(R.string.pallet_8), false, R.drawable.pallet_bluehot_selector),
                new PalletModel(R.raw.palette_blue_hot, 5, MainApp.getContext().getResources().getString(R.string.pallet_9), false, R.drawable.pallet_greenhot_selector)
        };

        //场景模式
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.daytime), R.drawable.pop_icon_daytime_n, R.drawable.pop_icon_daytime_s, 0));
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.night), R.drawable.pop_icon_night_n, R.drawable.pop_icon_night_s, 1));
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.shimmer), R.drawable.pop_icon_shimmer_n, R.drawable.pop_icon_shimmer_s, 2));

        deviceImgRid = R.drawable.bg_zg19;
        // The step limit is fixed at 70 in the constructor.
        maxStep = 70;


        settingType = 1;
        settingDatas.add(new SettingMode(0, "", 0, R.string.general_settings, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.Set_RecordingModeActivity", 1, R.string.record_mode, R.drawable.set_common_record, ""));
        settingDatas.add(new SettingMode(2, "", 2, R.string.super_energy_saving, R.drawable.set_common_saving, ""));//节能
        settingDatas.add(new SettingMode(2, "", 3, R.string.charge_lamp, R.drawable.set_common_charge, ""));//充电
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoSleepActivity", 1, R.string.auto_dormancy, R.drawable.set_common_sleep, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoShutdownActivity", 1, R.string.auto_power_off, R.drawable.set_common_off, ""));
        settingDatas.add(new SettingMode(0, "", 0, R.string.display_setup, 0, ""));//显示
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.LanguageSettingActivity", 1, R.string.setting_language, R.drawable.set_display_language, ""));//语言
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.WatermarkActivity", 1, R.string.setting_watermark, R.drawable.set_display_watermark, ""));//水印
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.TimeSettingActivity", 1, R.string.time, R.drawable.set_display_time, ""));//日期时间
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.TimePatternActivity", 1, R.string.time_style, R.drawable.set_display_time_style, ""));//时间格式
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.DatePatternActivity", 1, R.string.date_style, R.drawable.set_display_date_style, ""));//日期模式

        settingDatas.add(new SettingMode(0, "", 0, R.string.connection_settings, 0, ""));//连接
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.WifiSettingActivity", 1, R.string.wifi_title, R.drawable.set_connect_wifi, ""));//wifi
        settingDatas.add(new SettingMode(2, "", 4, R.string.setting_bluetooth, R.drawable.set_connect_bluetooth, ""));//蓝牙
        settingDatas.add(new SettingMode(2, "", 5, R.string.setting_ranging, R.drawable.set_connect_range, ""));//测距偏移
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.LaserActivityZG04", 1, R.string.pointer, R.drawable.set_connect_direction, ""));//指向器

        // Storage rows have empty class names and carry codes 9 and 6 as their third argument.
        settingDatas.add(new SettingMode(0, "", 0, R.string.device_memory, 0, ""));//存储机制
        settingDatas.add(new SettingMode(1, "", 9, R.string.card_capacity, R.drawable.set_memory_sd, ""));//sd卡容量
        settingDatas.add(new SettingMode(1, "", 6, R.string.card_format, R.drawable.set_memory_format, ""));//格式化sd卡

        settingDatas.add(new SettingMode(0, "", 0, R.string.setting_remark, 0, ""));//注记
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.GraduationLinesNameActivity", 1, R.string.dash_name, R.drawable.set_notes_reticle, ""));//刻线名称设置

        settingDatas.add(new SettingMode(0, "", 0, R.string.setting_restore, 0, ""));//恢复备份
        settingDatas.add(new SettingMode(1, "", 7, R.string.factory_reset, R.drawable.set_reset, ""));//恢复出厂设置

        settingDatas.add(new SettingMode(0, "", 0, R.string.about, 0, ""));//关于
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AboutActivity", 1, R.string.function_introduction, R.drawable.set_about_function, ""));//功能介绍

        settingDatas.add(new SettingMode(0, "", 0, R.string.clear_cache, 0, ""));//清理缓存
        settingDatas.add(new SettingMode(1, "", 8, R.string.clear_cache, R.drawable.set_clear, ""));//清理缓存

        isHideFilter = true;
        isHideHotspotTracking = true;
        isHideImageQualityEnhance = true;
    }

    @Override
    public float getRangingParameter(float laserRange, float zoomMutiple, float rate, float currentFov) {
        // ((int) currentFov / currentFov) keeps the fraction left after truncating the fov.
        // Example: range 100, zoom 2, rate 5 and fov 10.5 give 10 * (10 / 10.5) * 2.56 ≈ 24.38. A
        // currentFov of 0 gives 0f / 0f, which is NaN.
        return (laserRange / (zoomMutiple * rate)) * ((int) currentFov / currentFov) * 2.56f;
    }

    @Override
    public int getCurrentLuminanc(int progress) {
        // Uses integer division: 0..9 map to 1, 35 maps to 4 and 100 maps to 11.
        return progress / 10 + 1;
    }

    @Override
    public int setCurrentLuminanc(int progress) {
        // Subtracts 1, so 4 becomes 3.
        return progress - 1;
    }

    @Override
    public int setProgress(int progress) {
        return progress;
    }

    @Override
    public int getProgress(byte[] data) {
        // Maps a negative signed byte value into 0..255: -1 becomes 255 and -128 becomes 128.
        // Non-negative values are unchanged.
        int num = ByteUtils.Companion.parseParamLine(35, data);
        return num < 0 ? num + 256 : num;
    }


    @Override
    public float getFanDa(byte[] value) {
        int lenght = ByteUtils.Companion.parseParamLine(34, value);

        // Applies the same unsigned mapping and then divides by 10, so a raw -6 becomes 250 and
        // then 25.0f.
        return (lenght < 0 ? lenght + 256 : lenght) / 10.0f;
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
        HttpManager.getInstance().sendMultiplezoom("1");
    }

    @Override
    public void sendNarrow() {
        HttpManager.getInstance().sendMultiplezoom("0");
    }

    @Override
    public void sendSeekZoom(int time) {
        HttpManager.getInstance().sendSeekzoom(time + "");
    }

    @Override
    public float getLaserX(int x, int laserImgWidth, int irShowWidth) {
        // Float arithmetic keeps the fraction: x 100, laserImgWidth 50 and irShowWidth 400 give
        // 100 * 250 / 400 = 62.5.
        float showWidth = irShowWidth;
        return x * (laserImgWidth + showWidth / 2.0f) / showWidth;// laser in position X
    }

    @Override
    public float getLaserY(int y, int laserImgHeight, int irShowHeight) {
        // Example: y 288, laserImgHeight 100 and irShowHeight 576 give 288 * 188 / 576 = 94.0. The
        // result turns negative when laserImgHeight exceeds half the height.
        float showHeight = irShowHeight;
        return y * (showHeight / 2.0f - laserImgHeight) / showHeight;
    }

    /**
     * Moves one axis by 1 per call. On Y the direction is inverted: yDirection == 1 decreases Y.
     * Only Y is returned.
     */
    @Override
    public int sendLaserAdjust(LaserPointerColor color, int laserX, int laserY, int axis, int xDirection, int yDirection) {
        // yDirection 1 subtracts 1 from Y, the same convention laserYCanMove uses for direction 1.
        if (axis == 1) {//y轴
            if (yDirection == 1) {
                laserY -= 1;
            } else {
                laserY += 1;
            }
        } else {
            if (xDirection == 1) {
                laserX += 1;
            } else {
                laserX -= 1;//这台设备为x减1
            }
        }
        // Both coordinates are sent even though only one changed.
        HttpManager.getInstance().sendLaserAdjustZG04(color, laserX, laserY);
        return laserY;
    }

    @Override
    public boolean laserXCanMove(int laserX, int direction) {
        int laserX2;
        if (direction == 0) {
            laserX2 = laserX - 1;//这台设备为x减1
        } else {
            laserX2 = laserX + 1;
        }
        // Bounds are inclusive. From 63, direction 1 gives 64, which is allowed. From 64 it gives
        // 65, which is refused.
        return !(laserX2 < -64 || laserX2 > 64);
    }

    @Override
    public boolean laserYCanMove(int laserY, int direction) {
        int laserY2;
        if (direction == 0) {
            // Inverted like sendLaserAdjust: direction 0 adds 1 to Y. The bounds are -48..48
            // inclusive.
            laserY2 = laserY + 1;//这台设备为y加1
        } else {
            laserY2 = laserY - 1;
        }
        return !(laserY2 < -48 || laserY2 > 48);
    }

    @Override
    public void sendAdjustableRedHot(int value, int max) {
        // max is not used by this device.
        HttpManager.getInstance().sendAdjustableRedHot(value);
    }

    @Override
    public String getVideoThumbPath(String name) {
        // Every ".mp4" in the name becomes ".jpg". Other names pass through unchanged.
        return "http://192.168.42.1/api/v1/files/screenshot/" + name.replace(".mp4", ".jpg");
    }

    @Override
    public String getDownPath(String fileType, String name) {
        String path;
        // Only the exact string "image" selects the image folder. Null or any other type gets the
        // video folder.
        if ("image".equals(fileType)) {
            path = "http://192.168.42.1/api/v1/files/download/" + name;
        } else {
            path = "http://192.168.42.1/api/v1/files/videos/" + name;
        }
        return path;
    }

    @Override
    public String getDeletePath(String fileType, String name) {
        String path;
        // Uses the same "image" test as getDownPath for choosing the folder.
        if ("image".equals(fileType)) {
            path = "http://192.168.42.1/api/v1/files/delete/download/" + name;
        } else {
            path = "http://192.168.42.1/api/v1/files/delete/videos/" + name;
        }
        return path;
    }

    @Override
    public long getSysTime(long createTime) {
        // Adds the offset in whole hours using long arithmetic, so an offset of -5 subtracts
        // 18,000,000 ms.
        return createTime + DataUtils.getGmtTimeZone() * 3600L * 1000L;
    }

    @Override
    public boolean isTime(FileBean.ValueBean value) {
        return DataUtils.isTime(value);
    }

    @Override
    public int getImageCount(List<FileBean.ValueBean> list) {
        int count = 0;
        // The backward walk lets remove(i) run safely during iteration. Entries failing isTime2
        // are dropped and the rest are counted.
        for (int i = list.size() - 1; i >= 0; i--) {
            FileBean.ValueBean valueBean = list.get(i);
            if (DataUtils.isTime2(valueBean)) {
                count++;
            } else {
                list.remove(i);
            }
        }
        return count;
    }

    @Override
    public void getFlieList(List<FileBean.ValueBean> list) {
        // Uses isTime rather than isTime2, so this filter can keep different entries than
        // getImageCount.
        for (int i = list.size()-1;i>=0;i--){
            FileBean.ValueBean value = list.get(i);
            if (!isTime(value)){
                list.remove(i);
            }
        }
    }

    @Override
    public String getRemoteDate(String string) {
        String date;
        try {
            // Input shorter than 8 characters, or null, is caught and yields an empty string.
            date = string.substring(0, 4) + "-" + string.substring(4, 6) + "-" + string.substring(6, 8);
        } catch (Exception e) {
            date = "";
        }
        return date;
    }

    @Override
    public String[] getRemoteDateAndTime(String string) {
        String[] strings = new String[2];
        try {
            // Both parts are cleared if anything fails, even when the date part was built before
            // the time part threw.
            strings[0] = string.substring(0, 4) + "-" + string.substring(4, 6) + "-" + string.substring(6, 8);
            strings[1] = string.substring(8, 10) + ":" + string.substring(10, 12) + ":" + string.substring(12, 14);
        } catch (Exception e) {
            strings[0] = "";
            strings[1] = "";
        }
        return strings;
    }

    @Override
    public String getNameDate(FileBean.ValueBean value) {
        // The create time is returned as the device supplied it, with no reformatting.
        return value.getCreatetime();
    }


}
