package ads

import com.fyber.fairbid.sdk.placements.Placement

/** Something that works for one placement. */
interface PlacementHolder {
    val placement: Placement
}
