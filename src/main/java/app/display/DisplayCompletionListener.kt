/*
 * Serves as the completion callback of a SettableFuture and branches once on the kind fixed at
 * construction. Kind 0 passes the value and error on to AdDisplay.a. Any other kind ignores the
 * value and, only for a timeout failure, pushes a display error onto the display's event stream.
 */
package app.display

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.b_2
import java.util.concurrent.TimeoutException

public class DisplayCompletionListener(public final val display : AdDisplay, public final val kind : Int) : SettableFuture.Listener<Any?> {
  public override fun onComplete(value: Any?, error: Throwable?) {
    // Kind 0 hands the result to the display; any other kind only reports a show timeout
    when (kind) {
      0 -> AdDisplay.a(display, value as DisplayResult?, error)
      else -> {
        val displayResult = value as DisplayResult?
        if ((error?.cause as? TimeoutException) != null) {
          display.displayEventStream.sendEvent(
              b_2(DisplayResult
              .Error(DisplayResult.ErrorType.TIMEOUT, "An unknown error occurred - the ad failed to show", RequestFailure.INTERNAL))
          )
        }
      }
    }
  }
}
