/*
 * Launch screen: onCreate starts the storage permission check, the system's answer goes back to
 * that check, and enterApp opens MainActivity and finishes this screen.
 */
package com.valvatec.targetir.home.activity

import android.content.Intent
import android.os.Bundle
import com.valvatec.targetir.MainActivity
import com.valvatec.targetir.base.BaseActivity

/**
 * Launcher: checks the storage permissions, then opens the main screen and closes.
 */
class StartActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterAppWithPermissionCheck()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the answer to the permission check; the tests reach it with request code 2.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun enterApp() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
