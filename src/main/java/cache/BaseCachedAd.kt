package cache

import com.fyber.fairbid.mediation.abstr.CachedAd

/**
 * A network's ad in the second SDK's cache: the base the networks' cached ads extend, their SDK's
 * listeners reporting to them.
 */
abstract class BaseCachedAd : CachedAd
