package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import com.dalnolor.haby.android.data.repository.AuthRepository
import com.dalnolor.haby.android.data.repository.FriendsRepository
import com.dalnolor.haby.android.data.repository.GameRepository
import com.dalnolor.haby.android.data.repository.NotificationsRepositoryImpl
import com.dalnolor.haby.android.data.repository.PurchaseRepository
import com.dalnolor.haby.android.data.repository.ReportingRepository
import domain.AccountRepository
import domain.NotificationsRepository
import org.koin.dsl.module

/**
 * single gives one shared instance per Koin container. Two repositories are bound to domain
 * interfaces, so only those interface types resolve, not the Impl classes.
 */
val dataModule = module {
	single<AccountRepository> { AccountRepositoryImpl(get(), get(), get()) }
	single { AuthRepository(get()) }
	single { FriendsRepository(get()) }
	single { GameRepository(get()) }
	single<NotificationsRepository> { NotificationsRepositoryImpl(get(), get()) }
	single { PurchaseRepository(get()) }
	single { ReportingRepository(get()) }
}
