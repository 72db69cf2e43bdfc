package com.valvatec.targetir.bean;

/**
 * One imaging scene a device offers: its name, its icons when not selected and when selected, and
 * the scene code sent to the device.
 */
public class SceneModel {

    private final String name;
    private final int normalRid;
    private final int selectedRid;
    private final int code;

    public SceneModel(String name, int normalRid, int selectedRid, int code) {
        this.name = name;
        this.normalRid = normalRid;
        this.selectedRid = selectedRid;
        this.code = code;
    }
}
