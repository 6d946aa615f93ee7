/*
 * EditText that applies the regular font from assets. All three constructors run init after the
 * superclass setup, and init loads the font into a static field once and sets it on this view.
 */
package lanratix.android.text_style;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText with the regular font from assets/fonts.
 */
public class CustomEdittext_Regular extends AppCompatEditText {
    /**
     * Static, so one Typeface loaded from assets serves every field of this class.
     */
    private static Typeface typeface;

    public CustomEdittext_Regular(Context context) {
        super(context);
        init(context);
    }

    public CustomEdittext_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomEdittext_Regular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor preview, init returns early and the default typeface stays.
        if (isInEditMode()) {
            return;
        }
        // Only the first construction reads the asset; later ones find it cached.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        }
        setTypeface(typeface);
    }
}
