/*
 * Shows one stream's title and description taken from the launching intent's extras and plays its
 * video in an embedded YouTube player. The player is initialized only when both the title and
 * description extras are present. The video extra is read before initialization so that the
 * success callback can load it. A failed initialization is reported in a toast.
 */
package lanratix.android;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import lanratix.android.text_style.CustomTextview_Bold;

public class LiveStreamingDetailsActivity extends YouTubeBaseActivity {
    YouTubePlayerView player;
    /**
     * Null until onCreate copies the videoUrl extra, and it stays null when that extra is absent;
     * the success callback passes whatever it holds to loadVideo.
     */
    String videoUrl;
    private final String API_KEY="YOUR_YOUTUBE_API_KEY";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_streaming_details);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar1);
        // The toolbar's back arrow acts like the device back button.
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
        CustomTextview_Bold tvTitle= (CustomTextview_Bold) findViewById(R.id.tvTitle);
        TextView tvDetails= (TextView) findViewById(R.id.tvDetails);
        player= (YouTubePlayerView) findViewById(R.id.player);
        // Both extras must be non-null; if either is missing, the text views keep their layout
        // text and the player is never initialized.
        if(getIntent().getExtras().getString("title")!=null && getIntent().getExtras().getString("description")!=null){
            tvTitle.setText(getIntent().getExtras().getString("title"));
            tvDetails.setText(getIntent().getExtras().getString("description"));
            if(getIntent().getExtras().getString("videoUrl")!=null){
                videoUrl=getIntent().getExtras().getString("videoUrl");
            }
            player.initialize(API_KEY, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider,YouTubePlayer youTubePlayer, boolean wasRestored) {
                    // A restored player keeps its previous state, so the video is loaded and the
                    // player style set only when the player is freshly created.
                    if(!wasRestored)
                    {
                        youTubePlayer.loadVideo(videoUrl);
                        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    }
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                    Toast.makeText(LiveStreamingDetailsActivity.this, ""+youTubeInitializationResult.toString(), Toast.LENGTH_SHORT).show();

                }
            });
        }

    }
}
