/*
 * Rebuilds CarouselLayoutManager.SaveState from a Parcel and creates arrays of it, as
 * Parcelable.Creator requires when state is restored.
 */
package com.dalnolor.haby.android.presentation.custom

import android.os.Parcel
import android.os.Parcelable
import carousel.CarouselLayoutManager

internal class SaveStateCreator : Parcelable.Creator<CarouselLayoutManager.SaveState> {

    override fun createFromParcel(parcel: Parcel) = CarouselLayoutManager.SaveState(parcel)

    override fun newArray(size: Int) = arrayOfNulls<CarouselLayoutManager.SaveState>(size)

}
