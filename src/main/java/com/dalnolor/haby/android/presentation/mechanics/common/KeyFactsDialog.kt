/*
 * Full-screen dialog fragment that shows a title, a description, a random illustration that suits
 * the day or night theme, and a list of key facts. onCreate sets the style, onCreateView inflates
 * the binding, and onViewCreated sets up the window and fills the views, in that order. show adds
 * the fragment through its own transaction. The back and start buttons both close the dialog
 * through DialogDismissListener, and onDismiss then runs the optional callback.
 */
package com.dalnolor.haby.android.presentation.mechanics.common

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.ui.binding.BonusSectionBinding
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.presentation.lesson.KeyFactsType

import com.dalnolor.haby.android.presentation.extension.addDrawableDecoration
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.lesson.KeyFactsAdapter
import com.dalnolor.haby.android.presentation.lesson.description.LessonDescriptionFragment

import kotlin.random.Random

class KeyFactsDialog(
    private val title: String?,
    private val description: String?,
    private val keyFacts: List<String>?
) : DialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BonusSectionBinding

    /**
     * Runs after the base dismiss handling each time the dialog closes, whichever button closed
     * it.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog itself is created, or it has no effect.
        setStyle(STYLE_NORMAL, 2132083087)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        binding = BonusSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window exists only once the dialog is created, so flags, animation and size are set
        // here, and each call is null-safe.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        dialog?.window?.attributes?.windowAnimations = 2132083951
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        binding.label1.text = title
        binding.label5.text = description

        // Pick a random illustration matching the current day/night theme
        val resources = requireContext().resources
        val currentNightMode = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        // Any mode other than night-yes, including an undefined or null mode, takes a light image.
        if (currentNightMode != Configuration.UI_MODE_NIGHT_YES) {
            binding.imageView.setImageResource(
                LessonDescriptionFragment.lightImages[Random.nextInt(
                    LessonDescriptionFragment.lightImages.size
                )]
            )
        } else {
            binding.imageView.setImageResource(
                LessonDescriptionFragment.darkImages[Random.nextInt(
                    LessonDescriptionFragment.darkImages.size
                )]
            )
        }

        // Adds this drawable as a decoration between key fact rows.
        binding.recyclerKeyFacts.addDrawableDecoration(
            resources.getDrawable(
                2131232119,
            )
        )

        // Both buttons only dismiss; neither starts anything else.
        binding.buttonBack.setOnClickListenerSafe(DialogDismissListener(this, 0))
        binding.buttonStart.setOnClickListenerSafe(DialogDismissListener(this, 1))

        // Each fact is wrapped with its list position as index and the dialog title as topicTitle;
        // null keyFacts gives an empty list.
        binding.recyclerKeyFacts.adapter =
            KeyFactsAdapter(keyFacts.orEmpty().mapIndexed { index, fact -> KeyFactSchema(index, fact, topicTitle = title) }, null, null, KeyFactsType.TOPIC)

    }


    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // The add transaction commits with state loss allowed, so showing after the host's state
        // is saved does not throw IllegalStateException.
        manager.beginTransaction().apply {
            add(this@KeyFactsDialog, tag)
            commitAllowingStateLoss()
        }
    }

}
