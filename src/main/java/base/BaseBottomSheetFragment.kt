package base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The base of the app's bottom sheets: a material bottom sheet dialog fragment. */
open class BaseBottomSheetFragment : BottomSheetDialogFragment()
