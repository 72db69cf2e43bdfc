package com.valvatec.targetir.base

import android.content.Context
import android.widget.PopupWindow

/**
 * Parent of the app's pop-up windows.
 */
open class BasePop(context: Context) : PopupWindow(context)
