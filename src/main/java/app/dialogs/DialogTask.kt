package app.dialogs

import android.app.AlertDialog

/** Shows a built dialog when run on the UI thread; kind 1 is the test suite's popup. */
class DialogTask(private val builder: AlertDialog.Builder, val kind: Int) : Runnable {

    override fun run() {
        builder.show()
    }
}
