/*
 * Koin definition whose invoke constructs a ReminderManager directly, with no dependencies looked
 * up in the scope.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.util.ReminderManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReminderManagerDefinition : Function2<Scope, DefinitionParameters, ReminderManager> {

    override fun invoke(scope: Scope, params: DefinitionParameters) = ReminderManager()
}
