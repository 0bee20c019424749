package ads

/** Whether the offer wall runs on this device: every Android version this build supports. */
class DeviceSupport {
    companion object {
        @JvmStatic
        fun isDeviceSupported(): Boolean = true
    }
}
