/*
 * TextView that applies the bold font from assets. Every constructor calls init after the
 * superclass setup, and init caches the font in a static field on first use and sets it on the
 * view.
 */
package lanratix.android.text_style;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView with the bold font from assets/fonts.
 */
public class CustomTextview_Bold extends AppCompatTextView {
    /**
     * Kept separate from ButtonTypeface's cache, so the same bold file is loaded once per class.
     */
    private static Typeface typeface;

    public CustomTextview_Bold(Context context) {
        super(context);
        init(context);
    }

    public CustomTextview_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextview_Bold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout editor preview returns early and keeps the default typeface.
        if (isInEditMode()) {
            return;
        }
        // The asset is read only while the cache is still null.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf");
        }
        setTypeface(typeface);
    }
}
