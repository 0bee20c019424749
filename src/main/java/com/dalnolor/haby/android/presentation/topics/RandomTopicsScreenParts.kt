package com.dalnolor.haby.android.presentation.topics

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** What a screen's view model asks the screen to do. */
sealed class AppEvent {
    class OpenUrl(val link: String) : AppEvent()
    class BottomSheet(val modelSheet: BottomSheetDialogFragment) : AppEvent()
    object PaywallNotification : AppEvent()
    class Purchase(val productId: String, val reason: String) : AppEvent()
}

/** Why the paywall is opened. */
enum class PurchasingType(val stringValue: String) {
    AFTER_SOCIAL_LOGIN("after_social_login")
}

/** The app's deep-link addresses by kind. */
class AppLinksConfig(val appsFlyerWebLinks: AppsFlyerWebLinks?)
class AppsFlyerWebLinks(val randomKeyFact: String?)

fun Fragment.openCustomTabs(link: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

fun Fragment.showModalBottomSheet(sheet: BottomSheetDialogFragment) = sheet.show(childFragmentManager, sheet.javaClass.name)

fun InjectedBaseFragment.openPurchasingFlow(purchase: AppEvent.Purchase) { repository.onShowPro?.invoke() }

/** Opens the system's share sheet with the text and the link. */
fun Fragment.launchShareIntent(text: String, link: String) = startActivity(Intent.createChooser(
    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$text\n$link"), null))
