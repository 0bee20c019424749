package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalnolor.haby.android.presentation.profile.bonus.BonusItemView

/** The views of layout bonus_section (a page of the daily bonus calendar) that BonusAdapter looks up. */
class BonusSectionBinding(
    val frameStart: FrameLayout,
    val bonusItem1: BonusItemView,
    val bonusItem2: BonusItemView,
    val bonusItem3: BonusItemView,
    val imageProCompleted: ImageView,
    val iconStart: ImageView,
    val layoutBoxes: LinearLayout,
    val layoutPro: LinearLayout,
    val layoutProGems: FrameLayout,
    val layoutProOneDay: ConstraintLayout,
    val textDay7: TextView,
) : ViewBinding {
    override fun getRoot(): View = frameStart
}
