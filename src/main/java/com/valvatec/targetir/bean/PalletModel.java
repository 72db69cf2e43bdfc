package com.valvatec.targetir.bean;

/**
 * One false-colour palette a device offers: its raw colour table, the code the device knows it by,
 * its name, whether its red-hot area is adjustable, and its selector icon.
 */
public class PalletModel {

    private final int rawId;
    private final int code;
    private final String name;
    private final boolean isRedHot;
    private final int selectorRid;

    public PalletModel(int rawId, int code, String name, boolean isRedHot, int selectorRid) {
        this.rawId = rawId;
        this.code = code;
        this.name = name;
        this.isRedHot = isRedHot;
        this.selectorRid = selectorRid;
    }
}
