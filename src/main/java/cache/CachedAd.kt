package cache

/** Something the second SDK's ad cache keeps (a marker). */
interface CachedAd
