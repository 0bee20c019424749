package share

import android.app.Activity
import android.content.Intent

/** Offers the text to the apps that take plain text, through the system's share sheet. */
fun Activity.shareText(text: String) {
    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
}
