// Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that the registry doesn't serve.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context) {
        super(context);
    }
}
