package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnolor.haby.android.presentation.custom.CustomButton

/** The views of layout capsela (the claimed daily bonus) that BonusRewardPopup looks up. */
class BonusRewardBinding(
    val root: ConstraintLayout,
    val buttonOpen: CustomButton,
    val layoutGift: FrameLayout,
    val imageGiftPro: ImageView,
    val imageStars: ImageView,
    val imageDay: ImageView,
    val coinsContainer: ConstraintLayout,
    val rewardAmount: TextView,
    val textTitle: TextView,
)
