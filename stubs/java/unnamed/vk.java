// Stand-in for the ad SDK's video controller and its lifecycle callbacks `a`; it plays no video.
package unnamed;

public class vk {
    public static class a {
        public void a() {
        }
    }

    public void a(a callbacks) {
    }

    /** Whether the ad has video content: never, here. */
    public boolean a_4() {
        return false;
    }
}
