package app.ads

import com.fyber.fairbid.common.lifecycle.DisplayResult

/** A network's show error as the display error it stands for. */
class DisplayErrorHolder(val error: DisplayResult.Error)
