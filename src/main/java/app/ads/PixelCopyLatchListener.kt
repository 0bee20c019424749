/*
 * Releases a CountDownLatch when a PixelCopy request finishes, without inspecting the result code.
 */
package app.ads

import android.view.PixelCopy
import java.util.concurrent.CountDownLatch

class PixelCopyLatchListener(val latch: CountDownLatch) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        latch.countDown()
    }
}
