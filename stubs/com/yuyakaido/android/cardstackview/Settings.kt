// Stand-in for CardStackView's settings (see CardStackView.kt): directions, durations, stacking and swipe methods.
package com.yuyakaido.android.cardstackview

/**
 * Card stack settings; Direction here has only HORIZONTAL, while the library also lists VERTICAL
 * and FREEDOM.
 */
enum class Direction {
    Left, Right, Top, Bottom;

    companion object {
        @JvmField
        val HORIZONTAL = listOf(Left, Right)
    }
}

enum class Duration(val duration: Int) {
    Fast(100), Normal(200), Slow(500)
}

enum class StackFrom { None, Top, Bottom, Left, Right }

enum class SwipeableMethod { AutomaticAndManual, Automatic, Manual, None }

class SwipeAnimationSetting private constructor(val direction: Direction, val duration: Int) {
    class Builder {
        private var direction = Direction.Right
        private var duration = Duration.Normal.duration
        fun setDirection(direction: Direction) = apply { this.direction = direction }
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun build() = SwipeAnimationSetting(direction, duration)
    }
}
