/*
 * Button that applies a bold font from assets. Each constructor calls init after the superclass
 * setup, and init loads the font once into a static field and sets it on the view.
 */
package lanratix.android.text_style;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button with the bold font from assets/fonts.
 */
public class ButtonTypeface extends AppCompatButton {
    /**
     * Shared by every instance, so the font file is read from assets only the first time.
     */
    private static Typeface typeface;

    public ButtonTypeface(Context context) {
        super(context);
        init(context);
    }

    public ButtonTypeface(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ButtonTypeface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout editor preview skips the font and keeps the default typeface.
        if (isInEditMode()) {
            return;
        }
        // Loaded lazily on the first real construction; later buttons reuse the same Typeface
        // object.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf");
        }
        setTypeface(typeface);
    }
}
