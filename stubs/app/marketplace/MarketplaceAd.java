// Stand-in for the Fyber Marketplace SDK (not served here): an ad unit loaded from an exchange
// response.
package app.marketplace;

public interface MarketplaceAd {
}
