/*
 * Gives one shared, lazily created instance holding a table from zoom factor to an integer level.
 * getZoomMap fills the table only for the two model strings it knows, and only while the table is
 * empty. It then returns that same map object on every call.
 */
package com.valvatec.targetir.utils;

import android.content.Context;

import java.util.HashMap;

public class ZoomUtils {

    private static ZoomUtils zoomUtils;
    private Context applicationContext;
    /**
     * Keys are float, so a lookup must pass the same float value that was stored, such as (float)
     * 2.5; a factor built by repeated float addition may differ in its last bit and miss.
     */
    private HashMap<Float, Integer> map = new HashMap<>();

    private ZoomUtils() {}
    public static ZoomUtils getInstance() {
        if (zoomUtils == null) {
            zoomUtils = new ZoomUtils();
        }
        return zoomUtils;
    }

    /**
     * A String switch compares with equals, so type must match exactly, case included; a null type
     * throws NullPointerException at the switch.
     */
    public HashMap<Float, Integer> getZoomMap(String type){
        /**型号-N001数字放大 型号-M001数字放大*/
        switch(type){
            case "ZG02N001":
            case "ZG02M001":
                // Filling only when empty keeps repeated calls from re-adding entries; if a caller
                // clears the returned map, the next call for a known model refills it.
                if(map.size() == 0){
                    // Covers 1.0 to 8.0 in steps of 0.1, 71 entries; levels rise with the factor,
                    // and each whole factor maps to 16 times itself, as 2.0 to 32 and 8.0 to 128.
                    map.put((float) 1.0, 16);
                    map.put((float) 1.1, 18);
                    map.put((float) 1.2, 19);
                    map.put((float) 1.3, 20);
                    map.put((float) 1.4, 23);
                    map.put((float) 1.5, 24);
                    map.put((float) 1.6, 25);
                    map.put((float) 1.7, 27);
                    map.put((float) 1.8, 28);
                    map.put((float) 1.9, 30);
                    map.put((float) 2.0, 32);
                    map.put((float) 2.1, 34);
                    map.put((float) 2.2, 35);
                    map.put((float) 2.3, 36);
                    map.put((float) 2.4, 38);
                    map.put((float) 2.5, 40);
                    map.put((float) 2.6, 42);
                    map.put((float) 2.7, 43);
                    map.put((float) 2.8, 44);
                    map.put((float) 2.9, 46);
                    map.put((float) 3.0, 48);
                    map.put((float) 3.1, 50);
                    map.put((float) 3.2, 51);
                    map.put((float) 3.3, 52);
                    map.put((float) 3.4, 54);
                    map.put((float) 3.5, 56);
                    map.put((float) 3.6, 58);
                    map.put((float) 3.7, 59);
                    map.put((float) 3.8, 60);
                    map.put((float) 3.9, 62);
                    map.put((float) 4.0, 64);
                    map.put((float) 4.1, 66);
                    map.put((float) 4.2, 67);
                    map.put((float) 4.3, 68);
                    map.put((float) 4.4, 70);
                    map.put((float) 4.5, 72);
                    map.put((float) 4.6, 74);
                    map.put((float) 4.7, 75);
                    map.put((float) 4.8, 76);
                    map.put((float) 4.9, 78);
                    map.put((float) 5.0, 80);
                    map.put((float) 5.1, 82);
                    map.put((float) 5.2, 83);
                    map.put((float) 5.3, 84);
                    map.put((float) 5.4, 86);
                    map.put((float) 5.5, 88);
                    map.put((float) 5.6, 90);
                    map.put((float) 5.7, 91);
                    map.put((float) 5.8, 92);
                    map.put((float) 5.9, 94);
                    map.put((float) 6.0, 96);
                    map.put((float) 6.1, 98);
                    map.put((float) 6.2, 99);
                    map.put((float)6.3, 100);
                    map.put((float) 6.4, 102);
                    map.put((float) 6.5, 104);
                    map.put((float) 6.6, 106);
                    map.put((float) 6.7, 107);
                    map.put((float) 6.8, 108);
                    map.put((float) 6.9, 110);
                    map.put((float) 7.0, 112);
                    map.put((float) 7.1, 114);
                    map.put((float) 7.2, 115);
                    map.put((float) 7.3, 116);
                    map.put((float) 7.4, 118);
                    map.put((float) 7.5, 120);
                    map.put((float) 7.6, 122);
                    map.put((float) 7.7, 123);
                    map.put((float) 7.8, 124);
                    map.put((float) 7.9, 126);
                    map.put((float) 8.0, 128);
                }
                break;
        }
        // Any other type string returns the map as it stands: empty if no known model has been
        // requested yet, or the table filled by an earlier call, since the map is shared.
        return map;
    }
}
