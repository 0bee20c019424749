/*
 * Applies an avatar without a purchase. It sends the avatar to the account API, stores it in
 * userDataStorage, clears productsState and tracks a HABY_POSE_CHOOSE event with a price of zero.
 */
package com.dalnolor.haby.android.presentation.profile.avatar

import com.dalnolor.haby.android.data.networking.model.AvatarSchema
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import com.dalnolor.haby.android.data.repository.EventName

suspend fun ChooseAvatarViewModel.setAvatarItem(avatar: AvatarSchema) {
    val accountRepository = setAvatarUseCase.repository as AccountRepositoryImpl
    accountRepository.accountApi.setAvatar(avatar)
    userDataStorage.avatar.value = avatar
    productsState.value = null
    val params = EventPayload(
        numberOfCoins = userDataStorage.statistics.value?.coins?.value.toString(),
        colorId = avatar.color,
        poseId = avatar.pose,
        proStatus = if (userDataStorage.isPro()) "active" else "not active",
        price = 0
    )
    trackEvent(EventTrackRequestBody(eventName = EventName.HABY_POSE_CHOOSE.stringValue, eventPayload = params))
}
