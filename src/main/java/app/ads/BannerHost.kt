package app.ads

/** What shows and destroys the banners of the app's placements. */
interface BannerHost
