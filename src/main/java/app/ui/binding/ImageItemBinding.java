/*
 * Wraps the views of one captcha item layout so callers reach them through typed fields instead of
 * repeated lookups. inflate passes a freshly inflated view to bind, which must find every required
 * child before it builds the binding. The first child it cannot find aborts with a
 * NullPointerException naming that id. The root frame is stored twice, as root and as container,
 * and the extra frame getters search for their frames again on each call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ImageItemBinding implements ViewBinding {

    public final RoundedImageView avatar;
    public final FrameLayout container;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;

    public final FrameLayout root;

    public ImageItemBinding(
            FrameLayout root,
            ImageView image1,
            ImageView image2,
            RoundedImageView avatar,
            FrameLayout container,
            ImageView image3) {
        this.root = root;
        this.image1 = image1;
        this.image2 = image2;
        this.avatar = avatar;
        this.container = container;
        this.image3 = image3;
    }

    /**
     * Children are looked up one at a time, and id is set before each lookup so that a null result
     * leaves id naming the missing view. For example, if image_1 and image_2 are found but
     * image_avatar is not, the message ends with a resource name of the form
     * package:id/image_avatar. The root is cast to FrameLayout, so any other root class throws
     * ClassCastException.
     */
    public static ImageItemBinding bind(View rootView) {
        int id = R.id.image_1;
        ImageView image1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.image_1);
        if (image1 != null) {
            id = R.id.image_2;
            ImageView image2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.image_2);
            if (image2 != null) {
                id = R.id.image_avatar;
                RoundedImageView avatar = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.image_avatar);
                if (avatar != null) {
                    FrameLayout container = (FrameLayout) rootView;
                    id = R.id.image_container;
                    ImageView image3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.image_container);
                    if (image3 != null) {
                        return new ImageItemBinding(
                                container, image1, image2, avatar, container, image3);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Layout item_captcha: one captcha picture with its border, mark and disabling mask.
     */
    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(LayoutViews.inflate(inflater, R.layout.item_captcha, parent, attachToParent));
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public ImageView getImageMark() { return image1; }

    public ImageView getDisableMask() { return image3; }

    // The frames CaptchaItemAnimatorListener fades
    public FrameLayout getIcmCaptchaItemGridContainer() { return root.findViewById(R.id.icmCaptchaItemGridContainer); }

    /**
     * findViewById runs on every call and returns null when neither root nor any of its
     * descendants carries this id, so callers should check the result.
     */
    public FrameLayout getIcmCaptchaItemZoomContainer() { return root.findViewById(R.id.icmCaptchaItemZoomContainer); }
}
