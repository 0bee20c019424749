package ads

/** The offer wall's store for a session's state; nothing is kept in it yet. */
class Storage
