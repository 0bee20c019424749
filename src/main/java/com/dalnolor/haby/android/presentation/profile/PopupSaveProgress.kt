/*
 * Shows a full-screen dialog that cannot be cancelled and offers a path to log in or a way to
 * close. onCreateView builds an ExerciseItemBinding from the required children. onViewCreated sets
 * up the window, swallows back presses, links a progress view to mainViewModel.loadingState and
 * wires two clicks. One click opens a child PopupLogin whose choice is posted to
 * mainViewModel.loginRequest. The other sets result and dismisses. Each dismissal then passes
 * result to onResult, so onResult receives true only when the close frame was tapped first.
 */
package com.dalnolor.haby.android.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.content.DialogInterface
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.appupdate.A
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.custom.ShadowLayout
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.ui.binding.ExerciseItemBinding
import androidx.viewbinding.ViewBindings

class PopupSaveProgress() : BaseDialogFragment() {
    /**
     * Set only in onCreateView, which must run before onViewCreated reads it.
     */
    lateinit var binding: ExerciseItemBinding
    /**
     * Starts false; only the close frame sets it true, and onDismiss reads it.
     */
    var result = false
    /**
     * Receives result on each dismissal; left null, the result is dropped.
     */
    var onResult: ((Boolean) -> Unit)? = null
    /**
     * Invoked just after PopupLogin is shown, before any login choice is made; this dialog does
     * not dismiss itself on that path.
     */
    var onDismissCallback : (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has effect only before the dialog is created, which is why it runs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeWithFullScreenDialog)
        // With cancelable off, the back key and touches outside the dialog do not dismiss it.
        setCancelable(false)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558825, container, false)
        // Each required child is looked up in turn; the last id tried names the missing view.
        var id = 2131362153
        val shadowLayout = ViewBindings.findChildViewById(view, 2131362153) as ShadowLayout?
        if (shadowLayout != null) {
            id = 2131362167
            val frameLayout = ViewBindings.findChildViewById(view, 2131362167) as FrameLayout?
            if (frameLayout != null) {
                id = 2131362224
                val button = ViewBindings.findChildViewById(view, 2131362224) as CustomButton?
                if (button != null) {
                    id = 2131362688
                    val imageView = ViewBindings.findChildViewById(view, 2131362688) as ImageView?
                    if (imageView != null) {
                        id = 2131362720
                        val imageView2 = ViewBindings.findChildViewById(view, 2131362720) as ImageView?
                        if (imageView2 != null) {
                            id = 2131362840
                            val frameLayout2 = ViewBindings.findChildViewById(view, 2131362840) as FrameLayout?
                            if (frameLayout2 != null) {
                                id = 2131363556
                                val textView = ViewBindings.findChildViewById(view, 2131363556) as TextView?
                                if (textView != null) {
                                    // The views go in the order they were looked up, and the root
                                    // is cast to ConstraintLayout.
                                    binding = ExerciseItemBinding(
                                        view as ConstraintLayout,
                                        shadowLayout,
                                        frameLayout,
                                        button,
                                        imageView,
                                        imageView2,
                                        frameLayout2,
                                        textView
                                    )
                                    return binding.constraintLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the CustomButton lookup fails, id is 2131362224 and that resource's name
        // goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, whatever started it, and passes the last value stored in
        // result.
        onResult?.invoke(result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe calls make this a no-op when no dialog or window exists.
        dialog?.window?.attributes?.windowAnimations = R.style.OnBoardingDialogAnimation
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // This empty callback consumes back presses on the activity's dispatcher for as long as
        // the view lifecycle lasts, then it is removed.
        requireActivity().onBackPressedDispatcher.addCallback(    viewLifecycleOwner
        ){}
        // The lambda shows the progress frame while it.isLoading is true and sets it GONE
        // otherwise.
        A(mainViewModel.loadingState) {
            (binding.progress as FrameLayout).isVisible = it.isLoading
        }
        (binding.subtitleText as CustomButton).setClickListener {
            // A new popup is created on each tap and shown in this dialog's child fragment
            // manager.
            val loginButton = PopupLogin()
            // postValue delivers the choice to observers asynchronously on the main thread.
            loginButton.onLoginSelected = {
                mainViewModel.loginRequest.postValue(it)
            }
            loginButton.show(childFragmentManager, "javaClass")
            onDismissCallback?.invoke()
        }
        // The close frame: the result tells that the popup was closed without saving.
        (binding.container as FrameLayout).setOnClickListenerSafe {
            result = true
            // Dismissing triggers onDismiss, which passes true to onResult.
            dismissAllowingStateLoss()
        }


    }

    override fun show(
        manager: FragmentManager, tag: String?,
    ) {
        // Same state-loss-tolerant commit as PopupLogin.show.
        val ft: androidx.fragment.app.FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
