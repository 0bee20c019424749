package callbacks

import android.widget.CompoundButton
import app.ads.TestModeState

/** The test mode switch on a network's status screen: a flip asks for the adapter's test mode again. */
class TestModeCallback(val state: TestModeState, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        state.request()
    }
}
