// Stand-in for the ad SDK's ad listener; the stand-in view never calls it.
package unnamed;

public abstract class vc {
    public void onAdLoaded() {
    }
}
