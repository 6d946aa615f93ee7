/*
 * Holds the list Gson reads from the JSON key live_streaming, with LiveStreamArrayList as the type
 * of each element.
 */
package lanratix.android.modelClasses.LiveSreaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LiveStreamList {

    @SerializedName("live_streaming")
    @Expose
    private ArrayList<LiveStreamArrayList> live_streaming;

    public ArrayList<LiveStreamArrayList> getLive_streaming() {
        return live_streaming;
    }

    public void setLive_streaming(ArrayList<LiveStreamArrayList> live_streaming) {
        this.live_streaming = live_streaming;
    }

}
