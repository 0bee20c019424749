package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import com.dalnolor.haby.android.data.repository.AuthRepository
import com.dalnolor.haby.android.data.repository.FriendsRepository
import com.dalnolor.haby.android.data.repository.GameRepository
import com.dalnolor.haby.android.data.repository.NotificationsRepositoryImpl
import com.dalnolor.haby.android.data.repository.PurchaseRepository
import com.dalnolor.haby.android.data.repository.ReportingRepository
import repository.AccountRepository
import domain.NotificationsRepository
import org.koin.dsl.bind
import org.koin.dsl.module
import com.dalnolor.haby.android.data.repository.NotificationRepository

/**
 * single gives one shared instance per Koin container. Two repositories are bound to domain
 * interfaces, so those interface types resolve, not the Impl classes; the notifications one also
 * resolves as the NotificationRepository that its use cases reach the API through.
 */
val dataModule = module {
	single<AccountRepository> { AccountRepositoryImpl(get(), get(), get()) }
	single { AuthRepository(get()) }
	single { FriendsRepository(get()) }
	single { GameRepository(get()) }
	single<NotificationsRepository> { NotificationsRepositoryImpl(get(), get()) } bind NotificationRepository::class
	single { PurchaseRepository(get()) }
	single { ReportingRepositoryDefinition(this, it) }
}
