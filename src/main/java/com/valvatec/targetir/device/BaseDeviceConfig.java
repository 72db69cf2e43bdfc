package com.valvatec.targetir.device;

import com.valvatec.targetir.Constants;
import com.valvatec.targetir.album.bean.FileBean;
import com.valvatec.targetir.album.bean.RemoteFileData;
import com.valvatec.targetir.bean.PalletModel;
import com.valvatec.targetir.bean.SceneModel;
import com.valvatec.targetir.bean.SettingMode;
import com.valvatec.targetir.enumeration.LaserPointerColor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * What one camera model is and how the app talks to it. Each model's config sets the fields in its
 * constructor and overrides what differs; the bodies here serve the models that don't.
 */
public abstract class BaseDeviceConfig {
    protected String deviceName;
    protected int ifrNormalWidth;
    protected int ifrNoramlHeight;
    protected int minLaserlX = Constants.MIN_LASER_X;
    protected int maxLaserlX = Constants.MAX_LASER_X;
    protected int minLaserlY = Constants.MIN_LASER_Y;
    protected int maxLaserlY = Constants.MAX_LASER_Y;
    protected boolean isCanSeek;
    protected boolean isShowPendant;
    protected int parameterTime;
    protected PalletModel[] palletList;
    protected List<SceneModel> sceneList = new ArrayList<>();
    protected List<SettingMode> settingDatas = new ArrayList<>();
    protected int deviceImgRid;
    protected int maxStep;
    protected float fandaStep;
    protected int rangingType;
    protected int rtspType;
    protected int settingType;
    protected boolean hideRemoteAlbum;
    protected boolean isLocalLanguage;
    protected boolean isHideAMP;
    protected boolean isHideLaser;
    protected boolean isHideFilter;
    protected boolean isHideHotspotTracking;
    protected boolean isHideImageQualityEnhance;
    protected int contrasMax;
    protected int luminanMax;

    public int getDeviceImgRid() {
        return deviceImgRid;
    }

    /** Zoom factor read from the parameter line. */
    public abstract float getFanDa(byte[] paramLine);

    /** Zoom seek bar progress read from the parameter line. */
    public abstract int getProgress(byte[] paramLine);

    /** The value the device takes for a seek bar progress. */
    public abstract int setProgress(int progress);

    public abstract void sendSeekZoom(int progress);

    /**
     * Moves the laser spot one step on one axis, sends it and returns the new y.
     */
    public abstract int sendLaserAdjust(LaserPointerColor color, int x, int y, int axis, int xDirection, int yDirection);

    public abstract boolean laserXCanMove(int x, int direction);

    public abstract boolean laserYCanMove(int y, int direction);

    public void sendAmplification() {
    }

    public void sendNarrow() {
    }

    public void sendElectrodelessAmplification() {
    }

    public void sendElectrodelessNarrow() {
    }

    public void sendAdjustableRedHot(int value, int max) {
    }

    public void setMaxStep(float value) {
    }

    public float getLaserX(int x, int laserImgWidth, int irShowWidth) {
        return x;
    }

    public float getLaserY(int y, int laserImgHeight, int irShowHeight) {
        return y;
    }

    public float getRangingParameter(float a, float b, float c, float d) {
        return 0;
    }

    public int getCurrentLuminanc(int luminanc) {
        return luminanc;
    }

    public int setCurrentLuminanc(int luminanc) {
        return luminanc;
    }

    public boolean preLaser(float value) {
        return false;
    }

    public boolean preZOOM(int value) {
        return false;
    }

    public ExecutorService getPool() {
        return null;
    }

    public long getSysTime(long time) {
        return time;
    }

    public String getVideoThumbPath(String name) {
        return null;
    }

    public String getDownPath(String type, String name) {
        return null;
    }

    public String getDeletePath(String type, String name) {
        return null;
    }

    public boolean isTime(FileBean.ValueBean bean) {
        return false;
    }

    public void getFlieList(List<FileBean.ValueBean> list) {
    }

    public int getImageCount(List<FileBean.ValueBean> list) {
        return 0;
    }

    public String getRemoteDate(String date) {
        return null;
    }

    public String[] getRemoteDateAndTime(String date) {
        return null;
    }

    public String getNameDate(FileBean.ValueBean bean) {
        return null;
    }

    /** Deletes the selected files on the device and drops them from the list. */
    public void deleteFile(List<RemoteFileData> dataList, List<RemoteFileData> selectedList) {
    }
}
