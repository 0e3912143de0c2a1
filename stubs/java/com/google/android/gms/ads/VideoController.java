// Stand-in for the ad SDK's video controller and its lifecycle callbacks; it plays no video.
package com.google.android.gms.ads;

public class VideoController {
    public static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    /**
     * Callbacks are dropped, unlike the SDK, which calls them.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** Whether the ad has video content: never, here. */
    public boolean hasVideoContent() {
        return false;
    }
}
