// Stand-in for the Fyber Marketplace SDK (not served here): the SDK's bridge as FairBid holds it.
package marketplace;

public interface MarketplaceBridge {
}
