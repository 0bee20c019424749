// Stand-in for the Rive runtime's animation view (app.rive:rive-android, not served; it draws through native code
// that only Android's runtime loads): a plain view that keeps whether its animation plays.
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class RiveAnimationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var isPlaying = false
        private set

    fun play() {
        isPlaying = true
    }

    fun stop() {
        isPlaying = false
    }

    /** The state machines' boolean inputs, as last set (stateMachine to input to value). */
    val booleanStates = mutableMapOf<Pair<String, String>, Boolean>()

    fun setBooleanState(stateMachineName: String, inputName: String, value: Boolean) {
        booleanStates[stateMachineName to inputName] = value
    }

    /** The state machines' number inputs, as last set (stateMachine to input to value). */
    val numberStates = mutableMapOf<Pair<String, String>, Float>()

    fun setNumberState(stateMachineName: String, inputName: String, value: Float) {
        numberStates[stateMachineName to inputName] = value
    }

}
