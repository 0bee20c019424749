package app.ads

/** Something kept per placement: the placement's id is its key. */
interface CacheKeyProvider {
    val placementId: Int
}
