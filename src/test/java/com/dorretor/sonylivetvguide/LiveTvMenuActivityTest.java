/*
 * Drives LiveTvMenuActivity, GuideActivity and ShowDataActivity under Robolectric, reusing
 * MenuActivityTest's static helpers to advance the main looper, read which drawable a view shows
 * and check that no task is left queued. The first test follows the guide menu from its native
 * banner through one rotation of the promo banner, its link, the back button and destroy. The
 * second taps all six guide entries and then feeds the last intent into GuideActivity, so the
 * extra is checked at both ends. The third reads the text that the ShowDataActivity layout shows.
 */
package com.dorretor.sonylivetvguide;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.dorretor.sonylivetvguide.MenuActivityTest.idle;
import static com.dorretor.sonylivetvguide.MenuActivityTest.nothingScheduled;
import static com.dorretor.sonylivetvguide.MenuActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveTvMenuActivityTest {

    @Test
    public void guideMenuShowsAdsRotatesGoesBackAndStopsAtDestroy() {
        ActivityController<LiveTvMenuActivity> controller = Robolectric.buildActivity(LiveTvMenuActivity.class).setup();
        LiveTvMenuActivity activity = controller.get();
        // One child in the ad container and a hidden progress bar are what this test takes as a
        // rendered native banner after setup().
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.native_banner_ad_container_sipguide1)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progreesBar2).getVisibility());
        View banner = activity.findViewById(R.id.view_native_banner);
        // Advancing by exactly one rotation period must move the banner from its first image to
        // adban2.
        idle(LiveTvMenuActivity.adRotateDelay);
        assertEquals(R.drawable.adban2, shown(banner));
        banner.performClick();
        assertEquals(activity.getString(R.string.url), shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        // After destroy no rotation callback may remain posted, which nothingScheduled() checks by
        // running due work and then finding the queue empty.
        controller.destroy();
        assertTrue(nothingScheduled());
    }

    @Test
    public void guideEntriesOpenGuideWithTheirText() {
        LiveTvMenuActivity activity = Robolectric.buildActivity(LiveTvMenuActivity.class).setup().get();
        int[] entries = {R.id.Guide1, R.id.Guide2, R.id.Guide3, R.id.Guide4, R.id.Guide5, R.id.Guide6};
        int[] texts = {R.string.guide1, R.string.guide2, R.string.guide3, R.string.guide4, R.string.guide5, R.string.guide6};
        // Kept outside the loop so that after it the variable holds the intent of the last entry,
        // Guide6.
        Intent intent = null;
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // getNextStartedActivity() removes the intent it returns, so each pass sees only the
            // intent from its own click.
            intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(activity.getString(texts[i]), intent.getStringExtra("guide"));
        }
        // Starting GuideActivity with the Guide6 intent shows that the "guide" extra ends up in
        // guide_text.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.guide6), ((TextView) guide.findViewById(R.id.guide_text)).getText().toString());
    }

    @Test
    public void showDataShowsItsText() {
        ShowDataActivity activity = Robolectric.buildActivity(ShowDataActivity.class).setup().get();
        // The layout's root is the first child of the content frame, and the test expects that
        // root to be a TextView.
        TextView content = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.show_data), content.getText().toString());
    }
}
