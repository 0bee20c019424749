package app.ads

/** The settings of a network instance that comes with none of its own. */
object NetworkModelDefaults {
    @JvmField
    val DEFAULT: ChainedValueStore = object : ChainedValueStore() {}
}
