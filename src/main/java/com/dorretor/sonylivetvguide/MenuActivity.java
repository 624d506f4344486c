/*
 * Shows the main category menu with ten image buttons, two rotating promotion images, a banner ad,
 * a native banner ad and an interstitial ad. The all-channels button opens LiveTvMenuActivity and
 * the other nine open ShowDataActivity with no extras; each click starts its target first and then
 * shows the interstitial if one is loaded. loadInterstitialAd creates the interstitial,
 * reloadInterstitialAd fetches it, and dismissing it fetches another for the next click. Two
 * independent self-reposting Handler chains cycle the promotion views through the same five images
 * in opposite orders, and onDestroy stops both and destroys all three ads.
 */
package com.dorretor.sonylivetvguide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

public class MenuActivity extends AppCompatActivity {

    private AdView bannerAdView;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdContainer;
    /**
     * Delays in ms for the first and second promotion rotations, read each time a step is posted;
     * static, so shared by every instance of this activity.
     */
    public static int rotateDelay1 = 2000;
    public static int rotateDelay2 = 2000;
    ProgressBar progressBar;
    TextView adStatusText;
    private InterstitialAd interstitialAd;
    private View qbAdsView, qbAdsView2;
    /**
     * Both indexes start at 0 and are incremented before use, so each view's first step shows
     * index 1.
     */
    private int qbImageIndex = 0;
    private int qbImageIndex2 = 0;
    private int[] qbImages = {
            R.drawable.small1,
            R.drawable.small2,
            R.drawable.small3,
            R.drawable.small4,
            R.drawable.small5
    };
    /**
     * Same images as qbImages in reverse; after the same number of steps, when the first view
     * shows qbImages[i] the second shows qbImages[4 - i].
     */
    private int[] qbImagesReversed = {
            R.drawable.small5,
            R.drawable.small4,
            R.drawable.small3,
            R.drawable.small2,
            R.drawable.small1,

    };
    /**
     * Shared by every click handler and overwritten by each click before it is started.
     */
    Intent intent;
    /**
     * Both rotation chains post to this one handler, so a single removeCallbacksAndMessages(null)
     * stops them together.
     */
    private final Handler rotationHandler = new Handler();
    ImageView allChannelGuideButton, businessButton, cartoonButton, comedyButton, gamingButton, musicButton,
            newsButton, socialButton, movieButton, sportsButton;





    /**
     * Posts one step of the first rotation after rotateDelay1 ms; the step advances qbImageIndex,
     * sets qbAdsView's background and reposts itself. Trace: the index runs 1, 2, 3, 4; at 4 it is
     * set to -1, so the next step shows index 0, giving small2 through small5, then small1, and
     * repeating.
     */
    private void rotateQbAds() {
        rotationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                qbImageIndex++;
                qbAdsView.setBackgroundResource(qbImages[qbImageIndex]);
                rotateQbAds();

                if ((qbImageIndex == (qbImages.length) -1)) {
                    qbImageIndex = -1;
                }
            }
        }, rotateDelay1);
    }

    /**
     * Mirrors rotateQbAds for the second view with its own index and delay; over the reversed
     * array it shows small4, small3, small2, small1, small5 and repeats.
     */
    private void rotateQbAds2() {
        rotationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                qbImageIndex2++;
                qbAdsView2.setBackgroundResource(qbImagesReversed[qbImageIndex2]);
                rotateQbAds2();

                if ((qbImageIndex2 == (qbImagesReversed.length) -1)) {
                    qbImageIndex2 = -1;
                }
            }
        }, rotateDelay2);
    }

    /**
     * Creates the native banner and requests it asynchronously; its view is added and the loading
     * indicators hidden only when it loads, and errors are ignored, so on failure the indicators
     * stay visible.
     */
    private void loadNativeAd() {
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.native_banner_id));
        nativeAdContainer = findViewById(R.id.native_banner_ad_container_sipguide1);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Add the rendered native banner to its container and hide the loading indicators.
                View adView = NativeBannerAdView.render(getApplicationContext(), nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                nativeAdContainer.addView(adView);
                progressBar.setVisibility(View.GONE);
                adStatusText.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        });
        nativeBannerAd.loadAd();
    }


    /**
     * Adds a 50 dp banner to its container before requesting it; a failed load shows a long toast
     * with the SDK's error message.
     */
    private void loadBannerAd() {
        bannerAdView = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(getApplicationContext(), "Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        bannerAdView.loadAd();
    }

    /**
     * Only creates the interstitial and attaches its listener; nothing is requested until
     * reloadInterstitialAd runs, so both must be called, in that order, before showInterstitialAd
     * can show anything.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_id2));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // Fetching again on dismissal replaces the ad just shown, so a later click can show
            // another one.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                reloadInterstitialAd();
            }
        });
    }

    /**
     * Requests an ad only when the object exists and holds no loaded ad; before loadInterstitialAd
     * it does nothing, and with an ad already loaded it skips a duplicate request.
     */
    public void reloadInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // Found before the ad requests start, because the native ad's onAdLoaded hides these
        // views.
        progressBar = findViewById(R.id.progreesBar2);
        adStatusText = findViewById(R.id.text_ads2);

        // Order matters: reloadInterstitialAd needs the object that loadInterstitialAd creates.
        loadInterstitialAd();
        reloadInterstitialAd();
        loadNativeAd();
        loadBannerAd();

        qbAdsView = findViewById(R.id.img_qbads);
        // Rotation starts only after qbAdsView is assigned, because each step sets its background.
        rotateQbAds();
        qbAdsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.url)));
                startActivity(intent);
            }
        });

        qbAdsView2 = findViewById(R.id.img_qbads2);
        rotateQbAds2();
        qbAdsView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.url)));
                startActivity(intent);
            }
        });


        allChannelGuideButton = findViewById(R.id.all_channel_guide);
        businessButton = findViewById(R.id.business);
        cartoonButton = findViewById(R.id.cartoon);
        comedyButton = findViewById(R.id.comedy);
        gamingButton = findViewById(R.id.gaming);
        musicButton = findViewById(R.id.music);
        newsButton = findViewById(R.id.news);
        socialButton = findViewById(R.id.social);
        movieButton = findViewById(R.id.movie);
        sportsButton = findViewById(R.id.sports);

        // The target activity is started first; if no interstitial is loaded yet, the click only
        // opens the new screen.
        allChannelGuideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), LiveTvMenuActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }
        });
        // This and the other eight category buttons start ShowDataActivity with no extras, so the
        // started activity gets the same intent from each of them.
        businessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), ShowDataActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }
        });
        cartoonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), ShowDataActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }
        });
        comedyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), ShowDataActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }
        });
        gamingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), ShowDataActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }
        });
        musicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), ShowDataActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }
        });
        newsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), ShowDataActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }
        });
        socialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), ShowDataActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }
        });
        movieButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), ShowDataActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }
        });
        sportsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), ShowDataActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }
        });

    }

    /**
     * Clearing every pending message on the shared handler ends both rotation chains at once, so
     * neither keeps touching this activity's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        // Stops the rotation and releases the ads.
        rotationHandler.removeCallbacksAndMessages(null);
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the interstitial only when one is loaded; otherwise the call does nothing, so clicks
     * before the first load or after a failed load open the target screen without an ad.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
