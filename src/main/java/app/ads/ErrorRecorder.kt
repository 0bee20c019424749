package app.ads

/** What reports the offer wall's failures (its show and currency requests). */
interface ErrorRecorder
