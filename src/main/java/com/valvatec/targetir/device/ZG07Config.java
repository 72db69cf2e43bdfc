/*
 * Supplies the device-specific behaviour of one camera model on top of BaseDeviceConfig. The
 * constructor fills inherited fields with the infrared image size, palettes, scene modes and
 * settings-menu rows. The overrides turn UI actions into HttpManager requests, build file URLs
 * from one fixed host, filter album lists in place through DataUtils, and convert raw values
 * between the device and the app. Several methods work in pairs: getCurrentLuminanc and
 * setCurrentLuminanc undo each other, and the laser bound checks step in the same directions as
 * sendLaserAdjust.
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

public class ZG07Config extends BaseDeviceConfig {
    /**
     * The constructor needs MainApp.getContext() to be ready, because every palette and scene
     * label is read from string resources while the object is being built.
     */
    public ZG07Config() {
        //设备名称
        deviceName = DeviceFactory.Device.ZG07.getName();
        //红外图像宽度
        ifrNormalWidth = 1024;
        //高度
        ifrNoramlHeight = 768;
        //RTSP连接方式类型
        rtspType = 1;
        //是否能使用seekbar拖动
        isCanSeek = true;
        //是否显示挂件
        isShowPendant = true;
        //参数设置间隔时间
        parameterTime = 250;
        //伪彩数据
        palletList = new PalletModel[]{
                new PalletModel(R.raw.palette_white_hot, 0,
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
                        R.drawable.pallet_greenhot_selector),
        };
        //场景模式数据
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.nature), R.drawable.pop1_mode1_n
                , R.drawable.pop1_mode1_s, 0));
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.enhance), R.drawable.pop1_mode2_n
                , R.drawable.pop1_mode2_s, 5));
        sceneList.add(new SceneModel(MainApp.getContext().getResources().getString(R.string.highlight), R.drawable.pop1_mode3_n
                , R.drawable.pop1_mode3_s, 6));

        //设备图片
        deviceImgRid = R.drawable.bg_zg07;

        rangingType = 1;

        // Rows are added in the order they will be listed. Rows whose first argument is 0 have an
        // empty class name and icon 0, and the rows after them belong to the section named in the
        // comment beside them. Rows with a class name also pass 1 as the third argument, while the
        // other rows pass their own number there.
        settingDatas.add(new SettingMode(0,"",0,R.string.general_settings,0,""));//常用设置
        settingDatas.add(new SettingMode(1,"com.valvatec.targetir.setting.CompensationActivity",1,R.string.compensation,R.drawable.set_common_calibration,""));//校准设置
        settingDatas.add(new SettingMode(2,"",2,R.string.super_energy_saving,R.drawable.set_common_saving,""));//超级省电
        settingDatas.add(new SettingMode(2,"",13,R.string.setting_work_instruction,R.drawable.set_common_work,""));//工作指示灯
        settingDatas.add(new SettingMode(1,"com.valvatec.targetir.setting.AutoSleepActivity",1,R.string.auto_dormancy,R.drawable.set_common_sleep,""));//自动休眠
        settingDatas.add(new SettingMode(1,"com.valvatec.targetir.setting.AutoShutdownActivity",1,R.string.auto_power_off,R.drawable.set_common_off,""));//自动关机

        settingDatas.add(new SettingMode(0,"",0,R.string.display_setup,0,""));//显示设置
        settingDatas.add(new SettingMode(1,"com.valvatec.targetir.setting.LanguageSettingActivity",1,R.string.setting_language,R.drawable.set_display_language,""));//语言
        settingDatas.add(new SettingMode(1,"com.valvatec.targetir.setting.WatermarkActivity",1,R.string.setting_watermark,R.drawable.set_display_watermark,""));//水印
        settingDatas.add(new SettingMode(1,"com.valvatec.targetir.setting.TimeSettingActivity",1,R.string.time,R.drawable.set_display_time,""));//时间
        settingDatas.add(new SettingMode(1,"com.valvatec.targetir.setting.TimePatternActivity",1,R.string.time_style,R.drawable.set_display_time_style,""));//时间样式
        settingDatas.add(new SettingMode(1,"com.valvatec.targetir.setting.DatePatternActivity",1,R.string.date_style,R.drawable.set_display_date_style,""));//日期样式

        settingDatas.add(new SettingMode(0,"",0,R.string.connection_settings,0,""));//连接设置
        settingDatas.add(new SettingMode(1,"com.valvatec.targetir.setting.WifiSettingActivity",1,R.string.wifi_title,R.drawable.set_connect_wifi,""));//WIFI
        settingDatas.add(new SettingMode(2,"",4,R.string.setting_bluetooth,R.drawable.set_connect_bluetooth,""));//蓝牙
        settingDatas.add(new SettingMode(1,"com.valvatec.targetir.setting.LaserActivityZG04",1,R.string.pointer,R.drawable.set_connect_direction,""));//激光指向

        settingDatas.add(new SettingMode(0,"",0,R.string.device_memory,0,""));//设备内存
        settingDatas.add(new SettingMode(1,"",9,R.string.card_capacity,R.drawable.set_memory_sd,""));//sd卡容量
        settingDatas.add(new SettingMode(1,"",6,R.string.card_format,R.drawable.set_memory_format,""));//sd卡格式化

        settingDatas.add(new SettingMode(0,"",0,R.string.setting_location,0,""));//角度位置信息
        settingDatas.add(new SettingMode(2,"",10,R.string.setting_gps,R.drawable.set_memory_gps,""));//gps
        settingDatas.add(new SettingMode(2,"",11,R.string.setting_compass,R.drawable.set_memory_compass,""));//指南针
        settingDatas.add(new SettingMode(2,"",12,R.string.setting_slant_angle,R.drawable.set_memory_tilt_angle,""));//倾斜角度

        settingDatas.add(new SettingMode(0,"",0,R.string.setting_restore,0,""));//恢复
        settingDatas.add(new SettingMode(1,"",7,R.string.factory_reset,R.drawable.set_reset,""));//出厂设置

        settingDatas.add(new SettingMode(0,"",0,R.string.about,0,""));//关于
        settingDatas.add(new SettingMode(1,"com.valvatec.targetir.setting.AboutActivity",1,R.string.function_introduction,R.drawable.set_about_function,""));//功能说明
        settingDatas.add(new SettingMode(0,"",0,R.string.clear_cache,0,""));//清除缓存
        settingDatas.add(new SettingMode(1,"",8,R.string.clear_cache,R.drawable.set_clear,""));//清除缓存
    }

    /**
     * Continuous zoom in and out reuses HttpManager's ZG04 request methods without adding any
     * parameters of its own.
     */
    @Override
    public void sendElectrodelessAmplification() {
        HttpManager.getInstance().sendElectrodelessAmplificationZG04();
    }

    @Override
    public void sendElectrodelessNarrow() {
        HttpManager.getInstance().sendElectrodelessNarrowZG04();
    }

    /**
     * Step zoom sends "1" to zoom in and "0" to zoom out through the same request.
     */
    @Override
    public void sendAmplification() {
        HttpManager.getInstance().sendMultiplezoom("1");
    }

    @Override
    public void sendNarrow() {
        HttpManager.getInstance().sendMultiplezoom("0");
    }

    /**
     * The progress value is sent as its decimal text, so a progress of 7 becomes "7".
     */
    @Override
    public void sendSeekZoom(int progress) {
        HttpManager.getInstance().sendSeekzoom(progress + "");
    }

    /**
     * replace swaps every ".mp4" in the name, so "a.mp4" gives "a.jpg". A name without ".mp4" is
     * appended unchanged.
     */
    @Override
    public String getVideoThumbPath(String name) {
        return "http://192.168.42.1/api/v1/files/screenshot/" + name.replace(".mp4", ".jpg");
    }

    /**
     * Only the exact type "image" selects the download path, and any other type, including null,
     * selects the videos path. Calling equals on the literal means a null type does not throw.
     */
    @Override
    public String getDownPath(String type, String value) {
        if ("image".equals(type)) {
            return "http://192.168.42.1/api/v1/files/download/" + value;
        } else {
            return "http://192.168.42.1/api/v1/files/videos/" + value;
        }
    }

    /**
     * The delete URLs follow the same type rule as getDownPath, with "delete/" inserted before the
     * folder name.
     */
    @Override
    public String getDeletePath(String type, String value) {
        if ("image".equals(type)) {
            return "http://192.168.42.1/api/v1/files/delete/download/" + value;
        } else {
            return "http://192.168.42.1/api/v1/files/delete/videos/" + value;
        }
    }

    /**
     * The maxFocal argument is ignored, and maxStep is always 30 on this model.
     */
    @Override
    public void setMaxStep(float maxFocal) {
        this.maxStep = 30;
    }

    /**
     * The offset from DataUtils.getGmtTimeZone() is treated as whole hours and converted to
     * milliseconds. For an offset of 8, the code adds 8 × 3600 × 1000 = 28,800,000 ms. The long
     * literals keep the product in long arithmetic.
     */
    @Override
    public long getSysTime(long recvSysTime) {
        return recvSysTime + DataUtils.getGmtTimeZone() * 3600L * 1000L;
    }

    /**
     * All the arithmetic runs on ints, so it truncates before the float conversion. For example,
     * with x=10, laserImgWidth=20 and irShowWidth=100: 10 × (20 + 50) = 700, and 700 / 100 = 7,
     * which gives 7.0f.
     */
    @Override
    public float getLaserX(int x, int laserImgWidth, int irShowWidth) {
        return x * (laserImgWidth + irShowWidth / 2) / irShowWidth * 1.0f;
    }

    /**
     * Integer math applies here as well. With y=10, laserImgHeight=20 and irShowHeight=100: 10 ×
     * (50 − 20) = 300, and 300 / 100 = 3, which gives 3.0f.
     */
    @Override
    public float getLaserY(int y, int laserImgHeight, int irShowHeight) {
        return y * (irShowHeight / 2 - laserImgHeight) / irShowHeight * 1.0f;
    }

    @Override
    public int sendLaserAdjust(LaserPointerColor colorId, int laserX, int laserY, int axis, int xDirection, int yDirection) {
        // Axis 1 moves Y, and yDirection 1 decrements it. Any other axis moves X, and
        // xDirection 1 increments it. Only Y is returned, so a changed X reaches the device but
        // not the caller.
        if (axis == 1) {
            if (yDirection == 1) {
                laserY--;
            } else {
                laserY++;
            }
        } else {
            if (xDirection == 1) {
                laserX++;
            } else {
                laserX--;
            }
        }
        HttpManager.getInstance().sendLaserAdjustZG04(colorId, laserX, laserY);
        return laserY;
    }

    /**
     * Only value is sent to the device, and max is not used on this model.
     */
    @Override
    public void sendAdjustableRedHot(int value, int max) {
        HttpManager.getInstance().sendAdjustableRedHot(value);
    }

    @Override
    public boolean isTime(FileBean.ValueBean data) {
        return DataUtils.isTime(data);
    }

    /**
     * The list is walked from the end so that removing an element does not shift the indexes still
     * to be visited. Any entry that DataUtils.isTime rejects is dropped from the caller's list.
     */
    @Override
    public void getFlieList(List<FileBean.ValueBean> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!isTime(list.get(i))) {
                list.remove(i);
            }
        }
    }

    /**
     * This method counts and also mutates. Entries that pass DataUtils.isTime2 are counted, and
     * all the others are removed from the caller's list. The result therefore equals the list's
     * size after the call.
     */
    @Override
    public int getImageCount(List<FileBean.ValueBean> valueBeans) {
        int count = 0;
        for (int i = valueBeans.size() - 1; i >= 0; i--) {
            if (DataUtils.isTime2(valueBeans.get(i))) {
                count++;
            } else {
                valueBeans.remove(i);
            }
        }
        return count;
    }

    /**
     * The method expects at least 8 characters and joins characters 0–3, 4–5 and 6–7 with dashes,
     * so "12345678" gives "1234-56-78". A shorter string or null throws inside the try, and the
     * method returns "".
     */
    @Override
    public String getRemoteDate(String date) {
        try {
            return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * This method needs at least 14 characters. The first 8 form the date as in getRemoteDate, and
     * characters 8–13 are joined with colons. If only the date part fits (say 10 characters), the
     * exception resets both elements to "". The caller therefore gets either two filled strings or
     * two empty ones, never one of each.
     */
    @Override
    public String[] getRemoteDateAndTime(String date) {
        String[] strings = new String[2];
        try {
            strings[0] = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
            strings[1] = date.substring(8, 10) + ":" + date.substring(10, 12) + ":" + date.substring(12, 14);
        } catch (Exception e) {
            strings[0] = "";
            strings[1] = "";
        }
        return strings;
    }

    @Override
    public String getNameDate(FileBean.ValueBean infoBean) {
        return infoBean.getCreatetime();
    }

    /**
     * Names are sent in batches of up to 100 per deleteFiles call, and a failed or throwing batch
     * is only logged. With 250 selected items, batches of 100 go out at i=99 and i=199, and the
     * remaining 50 go out at i=249. With exactly 200 items, the second full batch empties
     * deleteList, so the final check sends nothing. An empty selection sends no request.
     */
    @Override
    public void deleteFile(List<RemoteFileData> dataList, List<RemoteFileData> selectedList) {
        int count = 0;
        int range = 100;
        List<String> deleteList = new ArrayList<>();
        // send the selected names to the device in batches of 100
        for (int i = 0; i < selectedList.size(); i++) {
            deleteList.add(selectedList.get(i).getFileBean().getName());
            if (deleteList.size() == range) {
                try {
                    if (HttpManager.getInstance().deleteFiles(deleteList).isSuccessful()) {
                        Log.i("ZG07Delete","删除成功");
                    } else {
                        Log.i("ZG07Delete","删除失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("ZG07Delete","删除失败");
                }
                count += deleteList.size();
                deleteList.clear();
                Log.i("ZG07Delete","count = " + count);
            }

            // The last index flushes any partial batch left after the full-batch check above.
            if (i == selectedList.size() - 1) {
                if (deleteList.size() > 0) {
                    try {
                        Log.i("ZG07Delete","mSelectedList.size = " + selectedList.size());
                        Log.i("ZG07Delete","deleteList.size = " + deleteList.size());
                        if (HttpManager.getInstance().deleteFiles(deleteList).isSuccessful()) {
                            Log.i("ZG07Delete","删除成功");
                        } else {
                            Log.i("ZG07Delete","删除失败");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.i("ZG07Delete","删除失败");
                    }
                    count += deleteList.size();
                    Log.i("ZG07Delete","count = " + count);
                }
            }
        }
        // drop the selected items locally, plus any header left without children
        for (int i = dataList.size() - 1; i >= 0; i--) {
            // Removing a header at i−1 can shrink the list past the next index. For example,
            // [header, item] with the item selected loses both at i=1, and at i=0 the list is
            // empty, so this guard skips it.
            if(i < dataList.size()) {
                RemoteFileData remoteFileData = dataList.get(i);
                if (remoteFileData.isSelected() && !remoteFileData.isHeader()) {
                    dataList.remove(i);
                    int index = i - 1;
                    // A header is removed only when the item just removed was its last child, that
                    // is, when the item's old slot is now past the end or holds another header,
                    // and the element before it is a header.
                    if ((i >= dataList.size() || dataList.get(i).isHeader()) && index >= 0 && dataList.get(index).isHeader()) {
                        dataList.remove(index);
                    }
                }
            }
        }
    }
    /**
     * A negative parsed value is moved into 0..255 by adding 256, and then 10 is subtracted. For
     * example, −56 gives 200 and then 190, while 25 gives 15.
     */
    @Override
    public int getProgress(byte[] data){
        int i = ByteUtils.Companion.parseParamLine(34,data);
        if(i < 0){
            return i+256-10;
        }else{
            return i-10;
        }
    }
    /**
     * This uses the same unsigned adjustment as getProgress, then divides by 10. For example, 25
     * gives 2.5f, and −56 gives 200 and then 20.0f.
     */
    @Override
    public float getFanDa(byte[] data){
        int i = ByteUtils.Companion.parseParamLine(34,data);
        if(i < 0){
            return (i+256)/10.0f;
        }else{
            return i/10.0f;
        }
    }

    /**
     * This adds one to the value, and setCurrentLuminanc subtracts one, so passing a value through
     * both returns it unchanged.
     */
    @Override
    public int getCurrentLuminanc(int luminanc) {
        return luminanc+1;
    }

    /**
     * Evaluated left to right as lambda / (p × lOptic) × height. For example, 2 / (4 × 5) × 10 =
     * 1.0. If p or lOptic is 0, float division gives infinity or NaN rather than throwing.
     */
    @Override
    public float getRangingParameter(float lambda, float p, float lOptic,float height) {
        return lambda/(p*lOptic)*height;
    }

    @Override
    public boolean laserXCanMove(int x, int direction) {
        // This tests the position one step ahead and rejects it outside -160..160. A direction
        // of 0 steps down, which matches the decrement in sendLaserAdjust.
        int laserX;
        if(direction==0){
            laserX = x-1;
        }else{
            laserX = x+1;
        }
        if(laserX < -160||laserX > 160){
            return false;
        }
        return true;
    }

    @Override
    public boolean laserYCanMove(int y, int direction) {
        // Y is bounded to -120..120. A direction value of 0 steps up by one; for example, 120 would
        // become 121 and is refused.
        int laserY;
        if(direction==0){
            laserY = y+1;
        }else{
            laserY = y-1;
        }
        if(laserY < -120 || laserY > 120){
            return false;
        }
        return true;
    }

    @Override
    public int setCurrentLuminanc(int luminanc) {
        return luminanc-1;
    }

    /**
     * The progress value is passed through unchanged on this model.
     */
    @Override
    public int setProgress(int progress){
        return progress;
    }
}
