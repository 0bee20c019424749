// Stand-in for the Fyber Marketplace SDK (not served here): an exchange banner shown in its
// container: the plain stand-in banner view, which may be refreshed until it is destroyed.
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import app.banner.BannerAdapter;

public class InneractiveBanner implements BannerAdapter {

    /** The ad spot the banner was requested for. */
    public static final class AdSpot {
        private boolean destroyed;

        public void destroy() {
            destroyed = true;
        }

        public boolean isDestroyed() {
            return destroyed;
        }
    }

    /** Places the banner's view in its container. */
    public static final class Controller {
        private final View view;
        private ViewGroup containerView;
        private final AdSpot adSpot = new AdSpot();

        Controller(View view) {
            this.view = view;
        }

        public int getAdContentHeight() {
            return view.getLayoutParams() != null && view.getLayoutParams().height > 0 ? view.getLayoutParams().height : 50;
        }

        public boolean canRefreshAd() {
            return !adSpot.isDestroyed();
        }

        public ViewGroup getContainerView() {
            return containerView;
        }

        public AdSpot getAdSpot() {
            return adSpot;
        }

        public void bindView(ViewGroup container) {
            containerView = container;
            container.addView(view);
        }

        public void unbindView(ViewGroup container) {
            container.removeView(view);
            containerView = null;
        }
    }

    private final Controller controller;
    public boolean refreshBlocked;

    public InneractiveBanner(View view, ViewGroup container) {
        controller = new Controller(view);
        controller.bindView(container);
    }

    public Controller getController() {
        return controller;
    }

    public boolean getRefreshBlocked() {
        return refreshBlocked;
    }
}
