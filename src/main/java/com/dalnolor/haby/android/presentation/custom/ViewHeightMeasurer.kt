/*
 * Measures a view with no size limits and returns its natural height, replacing its stored
 * measured size.
 */
package com.dalnolor.haby.android.presentation.custom

import android.view.View

class ViewHeightMeasurer : (View) -> Int {

    override fun invoke(view: View): Int {

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredHeight
    }
}
