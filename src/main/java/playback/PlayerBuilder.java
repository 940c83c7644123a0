package playback;

import android.content.Context;

public class PlayerBuilder extends videoplayer.PlayerBuilder {

    public PlayerBuilder(Context context) {
        super(context);
    }
}
