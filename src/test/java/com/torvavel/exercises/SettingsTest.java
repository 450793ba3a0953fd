/*
 * Opens the Settings tab of HomeActivity before each test. It checks that the workout and rest
 * dialogs write Mode and RestTime into the activity's preferences, refresh their labels and change
 * the next workout, and that Rate starts a Play Store review. Dialog rows are clicked through the
 * adapter's own views, and every step idles the main looper so that posted work is done before the
 * asserts.
 */
package com.torvavel.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    HomeActivity activity;

    @Before
    public void openSettings() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a settings row and returns the dialog it opened, which is the latest one Robolectric
     * saw.
     */
    AlertDialog open(int row) {
        activity.findViewById(row).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void choose(AlertDialog dialog, int item) {
        ListView list = dialog.getListView();
        // performItemClick needs a row view, so one is made from the adapter for the given
        // position, which is also passed as the id.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        idle();
    }

    void cancel(AlertDialog dialog) {
        // Cancel must close the dialog without writing anything, as the contains checks after it
        // show.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    void startWorkout() {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).select();
        idle();
        activity.findViewById(R.id.view_start).performClick();
        idle();
    }

    @Test
    public void workoutDialogWritesModeAndTheNextWorkoutUsesIt() {
        assertEquals("Easy", text(R.id.tv_cur_workout));
        AlertDialog dialog = open(R.id.id_workout);
        ListView list = dialog.getListView();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Hard", list.getAdapter().getItem(2));

        cancel(dialog);
        // An absent key means the defaults: Easy for the workout and 30 seconds for rest.
        assertFalse(activity.preferences.contains("Mode"));

        choose(open(R.id.id_workout), 2);
        assertEquals(2, activity.preferences.getInt("Mode", 0));
        assertEquals("Hard", text(R.id.tv_cur_workout));

        startWorkout();
        // Item 2 is Hard, so the next workout starts at 80 crunches instead of the 20 for Easy.
        assertEquals("Perform 80 Basic crunches", text(R.id.tv_title));
    }

    @Test
    public void restDialogWritesRestTimeAndTheNextRestCountsFromIt() {
        assertEquals("30 seconds", text(R.id.tv_cur_resttime));
        AlertDialog dialog = open(R.id.id_resttime);
        assertEquals(6, dialog.getListView().getAdapter().getCount());

        cancel(dialog);
        assertFalse(activity.preferences.contains("RestTime"));

        // Item 5 of the six is 120 seconds.
        choose(open(R.id.id_resttime), 5);
        assertEquals(120, activity.preferences.getInt("RestTime", 30));
        assertEquals("120 seconds", text(R.id.tv_cur_resttime));

        startWorkout();
        // Done on the first exercise starts the rest, whose countdown begins at the stored 120.
        activity.findViewById(R.id.tv_done).performClick();
        idle();
        assertEquals("120", text(R.id.tv_time));
    }

    @Test
    public void labelsShowTheStoredValues() {
        activity.preferences.edit().putInt("Mode", 1).putInt("RestTime", 90).commit();
        // The activity is built again so that the labels are read from the values just committed.
        openSettings();
        assertEquals("Medium", text(R.id.tv_cur_workout));
        assertEquals("90 seconds", text(R.id.tv_cur_resttime));
    }

    @Test
    public void rateAsksThePlayStoreForAReview() {
        activity.findViewById(R.id.id_rate).performClick();
        // Play Core binds from a thread of its own: let each looper finish what is queued
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }

        // The review request shows up as a service bound to the Play Store package with a REVIEW
        // action.
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.android.vending", bound.getPackage());
        assertTrue(bound.getAction().contains("REVIEW"));
    }
}
