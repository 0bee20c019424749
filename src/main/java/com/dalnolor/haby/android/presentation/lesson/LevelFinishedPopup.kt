/*
 * Shows a full-screen dialog when a topic level is completed. It titles the level, logs a
 * level-success event, shows a random congratulation quote from remote config, and asks for a
 * one-to-five star rating. Star taps store the rating and redraw the star row. The confirm button
 * then sends the rating and a rated event through LessonViewModel. Ratings of one to three also
 * open a bottom sheet for written feedback, and closing that sheet closes this popup. The caller
 * must set currentTopic before the view is created, and may set onDismissCallback to hear when the
 * popup closes.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.dalnolor.haby.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.ktx.get
import com.google.gson.Gson
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.LevelFeedbackRequestBody
import com.dalnolor.haby.android.data.networking.model.LevelRatingRequestBody
import com.dalnolor.haby.android.data.networking.model.RemoteConfigPhrasesEntity
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.data.networking.model.getCurrentLevelId
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setTextColorRange
import com.dalnolor.haby.android.presentation.extension.onTextChanged
import com.dalnolor.haby.android.util.firebase.RemoteConfigHolder
import databinding.LevelFinishedBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LevelFinishedPopup : BaseDialogFragment() {

    /**
     * Koin supplies the LessonViewModel that sends all events, ratings and feedback from this
     * popup.
     */
    private val viewModel by viewModel<LessonViewModel>()
    private val firebaseHelper: RemoteConfigHolder by inject<RemoteConfigHolder>()

    private lateinit var binding: LevelFinishedBinding
    /**
     * Must be assigned before onViewCreated runs, because that method and both button handlers
     * read it. If it is unset, access throws UninitializedPropertyAccessException.
     */
    lateinit var currentTopic: TopicSchema

    /**
     * Zero means no star has been tapped. Only changeRate changes it, and the confirm button reads
     * it.
     */
    private var rating: Int = DEFAULT_RATING
    /**
     * Runs after the dialog's own dismiss handling, whichever path closed the popup.
     */
    var onDismissCallback: (() -> Unit)? = null

    companion object {

        const val DEFAULT_RATING = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate so the full-screen style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stores the binding that onViewCreated and changeRate use. For this reason setRating must
        // not be called before this method has run.
        return LevelFinishedBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe calls skip this step when there is no dialog or window.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        currentTopic.apply {

            // Passes the range from 0 to the title's length together with the title itself, so the
            // colour range spans the whole topic name.
            binding.textLevelTopicName.setTextColorRange(
                0,
                title.length,
                title,
                R.color.violet1
            )
            // Fills the format string with the current level id and the level count. For level 2
            // of a five-level topic, the arguments are "2" and "5". A null level list gives "0".
            binding.textLevelTitle.text = String.format(
                getString(R.string.level_completed_title),
                getCurrentLevelId().toString(),
                "${levels?.size ?: 0}"
            )

            // This runs on every onViewCreated call, so a recreated view logs another
            // LEVEL_SUCCESS for the same level.
            viewModel.trackEvent(
                EventTrackRequestBody(
                    eventName = EventName.LEVEL_SUCCESS.stringValue,
                    eventPayload = EventPayload(
                        topicId = id,
                        levelNumber = getCurrentLevelId()
                    )
                )
            )
        }

        // Load quote
        try {
            val remoteConfig = firebaseHelper.getRemoteConfig()
                ?.let {
                    // Reads the level_congrats_phrases value as a JSON string and maps it onto
                    // RemoteConfigPhrasesEntity. Malformed JSON throws here and is caught below,
                    // so the quote stays unset.
                    Gson().fromJson(
                        it["level_congrats_phrases"].asString(),
                        RemoteConfigPhrasesEntity::class.java
                    )
                }

            // random() throws on an empty list, and the catch below leaves the quote unset. A null
            // config or list shows the quote as "null" in quotes.
            val phrasesItem = remoteConfig?.phrases?.random()

            // Wraps the phrase in literal double-quote characters.
            binding.textQuote.text = "\"${phrasesItem?.phrase}\""
            binding.textAuthor.text = phrasesItem?.author
        } catch (e: Exception) {
            // The quote is skipped when the remote config can't be read
        }
        // Star rating panel
        bindStarClickListeners()

        // Rating confirmation button
        binding.button.clickListener = {
            if (rating > 0) {
                // Ratings of 1, 2 or 3 open the feedback sheet. Only 4 and 5 skip it.
                if (rating != 4 && rating != 5) {

                    requireActivity().run {
                        BottomSheetDialog(this).apply {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            setOnShowListener {
                                setOnShowListener {
                                    findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.setBackgroundResource(
                                        android.R.color.transparent
                                    );
                                }
                            }

                            setContentView(R.layout.bottom_sheet)

                            val button =
                                findViewById<CustomButton>(R.id.buttonConfirm)
                            val editTextFeedback =
                                findViewById<EditText>(R.id.editTextFeedback)
                            val textTitle =
                                findViewById<TextView>(R.id.textTitle)

                            // Confirm starts disabled, so empty feedback cannot be sent.
                            button?.setButtonEnabled(false)
                            textTitle?.text = this@LevelFinishedPopup.resources.getString(R.string.lesson_level_finished_feedback_title_txt)
                            editTextFeedback?.hint =
                                this@LevelFinishedPopup.resources.getString(R.string.lesson_level_finished_feedback_description_txt)
                            // While the field has focus, parents are asked not to intercept the
                            // touch, so the field's own scrolling keeps the gesture.
                            editTextFeedback?.setOnTouchListener { v, event ->
                                if (v?.hasFocus()!!) {
                                    v.parent.requestDisallowInterceptTouchEvent(true)

                                    when (event?.action!! and MotionEvent.ACTION_MASK) {
                                        MotionEvent.ACTION_SCROLL -> {
                                            v.parent.requestDisallowInterceptTouchEvent(false)
                                            return@setOnTouchListener true
                                        }
                                    }
                                }
                                false
                            }
                            // Enables confirm only while the text is non-empty. Typing "a" enables
                            // it, and clearing the field disables it again.
                            editTextFeedback?.onTextChanged {
                                if (it.isNotEmpty()) {
                                    button?.setButtonEnabled(true)
                                } else {
                                    button?.setButtonEnabled(false)
                                }
                            }
                            // Sends the typed text with the topic id and current level. The
                            // dismiss() below closes the bottom sheet, and its dismiss listener
                            // then closes this popup.
                            button?.clickListener = {
                                viewModel.sendLevelFeedback(
                                    LevelFeedbackRequestBody(
                                        topicId = currentTopic.id,
                                        level = currentTopic.getCurrentLevelId(),
                                        message = editTextFeedback?.text.toString()
                                    )
                                )

                                dismiss()
                            }
                            // dismissAllowingStateLoss belongs to the popup, so any way of closing
                            // the sheet also closes the popup.
                            setOnDismissListener { dismissAllowingStateLoss() }
                            show()
                        }
                    }
                } else {
                    // The app-rating flow (the activity's onRateApp) is not in this build: a 4 or 5 rating
                    // closes the popup.
                    dismissAllowingStateLoss()
                }
                // Runs on the same tap in both branches. For a 3-star rating, the rating and the
                // LEVEL_RATED event go out as soon as the sheet opens, before any feedback is
                // sent.
                viewModel.sendLevelRating(
                    LevelRatingRequestBody(
                        topicId = currentTopic.id,
                        level = currentTopic.getCurrentLevelId(),
                        rating = rating
                    )
                )
                viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.LEVEL_RATED.stringValue,
                        eventPayload = EventPayload(
                            topicId = currentTopic.id,
                            levelNumber = currentTopic.getCurrentLevelId(),
                            rating = rating
                        )
                    )
                )
            } else {
                // With no star chosen, the popup closes and sends no rating or event.
                dismissAllowingStateLoss()
            }
        }

        // Button Close
        binding.buttonClose.setOnClickListenerSafe {
            // Closing here sends no rating, even if a star was tapped.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Star N sets a rating of N, so the five views map to ratings 1 through 5.
     */
    private fun bindStarClickListeners() {
        binding.star1.setOnClickListenerSafe { changeRate(1) }
        binding.star2.setOnClickListenerSafe { changeRate(2) }
        binding.star3.setOnClickListenerSafe { changeRate(3) }
        binding.star4.setOnClickListenerSafe { changeRate(4) }
        binding.star5.setOnClickListenerSafe { changeRate(5) }
    }

    /** Rates the level (1 to 5 stars), as a star tap does. */
    fun setRating(value: Int) = changeRate(value)

    /**
     * Sets rating first, then redraws every child of ratePanel by position. Each child is cast to
     * ImageView, so the panel must contain only ImageViews.
     */
    private fun changeRate(value: Int) {
        rating = value
        // Children whose index is below value are shown as selected. For value 3, indexes 0 to 2
        // are filled and 3 and 4 are plain. A value of 0 clears every star.
        binding.ratePanel.children.forEachIndexed { index: Int, view: View ->
            if (index < value) {
                (view as ImageView).setImageResource(R.drawable.ic_star_selected)
            } else {
                (view as ImageView).setImageResource(R.drawable.ic_star)
            }
        }
    }
}
