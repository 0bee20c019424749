// Stand-in for the layout manager of the carousel library that CarouselRecyclerView here stands in for (no registry
// here serves it; the first commit holds its builder and saved-state creator in presentation/custom). It lays the
// items out in a plain row, or a column when vertical, reversed when asked; the stacked, scale and flat settings are
// only kept. Its saved state is the first item shown, and startCarouselAnimation, with auto-scroll on, moves on to
// the next item, from the last back to the first.
package carousel

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnolor.haby.android.presentation.custom.SaveStateCreator

class CarouselLayoutManager(
    val reversed: Boolean,
    val stacked: Boolean,
    val scaleFactor: Float,
    val flat: Boolean,
    val vertical: Boolean,
    val autoScroll: Boolean
) : LinearLayoutManager(null, if (vertical) VERTICAL else HORIZONTAL, reversed) {

    override fun onSaveInstanceState(): Parcelable = SaveState(findFirstVisibleItemPosition())

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SaveState) scrollToPosition(state.position)
    }

    fun startCarouselAnimation() {
        if (autoScroll && itemCount > 0) scrollToPosition((findFirstVisibleItemPosition() + 1) % itemCount)
    }

    class SaveState(val position: Int) : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readInt())

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(position)

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SaveState> = SaveStateCreator()
        }
    }
}
