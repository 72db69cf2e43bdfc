/*
 * Holds one set of integer settings for the FPGA link, each defaulting to 0 except the three level
 * fields. FpgaParameterParseDefault overwrites every field from fixed index pairs and returns the
 * filled object.
 */
package com.valvatec.targetir.fpga

class FPGATransferParameter {
    /**
     * 伪彩
     */
    var paltteIndex: Int = 0
    /**
     * 放大镜
     */
    var hotspotSwitch: Int = 0
    /**
     * 多特征增强
     */
    var enhancement: Int = 0
    /**
     * 场景调节
     */
    var scene: Int = 0
    /**
     * 日夜切换
     */
    var luminanc: Int = 0
    /**
     * 细节调节
     */
    var contras: Int = 0
    /**
     * 焦距
     */
    var cameraSize:Int = 0
    /**
     * 风扇档位
     */
    var fanDaa: Int = 0
    /**
     * 非均匀补偿模式设置
     */
    var compensationMode: Int = 0
    /**
     * 镜筒温度上报
     */
    var tempSize: Int = 0
    /**
     * 画中画模式
     */
    var pipMode: Int = 0
    /**
     * 激光指示器
     */
    var laser: Int = 0
    /**
     * 红色激光扫描
     */
    var laserRedX: Int = 0
    /**
     * Pairs with laserRedX as one scan position; the yellow and green fields follow the same X/Y
     * pattern.
     */
    var laserRedY: Int = 0
    /**
     * 黄色激光扫描
     */
    var laserYellowX: Int = 0
    var laserYellowY: Int = 0
    /**
     * 绿色激光扫描
     */
    var laserGreenX: Int = 0
    var laserGreenY: Int = 0
    /**
     * 红色激光档位
     */
    var redHotLevel1: Int = 1
    var redHotLevel2: Int = 1
    var redHotLevel3: Int = 1
    /**
     * 是否增加关机动画判断值（0:不增加关机动画 1:增加关机动画）
     */
    var shutdownFlag: Int = 0
}
