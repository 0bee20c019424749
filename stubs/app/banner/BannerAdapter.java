// Stand-in for the Fyber Marketplace SDK (not served here): a banner ad placed in a view.
package app.banner;

public interface BannerAdapter {
}
