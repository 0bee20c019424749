// Stand-in for the carousel view of a carousel RecyclerView library that no registry here serves: the avatar screen's
// colour carousel. It lays its items out in a plain horizontal row; the 3D, alpha, loop and spacing settings are
// only kept, as is the item-select listener (the screen's listener declares no callback).
package carousel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CarouselRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var is3DItem = false
    private var isAlphaItem = false
    private var isInfinite = false
    private var intervalRatio = 0.5f
    private var itemSelectListener: Any? = null

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    fun set3DItem(is3DItem: Boolean) { this.is3DItem = is3DItem }
    fun setAlpha(isAlphaItem: Boolean) { this.isAlphaItem = isAlphaItem }
    fun setInfinite(isInfinite: Boolean) { this.isInfinite = isInfinite }
    fun setIntervalRatio(ratio: Float) { intervalRatio = ratio }
    fun setItemSelectListener(listener: Any) { itemSelectListener = listener }
}
