/*
 * Holds fixed content for a test ad, meant for Gson. The aliased SerializedName annotation sets
 * each JSON key, so the three URL properties are written as destinationURL, imageURL and iconURL.
 */
package ads

import com.google.gson.annotations.SerializedName as NotificationDayGroup

class TestAdData {
    @NotificationDayGroup("headline")
    val headline = "CAS.AI Test Ad"

    @NotificationDayGroup("adText")
    val adText = "Nice job! You're displaying test ad from CAS.AI."

    @NotificationDayGroup("destinationURL")
    val destinationUrl = "https://velvovik.com"

    @NotificationDayGroup("imageURL")
    val imageUrl = "https://media.example/data/cas_bg.jpg"

    @NotificationDayGroup("iconURL")
    val iconUrl = "https://velvovik.com/land/img/mediation/test/round-logo.png"
}
