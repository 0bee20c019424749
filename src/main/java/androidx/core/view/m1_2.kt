package androidx.core.view

import android.animation.ValueAnimator
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema

/**
 * Update listener of the saved key facts' removal countdown, under the name its caller imports.
 * With kind 1 the milliseconds left are written into the key fact, so a rebind resumes the
 * countdown from there.
 */
class m1_2(private val kind: Int, private val target: Any, private val owner: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 1) (target as KeyFactSchema).animationProgress = animation.animatedValue as Int
    }
}
