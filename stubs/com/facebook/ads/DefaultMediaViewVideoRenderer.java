// Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that the registry doesn't serve.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class DefaultMediaViewVideoRenderer extends FrameLayout {
    public DefaultMediaViewVideoRenderer(Context context) {
        super(context);
    }
}
