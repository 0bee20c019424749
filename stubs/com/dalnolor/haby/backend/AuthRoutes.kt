// Stand-in for the app's backend (not to be had): the endpoints of AuthAPI.
package com.dalnolor.haby.backend

import com.dalnolor.haby.android.data.networking.model.AccessTokenApiResponse
import com.dalnolor.haby.android.data.networking.model.ApiRegistrationSuccessResponse
import com.dalnolor.haby.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.android.data.networking.model.ChangePasswordRequestBody
import com.dalnolor.haby.android.data.networking.model.FirebaseRegistrationRequestBody
import com.dalnolor.haby.android.data.networking.model.LoginRequestBody
import com.dalnolor.haby.android.data.networking.model.LogoutRequestBody
import com.dalnolor.haby.android.data.networking.model.MinSupportedVersionSchema
import com.dalnolor.haby.android.data.networking.model.RegistrationRequestBody
import com.dalnolor.haby.android.data.networking.model.ResetPasswordRequestBody
import java.util.UUID

fun ok(message: String = "OK") = ApiSuccessResponse(message, true)

private fun checkPassword(password: String) {
    if (password.length < 6) throw ApiError(400, "weak_password", "The password needs at least 6 characters")
}

/** There is no mail here: a mail goes into the user's notifications, with method "email". */
private fun BackendServer.mailLink(user: Learner, title: String, endpoint: String): String {
    val artifact = UUID.randomUUID().toString()
    notify(user, title, "Open the link: ${baseUrl}$endpoint?artifact=$artifact", "personal", "email", "${baseUrl}$endpoint?artifact=$artifact")
    return artifact
}

private fun BackendServer.socialLogin(call: Call, provider: String, token: String?): AccessTokenApiResponse {
    if (token.isNullOrBlank()) throw ApiError(400, "bad_token", "The sign-in token is missing")
    // The sign-in services are stand-ins too, so their token names the account.
    val key = "$provider:$token"
    // Accounts are matched on the whole "provider:token" string, and no call goes to Facebook or
    // Google. A real Google ID token is a signed JWT that names the account in its sub claim, and
    // Facebook's access token is resolved through its Graph API. Here a fresh token for the same
    // person finds no match, so it creates a new learner.
    val existing = users.values.firstOrNull { it.socialKey == key }
    val user = existing ?: newUser("$provider user", "", null, provider, true).also { it.socialKey = key; it.verified = true }
    return AccessTokenApiResponse(issueToken(user), "Signed in", existing == null, account(user, call.today))
}

fun BackendServer.authRoutes() {
    route("POST", "auth/register") { call ->
        val body = call.body<RegistrationRequestBody>()
        val email = body.email.trim()
        if (!email.contains('@')) throw ApiError(400, "bad_email", "Please enter a valid e-mail")
        checkPassword(body.password)
        if (users.values.any { it.registered && it.email.equals(email, true) }) throw ApiError(400, "email_taken", "This e-mail is already registered")
        // A guest who registers keeps the progress made as a guest.
        val guest = tokens[call.token]?.let { users[it] }?.takeIf { !it.registered }
        val user = guest ?: newUser(body.name, email, body.password, "email", true)
        user.name = body.name
        user.email = email
        user.password = body.password
        user.authMethod = "email"
        user.registered = true
        user.verifyArtifact = mailLink(user, "Confirm your e-mail", "auth/verify")
        notify(user, "Welcome to Haby", "Your first topic is waiting", "success")
        ApiRegistrationSuccessResponse(issueToken(user), "Registered", true, guest == null, account(user, call.today))
    }
    route("GET", "auth/verify") { call ->
        val user = users.values.firstOrNull { it.verifyArtifact != null && it.verifyArtifact == call.query["artifact"] }
            ?: throw ApiError(400, "bad_artifact", "This link is no longer valid")
        user.verified = true
        user.verifyArtifact = null
        ok("E-mail confirmed")
    }
    route("GET", "auth/resend-verification") { call ->
        val user = call.user
        if (user.verified) throw ApiError(400, "already_verified", "Your e-mail is already confirmed")
        user.verifyArtifact = mailLink(user, "Confirm your e-mail", "auth/verify")
        ok("Confirmation sent")
    }
    route("POST", "auth/login") { call ->
        val body = call.body<LoginRequestBody>()
        val user = users.values.firstOrNull { it.registered && it.email.equals(body.email.trim(), true) && it.password == body.password }
            ?: throw ApiError(400, "wrong_credentials", "Wrong e-mail or password")
        AccessTokenApiResponse(issueToken(user), "Signed in", false, account(user, call.today))
    }
    route("GET", "auth/facebook") { call -> socialLogin(call, "fb", call.query["access_token"]) }
    route("GET", "auth/google/login") { call -> socialLogin(call, "google", call.query["id_token"]) }
    route("GET", "join-platform") { call ->
        val user = newUser("Guest", "", null, "guest", false)
        notify(user, "Welcome to Haby", "Your first topic is waiting", "success")
        AccessTokenApiResponse(issueToken(user), "Joined as a guest", true, account(user, call.today))
    }
    route("POST", "auth/log-out") { call ->
        val user = call.user
        // The app sends the account's e-mail here; a push token given here is dropped as well.
        user.pushTokens -= call.body<LogoutRequestBody>().registrationToken
        tokens -= call.token!!
        ok("Signed out")
    }
    route("POST", "auth/forgot") { call ->
        val email = call.body<ResetPasswordRequestBody>().email.trim()
        val user = users.values.firstOrNull { it.registered && it.email.equals(email, true) && it.password != null }
            ?: throw ApiError(400, "unknown_email", "No account uses this e-mail")
        user.resetArtifact = mailLink(user, "Reset your password", "auth/reset-password")
        ok("Check your e-mail")
    }
    route("GET", "auth/reset-password") { call ->
        val user = users.values.firstOrNull { it.resetArtifact != null && it.resetArtifact == call.query["artifact"] }
            ?: throw ApiError(400, "bad_artifact", "This link is no longer valid")
        val password = UUID.randomUUID().toString().take(10)
        user.password = password
        user.resetArtifact = null
        tokens.values.removeAll { it == user.id }
        notify(user, "Your new password", "Sign in with $password and change it in the settings", "personal", "email")
        ok("A new password was sent to your e-mail")
    }
    route("POST", "auth/change-password") { call ->
        val user = call.user
        val body = call.body<ChangePasswordRequestBody>()
        if (user.password != body.currentPassword) throw ApiError(400, "wrong_password", "The current password is wrong")
        if (body.newPassword != body.confirmNewPassword) throw ApiError(400, "passwords_differ", "The new passwords do not match")
        checkPassword(body.newPassword)
        user.password = body.newPassword
        ok("Password changed")
    }
    route("POST", "auth/terminate-account") { call ->
        val user = call.user
        users -= user.id
        tokens.values.removeAll { it == user.id }
        users.values.forEach { it.following -= user.id }
        ok("Account deleted")
    }
    route("POST", "auth/push") { call ->
        call.user.pushTokens += call.body<FirebaseRegistrationRequestBody>().registrationToken
        ok()
    }
    route("GET", "version") { MinSupportedVersionSchema(content.minSupportedVersion) }
}
