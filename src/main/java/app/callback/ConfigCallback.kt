package app.callback

/** Told the outcome of a currency request's config operation. */
interface ConfigCallback
