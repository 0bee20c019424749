package com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles

/**
 * The fifteen puzzle's overlay as the screen opens it: the rules wait for OK
 * ([trackDismissEvent] false); a result closes itself after seven seconds ([trackDismissEvent]
 * true), and its closing reports the answer through onDismissCallback.
 */
class FifteenPuzzlesDialogFragment(
    type: Type,
    val trackDismissEvent: Boolean
) : FifteenPuzzlesDialog(type, timerEnabled = trackDismissEvent)
