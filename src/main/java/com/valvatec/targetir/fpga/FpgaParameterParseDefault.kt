package com.valvatec.targetir.fpga

/**
 * fpga反馈config主板的参数解析：
 */
class FpgaParameterParseDefault: FpgaParameterParseBaseConfig() {



    /**
     * Fills the inherited mFpgTransferParameter in place and returns that same object, not a new
     * one. Each field reads a pair of adjacent positions.
     */
    override fun parseAllParamLine():FPGATransferParameter {
        val paltteIndex = parseParamLine(4, 5)
        mFpgTransferParameter.paltteIndex=paltteIndex

        val hotspotSwitch = parseParamLine(6, 7)
        mFpgTransferParameter.hotspotSwitch=hotspotSwitch //放大镜

        // Positions 8 to 11 are not read.
        val enhancement = parseParamLine(12, 13)
        mFpgTransferParameter.enhancement=enhancement ///enhancement

        val scene = parseParamLine(14, 15)
        mFpgTransferParameter.scene=scene//scene

        val luminanc = parseParamLine(16, 17)
        mFpgTransferParameter.luminanc=luminanc

        val contras = parseParamLine(18, 19)
        mFpgTransferParameter.contras=contras//contras

        // Positions 20 to 29 are skipped; cameraSize reads 30 and 31.
        val cameraSize = parseParamLine(30, 31)
        mFpgTransferParameter.cameraSize=cameraSize

        // Positions 32 and 33 are not read.
        val fanDaa = parseParamLine(34, 35)
        mFpgTransferParameter.fanDaa=fanDaa

        val compensationMode = parseParamLine(36, 37)
        mFpgTransferParameter.compensationMode=compensationMode

        val tempSize = parseParamLine(38, 39)
        mFpgTransferParameter.tempSize=tempSize

        val pipMode = parseParamLine(40, 41)
        mFpgTransferParameter.pipMode=pipMode

        // Positions 42 to 49 are skipped before laser.
        val laser = parseParamLine(50, 51)
        mFpgTransferParameter.laser=laser

        // Positions 52 and 53 are skipped; the laser coordinates run 54 to 65.
        val laserRedX = parseParamLine(54, 55)
        mFpgTransferParameter.laserRedX=laserRedX

        val laserRedY = parseParamLine(56, 57)
        mFpgTransferParameter.laserRedY=laserRedY

        val laserYellowX = parseParamLine(58, 59)
        mFpgTransferParameter.laserYellowX=laserYellowX

        val laserYellowY = parseParamLine(60, 61)
        mFpgTransferParameter.laserYellowY=laserYellowY

        val laserGreenX = parseParamLine(62, 63)
        mFpgTransferParameter.laserGreenX=laserGreenX

        val laserGreenY = parseParamLine(64, 65)
        mFpgTransferParameter.laserGreenY=laserGreenY

        // Overwrites the default of 1 with whatever is parsed.
        val redHotLevel1 = parseParamLine(66, 67)
        mFpgTransferParameter.redHotLevel1=redHotLevel1

        val redHotLevel2 = parseParamLine(68, 69)
        mFpgTransferParameter.redHotLevel2=redHotLevel2

        val redHotLevel3 = parseParamLine(70, 71)
        mFpgTransferParameter.redHotLevel3=redHotLevel3

        val shutdownFlag = parseParamLine(72, 73)
        mFpgTransferParameter.shutdownFlag=shutdownFlag

        return mFpgTransferParameter
    }
}
