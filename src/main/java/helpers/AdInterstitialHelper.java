/*
 * Keeps one interstitial ad for the whole process behind a synchronized, lazily built getInstance.
 * loadInterstitial requests an ad. showInterstitial shows the ad if one has loaded; otherwise it
 * only requests one, so a later call may find it ready. Load failures are just logged under the
 * "Ads" tag.
 */
package helpers;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One full-screen ad per process. GlobalClass preloads it; a screen shows it when it is loaded,
 * and otherwise asks for the next one.
 */
public class AdInterstitialHelper {

    private static AdInterstitialHelper instance;

    private final InterstitialAd interstitialAd;

    private AdInterstitialHelper(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("Ads", "Interstitial onAdFailedToLoad: " + errorCode);
            }
        });
    }

    public static synchronized AdInterstitialHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's, so the singleton never
            // holds on to an Activity.
            instance = new AdInterstitialHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void loadInterstitial() {
        Log.d("Ads", "Interstitial load");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }
}
