package com.valvatec.targetir.base

import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import com.valvatec.targetir.R
import permissions.dispatcher.PermissionRequest

/**
 * Parent of the app's screens. Also answers the storage permission check that the start and main
 * screens' dispatchers run: why it is needed, refused, and refused for good.
 */
open class BaseActivity : AppCompatActivity() {

    fun promptUserWhyNeedThisPermisson(request: PermissionRequest) {
        AlertDialog.Builder(this)
                .setMessage(R.string.permission_rationale)
                .setPositiveButton(android.R.string.ok) { _, _ -> request.proceed() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> request.cancel() }
                .setCancelable(false)
                .show()
    }

    fun turnDown() {
        Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_LONG).show()
        finish()
    }

    fun neverAskAgain() {
        Toast.makeText(this, R.string.permission_never_ask, Toast.LENGTH_LONG).show()
        finish()
    }
}
