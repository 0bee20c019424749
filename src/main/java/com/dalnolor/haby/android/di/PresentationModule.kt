/*
 * Declares one Koin module that tells the container how to build the app's shared services and the
 * view models its screens request. Each single or viewModel entry hands the resolving Scope (this)
 * and the caller's parameters (it) to a definition, so the construction rules live outside this
 * list. Singles are built lazily on first request and then reused, so the order of entries here
 * does not decide build order. viewModel entries build a new instance for each
 * ViewModelStoreOwner, and that instance is kept across configuration changes.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.TopicsRuntimeRepository

import com.dalnolor.haby.android.util.ImagePreloader
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The HTTP cache shared by the API clients: 10 MiB in the app's cache folder.
 */
private const val HTTP_CACHE_SIZE = 10L * 1024 * 1024

/**
 * Registers the definitions kept one per file in this package: the API clients and their OkHttp
 * parts, preferences, loggers, event buses and the helpers the screens inject. Every entry is a
 * single, so each type is built once, on first request.
 */
val presentationModule = module {

    //=============API================
    single { AuthApiDefinition(this, it) }
    // Factory.INSTANCE objects and plain Definition constructors are mixed here. Both are invoked
    // with the same two arguments, so either form can stand in an entry as long as it accepts a
    // Scope and parameters.
    single { AccountApiFactory.INSTANCE(this, it) }
    single { FriendsApiDefinition(this, it) }
    single { GameApiFactory.INSTANCE(this, it) }
    single { NotificationApiDefinition(this, it) }
    single { PurchaseApiDefinition(this, it) }
    single { ReportingApiFactory(this, it) }

    //=============NETWORK================
    single { AuthHeaderInterceptorFactory.INSTANCE(this, it) }
    single { HttpLoggingInterceptorDefinition(this, it) }
    single { GsonConverterFactoryDefinition(this, it) }
    // CacheDefinition is first given the size, 10 * 1024 * 1024 = 10,485,760 bytes, and the result
    // is then called like the other entries.
    single { CacheDefinition(HTTP_CACHE_SIZE)(this, it) }

    //=============STORAGE================
    single { UserPreferencesDefinition(this, it) }
    single { DeviceIdStoreDefinition(this, it) }
    single { FriendsRepository2Definition(this, it) }
    single { MechanicImagesRepositoryDefinition(this, it) }

    //=============EVENTS AND LOGGING================
    single { GlobalEventsRepositoryDefinition(this, it) }
    single { EventRepositoryDefinition(this, it) }
    single { MixpanelLoggerDefinition(this, it) }
    single { AppEventsLoggerDefinition(this, it) }
    single { UserSessionUpdaterDefinition(this, it) }

    //=============HELPERS================
    single { NetworkInfo2Definition(this, it) }
    single { ToggleStateDefinition(this, it) }
    single { ReminderManagerDefinition(this, it) }
    single { RemoteConfigHolderDefinition(this, it) }
    single { SessionRepositoryDefinition(this, it) }
    // get() resolves the repository's one constructor argument by type from the loaded modules. A
    // missing definition fails only when the repository is first requested, not when the module
    // loads.
    single { TopicsRuntimeRepository(get()) }
    // androidContext() requires the Android context to have been supplied when Koin started.
    single { ImagePreloader(androidContext()) }
    single { TopicIconsCacheDefinition(this, it) }

    //=============VIEW MODELS================
    viewModel { AuthViewModelFactory.INSTANCE(this, it) }
    // Unlike the singles above, a view model definition runs again for each new owner, so any
    // parameters passed in reach a fresh instance.
    viewModel { SubscriptionViewModelFactory(this, it) }
    viewModel { IntentionsViewModelFactory.INSTANCE(this, it) }
    viewModel { TopicsViewModelFactory.INSTANCE(this, it) }
    viewModel { GamesViewModelFactory.INSTANCE(this, it) }
    viewModel { HomeFragmentViewModelFactory.INSTANCE(this, it) }
    viewModel { EditProfileViewModelFactory.INSTANCE(this, it) }
    viewModel { FriendsViewModelFactory(this, it) }
    viewModel { ChangePasswordViewModelFactory(this, it) }
    viewModel { NotificationsSettingsViewModelFactory(this, it) }
    viewModel { NotificationsCenterViewModelFactory(this, it) }
    viewModel { BonusDaysViewModelFactory(this, it) }
    viewModel { ChooseAvatarViewModelFactory.INSTANCE(this, it) }
    viewModel { SavedKeyfactsViewModelFactory(this, it) }
    viewModel { LotteryViewModelFactory(this, it) }

    //=============MECHANICS================
    viewModel { MechanicsHostViewModelFactory(this, it) }
    viewModel { CaptchaMechanicsViewModelDefinition(this, it) }
    viewModel { RoamingCaptureViewModelDefinition(this, it) }
    viewModel { TriviaViewModelDefinition(this, it) }
    viewModel { TinderViewModelDefinition(this, it) }
    viewModel { ImageBinsViewModelDefinition(this, it) }
    viewModel { SentenceGapMechanicViewModelFactory(this, it) }
    viewModel { ImageGapViewModelFactory(this, it) }
    viewModel { ImageTextGapViewModelFactory(this, it) }
    viewModel { ImageOrderViewModelFactory(this, it) }
    viewModel { ColumnsNewViewModelFactory(this, it) }
    viewModel { ColumnsViewModelFactory(this, it) }
    viewModel { WordSearchViewModelDefinition(this, it) }
    viewModel { FallingCaptureViewModelDefinition(this, it) }
    viewModel { FifteenPuzzlesViewModelDefinition(this, it) }
    viewModel { CountHabyViewModelDefinition(this, it) }
    viewModel { AppearingCaptureViewModelDefinition(this, it) }

    viewModel { BaseViewModelFactory.INSTANCE(this, it) }

    //=============LESSONS================
    viewModel { LessonViewModelFactory.INSTANCE(this, it) }
    viewModel { FinishedLessonViewModelFactory.INSTANCE(this, it) }

    viewModel { RegisterWithEmailViewModelFactory.INSTANCE(this, it) }
    viewModel { ForgotPasswordViewModelFactory.INSTANCE(this, it) }
    viewModel { TagsViewModelFactory.INSTANCE(this, it) }
    viewModel { FreezeStoreViewModelFactory.INSTANCE(this, it) }
    viewModel { ShopViewModelFactory(this, it) }
    viewModel { OnBoardingVideoFragmentViewModelFactory(this, it) }
    viewModel { PurchaseTopicsViewModelFactory(this, it) }
}
