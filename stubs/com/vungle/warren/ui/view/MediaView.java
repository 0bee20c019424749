// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android, not served here): shows a native ad's media.
package com.vungle.warren.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
