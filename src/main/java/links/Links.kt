package links

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens this address (its text) in the app that shows web links. */
fun openUrl(activity: Activity, url: Any?) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
}
