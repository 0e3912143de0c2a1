// Stand-in for the ad SDK's ad request and its builder `a`.
package unnamed;

public class ve {
    public static class a {
        public ve a() {
            return new ve();
        }
    }
}
