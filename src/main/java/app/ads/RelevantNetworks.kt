package app.ads

import java.util.LinkedList

/**
 * Holds the given list as is. Its element type is left unchecked.
 */
class RelevantNetworks(val relevantNetworks: LinkedList<*>) {

}
