// Stand-in for the ad SDK's video options and their builder `a`.
package unnamed;

public class vl {
    public static class a {
        public a a(boolean startMuted) {
            return this;
        }

        public vl a() {
            return new vl();
        }
    }
}
