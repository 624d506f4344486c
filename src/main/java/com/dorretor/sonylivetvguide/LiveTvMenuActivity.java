/*
 * Shows a menu of six guide rows, each opening GuideActivity with its own guide string, plus a
 * back button and three ad surfaces. onCreate loads a banner ad and a native banner ad, then
 * starts a Handler task that reposts itself to cycle the promotion view's background through a
 * fixed image list. Tapping the promotion view opens the URL from resources in an external viewer.
 * The native ad's load callback hides the progress bar and status text, so those views are looked
 * up before the ads are requested. onDestroy clears the pending rotation task and destroys both
 * ads, ending the repost chain begun in onCreate.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

public class LiveTvMenuActivity extends AppCompatActivity {

    private AdView bannerAdView;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdContainer;
    private View promotionView;
    /**
     * Read each time a rotation step is posted, so a new value in milliseconds takes effect from
     * the next step; being static, it is shared by every instance of this activity.
     */
    public static int adRotateDelay = 1500;
    ProgressBar progressBar;
    TextView adStatusText;

    /**
     * Starts at 0 but is incremented before use, so the first rotation step shows the second
     * image, not the first.
     */
    private int bannerIndex = 0;
    /**
     * Rotation order for the promotion view; with these five entries the shown index runs 1, 2, 3,
     * 4, 0, 1 and so on.
     */
    private int[] bannerImages = {
            R.drawable.adban,
            R.drawable.adban2,
            R.drawable.banner_six,
            R.drawable.banner_three,
            R.drawable.banner_four
    };
    private ImageView backButton;
    RelativeLayout guide1Layout, guide2Layout, guide3Layout;
    RelativeLayout guide4Layout, guide5Layout, guide6Layout;
    /**
     * Shared by all click handlers below; each click overwrites it with a fresh Intent before
     * starting it.
     */
    private Intent intent;
    /**
     * Created during field initialization on the thread that constructs the activity, so posted
     * rotation steps run on that thread's looper where the views can be updated.
     */
    private final Handler rotationHandler = new Handler();


    /**
     * Schedules one rotation step after adRotateDelay ms; the step advances the index, sets the
     * background and schedules the next step, forming a chain that runs until onDestroy removes
     * pending callbacks. Trace with five images: the index goes 1, 2, 3, 4; at 4 it equals length
     * minus one and is set to -1, so the next step increments it to 0 and the last image is
     * followed by the first.
     */
    private void startBannerRotation() {
        rotationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bannerIndex++;
                promotionView.setBackgroundResource(bannerImages[bannerIndex]);
                // Reposting before the wrap check still works because the next step runs only
                // after the delay, by which time the index has already been reset.
                startBannerRotation();

                if ((bannerIndex == (bannerImages.length) -1)) {
                    bannerIndex = -1;
                }
            }
        }, adRotateDelay);
    }

    /**
     * Creates the native banner with the placement id from resources and requests it
     * asynchronously; the ad view is added to its container only from onAdLoaded.
     */
    private void loadNativeAd() {
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.native_banner_id));
        nativeAdContainer = findViewById(R.id.native_banner_ad_container_sipguide1);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // Failures are ignored, so if the ad never loads the progress bar and status text stay
            // visible.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Add the rendered native banner to its container and hide the loading indicators.
                View adView = NativeBannerAdView.render(getApplicationContext(), nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                nativeAdContainer.addView(adView);
                // These views are assigned in onCreate before loadNativeAd is called, so they are
                // set when this callback fires.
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
     * Adds a 50 dp banner to its container before requesting it, so the filled ad appears in
     * place; a failed load shows a long toast with the SDK's error message.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, including the lookups inside the
        // two ad loaders.
        setContentView(R.layout.activity_live_tv_menu);

        progressBar = findViewById(R.id.progreesBar2);
        adStatusText = findViewById(R.id.text_ads2);

        // Ads are requested only after the indicator views are found, because the native ad's
        // onAdLoaded hides them.
        loadBannerAd();
        loadNativeAd();

        promotionView = findViewById(R.id.view_native_banner);
        // Started only after promotionView is assigned, since every rotation step sets its
        // background.
        startBannerRotation();
        promotionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with the configured URL lets the system choose the app that handles
                // it.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.url)));
                startActivity(intent);
            }
        });

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        guide1Layout = findViewById(R.id.Guide1);
        guide2Layout = findViewById(R.id.Guide2);
        guide3Layout = findViewById(R.id.Guide3);
        guide4Layout = findViewById(R.id.Guide4);
        guide5Layout = findViewById(R.id.Guide5);
        guide6Layout = findViewById(R.id.Guide6);


        // All six guide rows launch the same GuideActivity and differ only in the string put under
        // the "guide" extra key.
        guide1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), GuideActivity.class);
                intent.putExtra("guide", getResources().getString(R.string.guide1));
                startActivity(intent);
            }
        });
        guide2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), GuideActivity.class);
                intent.putExtra("guide", getResources().getString(R.string.guide2));
                startActivity(intent);
            }
        });
        guide3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), GuideActivity.class);
                intent.putExtra("guide", getResources().getString(R.string.guide3));
                startActivity(intent);
            }
        });
        guide4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), GuideActivity.class);
                intent.putExtra("guide", getResources().getString(R.string.guide4));
                startActivity(intent);
            }
        });
        guide5Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), GuideActivity.class);
                intent.putExtra("guide", getResources().getString(R.string.guide5));
                startActivity(intent);
            }
        });
        guide6Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), GuideActivity.class);
                intent.putExtra("guide", getResources().getString(R.string.guide6));
                startActivity(intent);
            }
        });
    }

    /**
     * Clearing every pending callback on rotationHandler breaks the self-reposting rotation chain;
     * without it the steps would keep running and holding this activity after it is destroyed.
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
        super.onDestroy();
    }
}
