// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc), whose engine needs Android native libraries
// that do not load on this host: a small replacement written from the app's calls. No media
// flows; the engine plays the channel: joining succeeds and the door station (uid DOOR_UID) is
// already in the room and sending video; leaving succeeds. Events reach the handler on the
// engine's own background thread, as with the real engine.
// Where a user's video is rendered: a view, a render mode, the user's uid.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
