package com.dalnolor.haby.android.presentation.custom

import androidx.fragment.app.DialogFragment

/** The base of the app's full-screen popups. */
abstract class BaseDialogFragment : DialogFragment()
