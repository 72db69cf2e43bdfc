/*
 * Runs the storage-permission flow before StartActivity enters the app.
 * enterAppWithPermissionCheck enters at once if both storage permissions are held; otherwise it
 * shows a rationale or requests them. The activity must pass its permission results to
 * onRequestPermissionsResult. That function enters the app on a full grant and otherwise calls
 * neverAskAgain or turnDown.
 */
@file:JvmName("StartActivityPermissionsDispatcher")

package com.valvatec.targetir.home.activity

import android.Manifest
import android.support.v4.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * Tags the request so that only results with code 2 reach the enter-app branch; results with other
 * codes are ignored.
 */
private const val REQUEST_ENTERAPP = 2

private val PERMISSION_ENTERAPP = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

fun StartActivity.enterAppWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ENTERAPP)) {
        enterApp()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ENTERAPP)) {
            promptUserWhyNeedThisPermisson(StartActivityEnterAppPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_ENTERAPP, REQUEST_ENTERAPP)
        }
    }
}

fun StartActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ENTERAPP -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                enterApp()
            } else {
                // A denial with no rationale to show means the user has blocked further prompts.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ENTERAPP)) {
                    neverAskAgain()
                } else {
                    turnDown()
                }
            }
        }
    }
}

/**
 * Answer to the rationale: proceed asks for the permissions again, cancel counts as a denial.
 */
private class StartActivityEnterAppPermissionRequest(private val target: StartActivity) : PermissionRequest {
    override fun proceed() {
        ActivityCompat.requestPermissions(target, PERMISSION_ENTERAPP, REQUEST_ENTERAPP)
    }

    override fun cancel() {
        target.turnDown()
    }
}
