/* Small replacement for the maker's library (not served): a plain Spinner under the name its layouts use. */
package com.handmark.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SpinnerCustom extends Spinner {
    public SpinnerCustom(Context context) {
        super(context);
    }

    public SpinnerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
