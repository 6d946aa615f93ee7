package lanratix.android.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Plain text adapter for the attending choices (yes / maybe / no).
 */
public class Attending_Adapter extends ArrayAdapter<String> {

    public Attending_Adapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }
}
