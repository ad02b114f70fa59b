// Stand-in for the rewarded-video ad network: plays nothing, logs the user it was given and
// reports each video as watched at once.
package adnetwork;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class RewardedVideoNetwork {

    public RewardedVideoNetwork(Context context) {
    }

    public void play(Activity activity, String userId, Runnable onWatched) {
        Log.i("RewardedVideoNetwork", "video for user " + userId);
        onWatched.run();
    }
}
