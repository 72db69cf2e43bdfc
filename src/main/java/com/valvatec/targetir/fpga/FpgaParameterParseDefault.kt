/*
 * Fills the shared transfer-parameter object from the board's feedback, then hands back that same
 * object. Each field is read through parseParamLine with a fixed pair of consecutive indices. The
 * pairs rise from 4 to 73 and skip several ranges that no field reads, such as 0–3, 20–29 and
 * 42–49.
 */
package com.valvatec.targetir.fpga

/**
 * fpga反馈config主板的参数解析：
 */
class FpgaParameterParseDefault: FpgaParameterParseBaseConfig() {



    override fun parseAllParamLine():FPGATransferParameter {
        mFpgTransferParameter.paltteIndex = parseParamLine(4, 5)

        mFpgTransferParameter.hotspotSwitch = parseParamLine(6, 7) //放大镜

        mFpgTransferParameter.enhancement = parseParamLine(12, 13) ///enhancement

        mFpgTransferParameter.scene = parseParamLine(14, 15)//scene

        mFpgTransferParameter.luminanc = parseParamLine(16, 17)

        mFpgTransferParameter.contras = parseParamLine(18, 19)//contras

        mFpgTransferParameter.cameraSize = parseParamLine(30, 31)

        mFpgTransferParameter.fanDaa = parseParamLine(34, 35)

        mFpgTransferParameter.compensationMode = parseParamLine(36, 37)

        mFpgTransferParameter.tempSize = parseParamLine(38, 39)

        mFpgTransferParameter.pipMode = parseParamLine(40, 41)

        mFpgTransferParameter.laser = parseParamLine(50, 51)

        mFpgTransferParameter.laserRedX = parseParamLine(54, 55)

        mFpgTransferParameter.laserRedY = parseParamLine(56, 57)

        mFpgTransferParameter.laserYellowX = parseParamLine(58, 59)

        mFpgTransferParameter.laserYellowY = parseParamLine(60, 61)

        mFpgTransferParameter.laserGreenX = parseParamLine(62, 63)

        mFpgTransferParameter.laserGreenY = parseParamLine(64, 65)

        // Overwrites the default of 1 that FPGATransferParameter gives these three levels.
        mFpgTransferParameter.redHotLevel1 = parseParamLine(66, 67)

        mFpgTransferParameter.redHotLevel2 = parseParamLine(68, 69)

        mFpgTransferParameter.redHotLevel3 = parseParamLine(70, 71)

        mFpgTransferParameter.shutdownFlag = parseParamLine(72, 73)

        // Returns the base class's mFpgTransferParameter after overwriting it in place, rather
        // than building a new object.
        return mFpgTransferParameter
    }
}
