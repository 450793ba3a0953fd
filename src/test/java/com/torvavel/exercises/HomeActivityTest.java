/*
 * Drives HomeActivity under Robolectric to check the three-tab layout and the Up button tied to
 * the fragment back stack. Selecting a tab must swap the icons so that only the selected tab shows
 * its plain icon and the others their icn_un_ form, and it must move the pager. Opening
 * PlayFragment shows Up; pressing Up pops it and hides the arrow again.
 */
package com.torvavel.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvavel.exercises.fragments.PlayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Gives the resource id the tab's icon was loaded from, so icons can be compared by id.
     */
    static int icon(TabLayout tabs, int position) {
        return shadowOf(tabs.getTabAt(position).getIcon()).getCreatedFromResId();
    }

    @Test
    public void launchShowsThreeTabs() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);

        assertEquals(3, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Exercises", tabs.getTabAt(1).getText().toString());
        assertEquals("Settings", tabs.getTabAt(2).getText().toString());
        assertEquals(R.mipmap.icn_hom, icon(tabs, 0));
        assertEquals(R.mipmap.icn_un_exc, icon(tabs, 1));
        assertEquals(R.mipmap.icn_un_set, icon(tabs, 2));

        tabs.getTabAt(2).select();
        // Runs posted work so the tab listener and the pager change have finished before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.mipmap.icn_un_hom, icon(tabs, 0));
        assertEquals(R.mipmap.icn_un_exc, icon(tabs, 1));
        assertEquals(R.mipmap.icn_set, icon(tabs, 2));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // id_workout is a row of the settings page, so its being shown proves that page 2 is on
        // screen.
        assertTrue(activity.findViewById(R.id.id_workout).isShown());
    }

    @Test
    public void upButtonFollowsTheBackStackAndPopsIt() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Starting the workout pushes PlayFragment onto the back stack, tagged with its simple
        // class name.
        activity.findViewById(R.id.view_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isUpShown(activity));

        assertTrue(activity.onSupportNavigateUp());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(PlayFragment.class.getSimpleName()));
        assertFalse(isUpShown(activity));
    }

    /**
     * Reads the DISPLAY_HOME_AS_UP bit of the action bar; WorkoutTest uses it too.
     */
    static boolean isUpShown(HomeActivity activity) {
        return (activity.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }
}
