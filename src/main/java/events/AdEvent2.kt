package events

/**
 * The ad event type that AdEvent2Provider resolves from the Koin scope; no caller reads a member of it.
 */
interface AdEvent2
