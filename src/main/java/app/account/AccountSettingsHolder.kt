/*
 * Holds an AccountRepository reference and defines no behavior.
 */
package app.account

import repository.AccountRepository

class AccountSettingsHolder(val repository: AccountRepository) {
}
