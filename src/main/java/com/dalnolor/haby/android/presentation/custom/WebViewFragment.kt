/*
 * Shows a full-screen dialog with a title and a JavaScript-enabled web view that loads a given
 * url. While it is open, it raises a global loading state through the events repository. open()
 * stores the title and url before showing, and onViewCreated reads both, so they must be set
 * first. Loading starts in onViewCreated and is cleared in onDismiss. The back button goes through
 * SwitchingClickListener with index 7, and page events go to WebViewFragmentClient.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import app.ui.binding.FragmentWebViewBinding
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import org.koin.android.ext.android.inject
import support.WebViewFragmentClient

class WebViewFragment : DialogFragment() {

    private val repository: GlobalEventsRepository by inject()

    lateinit var binding: FragmentWebViewBinding
    /**
     * The title and url are plain fields, not fragment arguments, so a recreated fragment falls
     * back to empty strings.
     */
    var title = ""
    var url: String = ""

    fun open(manager: FragmentManager, title: String, url: String) {

        this.title = title
        this.url = url
        show(manager, "javaClass")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, 2132083087)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dismissAllowingStateLoss()
        // The binding is touched here, so this relies on onCreateView having already run.
        binding.loadingIndicator.visibility = ViewGroup.GONE
        // This hideLoading call pairs with the showLoading call made when the view was created.
        repository.hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog?.window?.attributes?.windowAnimations = 2132083951
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        repository.showLoading(false)
        binding.textTitle.text = title
        binding.textTitle.isSelected = true

        binding.buttonBack.setOnClickListenerSafe(SwitchingClickListener(this, 7))

        binding.webView.loadUrl(url)
        binding.webView.webViewClient = WebViewFragmentClient(this)
        binding.webView.settings.javaScriptEnabled = true
    }

    /**
     * Committing with state loss allowed avoids the IllegalStateException that a plain commit
     * throws after the host has saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }
}
