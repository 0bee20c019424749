package t5

/**
 * The offer wall's server endpoints by name ("installs", "vcs", "ofw"); the setting
 * fyber.offerwall.url names the server.
 */
class EndpointRegistry(val urls: Map<String, String>) {
    companion object {
        @JvmStatic
        val instance: EndpointRegistry
            get() {
                val base = System.getProperty("fyber.offerwall.url", "").trimEnd('/')
                return EndpointRegistry(mapOf("installs" to "$base/installs", "vcs" to "$base/vcs", "ofw" to "$base/ofw"))
            }
    }
}
