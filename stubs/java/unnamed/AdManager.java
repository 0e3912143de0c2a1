// Stand-in for the ad helper: its interstitial loaders load nothing; defaultText is the privacy-policy page.
package unnamed;

import android.content.Context;

public class AdManager {
    public static String defaultText = "https://www.applist.example/privacy_policy.html";

    public static void loadAdMobInterstitial(Context context) {
    }

    public static void loadFacebookInterstitial(Context context) {
    }
}
