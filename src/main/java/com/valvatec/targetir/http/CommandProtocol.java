/*
 * Holds shared byte-array constants: a two-byte frame head, a one-byte frame end, and three-byte
 * codes, one for each named setting. Nothing here builds or sends bytes; callers only read these
 * arrays. Because final fixes only each reference, every caller shares the same arrays, and a
 * write to any element is seen everywhere.
 */
package com.valvatec.targetir.http;

public class CommandProtocol {

    /**
     * 帧头
     */
    public static final byte[] FRAME_HEAD = {0x55, (byte) 0xaa};
    /**
     * 帧尾
     */
    public static final byte[] FRAME_END = {(byte) 0xf0};

    /**
     *  成像模式
     */
    public static final byte[] SCENE = {0x02,0x03,0x07};
    /**
     * 图像对比度
     */
    public static final byte[] CONTRAS = {0x02,0x03,0x0A};
    /**
     * 图像亮度
     */
    public static final byte[] LUMINANC = {0x02,0x03,0x09};
    /**
     * 伪彩
     */
    public static final byte[] PALLET = {0x02,0x00,0x04};
    /**
     * 热点跟踪
     */
    public static final byte[] HOTSPOT = {0x02,0x00,0x09};
    /**
     * 红外增强
     */
    public static final byte[] ENHANCEMENT = {0x02,0x03,0x0B};
    /**
     * 场景补偿
     */
    public static final byte[] SCENE_COMPENSATION = {0x02,0x01,0x07};
    /**
     * 快门补偿
     */
    public static final byte[] SHUTTER_COMPENSATION = {0x02,0x01,0x08};
    /**
     * 有电子数字放大
     */
    public static final byte[] AMPLIFICATION = {0x02,0x03,0x03};
    /**
     * 有电子数字缩小
     */
    public static final byte[] NARROW = {0x02,0x03,0x04};
    /**
     * 无电子数字放大
     */
    public static final byte[] ELECTRODELESS_AMPLIFICATION = {0x02,0x03,0x05};
    /**
     * 无电子数字缩小
     */
    public static final byte[] ELECTRODELESS_NARROW = {0x02,0x03,0x06};
    /**
     * 电子放大
     */
    public static final byte[] EZOOM_AMP = {0x02,0x00,0x06};

    /**
     * 加强区域
     */
    public static final byte[] ADJUSTABLE_RED_HOT = {0x02,0x03,0x1c};

    /**
     * 镜头参数
     */
    public static final byte[] LENS_PARAMETERS = {0x03,0x00,0x01};

    /**
     * Holds the same three bytes as EZOOM_AMP but is a separate array, so comparing the two with
     * == is false while Arrays.equals is true.
     */
    public static final byte[] MN_02_SEEKBAR = {0x02,0x00,0x06};

}
