/*
 * Holds the settings for one camera model, built on the shared device-config base class. The
 * constructor fills the inherited fields: image size, laser bounds, palette list, scene list,
 * settings rows and feature flags. The overrides either turn user actions into HttpManager
 * commands or convert values read from the device. Laser moves depend on the bounds set here,
 * because laserXCanMove and laserYCanMove test the same 2-unit step that sendLaserAdjust later
 * applies. Album helpers build remote paths, filter file lists in place, split compact date
 * strings, and delete files remotely in batches before pruning the local list.
 */
package com.valvatec.targetir.device;

import android.util.Log;

import com.valvatec.targetir.MainApp;
import com.valvatec.targetir.R;
import com.valvatec.targetir.album.bean.FileBean;
import com.valvatec.targetir.album.bean.RemoteFileData;
import com.valvatec.targetir.bean.PalletModel;
import com.valvatec.targetir.bean.SceneModel;
import com.valvatec.targetir.bean.SettingMode;
import com.valvatec.targetir.enumeration.LaserPointerColor;
import com.valvatec.targetir.http.HttpManager;
import com.valvatec.targetir.utils.ByteUtils;
import com.valvatec.targetir.utils.DataUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: zg09c_wjg的配置
 */
public class ZG09C_WJGConfig extends BaseDeviceConfig {

    public ZG09C_WJGConfig() {
        super();

        deviceName = DeviceFactory.Device.ZG09A.getName();
        //分辨率
        ifrNormalWidth = 768;
        ifrNoramlHeight = 576;

        // These are inclusive laser pointer limits checked by laserXCanMove and laserYCanMove: X
        // stays within 192..576 and Y within 240..432.
        minLaserlX = 192;
        maxLaserlX = 576;
        minLaserlY = 240;
        maxLaserlY = 432;

        rtspType = 2;
        //是否支持拖动
        isCanSeek = true;
        isShowPendant = false;

        // The second constructor argument of each PalletModel differs from its array index (0, 9,
        // 10, 2, 4), so array position and that value cannot be used interchangeably.
        palletList = new PalletModel[]{
                new PalletModel(R.raw.palette_white_hot, 0, MainApp.getContext().getResources().getString(R.string.pallet_1), false, R.drawable.pallet_whitehot_selector),
                new PalletModel(R.raw.palette_black_hot, 9, MainApp.getContext().getResources().getString(R.string.pallet_2), false, R.drawable.pallet_blackhot_selector),
                new PalletModel(R.raw.palette_red_hot2, 10, MainApp.getContext().getResources().getString(R.string.pallet_6), false, R.drawable.pallet_tint_selector),
                new PalletModel(R.raw.palette_iron, 2, MainApp.getContext().getResources().getString(R.string.pallet_7), false, R.drawable.pallet_ironred_selector),
                new PalletModel(R.raw.palette_blue_hot, 4, MainApp.getContext().getResources().getString(R.string.pallet_8), false, R.drawable.pallet_bluehot_selector)
        };

        //场景模式
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.nature), R.drawable.pop1_mode1_n, R.drawable.pop1_mode1_s, 0));
        // Scene values are 0, 5 and 6, not list positions, so code that reads the value must not
        // assume it matches the index.
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.enhance), R.drawable.pop1_mode2_n, R.drawable.pop1_mode2_s, 5));
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.highlight), R.drawable.pop1_mode3_n, R.drawable.pop1_mode3_s, 6));

        deviceImgRid = R.drawable.bg_zg09;
        rangingType = 0;

        // Rows whose first argument is 0 have no class name, icon or second code and open a group
        // for the rows added after them. The list keeps the order of the add calls.
        settingDatas.add(new SettingMode(0, "", 0, R.string.general_settings, 0, ""));//通用设置
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.CompensationActivity", 1, R.string.compensation, R.drawable.set_common_calibration, ""));//校准
        settingDatas.add(new SettingMode(2, "", 13, R.string.setting_work_instruction, R.drawable.set_common_work, ""));//工作指示灯
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoSleepActivity", 1, R.string.auto_dormancy, R.drawable.set_common_sleep, ""));//自动休眠
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoShutdownActivity", 1, R.string.auto_power_off, R.drawable.set_common_off, ""));//自动关机

        settingDatas.add(new SettingMode(0, "", 0, R.string.display_setup, 0, ""));//显示设置
        settingDatas.add(new SettingMode(0, "", 0, R.string.connection_settings, 0, ""));//连接设置
        settingDatas.add(new SettingMode(2, "", 4, R.string.setting_bluetooth, R.drawable.set_connect_bluetooth, ""));//蓝牙
        settingDatas.add(new SettingMode(0, "", 0, R.string.setting_restore, 0, ""));//恢复备份
        settingDatas.add(new SettingMode(1, "", 7, R.string.factory_reset, R.drawable.set_reset, ""));//恢复出厂设置

        settingDatas.add(new SettingMode(0, "", 0, R.string.about, 0, ""));//关于
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AboutActivity", 1, R.string.function_introduction, R.drawable.set_about_function, ""));//功能介绍

        settingDatas.add(new SettingMode(0, "", 0, R.string.clear_cache, 0, ""));//清理缓存
        settingDatas.add(new SettingMode(1, "", 8, R.string.clear_cache, R.drawable.set_clear, ""));//清理缓存

        // These flags are only stored here and are read wherever the base class exposes them.
        hideRemoteAlbum = true;
        isLocalLanguage = true;
        isHideAMP = true;
        isHideLaser = true;
        // Contrast and brightness are capped at 5 for this model. getCurrentLuminanc and
        // setCurrentLuminanc pass progress through unchanged.
        contrasMax = 5;
        luminanMax = 5;
    }

    @Override
    public float getRangingParameter(float laserRange, float zoomMutiple, float rate, float currentFov) {
        // Example: laserRange 100, zoom 2, rate 5 and fov 10 give 100 / (2 * 5) * 10 = 100.
        return laserRange / (zoomMutiple * rate) * currentFov;
    }

    @Override
    public int getProgress(byte[] data) {
        // The data argument is ignored, so the reported progress is always 0.
        return 0;
    }

    @Override
    public int setProgress(int progress) {
        return progress;
    }

    @Override
    public boolean preLaser(float data) {
        // An exact float comparison is used: only 1.0f counts, and a value such as 0.999f does
        // not.
        return data == 1.0f;
    }

    @Override
    public boolean preZOOM(int data) {
        return data == 0;
    }

    @Override
    public float getFanDa(byte[] value) {
        // Divides the value returned by parseParamLine(34, 35, value) by 10, so a raw 25 yields
        // 2.5f.
        return ByteUtils.Companion.parseParamLine(34, 35, value) / 10.0f;
    }

    @Override
    public int getCurrentLuminanc(int progress) {
        return progress;
    }

    @Override
    public int setCurrentLuminanc(int progress) {
        return progress;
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
        // Fixed-step zoom uses a single call, with "1" to zoom in and "0" to zoom out.
        HttpManager.getInstance().sendMultiplezoom("1");
    }

    @Override
    public void sendNarrow() {
        HttpManager.getInstance().sendMultiplezoom("0");
    }

    @Override
    public void sendSeekZoom(int time) {
        // The time is sent as its decimal text, so 250 becomes "250".
        HttpManager.getInstance().sendSeekzoom(time + "");
    }

    /**
     * Example: x 100, laserImgWidth 50 and irShowWidth 400 give 400 / 2 = 200, then 100 * 250 /
     * 400 = 62 (truncated from 62.5), then 62.0f.
     */
    @Override
    public float getLaserX(int x, int laserImgWidth, int irShowWidth) {
        // integer arithmetic
        return x * (laserImgWidth + irShowWidth / 2) / irShowWidth * 1.0f;// laser in position X
    }

    @Override
    public float getLaserY(int y, int laserImgHeight, int irShowHeight) {
        // Uses the same integer arithmetic. With y 288, laserImgHeight 100 and irShowHeight 576:
        // 288 * 188 / 576 = 94. The result turns negative when laserImgHeight exceeds half of
        // irShowHeight.
        return y * (irShowHeight / 2 - laserImgHeight) / irShowHeight * 1.0f;
    }

    /**
     * Moves one axis by 2 per call: axis 1 moves Y, otherwise X. No bounds are applied here, so
     * check laserXCanMove/laserYCanMove first. Only Y is returned, so callers must track a changed
     * X themselves.
     */
    @Override
    public int sendLaserAdjust(LaserPointerColor color, int laserX, int laserY, int axis, int xDirection, int yDirection) {
        // The 2-unit step matches the step tested by laserXCanMove and laserYCanMove. Direction 1
        // adds and any other value subtracts, the same convention as those checks.
        if (axis == 1) {//y轴
            if (yDirection == 1) {
                laserY += 2;
            } else {
                laserY -= 2;
            }
        } else {
            if (xDirection == 1) {
                laserX += 2;
            } else {
                laserX -= 2;
            }
        }
        // Both coordinates are sent even though only one changed, so the device receives the full
        // position each time.
        HttpManager.getInstance().sendLaserAdjustZG04(color, laserX, laserY);
        return laserY;
    }

    @Override
    public boolean laserXCanMove(int laserX, int direction) {
        int laserX2;

        if (direction == 0) {
            laserX2 = laserX - 2;
        } else {
            laserX2 = laserX + 2;
        }
        // Bounds are inclusive. From 574, moving with direction 1 gives 576, which is allowed.
        // From 576 it gives 578, which is refused.
        return !(laserX2 < minLaserlX || laserX2 > maxLaserlX);
    }

    @Override
    public boolean laserYCanMove(int laserY, int direction) {
        int laserY2;
        if (direction == 0) {
            laserY2 = laserY - 2;
        } else {
            laserY2 = laserY + 2;
        }
        // From 242 with direction 0 the result is 240, which is allowed. From 240 it is 238, which
        // is refused. Any direction other than 0 adds 2.
        return !(laserY2 < minLaserlY || laserY2 > maxLaserlY);
    }

    @Override
    public void sendAdjustableRedHot(int value, int max) {
        // max is not used by this device.
        HttpManager.getInstance().sendAdjustableRedHot(value);
    }

    @Override
    public String getVideoThumbPath(String name) {
        // Every ".mp4" in the name becomes ".jpg", so a.mp4 maps to a.jpg. A name without ".mp4"
        // passes through unchanged.
        return "http://192.168.42.1/api/v1/files/screenshot/" + name.replace(".mp4", ".jpg");
    }

    @Override
    public String getDownPath(String fileType, String name) {
        String path;
        // Only the exact string "image" selects the image path. Any other type, including null,
        // gets the video path.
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
        // Uses the same "image" test as getDownPath, so download and delete requests pick the same
        // folder for a file.
        if ("image".equals(fileType)) {
            path = "http://192.168.42.1/api/v1/files/delete/download/" + name;
        } else {
            path = "http://192.168.42.1/api/v1/files/delete/videos/" + name;
        }
        return path;
    }

    @Override
    public void setMaxStep(float zoomMultiple) {
        // zoomMultiple is ignored, so the step limit stays at 30 whatever the zoom.
        maxStep = 30;
    }

    @Override
    public long getSysTime(long createTime) {
        // Shifts createTime by whole hours; an offset of 8 adds 8 * 3,600,000 = 28,800,000 ms. The
        // long literals keep the product in long arithmetic.
        return createTime + DataUtils.getGmtTimeZone() * 3600L * 1000L;
    }

    @Override
    public boolean isTime(FileBean.ValueBean value) {
        return DataUtils.isTime(value);
    }

    @Override
    public int getImageCount(List<FileBean.ValueBean> list) {
        int count = 0;
        // The loop walks backward so that remove(i) only shifts entries already visited. Entries
        // failing isTime2 are removed and the rest are counted, so the caller's list is changed as
        // well as counted.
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
        // Filters with isTime, not the isTime2 used by getImageCount, so the two methods can keep
        // different entries from the same list.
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
            // Needs at least 8 characters, for example "12345678" gives "1234-56-78". A shorter
            // string or null throws and yields an empty string.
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
            // Needs 14 characters: "12345678123456" gives "1234-56-78" and "12:34:56". If only the
            // time part fails, the catch resets both entries to empty, including the date already
            // built.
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
        return value.getCreatetime();
    }

    @Override
    public void deleteFile(List<RemoteFileData> remoteFileList, List<RemoteFileData> selectedList) {
        // Names are sent in batches of 100. count adds up the names sent whether or not each
        // request succeeded and is only logged.
        List<String> deleteList = new ArrayList<>();
        int size = selectedList.size();
        int count = 0;
        // delete on the device in batches of 100
        for (int i = 0; i < size; i++) {
            String name = selectedList.get(i).getFileBean().getName();
            deleteList.add(name);
            if (deleteList.size() == 100) {
                try {
                    // A failed or throwing request is only logged. The loop continues, and the
                    // local list is still pruned afterwards.
                    if (HttpManager.getInstance().deleteFiles(deleteList).isSuccessful()) {
                        Log.i("remotefile888", "删除成功");
                    } else {
                        Log.i("remotefile888", "删除失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("remotefile888", "删除失败");
                }
                count += deleteList.size();
                deleteList.clear();
                Log.i("remotefile888", "count = " + count);
            }
            // At the last index, a partial batch of 1..99 names is sent. When the size is a
            // multiple of 100 the batch was just cleared, so nothing more goes out. An empty
            // selection skips the loop and sends nothing.
            if (i == size - 1) {
                if (deleteList.size() > 0) {
                    try {
                        Log.i("remotefile888", "mSelectedList.size = " + selectedList.size());
                        Log.i("remotefile888", "deleteList.size = " + deleteList.size());
                        if (HttpManager.getInstance().deleteFiles(deleteList).isSuccessful()) {
                            Log.i("remotefile888", "删除成功");
                        } else {
                            Log.i("remotefile888", "删除失败");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.i("remotefile888", "删除失败");
                    }
                    count += deleteList.size();
                    Log.i("remotefile888", "count = " + count);
                }
            }
        }
        // remove deleted entries locally, plus any header left without entries
        for (int i = remoteFileList.size() - 1; i >= 0; i--) {
            // This guard is needed because removing an entry and its header shrinks the list by
            // two, so the next i can equal the size. Pruning follows isSelected, not the server's
            // reply.
            if(i < remoteFileList.size()) {
                RemoteFileData remoteFile = remoteFileList.get(i);
                if (remoteFile.isSelected() && !remoteFile.isHeader()) {
                    remoteFileList.remove(i);
                    // After removal, index i holds the next entry. If that entry is a header or
                    // past the end, and the previous one is a header, that header is left empty
                    // and is removed. For example, [H, A(selected), H2, B] loses A, and then H.
                    if ((i >= remoteFileList.size() || remoteFileList.get(i).isHeader()) && i - 1 >= 0
                            && remoteFileList.get(i - 1).isHeader()) {
                        remoteFileList.remove(i - 1);
                    }
                }
            }
        }
    }
}
