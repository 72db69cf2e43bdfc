/*
 * Defines a device profile that reports the ZG09A name. The constructor fills the fields inherited
 * from BaseDeviceConfig: frame size, laser bounds, palettes, scenes, settings entries and UI
 * flags. The overrides send zoom, laser and palette commands through the HttpManager singleton,
 * build file URLs on a fixed device host, and reshape data the device returns. Laser moves use a
 * fixed step of 2, and laserXCanMove and laserYCanMove test that step against the constructor's
 * bounds. Album methods filter file lists in place, split compact timestamps and delete files on
 * the device in batches before pruning the local list.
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

public class ZG09AConfig extends BaseDeviceConfig {

    /**
     * Resource strings are read once through MainApp.getContext(), so the application context must
     * exist before this runs, and the stored names keep the language that was active at that
     * moment.
     */
    public ZG09AConfig() {
        deviceName = DeviceFactory.Device.ZG09A.getName();

        ifrNormalWidth = 768;
        ifrNoramlHeight = 576;

        // Laser bounds are inclusive and are checked by laserXCanMove and laserYCanMove; the x
        // range 192 to 576 runs from a quarter to three quarters of the 768 frame width.
        minLaserlX = 192;
        maxLaserlX = 576;
        minLaserlY = 240;
        maxLaserlY = 408;

        rtspType = 2;
        isCanSeek = true;
        isShowPendant = false;
        palletList = new PalletModel[]{new PalletModel(R.raw.palette_white_hot, 0, MainApp.getContext().getResources().getString(R.string.pallet_1), false, R.drawable.pallet_whitehot_selector),
                new PalletModel(R.raw.palette_black_hot, 9, MainApp.getContext().getResources().getString(R.string.pallet_2), false, R.drawable.pallet_blackhot_selector),
                new PalletModel(R.raw.palette_red_hot2, 10, MainApp.getContext().getResources().getString(R.string.pallet_6), false, R.drawable.pallet_tint_selector),
                new PalletModel(R.raw.palette_iron, 2, MainApp.getContext().getResources().getString(R.string.pallet_7), false, R.drawable.pallet_ironred_selector),
                new PalletModel(R.raw.palette_blue_hot, 4, MainApp.getContext().getResources().getString(R.string.pallet_8), false, R.drawable.pallet_bluehot_selector),
        };

        // sceneList and settingDatas are appended to rather than assigned, so they rely on the
        // base class having created them.
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.nature), R.drawable.pop1_mode1_n, R.drawable.pop1_mode1_s, 0));
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.enhance), R.drawable.pop1_mode2_n, R.drawable.pop1_mode2_s, 5));
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.highlight), R.drawable.pop1_mode3_n, R.drawable.pop1_mode3_s, 6));

        deviceImgRid = R.drawable.bg_zg09;

        rangingType = 0;

        // Entries keep the order they are added in; activity targets are fully qualified class
        // names held as plain strings, so renaming those classes does not update them.
        settingDatas.add(new SettingMode(0, "", 0, R.string.general_settings, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.CompensationActivity", 1, R.string.compensation, R.drawable.set_common_calibration, ""));
        settingDatas.add(new SettingMode(2, "", 13, R.string.setting_work_instruction, R.drawable.set_common_work, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoSleepActivity", 1, R.string.auto_dormancy, R.drawable.set_common_sleep, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AutoShutdownActivity", 1, R.string.auto_power_off, R.drawable.set_common_off, ""));

        settingDatas.add(new SettingMode(0, "", 0, R.string.display_setup, 0, ""));
        settingDatas.add(new SettingMode(0, "", 0, R.string.connection_settings, 0, ""));
        settingDatas.add(new SettingMode(2, "", 4, R.string.setting_bluetooth, R.drawable.set_connect_bluetooth, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.LaserActivityZG04", 1, R.string.pointer, R.drawable.set_connect_direction, ""));
        settingDatas.add(new SettingMode(0, "", 0, R.string.setting_restore, 0, ""));
        settingDatas.add(new SettingMode(1, "", 7, R.string.factory_reset, R.drawable.set_reset, ""));
        settingDatas.add(new SettingMode(0, "", 0, R.string.about, 0, ""));
        settingDatas.add(new SettingMode(1, "com.valvatec.targetir.setting.AboutActivity", 1, R.string.function_introduction, R.drawable.set_about_function, ""));
        settingDatas.add(new SettingMode(0, "", 0, R.string.clear_cache, 0, ""));
        settingDatas.add(new SettingMode(1, "", 8, R.string.clear_cache, R.drawable.set_clear, ""));
        hideRemoteAlbum = true;
        isLocalLanguage = true;

        isHideAMP = true;
        isHideLaser = true;
    }

    @Override
    public float getFanDa(byte[] bytes) {
        // Divides the value ByteUtils parses for positions 34 and 35 of bytes by ten, so a parsed
        // 25 yields 2.5.
        return ByteUtils.Companion.parseParamLine(34, 35, bytes) / 10.0f;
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
        // Step zoom sends "1" to enlarge and, in sendNarrow, "0" to shrink, both through
        // sendMultiplezoom.
        HttpManager.getInstance().sendMultiplezoom("1");
    }

    @Override
    public void sendNarrow() {
        HttpManager.getInstance().sendMultiplezoom("0");
    }

    @Override
    public void sendSeekZoom(int value) {
        HttpManager.getInstance().sendSeekzoom(value + "");
    }

    @Override
    public String getVideoThumbPath(String nickName) {
        // String.replace swaps every ".mp4" for ".jpg", so "clip.mp4" asks for the screenshot
        // "clip.jpg"; a name without ".mp4" is appended unchanged, and a null name throws.
        return "http://192.168.42.1/api/v1/files/screenshot/" + nickName.replace(".mp4", ".jpg");
    }

    @Override
    public String getDownPath(String type, String fileName) {
        // Only the exact type "image" picks the image path; any other value, null included, falls
        // through to the video path.
        if ("image".equals(type)) {
            return "http://192.168.42.1/api/v1/files/download/" + fileName;
        } else {
            return "http://192.168.42.1/api/v1/files/videos/" + fileName;
        }
    }

    @Override
    public String getDeletePath(String type, String fileName) {
        if ("image".equals(type)) {
            return "http://192.168.42.1/api/v1/files/delete/download/" + fileName;
        } else {
            return "http://192.168.42.1/api/v1/files/delete/videos/" + fileName;
        }
    }

    @Override
    public void setMaxStep(float step) {
        // Ignores step and always stores 30.
        maxStep = 30;

    }

    @Override
    public long getSysTime(long time) {
        // Treats the zone offset as hours and converts it to milliseconds; the long literal keeps
        // the product in long arithmetic, so an offset of 8 adds 28,800,000.
        return time + 1000 * 3600L * DataUtils.getGmtTimeZone();
    }

    @Override
    public float getLaserX(int x, int laserImgWidth, int irShowWidth) {
        // All steps are int math and truncate before the float conversion: x 100, laserImgWidth 20
        // and irShowWidth 400 give 100 * (20 + 200) / 400 = 55, returned as 55.0; an irShowWidth
        // of 0 throws ArithmeticException.
        return (x * (laserImgWidth + irShowWidth / 2) / irShowWidth * 1.0f);

    }

    @Override
    public float getLaserY(int y, int laserImgHeight, int irShowHeight) {

        // Same integer math, with laserImgHeight subtracted from half of irShowHeight: y 100,
        // laserImgHeight 20 and irShowHeight 300 give 100 * (150 - 20) / 300 = 43.
        return (y * (irShowHeight / 2 - laserImgHeight) / irShowHeight * 1.0f);

    }

    /**
     * Moves the spot by 2 on one axis: axis 1 changes y, any other axis changes x. Only y is
     * returned, so an x step returns y unchanged.
     */
    @Override
    public int sendLaserAdjust(LaserPointerColor color, int x, int y, int axis, int xDirection, int yDirection) {
        if (axis == 1) {//光斑 y
            if (yDirection == 1) {
                y += 2;
            } else {
                y -= 2;
            }
        } else {//光斑 x
            if (xDirection == 1) {
                x = x + 2;
            } else {
                x = x - 2;
            }
        }
        // Both coordinates go out together, so the axis that did not move is resent at its current
        // value.
        HttpManager.getInstance().sendLaserAdjustZG04(color, x, y);
        return y;

    }

    @Override
    public boolean laserXCanMove(int curX, int direction) {
        int setValue;
        // Direction 0 tests a step of -2 and any other value +2; curX 193 with direction 0 targets
        // 191, which is below 192, so the move is refused.
        if (direction == 0) {
            setValue = curX - 2;
        } else {
            setValue = curX + 2;
        }
        return setValue >= minLaserlX && setValue <= maxLaserlX;
    }

    @Override
    public boolean laserYCanMove(int curY, int direction) {
        // With the y bounds, curY 408 and direction 1 target 410, so the result is false.
        int setValue;
        if (direction == 0) {
            setValue = curY - 2;
        } else {
            setValue = curY + 2;
        }
        return setValue >= minLaserlY && setValue <= maxLaserlY;
    }

    @Override
    public void sendAdjustableRedHot(int position, int maxProgress) {
        // Only position is forwarded; maxProgress plays no part in the request.
        HttpManager.getInstance().sendAdjustableRedHot(position);
    }

    @Override
    public boolean isTime(FileBean.ValueBean result) {
        return DataUtils.isTime(result);
    }

    @Override
    public void getFlieList(List<FileBean.ValueBean> fileBeans) {
        // Walks from the end so that removing index i never shifts an entry that is still to be
        // visited.
        int length = fileBeans.size();
        for (int i = length - 1; i >= 0; i--) {
            if (!isTime(fileBeans.get(i))) {
                fileBeans.remove(i);
            }
        }
    }

    @Override
    public int getImageCount(List<FileBean.ValueBean> fileBeans) {
        // Counts the entries that pass DataUtils.isTime2 and removes the rest, so on return the
        // count equals the list's new size.
        int length = fileBeans.size(), imageCount = 0;
        for (int i = length - 1; i >= 0; i--) {
            if (DataUtils.isTime2(fileBeans.get(i))) {
                imageCount++;
            } else {
                fileBeans.remove(i);
            }
        }
        return imageCount;
    }

    @Override
    public String getRemoteDate(String date) {
        try {
            // Needs at least eight characters: "12345678" becomes "1234-56-78"; a shorter or null
            // string throws inside the try and yields an empty string.
            return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String[] getRemoteDateAndTime(String time) {
        String[] string = new String[2];
        try {
            // Needs fourteen characters: "12345678901234" gives "1234-56-78" and "90:12:34"; if
            // only the date part fits, the catch still blanks both slots, so callers never get
            // half a result.
            string[0] = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
            string[1] = time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14);
        } catch (Exception e) {
            string[0] = "";
            string[1] = "";
        }
        return string;
    }

    @Override
    public String getNameDate(FileBean.ValueBean valueBean) {
        return valueBean.getCreatetime();
    }

    @Override
    public void deleteFile(List<RemoteFileData> remoteFileDatas, List<RemoteFileData> selectedList) {
        // Names are sent in batches of at most 100; with 250 selected items the requests carry
        // 100, 100 and 50 names, and an empty selection sends nothing.
        List<String> deleteList = new ArrayList<>();
        int max = selectedList.size();
        int count = 0;
        for (int j = 0; j < max; j++) {
            deleteList.add(selectedList.get(j).getFileBean().getName());
            if (deleteList.size() == 100) {
                try {
                    if (HttpManager.getInstance().deleteFiles(deleteList).isSuccessful()) {
                        Log.i("DeviceLog888", "删除成功");
                    } else {
                        Log.i("DeviceLog888", "删除失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("DeviceLog888", "删除失败");
                }
                // The count grows by the batch size whether the request succeeded or not; failures
                // are only logged.
                count = count + deleteList.size();
                deleteList.clear();
                Log.i("DeviceLog888", "count = " + count);
            }
            // On the last item any leftover names go out as a final batch; after an exact multiple
            // of 100 the list was just cleared, so no empty request is made.
            if (j == max - 1 && deleteList.size() > 0) {
                try {
                    Log.i("DeviceLog888", "mSelectedList.size = " + selectedList.size());
                    Log.i("DeviceLog888", "deleteList.size = " + deleteList.size());
                    if (HttpManager.getInstance().deleteFiles(deleteList).isSuccessful()) {
                        Log.i("DeviceLog888", "删除成功");
                    } else {
                        Log.i("DeviceLog888", "删除失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("DeviceLog888", "删除失败");
                }
                count = count + deleteList.size();
                Log.i("DeviceLog888", "count = " + count);
            }
        }


        //delete data
        int j = remoteFileDatas.size();
        // Local rows are pruned by their isSelected flag, not by selectedList, whatever the server
        // results were; walking backwards keeps unvisited indices stable.
        for (int i = j - 1; i >= 0; i--) {
            // Removing a row together with its header shrinks the list by two, so the next index
            // can already be past the end; this guard skips it.
            if (i < remoteFileDatas.size()) {
                if (remoteFileDatas.get(i).isSelected() && !remoteFileDatas.get(i).isHeader()) {
                    remoteFileDatas.remove(i);

                    //判断i的上一项是否是标题  并且i的下一项是标题或没有下一项了
                    if ((i >= remoteFileDatas.size() || remoteFileDatas.get(i).isHeader()) && (i - 1 >= 0 && remoteFileDatas.get(i - 1).isHeader())) {
                        // Drops a header left without rows: [H, A] with A selected becomes [H]
                        // after the first removal, then empty here.
                        remoteFileDatas.remove(i - 1);
                    }
                }
            }
        }

    }

    @Override
    public int getCurrentLuminanc(int luminanc) {
        return luminanc;
    }

    @Override
    public int getProgress(byte[] bytes) {
        return 0;
    }

    @Override
    public float getRangingParameter(float lambda, float p, float lOptic, float height) {
        // Evaluated in float: lambda 2, p 0.5, lOptic 4 and height 10 give 2 / 2 * 10 = 10; a zero
        // p or lOptic yields Infinity or NaN rather than an exception.
        return lambda / (p * lOptic) * height;
    }

    @Override
    public boolean preLaser(float capture) {
        // True only for exactly 1.0f; a value such as 0.999f produced by arithmetic fails the
        // test.
        return capture == 1.0f;
    }

    @Override
    public boolean preZOOM(int zoom) {
        return zoom == 0;
    }

    @Override
    public int setCurrentLuminanc(int luminanc) {
        return luminanc;
    }

    @Override
    public int setProgress(int progress) {
        return progress;
    }
}
