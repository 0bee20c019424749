package support

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.dalnolor.haby.android.presentation.custom.WebViewFragment

/** WebViewFragment's page client: the loading indicator shows until the page has loaded. */
class WebViewFragmentClient(private val fragment: WebViewFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        fragment.binding.loadingIndicator.isVisible = false
    }
}
