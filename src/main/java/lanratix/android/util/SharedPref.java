package lanratix.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one private preferences file (saved login and user details). A missing key reads as
 * "", so no saved login reads as empty.
 */
public class SharedPref {
    private static final String PREF_NAME = "lanratix_pref";
    private SharedPreferences mPreferences;

    public SharedPref(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public void clear() {
        mPreferences.edit().clear().commit();
    }
}
