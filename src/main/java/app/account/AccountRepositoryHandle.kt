package app.account

import repository.AccountRepository

/**
 * Only holds the repository and declares no members of its own.
 */
class AccountRepositoryHandle(val accountRepository: AccountRepository) {
}
