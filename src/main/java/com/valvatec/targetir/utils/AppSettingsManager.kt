/*
 * Stores the app's user settings as integers and booleans through one SharedPrefsUtils instance
 * bound to a named preferences file. Each setting has a put and get pair keyed by a Constants key.
 * Int setters that document a range throw IllegalArgumentException for other values before
 * anything is written. Getters pass 0 or false as the default value. reset hands clearing to the
 * same store, and every call needs a Context, which is passed through to that store.
 */
package com.valvatec.targetir.utils

import android.content.Context
import com.valvatec.targetir.Constants

class AppSettingsManager {
    companion object {
        /**
         * One store is shared by every method here; because it is a var, reassigning it would
         * redirect all reads and writes at once.
         */
        var userSp = SharedPrefsUtils(Constants.USER_SETTINGS_SP_XML_NAME)

        /**
         * put default off, 0
         * mode : [0, 1, 2]
         */
        fun putCompensationMode(ctx: Context, mode: Int) {
            // The check runs before the write, so an out-of-range mode such as 3 throws and the
            // stored value stays as it was.
            if (mode < 0 || mode > 2) {
                throw IllegalArgumentException("mode not in range[0-2]")
            }
            userSp.putIntValue(ctx, Constants.SP_COMPENSATION_INDEX, mode)
        }

        fun getCompensationMode(ctx: Context): Int {
            // 0 is returned when nothing is saved, which matches the documented off state.
            return userSp.getIntValue(ctx, Constants.SP_COMPENSATION_INDEX, 0)
        }

        /**
         * put default off
         */
        fun putChargeSwitch(ctx: Context, chargeSwitch: Boolean) {
            userSp.putBooleanValue(ctx, Constants.SP_CHARGE_SWITCH, chargeSwitch)
        }

        fun getChargeSwitch(ctx: Context): Boolean {
            // false is returned when the switch was never saved, which matches the documented off
            // state.
            return userSp.getBooleanValue(ctx, Constants.SP_CHARGE_SWITCH, false)
        }

        /**
         * put default off
         */
        fun putWorkSwitch(ctx: Context, workSwitch: Boolean) {
            userSp.putBooleanValue(ctx, Constants.SP_WORK_SWITCH, workSwitch)
        }

        fun getWorkSwitch(ctx: Context): Boolean {
            return userSp.getBooleanValue(ctx, Constants.SP_WORK_SWITCH, false)
        }

        /**
         * put default 24hours, 0
         * style : [0, 1]
         * [0]: 24hours
         * [1]: 12hours
         */
        fun putTimeStyle(ctx: Context, style: Int) {
            // Only 0 (24 hours) and 1 (12 hours) are accepted; for example, 2 throws and nothing
            // is written.
            if (style < 0 || style > 1) {
                throw IllegalArgumentException("style not in range[0-1]")
            }
            userSp.putIntValue(ctx, Constants.SP_TIME_STYLE, style)
        }

        fun getTimeStyle(ctx: Context): Int {
            return userSp.getIntValue(ctx, Constants.SP_TIME_STYLE, 0)
        }

        /**
         * put default YMD, 0
         * style : [0, 1, 2]
         * [0]: YMD
         * [1]: MDY
         * [2]: DMY
         */
        fun putDateStyle(ctx: Context, style: Int) {
            // 0 maps to YMD, 1 to MDY and 2 to DMY; anything outside 0 to 2 throws.
            if (style < 0 || style > 2) {
                throw IllegalArgumentException("style not in range[0-2]")
            }
            userSp.putIntValue(ctx, Constants.SP_DATE_STYLE, style)
        }

        fun getDateStyle(ctx: Context): Int {
            return userSp.getIntValue(ctx, Constants.SP_DATE_STYLE, 0)
        }

        /**
         * put default off
         */
        fun putSuperEnergySwitch(ctx: Context, workSwitch: Boolean) {
            // The value goes to the super-energy key, whatever the parameter name says.
            userSp.putBooleanValue(ctx, Constants.SP_SUPER_ENERGY_SWITCH, workSwitch)
        }

        fun getSuperEnergySwitch(ctx: Context): Boolean {
            return userSp.getBooleanValue(ctx, Constants.SP_SUPER_ENERGY_SWITCH, false)
        }

        /**
         * put default false
         */
        fun putRangefinderSwitch(ctx: Context, rangefinder: Boolean) {
            userSp.putBooleanValue(ctx, Constants.SP_RANGE_FINDER_SWITCH, rangefinder)
        }

        fun getRangefinderSwitch(ctx: Context): Boolean {
            return userSp.getBooleanValue(ctx, Constants.SP_RANGE_FINDER_SWITCH, false)
        }


        /**
         * put default off, 0
         * mode : [0, 1, 2, 3]
         */
        fun putWatermark(ctx: Context, mode: Int) {
            // Four watermark modes, 0 to 3, are accepted; 0 is the documented off state.
            if (mode < 0 || mode > 3) {
                throw IllegalArgumentException("mode not in range[0-3]")
            }
            userSp.putIntValue(ctx, Constants.SP_WATERMARK_MODE, mode)
        }

        fun getWatermark(ctx: Context): Int {
            return userSp.getIntValue(ctx, Constants.SP_WATERMARK_MODE, 0)
        }
        fun putRecording(ctx: Context, mode: Int) {
            // The mode is stored as given, with no range check unlike the other int setters, so
            // getRecording returns any Int that was saved.
            userSp.putIntValue(ctx, Constants.SP_RECORDONG_MODE, mode)
        }

        fun getRecording(ctx: Context): Int {
            return userSp.getIntValue(ctx, Constants.SP_RECORDONG_MODE, 0)
        }

        /**
         * put default three min, 0
         * mode : [0, 1, 2, 3]
         */
        fun putAutoSleep(ctx: Context, mode: Int) {
            // 0 stands for the documented three-minute default; only 0 to 3 pass.
            if (mode < 0 || mode > 3) {
                throw IllegalArgumentException("sleep mode not in range[0-3]")
            }
            userSp.putIntValue(ctx, Constants.SP_AUTO_SLEEP_MODE, mode)
        }

        fun getAutoSleep(ctx: Context): Int {
            return userSp.getIntValue(ctx, Constants.SP_AUTO_SLEEP_MODE, 0)
        }

        /**
         * put default thirty min, 0
         * mode : [0, 1, 2, 3]
         */
        fun putAutoShutdown(ctx: Context, mode: Int) {
            // 0 stands for the documented thirty-minute default; only 0 to 3 pass.
            if (mode < 0 || mode > 3) {
                throw IllegalArgumentException("shutdown mode not in range[0-3]")
            }
            userSp.putIntValue(ctx, Constants.SP_AUTO_SHUTDOWN_MODE, mode)
        }

        fun getAutoShutdown(ctx: Context): Int {
            return userSp.getIntValue(ctx, Constants.SP_AUTO_SHUTDOWN_MODE, 0)
        }
        /**
         * put default off
         */
        fun putLaserSwitch(ctx: Context, workSwitch: Boolean) {
            userSp.putBooleanValue(ctx, Constants.SP_LASER_SWITCH_MODE, workSwitch)
        }

        fun getLaserSwitch(ctx: Context): Boolean {
            return userSp.getBooleanValue(ctx, Constants.SP_LASER_SWITCH_MODE, false)
        }

        /**
         * put default white, 0
         * mode : [0, 1, 2]
         */
        fun putLaserColor(ctx: Context, mode: Int) {
            // 0 is the documented white; only 0 to 2 pass.
            if (mode < 0 || mode > 2) {
                throw IllegalArgumentException("LaserColor mode not in range[0-2]")
            }
            userSp.putIntValue(ctx, Constants.SP_LASER_COLOR_MODE, mode)
        }

        fun getLaserColor(ctx: Context): Int {
            return userSp.getIntValue(ctx, Constants.SP_LASER_COLOR_MODE, 0)
        }


        fun putPipMode(ctx: Context, mode: Int) {
            // Accepts 0 to 3 and stores the index under Constants.SP_PIP_MODE.
            if (mode < 0 || mode > 3) {
                throw IllegalArgumentException("mode not in range[0-3]")
            }
            userSp.putIntValue(ctx, Constants.SP_PIP_MODE, mode)
        }

        fun getPipMode(ctx: Context): Int {
            // Returns 0 when no PiP mode has been saved.
            return userSp.getIntValue(ctx, Constants.SP_PIP_MODE, 0)
        }

        fun reset(ctx: Context) {
            // Clears through the same store that every setter writes to, so it affects all
            // settings here at once rather than a single key.
            userSp.clear(ctx)
        }
    }

}
