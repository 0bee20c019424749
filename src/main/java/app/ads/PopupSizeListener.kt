/*
 * Waits until the popup's view has a real width, then sizes the popup once and hands positioning
 * to the host.
 */
package app.ads

import android.content.res.Resources
import android.view.View

class PopupSizeListener(private val host: PopupBannerContainer) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Zero-width layouts are ignored, and the listener stays registered until a positive width
        // arrives.
        if (view.width <= 0) return

        // The listener is removed before sizing, so this work runs only once.
        view.removeOnLayoutChangeListener(this)

        var width = view.width

        var height = view.height

        // -1 stands for the full display size
        if (host.contentWidth > 0) {
            width = host.contentWidth
        } else if (host.contentWidth == -1) {
            width = Resources.getSystem().displayMetrics.widthPixels
        }

        // A requested size of 0 keeps the measured view size; for example, a contentHeight of 0
        // with a measured height of 250 uses 250.
        if (host.contentHeight > 0) {
            height = host.contentHeight
        } else if (host.contentHeight == -1) {
            height = Resources.getSystem().displayMetrics.heightPixels
        }

        // The requested sizes are consumed here and cleared to 0 once read.
        host.contentWidth = 0
        host.contentHeight = 0

        val window = host.activity?.window
        val popupWindow = host.popupWindow

        // Without an activity window or a popup, no listeners are registered and the position is
        // not updated.
        if (window == null || popupWindow == null) return

        window.decorView.addOnLayoutChangeListener(host)
        popupWindow.setOnDismissListener(host)

        host.updatePosition(width, height)
    }
}
