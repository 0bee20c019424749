/*
 * Holds an AccountRepository reference and defines no behavior.
 */
package app.account

import repository.AccountRepository

class AccountValidator(val accountRepository: AccountRepository) {
}
