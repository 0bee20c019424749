package app.account

import repository.AccountRepository

/**
 * Only holds the repository and declares no members of its own.
 */
class AccountDataHolder(val accountRepository: AccountRepository) {
}
