package app.ads

import java.util.LinkedList

/**
 * Holds the given list of the mediated networks' states as is.
 */
class RelevantNetworks(val relevantNetworks: LinkedList<NetworkInitStatus>) {

}
