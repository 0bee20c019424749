/*
 * Saves a Gson-parsed account and reads it back through the UserPreferences getters and through
 * raw preference keys. It then checks what an unknown role and a cleared token give.
 */
package app.prefs

import android.app.Application
import com.dalnolor.haby.android.data.networking.model.AccountSchema
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // LearningApp is not in the build yet
class UserPreferencesTest {
    private val preferences = UserPreferences(RuntimeEnvironment.getApplication())

    /**
     * The fixed fields go first and extra is spliced in after a comma, so extra must not be empty
     * or the JSON breaks.
     */
    private fun save(extra: String) = preferences.saveAccount(
        Gson().fromJson("""{"name":"Ann","email":"ann@example.com","authMethod":"EMAIL","userId":7,"lotteryState":"",$extra}""", AccountSchema::class.java)
    )

    @Test
    fun savedAccountReadsBackUnderTheNamesItsReadersUse() {
        save(""""role":"pro","notificationTime":{"hours":9,"minutes":15}""")
        assertEquals("ann@example.com", preferences.email)
        assertEquals("ann@example.com", preferences.prefs.getString("38.the.app.email", null))
        assertEquals("Ann", preferences.getName())
        assertEquals(7, preferences.getUserId())
        // The stored sign-in option is authMethod EMAIL in lower case.
        assertEquals("email", preferences.prefs.getString("38.the.app.sign.in.option", null))
        assertEquals(9, preferences.getNotificationHours())
        // The saved 15 reads back as 30.
        assertEquals(30, preferences.getNotificationMinutes()) // minutes are kept as 0 or 30
        assertTrue(preferences.isReminderEnabled())
        assertTrue(preferences.isPro()) // a pro role is enough without a store subscription
    }

    @Test
    fun anAccountWithoutReminderOrProRoleAndAClearedToken() {
        preferences.setToken("token")
        preferences.setToken(null)
        // Clearing with null after a value leaves an empty string rather than null.
        assertEquals("", preferences.getToken())
        save(""""role":"no-such-role"""")
        // With no notificationTime in the JSON, the reminder reads as off.
        assertFalse(preferences.isReminderEnabled())
        assertFalse(preferences.isPro())
    }
}
