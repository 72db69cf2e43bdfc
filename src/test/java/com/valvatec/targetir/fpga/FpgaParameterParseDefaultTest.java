/*
 * Checks that FpgaParameterParseDefault reads each field of the parameter line as a high byte then
 * a low byte at its fixed pair of positions. It also checks that parseAllParamLine returns the
 * parameter object the parser itself holds. The line is set before parsing.
 */
package com.valvatec.targetir.fpga;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class FpgaParameterParseDefaultTest {

    /** Byte i of the line holds i, so a field read from (h, h+1) is h * 256 + h + 1. */
    private static int pair(int high) {
        // For high 4 this is 4 * 256 + 5 = 1029.
        return (high << 8) + high + 1;
    }

    @Test
    public void parseFillsEachFieldFromItsPairOfPositions() {
        byte[] line = new byte[74];
        for (int i = 0; i < line.length; i++) {
            // Every index up to 73 fits below 128, so all bytes are positive apart from the one
            // overwritten next.
            line[i] = (byte) i;
        }
        line[35] = (byte) 0xA0; // a low byte over 127 counts as negative
        FpgaParameterParseDefault parse = new FpgaParameterParseDefault();
        parse.setParamLine(line);
        FPGATransferParameter p = parse.parseAllParamLine();

        // The result is the parser's own instance, not a new object.
        assertSame(parse.getMFpgTransferParameter(), p);
        assertEquals(pair(4), p.getPaltteIndex());
        assertEquals(pair(6), p.getHotspotSwitch());
        assertEquals(pair(12), p.getEnhancement());
        assertEquals(pair(14), p.getScene());
        assertEquals(pair(16), p.getLuminanc());
        assertEquals(pair(18), p.getContras());
        assertEquals(pair(30), p.getCameraSize());
        // High byte 34 with low byte 0xA0 read signed as -96 gives 34 * 256 - 96 = 8608, not 8704
        // + 160.
        assertEquals((34 << 8) - 96, p.getFanDaa());
        assertEquals(pair(36), p.getCompensationMode());
        assertEquals(pair(38), p.getTempSize());
        assertEquals(pair(40), p.getPipMode());
        assertEquals(pair(50), p.getLaser());
        assertEquals(pair(54), p.getLaserRedX());
        assertEquals(pair(56), p.getLaserRedY());
        assertEquals(pair(58), p.getLaserYellowX());
        assertEquals(pair(60), p.getLaserYellowY());
        assertEquals(pair(62), p.getLaserGreenX());
        assertEquals(pair(64), p.getLaserGreenY());
        assertEquals(pair(66), p.getRedHotLevel1());
        assertEquals(pair(68), p.getRedHotLevel2());
        assertEquals(pair(70), p.getRedHotLevel3());
        assertEquals(pair(72), p.getShutdownFlag());
    }
}
