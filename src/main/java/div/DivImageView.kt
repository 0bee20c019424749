/*
 * Frame layout styled from divImageStyle whose attachedPlayer stays null unless a subclass
 * overrides it.
 */
package div

import android.content.Context
import android.widget.FrameLayout
import com.yandex.mobile.ads.R

abstract class DivImageView(context: Context) : FrameLayout(context, null, R.attr.divImageStyle) {

    open val attachedPlayer: LearningExperienceFlag?
        get() = null
}
