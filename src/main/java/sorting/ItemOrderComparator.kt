package sorting

import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.fyber.fairbid.mediation.NetworkResult
import com.dalnolor.haby.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.android.data.networking.model.StatisticsDetailSchema
import com.dalnolor.haby.android.data.networking.model.AvatarItemSchema
import com.dalnolor.haby.android.presentation.profile.avatar.ColorOptionsItem
import com.dalnolor.haby.android.data.mechanics.model.WordSearchItemEntity
import app.ads.TestSuitePlacement

/**
 * One comparator for the app's sorted lists; kind picks the list and its order.
 * 10 and 12 (recent and completed topics): newest updatedAt first, topics without one last.
 * 11 (special topics): by id, the catalogue's order.
 * 4 (a placement request's network results): highest pricing value first, equal ones in the order
 * they came, so the first successful result is the best priced fill.
 * 5 (the test suite's placements): by name, ignoring case.
 * 24 (the checklist of first steps): by orderIndex.
 * 13, 14, 15 (the streak view's practice, lessons and coins details): by orderIndex.
 * 17, 20, 21 (an avatar colour's poses) and 18, 19, 22, 23 (the avatar screen's colour and pose items): by orderIndex.
 * 16 (a word search's words, as they are placed in its grid): longest first, so the long ones find room.
 */
class ItemOrderComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        10, 12 -> compareValues((o2 as TopicSchema).updatedAt, (o1 as TopicSchema).updatedAt)
        11 -> (o1 as TopicSchema).id.compareTo((o2 as TopicSchema).id)
        4 -> (o2 as NetworkResult).pricingValue.compareTo((o1 as NetworkResult).pricingValue)
        17, 20, 21 -> (o1 as AvatarItemSchema).orderIndex.compareTo((o2 as AvatarItemSchema).orderIndex)
        18, 19, 22, 23 -> (o1 as ColorOptionsItem).avatar.orderIndex.compareTo((o2 as ColorOptionsItem).avatar.orderIndex)
        16 -> (o2 as WordSearchItemEntity).title.length.compareTo((o1 as WordSearchItemEntity).title.length)
        5 -> (o1 as TestSuitePlacement).name.compareTo((o2 as TestSuitePlacement).name, ignoreCase = true)
        13, 14, 15 -> (o1 as StatisticsDetailSchema).orderIndex.compareTo((o2 as StatisticsDetailSchema).orderIndex)
        24 -> (o1 as UserCheckListItemSchema).orderIndex.compareTo((o2 as UserCheckListItemSchema).orderIndex)
        else -> throw IllegalArgumentException("no order for kind $kind")
    }
}
