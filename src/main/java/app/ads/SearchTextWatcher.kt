package app.ads

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import util.FilteringExecutor

class SearchTextWatcher(
    private val editText: EditText,
    private val filteringExecutor: FilteringExecutor,
    private val callback: ListFilterCallbackAdapter
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Only this callback acts. Each edit filters on the whole field text, not just the changed
     * span.
     */
    override fun afterTextChanged(s: Editable?) {
        val searchTerm = editText.text.toString()
        // Cancels the pending filter run and schedules a new one after a one second delay
        filteringExecutor.filter(searchTerm, callback)
    }
}
