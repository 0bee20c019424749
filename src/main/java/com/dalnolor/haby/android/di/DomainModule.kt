/*
 * Registers the domain layer's account, auth, content, notification, purchase and event classes as
 * Koin singletons. Each type is built once per Koin container on first request and then shared.
 * Every constructor argument is filled by get(), so Koin picks it by the parameter's declared type
 * from this or another loaded module. Some entries come from DomainModuleSingle factories and are
 * cast to the type they must be found under. Definitions are looked up by type, not by position,
 * so their order here does not change resolution.
 */
package com.dalnolor.haby.android.di

import app.account.AccountCacheHolder
import app.account.AccountDataHolder
import app.account.AccountFetcher
import app.account.AccountLocator
import app.account.AccountObserver
import app.account.AccountRepositoryHandle
import app.account.AccountRepositoryProvider
import app.account.AccountRepositoryRef
import app.account.AccountRepositoryWrapper
import app.account.AccountSessionHolder
import app.account.AccountSettingsHolder
import app.account.AccountStateHolder
import app.account.AccountSyncer
import app.account.AccountValidator
import usecase.ChangePasswordUseCase
import auth.ChangePasswordUseCase2
import auth.ForgotPasswordUseCase
import auth.OnboardingUseCase
import auth.ProfileEditUseCase
import auth.RegisterNotificationsTokenUseCase
import auth.RegistrationUseCase
import auth.SignInUseCase
import auth.SignUpUseCase
import auth.SocialLoginUseCase
import auth.UserProfileUseCase
import auth.VerifyEmailUseCase
import content.ApiHolder
import content.GameScoreUseCase
import content.GamesUseCase
import usecase.GetKeyfactUseCase
import content.LessonsUseCases
import content.RepetitionUseCases
import content.TopicsUseCases
import db.AnswerRepository
import db.FeedbackRemoteSource
import db.GameRepository
import db.LessonProgressUseCase
import db.LessonTopicsUseCase
import db.SendEventUseCase
import db.SendReportUseCase
import notifications.GetNotificationsSettingsUseCase
import notifications.GetNotificationsUseCase
import notifications.GetUnreadNotificationsCountUseCase
import notifications.IntentionUseCase
import notifications.MakeNotificationsReadUseCase
import notifications.SetNotificationsSettingsUseCase
import org.koin.dsl.module
import app.bridge.AvatarSourceUseCase
import purchases.BridgeEventUseCase
import app.bridge.GemsForAdsUseCase
import app.bridge.GetFreezeProductUseCase
import app.bridge.PurchaseGemsUseCase
import app.bridge.PurchaseRepositoryHolder
import app.bridge.PurchaseTopicUseCase
import app.bridge.StoreSubscriptionUseCase

/**
 * Takes effect only once loaded into a Koin application together with the modules that provide the
 * repositories and sources these constructors take. A missing provider only fails when a type that
 * needs it is first resolved, not when the module loads.
 */
val domainModule = module {

    //=============ACCOUNT================

    single {
        // Any `get()` below that asks for one of these types receives this shared instance.
        AccountRepositoryProvider(get())
    }

    //DATA
    single { AccountFetcher(get()) }
    single { AccountSyncer(get()) }
    // The cast sets the type this single is registered under, because Koin keys a definition by
    // the lambda's return type. Without it, a request for AccountStateHolder would not match this
    // entry. If instance returns an incompatible object, the cast throws the first time the
    // definition is resolved. `it` carries any parameters from that first request; later requests
    // reuse the stored instance and their parameters go unused. The next three entries follow the
    // same pattern.
    single { DomainModuleSingle6.instance(this, it) as AccountStateHolder }
    single { DomainModuleSingle7.instance(this, it) as AccountLocator }
    single { DomainModuleSingle8.instance(this, it) as AccountObserver }
    single { DomainModuleSingle9.instance(this, it) as AccountValidator }
    single { AccountCacheHolder(get()) }
    single { AccountSettingsHolder(get()) }
    single { AccountSessionHolder(get()) }
    single { AccountRepositoryHandle(get()) }
    single { AccountDataHolder(get()) }
    single { AccountRepositoryRef(get()) }
    single { AccountRepositoryWrapper(get()) }

    //DOMAIN
    single { ChangePasswordUseCase(get()) }
    single { ForgotPasswordUseCase(get()) }
    // This is a different type from the ChangePasswordUseCase registered above, which comes from
    // the usecase package. They form two separate bindings and neither overrides the other.
    single { ChangePasswordUseCase2(get()) }
    single { SignInUseCase(get()) }
    single { SignUpUseCase(get()) }
    single { SocialLoginUseCase(get()) }
    single { RegisterNotificationsTokenUseCase(get()) }
    single { VerifyEmailUseCase(get()) }
    single { RegistrationUseCase(get()) }
    single { ProfileEditUseCase(get()) }
    single { OnboardingUseCase(get()) }
    single { UserProfileUseCase(get()) }

    //=============API================

    single { ApiHolder(get()) }

    //=============GAMES================
    single { GameScoreUseCase(get()) }
    single { GamesUseCase(get()) }

    //=============GET KEYFACT================
    single { GetKeyfactUseCase(get()) }

    //=============LESSONS================
    single { LessonsUseCases(get()) }
    single { RepetitionUseCases(get()) }
    single { TopicsUseCases(get()) }

    //=============NOTIFICATIONS================

    single { GetNotificationsSettingsUseCase(get()) }
    single { GetNotificationsUseCase(get()) }
    single { GetUnreadNotificationsCountUseCase(get()) }
    single { MakeNotificationsReadUseCase(get()) }
    single { SetNotificationsSettingsUseCase(get()) }

    //=============ONBOARDING================
    single { IntentionUseCase(get()) }

    //=============PURCHASES================
    single { PurchaseRepositoryHolder(get()) }
    single { GetFreezeProductUseCase(get()) }
    single { GemsForAdsUseCase(get()) }
    single { AvatarSourceUseCase(get()) }
    single { PurchaseGemsUseCase(get()) }
    single { PurchaseTopicUseCase(get()) }
    single { StoreSubscriptionUseCase(get()) }

    //=============SEND EVENTS================
    single { BridgeEventUseCase(get()) }
    single { SendEventUseCase(get()) }

    // These last six entries repeat the cast-to-register pattern of the account entries.
    // GameRepository, FeedbackRemoteSource and the rest can therefore be resolved by those types
    // even though a DomainModuleSingle factory builds them.
    single {
        DomainModuleSingle50.instance(this, it) as GameRepository
    }

    single {
        DomainModuleSingle51.instance(this, it) as FeedbackRemoteSource
    }

    single {
        DomainModuleSingle52.instance(this, it) as LessonProgressUseCase
    }

    single {
        DomainModuleSingle53.instance(this, it) as AnswerRepository
    }

    single {
        DomainModuleSingle54.instance(this, it) as SendReportUseCase
    }

    // As with every single here, a failure inside the factory or the cast surfaces only when
    // LessonTopicsUseCase, or a class depending on it, is first requested.
    single {
        DomainModuleSingle55.instance(this, it) as LessonTopicsUseCase
    }
}
