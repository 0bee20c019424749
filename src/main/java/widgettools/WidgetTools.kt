package widgettools

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import app.prefs.UserPreferences
import com.dalnolor.haby.android.services.widgets.HabyWidget
import com.dalnolor.haby.android.services.widgets.HabyWidgetLong

private val widgets = listOf(HabyWidget::class.java, HabyWidgetLong::class.java)

/** True when the home screen holds one of the app's widgets; remembered in the preferences once seen. */
fun Context.isWidgetInstalled(preferences: UserPreferences): Boolean {
    val manager = AppWidgetManager.getInstance(this)
    val installed = widgets.any { manager.getAppWidgetIds(ComponentName(this, it)).isNotEmpty() }
    if (installed) preferences.prefs.edit().putBoolean("38.the.app.widget.added", true).apply()
    return installed
}

/** Asks the launcher to pin the key fact widget, where the launcher supports pinning. */
fun Activity.requestPinWidget() {
    val manager = AppWidgetManager.getInstance(this)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported) {
        manager.requestPinAppWidget(ComponentName(this, HabyWidget::class.java), null, null)
    }
}
