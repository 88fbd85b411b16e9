package com.telvanex.voplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the player SDK's video view (the SDK is not served). The stand-in player draws no
 * picture, so this is a plain container; onResume/onPause show and hide it with the activity.
 */
public class VOSurfaceView extends FrameLayout {

    public VOSurfaceView(Context context) {
        super(context);
    }

    public void onResume() {
        setVisibility(VISIBLE);
    }

    public void onPause() {
        setVisibility(INVISIBLE);
    }
}
