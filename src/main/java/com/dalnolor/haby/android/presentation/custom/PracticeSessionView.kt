/*
 * Shows daily practice progress as a row of coloured flag images, with a caption and a character
 * image. setFlagsCount rebuilds the row, capped by a remote daily limit unless checklistCard is
 * true. setActiveId then colours the first flags and writes the caption, so it should run after
 * setFlagsCount. markCompleted sets checklistCard, which affects only later calls.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setMarginBottom
import com.dalnolor.haby.android.presentation.extension.setMarginTop
import com.dalnolor.haby.android.util.firebase.RemoteConfigHolder
import databinding.PracticeSessionBinding
import util.DimensionUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PracticeSessionView : ConstraintLayout, KoinComponent {

    private val firebaseRemoteConfigManager: RemoteConfigHolder by inject()
    val binding: PracticeSessionBinding
    /**
     * Set to true by markCompleted; while true, setFlagsCount applies no cap and setActiveId uses
     * the no_modifier format and never shows the encouraging message.
     */
    var checklistCard: Boolean = false

    companion object {
        /**
         * Indexed by i modulo 4, so the colours repeat in order; the sixth flag (i = 5) gets the
         * blue image.
         */
        val activeFlagImages = listOf(
            R.drawable.ic_green_flag,
            R.drawable.ic_blue_flag,
            R.drawable.ic_red_flag,
            R.drawable.ic_yellow_flag
        )
        val inactiveFlagImages = listOf(
            R.drawable.ic_green_flag_inactive,
            R.drawable.ic_blue_flag_inactive,
            R.drawable.ic_red_flag_inactive,
            R.drawable.ic_yellow_flag_inactive
        )
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        LayoutInflater.from(context).inflate(
            R.layout.view_practice_session, this, true
        )
        binding = PracticeSessionBinding.bind(this)
    }

    fun markCompleted() {
        checklistCard = true
        binding.imageCharacter.setImageResource(R.drawable.ic_character_1)
        binding.imageCharacter.setMarginTop(DimensionUtils.dpToPx(10))
        binding.imageCharacter.setMarginBottom(DimensionUtils.dpToPx(12))
        binding.titleText.text = resources.getString(R.string.practicallUnlocked)
    }

    /**
     * Flags with an index below id become active; an id of 0 or less leaves all of them inactive,
     * and an id above childCount activates all. The cast requires every child to be an ImageView,
     * which setFlagsCount provides.
     */
    fun setActiveId(id: Int) {

        var activeFlagsCount = 0
        for (i in 0 until binding.layoutFlags.childCount) {
            if (i < id) {
                (binding.layoutFlags.getChildAt(i) as ImageView).setImageResource(
                    activeFlagImages[i % activeFlagImages.size]
                )
                activeFlagsCount++
            } else {
                (binding.layoutFlags.getChildAt(i) as ImageView).setImageResource(
                    inactiveFlagImages[i % inactiveFlagImages.size]
                )
            }
        }

        // The chosen format receives the active count and the total, so 2 active out of 3 formats
        // as (2, 3).
        val formatter = if (!checklistCard) {
            R.string.practice_description
        } else {
            R.string.no_modifier
        }

        // With 3 flags and id 3, the encouraging message, the stars and the mutedHeader theme
        // drawable are shown. An empty row also takes this branch, since 0 equals 0.
        if (activeFlagsCount == binding.layoutFlags.childCount && !checklistCard) {
            binding.descriptionText.text = resources.getString(R.string.encouraging_message)
            binding.imageStars.visibility = View.VISIBLE
            val typedArray = context.obtainStyledAttributes(intArrayOf(R.attr.mutedHeader))
            binding.imageCharacter.setImageDrawable(typedArray.getDrawable(0))
            // The typed array is recycled once its drawable has been read.
            typedArray.recycle()
        } else {
            binding.descriptionText.text = String.format(
                resources.getString(formatter),
                activeFlagsCount,
                binding.layoutFlags.childCount
            )
        }
    }

    fun setFlagsCount(count: Int) {
        // Old flags are cleared first so that repeated calls replace the row instead of appending
        // to it.
        binding.layoutFlags.removeAllViews()
        // Outside the checklist card the flags are capped at the remote daily limit
        var c = if (!checklistCard) {
            // Falls back to 3 when remote config is null or the value comes only from static
            // defaults. With count 5 and a limit of 3, three flags are added.
            val dailyLimit = firebaseRemoteConfigManager
                .remoteConfig
                ?.get("repetition_daily_limit")
                ?.takeIf { it.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC }
                ?.asLong()
                ?.toInt()
                ?: 3

            if (count > dailyLimit) dailyLimit else count
        } else {
            count
        }
        // A count of zero or below adds no flags.
        for (i in 0 until c) {
            ImageView(context).apply {
                setImageResource(
                    inactiveFlagImages[i % inactiveFlagImages.size]
                )
                // Each flag is a 24 dp square in the inactive image for its position.
                layoutParams = ViewGroup.LayoutParams(DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(24))
            }.also { v ->
                binding.layoutFlags.addView(v)
            }
        }
    }
}
