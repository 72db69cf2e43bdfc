/*
 * Maps the model string the camera reports to a new config object for it, through an exact,
 * case-sensitive switch. The Device enum is a separate list of model names, and its getName gives
 * each constant's own name.
 */
package com.valvatec.targetir.device;

/**
 * The camera models and the config of each.
 */
public class DeviceFactory {

    public enum Device {
        ZG02M001,
        ZG02N001,
        ZG04B,
        ZG07,
        ZG09A,
        ZG19A;

        public String getName() {
            return name();
        }
    }

    /**
     * The config for the model name the camera reports, or null for a model without one.
     */
    public static BaseDeviceConfig getDeviceConfig(String model) {
        // Each call builds a fresh config. A null model throws NullPointerException from the
        // String switch, and an unlisted name such as "XY99" falls to default and gives null.
        switch (model) {
            case "ZG02M002":
                return new ZG02M002Config();
            case "ZG02M003":
                return new ZG02M003Config();
            case "ZG02N001":
                return new ZG02N001Config();
            case "ZG02N002":
                return new ZG02N002Config();
            case "ZG02N003":
                return new ZG02N003Config();
            case "ZG04B":
                return new ZG04BConfig();
            case "ZG07":
                return new ZG07Config();
            case "ZG09A":
                return new ZG09AConfig();
            case "ZG09A_WJG":
                return new ZG09A_WJGConfig();
            case "ZG09C_WJG":
                return new ZG09C_WJGConfig();
            case "ZG19A":
                return new ZG19AConfig();
            default:
                return null;
        }
    }
}
