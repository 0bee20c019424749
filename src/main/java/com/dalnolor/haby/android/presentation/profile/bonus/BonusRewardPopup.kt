/*
 * Shows the result of a daily bonus enrollment in a full-screen dialog that the user cannot
 * cancel: the response message as the title, the reward amount, and an image picked by the
 * enrolled day. The caller must assign enrollDailyBonusResponse, and normally rewardAmount, before
 * the view is created, because onViewCreated reads them. onCreateView inflates the layout and
 * builds the binding. onViewCreated then styles the window and fills the views. Only the open
 * button dismisses the dialog, and show adds it with a commit that tolerates state loss.
 */
package com.dalnolor.haby.android.presentation.profile.bonus

import com.dalnolor.haby.android.presentation.profile.bonus.BonusDaysViewModel as BonusViewModel
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.fyber.fairbid.sdk.R
import com.dalnolor.haby.android.data.networking.model.EnrollDailyBonusResponse
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import databinding.BonusRewardBinding
import util.DimensionUtils
import app.prefs.UserPreferences
import org.koin.android.ext.android.inject

class BonusRewardPopup : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BonusRewardBinding
    /**
     * Must be set by the caller before onViewCreated runs, which reads its message and day.
     */
    lateinit var enrollDailyBonusResponse: EnrollDailyBonusResponse
    /**
     * Shown as plain text, so 0 appears if the caller never sets it.
     */
    var rewardAmount: Int = 0
    /**
     * Resolved lazily through Koin, so the lookup happens only when the day-seven branch asks for
     * pro status.
     */
    private val proAccess: UserPreferences by inject()

    companion object {
        const val DEFAULT_INDEX = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancel off, back presses and outside taps do nothing, so the open button is the way
        // to close the dialog.
        this.isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.capsela, container, false)
        // Every child is required; the first one missing aborts with its resource name
        fun <T : View> findRequired(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val buttonOpen = findRequired<CustomButton>(R.id.buttonOpen)
        val coinsContainer = findRequired<ConstraintLayout>(R.id.coinsContainer)
        findRequired<ImageView>(2131362665)
        val imageDay = findRequired<ImageView>(R.id.imageDay)
        val imageGiftPro = findRequired<ImageView>(R.id.imageGiftPro)
        val imageStars = findRequired<ImageView>(R.id.imageStars)
        val layoutGift = findRequired<FrameLayout>(R.id.layoutGift)
        // This local TextView hides the Int field of the same name only inside onCreateView;
        // onViewCreated uses the field.
        val rewardAmount = findRequired<TextView>(R.id.rewardAmount)
        val textTitle = findRequired<TextView>(R.id.textTitle)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = BonusRewardBinding(
            root = view as ConstraintLayout,
            buttonOpen = buttonOpen,
            layoutGift = layoutGift,
            imageGiftPro = imageGiftPro,
            imageStars = imageStars,
            imageDay = imageDay,
            coinsContainer = coinsContainer,
            rewardAmount = rewardAmount,
            textTitle = textTitle,
        )
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every window setting goes through safe calls, so each is skipped silently when the
        // dialog or its window is null.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN
            , WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        // A transparent background with 0.8 dim lets the layout fill the screen while darkening
        // what lies behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0.8F)

        binding.buttonOpen.setOnClickListenerSafe {
            dismiss()
        }

        binding.imageStars.visibility = View.VISIBLE

        binding.textTitle.text = enrollDailyBonusResponse.message
        binding.rewardAmount.text = rewardAmount.toString()
        // Days one to six each map to their own background; a day id that matches no branch leaves
        // imageDay as inflated.
        when (enrollDailyBonusResponse.dailyBonus.day) {
            BonusViewModel.BonusDays.FIRST.id -> {
                binding.imageDay.setImageResource(R.drawable.ic_bonus_day_1_bg)
            }
            BonusViewModel.BonusDays.SECOND.id -> {
                binding.imageDay.setImageResource(R.drawable.ic_bonus_day_2_bg)
            }
            BonusViewModel.BonusDays.THIRD.id -> {
                binding.imageDay.setImageResource(R.drawable.ic_bonus_day_3_bg)
            }
            BonusViewModel.BonusDays.FOURTH.id -> {
                binding.imageDay.setImageResource(R.drawable.ic_bonus_day_4_bg)
            }
            BonusViewModel.BonusDays.FIFTH.id -> {
                binding.imageDay.setImageResource(R.drawable.ic_bonus_day_5_bg)
            }
            BonusViewModel.BonusDays.SIXTH.id -> {
                binding.imageDay.setImageResource(R.drawable.ic_bonus_day_6_bg)
            }
            BonusViewModel.BonusDays.SEVENTH.id -> {
                // Pro users on day seven get the day-five background. Other users see the pro gift
                // image in place of the gift and coins, with 22 dp of top padding on the title.
                if (proAccess.isPro()) {
                    binding.imageDay.setImageResource(R.drawable.ic_bonus_day_5_bg)
                } else {
                    binding.layoutGift.visibility = View.GONE
                    binding.coinsContainer.visibility = View.GONE
                    binding.imageGiftPro.visibility = View.VISIBLE
                    binding.textTitle.setPaddingTop(DimensionUtils.dpToPx(22))
                }
            }
        }

    }

    /**
     * commitAllowingStateLoss adds the dialog even after the host has saved its state, instead of
     * throwing, but the add may be lost if that state is later restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss();
    }
}
