package app.ads

/** Gets the placements that match a search of the test suite's placements list. */
interface ListFilterCallback {
    fun setPlacements(result: List<TestSuitePlacement>)
}
