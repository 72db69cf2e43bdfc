/*
 * Guards MainActivity.enterApp behind the external-storage read and write permissions, using the
 * PermissionsDispatcher helpers. enterAppWithPermissionCheck enters at once if both permissions
 * are granted; otherwise it shows the rationale or requests them under REQUEST_ENTERAPP. The
 * activity must forward its permission result to onRequestPermissionsResult, which then chooses
 * between enterApp, neverAskAgain and turnDown.
 */
@file:JvmName("MainActivityPermissionsDispatcher")

package com.valvatec.targetir

import android.Manifest
import android.support.v4.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * This is the only request code handled; any other code falls through the `when` and nothing
 * happens.
 */
private const val REQUEST_ENTERAPP = 1

private val PERMISSION_ENTERAPP = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

fun MainActivity.enterAppWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ENTERAPP)) {
        enterApp()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ENTERAPP)) {
            promptUserWhyNeedThisPermisson(MainActivityEnterAppPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_ENTERAPP, REQUEST_ENTERAPP)
        }
    }
}

fun MainActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ENTERAPP -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                enterApp()
            } else {
                // After a denial, if no rationale should be shown, the system will not prompt
                // again, so the user is routed to neverAskAgain.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ENTERAPP)) {
                    neverAskAgain()
                } else {
                    turnDown()
                }
            }
            return
        }
    }
}

/**
 * Answer to the rationale: proceed asks for the permissions again, cancel counts as a denial.
 */
private class MainActivityEnterAppPermissionRequest(private val target: MainActivity) : PermissionRequest {
    override fun proceed() {
        ActivityCompat.requestPermissions(target, PERMISSION_ENTERAPP, REQUEST_ENTERAPP)
    }

    override fun cancel() {
        target.turnDown()
    }
}
