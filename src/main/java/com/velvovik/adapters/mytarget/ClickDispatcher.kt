/*
 * Routes view clicks to one of many screens, dialogs, adapters and widgets, so that a single
 * listener class can stand in for many small click handlers. Each instance holds a target object
 * and an integer action code; onClick picks a branch by the code, casts the target to the type
 * that branch expects, and calls into it. Most branches are one call that closes a popup. A few
 * carry more logic: two wrap their work in CrashGuard, three game screens toggle a pause state and
 * log it, and the avatar screen picks a random color and pose.
 */
package com.velvovik.adapters.mytarget

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.h_2
import com.google.android.material.textfield.r_2
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.auth.onboarding.OnBoardingVideoFragment
import com.dalnolor.haby.android.presentation.auth.onboarding.age.AgePopup
import com.dalnolor.haby.android.presentation.auth.onboarding.goals.GoalsPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.headway.FragmentHeadWayOnBoarding
import com.dalnolor.haby.android.presentation.auth.onboarding.improvement.ImprovementPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsPopup
import com.dalnolor.haby.android.presentation.auth.onboarding.when_to_learn.WhenToLearnPopup
import com.dalnolor.haby.android.presentation.games.GamesFragment
import com.dalnolor.haby.android.presentation.lesson.ActiveDaysStreakPopup
import com.dalnolor.haby.android.presentation.mechanics.appearing_capture.AppearingCaptureFragment
import com.dalnolor.haby.android.presentation.mechanics.captcha.CaptchaDialogFragment
import com.dalnolor.haby.android.presentation.mechanics.columns.ColumnItem
import com.dalnolor.haby.android.presentation.mechanics.columns.ColumnItemView
import com.dalnolor.haby.android.presentation.mechanics.image_bins.ImageBinsFragment
import com.dalnolor.haby.android.presentation.mechanics.roaming_capture.RoamingCaptureFragment
import com.dalnolor.haby.android.presentation.profile.avatar.AvatarColorRecyclerAdapter
import com.dalnolor.haby.android.presentation.profile.avatar.ChooseAvatarFragment
import com.dalnolor.haby.android.presentation.profile.bonus.BonusInfoDialogFragment
import com.dalnolor.haby.android.presentation.profile.bonus.BonusRewardPopup
import com.dalnolor.haby.android.presentation.profile.friends.FriendsFragment
import com.dalnolor.haby.android.presentation.profile.keyfacts.KeyfactFilterViewHolder
import com.dalnolor.haby.android.presentation.profile.lottery.LotteryPopup
import com.dalnolor.haby.android.presentation.profile.ReferralPopup
import com.my.target.nativeads.NativeAd
import dialog.CancellableDialog
import app.ads.TestSuiteFragment
import sdk.LoggingSettings
import sdk.ToolbarConfig
import events.NotificationLite
import crash.CrashGuard

/**
 * The action code and the target's runtime type must match the branch that handles the code;
 * otherwise the cast throws ClassCastException. Both are fixed when the listener is built, so each
 * instance always runs the same branch.
 */
class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {

    /**
     * Runs on every click of the view it is attached to. The clicked view v is passed on to
     * delegated listeners and used for its context.
     */
    override fun onClick(v: View) {
        when (action) {
            // Hands the clicked view's context to the native ad so it can handle the ad-choices
            // tap itself.
            0 -> (target as NativeAd).handleAdChoicesClick(v.context)
            1 -> {
                val native = target as ToolbarConfig
                // Work is skipped entirely while CrashGuard reports the ToolbarConfig class as
                // crashing. The outer try reports any failure against the class, and the inner try
                // reports logging failures against this instance.
                if (!CrashGuard.isCrashing(ToolbarConfig::class.java)) {
                    try {
                        val context = native.context
                        // Logging has its own guard and catch, so a failure while logging the tap
                        // does not stop the click from being forwarded below.
                        if (!CrashGuard.isCrashing(native)) {
                            try {
                                val logger = NotificationLite(context, null)
                                val eventName = native.tapEventName
                                // the tap is only logged when automatic event logging is enabled
                                if (LoggingSettings.isEnabled()) {
                                    logger.delegate.logEvent(eventName, null)
                                }
                            } catch (e: Throwable) {
                                CrashGuard.handle(native, e)
                            }
                        }
                        // A custom listener takes precedence over the default one. If both are
                        // null, the click is dropped without error.
                        if (native.customClickListener != null) {
                            native.customClickListener?.onClick(v)
                        } else {
                            native.defaultClickListener?.onClick(v)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(ToolbarConfig::class.java, e)
                    }
                }
            }
            2 -> (target as CancellableDialog).cancel()
            3 -> (target as DeviceAuthDialog).f()
            4 -> {
                val popup = target as h_2
                if (!CrashGuard.isCrashing(h_2::class.java)) {
                    try {
                        // The call runs only while CrashGuard does not report h_2 as crashing, and
                        // any Throwable it raises is passed to CrashGuard instead of propagating.
                        popup.a()
                    } catch (e: Throwable) {
                        CrashGuard.handle(h_2::class.java, e)
                    }
                }
            }
            // Closes the whole hosting activity, not just the fragment.
            5 -> (target as TestSuiteFragment).activity.finish()
            6 -> {
                val layout = target as com.google.android.material.textfield.c_2
                val editText = layout.e
                // Nothing happens when there is no edit text. Otherwise the text is cleared before
                // layout.q() is called.
                if (editText != null) {
                    editText.text?.clear()
                    layout.q()
                }
            }
            7 -> (target as com.google.android.material.textfield.h_2).u()
            8 -> {
                val layout = target as r_2
                layout.f?.let { editText ->
                    val start = editText.selectionEnd
                    val isPasswordVisible =
                        editText.transformationMethod is PasswordTransformationMethod
                    // Flips masking. If the text is masked now, the mask is removed; otherwise
                    // PasswordTransformationMethod is applied.
                    if (isPasswordVisible) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (start >= 0) editText.setSelection(start)
                    layout.q()
                }
            }
            9 -> {
                val fragment = target as OnBoardingVideoFragment
                // The player position is in milliseconds, and integer division truncates to whole
                // seconds. For example, 12,750 ms gives 12. A null player reports second 0.
                val currentSecond = ((fragment.exoPlayer?.currentPosition ?: 0L) / 1000).toInt()
                // The skip event is tracked before the callback runs, so it is recorded even if
                // the callback leaves this screen.
                fragment.viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.VIDEO_SKIP.stringValue,
                        eventPayload = EventPayload(currentSecond = currentSecond)
                    )
                )

                fragment.callback?.invoke()
            }
            10 -> (target as AgePopup).dismissAllowingStateLoss()
            11 -> (target as GoalsPopup).dismissAllowingStateLoss()
            12 -> FragmentHeadWayOnBoarding.playIntro(target as FragmentHeadWayOnBoarding)
            13 -> (target as ImprovementPopup).dismissAllowingStateLoss()
            14 -> (target as IntentionsPopup).dismissAllowingStateLoss()
            15 -> (target as WhenToLearnPopup).dismissAllowingStateLoss()
            16 -> GamesFragment.onUnlockClicked(target as GamesFragment)
            17 -> (target as ActiveDaysStreakPopup).dismissAllowingStateLoss()
            18 -> {
                val fragment = target as AppearingCaptureFragment
                // One button toggles between paused and running. When the flag becomes true, the
                // disable layer covers the game, the button image changes and timers stop. When it
                // becomes false, all three are reversed.
                fragment.isResultShown = !fragment.isResultShown
                fragment.binding.disableLayer.visibility = if(fragment.isResultShown) View.VISIBLE else View.GONE

                if (fragment.isResultShown) {
                    fragment.binding.header.pauseButton.setImageResource(2131231923)
                    fragment.stopGameTimers()
                } else {
                    fragment.binding.header.pauseButton.setImageResource(2131231922)
                    fragment.startGameTimers()
                }

                // The pause-click event is sent on both pause and resume. Its lesson, question and
                // question type are read from the view model's current task at click time.
                fragment.viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.GAME_MECHANIC_PAUSE_CLICK.stringValue,
                        eventPayload = EventPayload(
                            lessonId = fragment.viewModel.currentTask().data.lessonId,
                            questionId = fragment.viewModel.currentTask().data.questionId,
                            questionType = fragment.viewModel.currentTask().data.questionType,
                        )
                    )
                )
            }
            19 -> (target as CaptchaDialogFragment).dismissAllowingStateLoss()
            20 -> {
                val view = target as ColumnItemView
                // The click is forwarded only while the item is in the DEFAULT state. Items in any
                // other state ignore clicks.
                if (view.columnItemEntity.state == ColumnItem.ItemStates.DEFAULT) {
                    view.onClick?.invoke(view.columnItemEntity)
                }
            }
            21 -> {
                val fragment = target as ImageBinsFragment
                // Works the same way as the pause toggle above, but on this fragment's isPaused
                // flag.
                fragment.isPaused = !fragment.isPaused
                fragment.binding.disableLayer.visibility = if(fragment.isPaused) View.VISIBLE else View.GONE

                if (fragment.isPaused) {
                    fragment.binding.header.pauseButton.setImageResource(2131231923)
                    fragment.stopGameTimers()
                } else {
                    fragment.binding.header.pauseButton.setImageResource(2131231922)
                    fragment.startGameTimers()
                }

                fragment.viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.GAME_MECHANIC_PAUSE_CLICK.stringValue,
                        eventPayload = EventPayload(
                            lessonId = fragment.viewModel.currentTask().data.lessonId,
                            questionId = fragment.viewModel.currentTask().data.questionId,
                            questionType = fragment.viewModel.currentTask().data.questionType,
                        )
                    )
                )
            }
            22 -> {
                val fragment = target as RoamingCaptureFragment
                // Uses gameFinished as the pause flag for this screen. A second click clears it
                // again and restarts the timers.
                fragment.gameFinished = !fragment.gameFinished
                fragment.binding.disableLayer.visibility = if(fragment.gameFinished) View.VISIBLE else View.GONE

                if (fragment.gameFinished) {
                    fragment.binding.header.pauseButton.setImageResource(2131231923)
                    fragment.stopGameTimers()
                } else {
                    fragment.binding.header.pauseButton.setImageResource(2131231922)
                    fragment.startGameTimers()
                }

                fragment.viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.GAME_MECHANIC_PAUSE_CLICK.stringValue,
                        eventPayload = EventPayload(
                            lessonId = fragment.viewModel.currentTask().data.lessonId,
                            questionId = fragment.viewModel.currentTask().data.questionId,
                            questionType = fragment.viewModel.currentTask().data.questionType,
                        )
                    )
                )
            }
            23 -> {
                val popup = target as ReferralPopup
                // The flag is set before dismissing, so it is already true by the time dismissal
                // begins.
                popup.isApplyClicked = true
                popup.dismissAllowingStateLoss()
            }
            24 -> {
                val fragment = target as ChooseAvatarFragment
                // The click event is tracked first, so it is recorded even when an early return
                // below leaves the selection unchanged.
                fragment.viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.IM_FEELING_LUCKY_CLICK.stringValue
                    )
                )

                // nothing to pick from
                if ((fragment.binding.colorsRecycler.adapter as AvatarColorRecyclerAdapter).avatars.isEmpty()) {
                    return
                }

                // random select color
                fragment.selectedAvatar = (fragment.binding.colorsRecycler.adapter as AvatarColorRecyclerAdapter).avatars.random().avatar

                // Premium users may get any pose of the chosen color. Other users may get only
                // poses whose price is 0. For example, with poses priced 0, 50 and 0, the choice
                // is one of the two priced 0. The guards before each random() call keep it from
                // running on an empty list, which would throw NoSuchElementException.
                if (fragment.getArgs().isPremium) {

                    // if pose adapter is empty
                    if (fragment.selectedAvatar?.poses?.isEmpty() == true) {
                        return
                    }

                    // it just needs to be random
                    fragment.selectedPose = fragment.selectedAvatar?.poses?.random()

                } else {

                    // If color has no free poses.
                    if (fragment.selectedAvatar?.poses?.none {
                            it.price == 0
                        } == true) {
                        return
                    }

                    // it needs to be free to select
                    fragment.selectedPose = fragment.selectedAvatar?.poses?.filter {
                        it.price == 0
                    }?.random()
                }

                // set selected color item as current selection
                (fragment.binding.colorsRecycler.adapter as AvatarColorRecyclerAdapter)
                    .avatars.firstOrNull { it.currentSelection }?.currentSelection = false
                (fragment.binding.colorsRecycler.adapter as AvatarColorRecyclerAdapter)
                    .avatars.find { it.avatar == fragment.selectedAvatar }?.currentSelection = true

                // Both lists are scrolled to the new picks before being refreshed to show them.
                fragment.scrollToSelectedPose()
                fragment.scrollToSelectedColor()
                fragment.refreshLists()
            }
            25 -> {
                val dialog = target as BonusInfoDialogFragment
                // The apply callback, if set, runs before the dialog is dismissed. The dialog
                // closes whether or not a callback is set.
                dialog.onApply?.invoke()
                dialog.dismissAllowingStateLoss()
            }
            26 -> (target as BonusRewardPopup).dismissAllowingStateLoss()
            27 -> p_2.z(target as FriendsFragment, androidx.navigation.a(2131361905))
            28 -> {
                val holder = target as KeyfactFilterViewHolder
                // The checked state is flipped in code, so any checked-change listener on the box
                // fires just as it would for a direct tap.
                val checkBox = holder.binding.checkbox as AppCompatCheckBox
                checkBox.isChecked = !checkBox.isChecked
            }
            else -> (target as LotteryPopup).dismissAllowingStateLoss()
        }
    }
}
