/*
 * Tests MenuActivity, the launcher activity, and exports static helpers that
 * LiveTvMenuActivityTest also uses. Every ad class in com.facebook.ads answers loadAd() with a
 * task posted to the main looper, and that task reports a loaded ad when an active network is
 * connected and otherwise calls onError with "No internet connection". The tests therefore set the
 * outcome through the ConnectivityManager shadow and decide when answers arrive by idling the
 * looper. Together they cover app start, the ads and their placeholders, the rotating promotions,
 * navigation, the interstitial reload and the behaviour without a network.
 */
package com.dorretor.sonylivetvguide;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * The nine category buttons, each of which must open ShowDataActivity.
     */
    static final int[] CATEGORIES = {R.id.business, R.id.cartoon, R.id.comedy, R.id.gaming, R.id.music,
            R.id.news, R.id.social, R.id.movie, R.id.sports};

    /**
     * Moves the paused main looper's clock forward by millis and runs every task due by then.
     * idle(0) runs only tasks already due, such as posted ad answers.
     */
    static void idle(int millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * First runs due work, then treats a zero next-task time as an empty queue. A pending delayed
     * rotation would give a non-zero time.
     */
    static boolean nothingScheduled() {
        idle(0);
        return shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
    }

    /**
     * Returns the drawable resource id that the background was created from, so the result can be
     * compared with R.drawable constants.
     */
    static int shown(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Removes the next started intent and returns the name of its target class.
     */
    static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Reads the private field by reflection. isAdLoaded() is true from a connected load answer
     * until show().
     */
    static boolean interstitialLoaded(MenuActivity activity) throws Exception {
        Field field = MenuActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return ((InterstitialAd) field.get(activity)).isAdLoaded();
    }

    @Test
    public void appStartSetsUpPushAndLaunchesTheMenu() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // Builder.init() logs under the "OneSignal" tag, so this first entry shows that the
        // application's start-up initialised push with the Notification in-focus option.
        assertTrue(ShadowLog.getLogsForTag("OneSignal").get(0).msg.contains("inFocusDisplaying=Notification"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void menuShowsNativeBannerAndBanner() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Expects a native placeholder in its container, the progress bar and ads text hidden, and
        // an AdView as the banner.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.native_banner_ad_container_sipguide1)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progreesBar2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.text_ads2).getVisibility());
        assertTrue(((LinearLayout) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void promotionsRotateAndOpenTheUrlAndStopAtDestroy() {
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity activity = controller.get();
        View promotion = activity.findViewById(R.id.img_qbads);
        // After one rotateDelay1 period the two promotions show small2 and small4.
        idle(MenuActivity.rotateDelay1);
        assertEquals(R.drawable.small2, shown(promotion));
        assertEquals(R.drawable.small4, shown(activity.findViewById(R.id.img_qbads2)));
        // Five more periods must bring the first promotion back to small2, so its cycle length
        // divides five.
        for (int tick = 0; tick < 5; tick++) {
            idle(MenuActivity.rotateDelay1);
        }
        assertEquals(R.drawable.small2, shown(promotion));

        promotion.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.url), intent.getDataString());
        // Destroy has to cancel the rotation, or a delayed task stays queued.
        controller.destroy();
        assertTrue(nothingScheduled());
    }

    @Test
    public void allChannelGuideOpensTheGuideMenu() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        activity.findViewById(R.id.all_channel_guide).performClick();
        assertEquals(LiveTvMenuActivity.class.getName(), started(activity));
    }

    @Test
    public void categoriesOpenShowData() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        for (int id : CATEGORIES) {
            activity.findViewById(id).performClick();
            assertEquals(ShowDataActivity.class.getName(), started(activity));
        }
    }

    @Test
    public void loadedInterstitialIsShownOnTapAndTheNextOneLoaded() throws Exception {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertTrue(interstitialLoaded(activity));
        // show() clears the loaded flag and reports displayed and then dismissed synchronously.
        // The test then expects a new loadAd() call, whose posted answer sets the flag again only
        // once idle(0) runs it.
        activity.findViewById(R.id.business).performClick();
        assertFalse(interstitialLoaded(activity));
        idle(0);
        assertTrue(interstitialLoaded(activity));
    }

    @Test
    public void withoutNetworkBannerErrorIsToastedAndTapsOnlyNavigate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes every ad answer an error.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The error message arrives as a long toast, prefixed with "Error: ".
        assertEquals("Error: No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // Because no ad loaded, the progress bar and ads text stay visible and the interstitial
        // stays unloaded, so a tap only navigates.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progreesBar2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_ads2).getVisibility());
        assertFalse(interstitialLoaded(activity));
        activity.findViewById(R.id.music).performClick();
        assertEquals(ShowDataActivity.class.getName(), started(activity));

        // Clears the earlier toast so the next check sees only the one from LiveTvMenuActivity.
        ShadowToast.reset();
        LiveTvMenuActivity guideMenu = Robolectric.buildActivity(LiveTvMenuActivity.class).setup().get();
        assertEquals("Error: No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, guideMenu.findViewById(R.id.text_ads2).getVisibility());
    }
}
