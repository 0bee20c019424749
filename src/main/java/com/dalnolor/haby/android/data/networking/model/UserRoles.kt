/*
 * Enumerates user roles; stringValue holds each role's camel-case text, which differs from the
 * constant name.
 */
package com.dalnolor.haby.android.data.networking.model

enum class UserRoles(val stringValue: String) {
    LEARNER("learner"), PRIVATE_BETA_TESTER("privateBetaTester"), INTERNAL_PRO("internalPro"), INTERNAL_PRO_BETA("internalProBeta"), PRO_TRIAL("proTrial"), PRO_TRIAL_EXPIRED("proTrialExpired"), PRO(
        "pro"
    )
}
