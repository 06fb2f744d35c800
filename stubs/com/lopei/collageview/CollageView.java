// Stand-in for a collage view library (not served by any registry): a plain empty view.
package com.lopei.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CollageView extends View {
    public CollageView(Context context) {
        super(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
