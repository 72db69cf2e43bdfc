/*
 * Sets up the main layout and runs the permission check that leads to enterApp, which asks the
 * camera for its model over HTTP. Both callbacks switch to the UI thread before touching views. A
 * model with a device config shows its name and device image. An unknown model or a failed request
 * shows only a message.
 */
package com.valvatec.targetir

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.valvatec.targetir.base.BaseActivity
import com.valvatec.targetir.device.DeviceFactory
import com.valvatec.targetir.http.HttpManager

/**
 * Main screen: asks the camera for its model and shows it with the picture of that model's config.
 */
class MainActivity : BaseActivity() {

    private lateinit var mModelTv: TextView
    private lateinit var mDeviceIv: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mModelTv = findViewById(R.id.main_model_tv)
        mDeviceIv = findViewById(R.id.main_device_iv)
        enterAppWithPermissionCheck()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun enterApp() {
        // The answer comes on the HTTP client's thread.
        HttpManager.getInstance().getDeviceInfo(object : HttpManager.DeviceInfoCallback {
            override fun onModel(model: String) {
                // Views may only be changed on the main thread, so showModel runs there.
                runOnUiThread { showModel(model) }
            }

            override fun onFail() {
                runOnUiThread { mModelTv.setText(R.string.camera_unreachable) }
            }
        })
    }

    private fun showModel(model: String) {
        val config = DeviceFactory.getDeviceConfig(model)
        // An unknown model leaves the device image as it was and shows the model inside the
        // message text.
        if (config == null) {
            mModelTv.text = getString(R.string.model_unknown, model)
            return
        }
        mModelTv.text = model
        mDeviceIv.setImageResource(config.deviceImgRid)
    }
}
