/*
 * Holder for simple_frame rows; its textView receives the subtitle title.
 */
package com.dalnolor.haby.android.presentation.games

import app.ui.binding.SimpleFrameBinding

class SubtitleViewHolder(
    val binding: SimpleFrameBinding,
) : GamesRecyclerViewHolder(binding)
