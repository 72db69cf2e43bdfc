/*
 * Shows the app's version screen. On create it keeps the screen on, sets a black navigation bar on
 * Lollipop and later, and writes the installed package's versionName into the version text. The
 * back icon and the hardware back key both close the screen with the same left-slide transition.
 */
package com.valvatec.targetir.setting

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.TextView
import com.valvatec.targetir.R
import com.valvatec.targetir.base.BaseActivity
import com.valvatec.targetir.view.ClickImageView

/**
 * SampleName VersionIntroducedActivity
 * describe 版本介绍页面
 */
class VersionIntroducedActivity : BaseActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the flag as both value and mask sets only FLAG_KEEP_SCREEN_ON and leaves the
        // other window flags unchanged.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        setContentView(R.layout.activity_version)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 设置底部虚拟栏，黑色
            window.navigationBarColor = Color.parseColor("#000000")
        }

        val versionStr = resources.getString(R.string.version1_0_0)
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // The resource string is used as a format pattern, so versionName fills its placeholder; a
        // pattern such as "V%s" with versionName "1.2.0" would give "V1.2.0".
        findViewById<TextView>(R.id.version_tv).text= String.format(versionStr,packageInfo.versionName)


        findViewById<ClickImageView>(R.id.version_back).setOnClickListener {
            finish()
            // The transition override comes right after finish so that it applies to this closing
            // animation.
            overridePendingTransition(R.anim.from_left_in, R.anim.from_left_out)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(R.anim.from_left_in, R.anim.from_left_out)
        }
        // super still receives every key after this, including back after finish has already been
        // called.
        return super.onKeyDown(keyCode, event)
    }

}
