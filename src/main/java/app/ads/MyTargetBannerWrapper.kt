package app.ads

import com.my.target.ads.MyTargetView

/** A myTarget banner view as the banner container shows it. */
class MyTargetBannerWrapper(view: MyTargetView) : NetworkBannerWrapper(view, view::destroy)
