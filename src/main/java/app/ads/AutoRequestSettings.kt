package app.ads

/** An ad unit's own auto-request setting; null leaves it to the placement and global settings. */
class AutoRequestSettings(val enabled: Boolean?) {
    companion object {
        @JvmField
        val UNSET = AutoRequestSettings(null)
    }
}
