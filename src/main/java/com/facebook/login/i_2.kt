package com.facebook.login

import android.app.Dialog
import android.content.Context

/**
 * The app's full-screen dialog (not Facebook's) that a sheet is shown in.
 */
class i_2(private val owner: Any, context: Context) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
