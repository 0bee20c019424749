package ads

import com.fyber.offerwall.PluginFramework

/** The plugin framework an app is built with (Unity, Flutter), its version and the plugin's. */
class FrameworkInfo(val framework: PluginFramework, val frameworkVersion: String?, val pluginVersion: String) {
    fun toMap(): Map<String, Any?> = linkedMapOf(
        "framework" to framework.frameworkName,
        "framework_version" to frameworkVersion,
        "plugin_version" to pluginVersion
    )
}
