package app.ads

/** The test suite's event (bus code 6) that the placement selection changed; it carries nothing. */
class PlacementSelectionChangedEvent
