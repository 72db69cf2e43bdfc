package com.valvatec.targetir.enumeration;

/**
 * The laser pointer's colours.
 */
public enum LaserPointerColor {
    RED,
    YELLOW,
    GREEN
}
