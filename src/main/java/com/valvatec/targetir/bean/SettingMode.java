/*
 * Holds one row of a settings list as the device config classes build it: a row kind, a page path
 * to open, a function code for taps, string and drawable resource ids for label and icon,
 * right-hand hint text and a switch state, each with a plain getter and setter.
 */
package com.valvatec.targetir.bean;

public class SettingMode {

    private int type; // 0是标题，1是界面设置项，2是联动控件
    private String routePath; // 要跳转的页面路径
    private int functionType;  // 点击时对应的功能
    private int nameRid;  // 设置项名称
    private int iconRid;   // 设置项标题图标
    private String rightTxt;  // 设置项右边提示文字
    private boolean isChecked;  // 开关打开还是关闭


    /**
     * The switch state is not a parameter, so each new row starts with it false until setChecked
     * is called; the device configs pass empty strings, not null, when a row has no path or hint.
     */
    public SettingMode(int type, String routePath, int functionType, int nameRid, int iconRid, String rightTxt) {
        this.type = type;
        this.routePath = routePath;
        this.functionType = functionType;
        this.nameRid = nameRid;
        this.iconRid = iconRid;
        this.rightTxt = rightTxt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoutePath() {
        return routePath;
    }

    public void setRoutePath(String routePath) {
        this.routePath = routePath;
    }

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public int getNameRid() {
        return nameRid;
    }

    public void setNameRid(int nameRid) {
        this.nameRid = nameRid;
    }

    public int getIconRid() {
        return iconRid;
    }

    public void setIconRid(int iconRid) {
        this.iconRid = iconRid;
    }

    public String getRightTxt() {
        return rightTxt;
    }

    public void setRightTxt(String rightTxt) {
        this.rightTxt = rightTxt;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
