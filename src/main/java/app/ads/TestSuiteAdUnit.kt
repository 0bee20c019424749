/*
 * Holds a test-suite ad unit's id, name and three instance lists, with the id also kept as text,
 * which placement search matches against.
 */
package app.ads

data class TestSuiteAdUnit(
    val id: Int,
    val name: String,
    val waterfallInstances: List<TestSuiteNetworkInstance>,
    val programmaticInstances: List<TestSuiteNetworkInstance>,
    val nonTraditionalInstances: List<TestSuiteNetworkInstance>,
) {
    val idString = id.toString()
}
