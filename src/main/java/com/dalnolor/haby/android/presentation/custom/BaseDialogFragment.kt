package com.dalnolor.haby.android.presentation.custom

import androidx.fragment.app.DialogFragment
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import org.koin.android.ext.android.inject

/** The base of the app's full-screen popups; mainViewModel carries the app-wide events. */
abstract class BaseDialogFragment : DialogFragment() {
    val mainViewModel: GlobalEventsRepository by inject()
}
