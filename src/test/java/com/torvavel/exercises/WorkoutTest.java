/*
 * Plays through workouts in HomeActivity under Robolectric: starting a level, resting between
 * exercises, finishing on the Well Done screen, opening a single exercise from the grid, and
 * sizing the header. Preferences written before an activity is built choose the level (Mode) and
 * the rest length (RestTime). Time moves only by hand on the main looper, so the rest countdown
 * advances only when a test idles for a duration.
 */
package com.torvavel.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torvavel.exercises.fragments.WellDoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    HomeActivity activity;

    /**
     * The value is committed before the activity is built, so the activity reads it at startup.
     */
    void start(String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_DATA", Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
        start();
    }

    void start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idling for zero runs only work that is already due, so a running countdown does not
        // tick.
        idle(Duration.ZERO);
    }

    void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int image(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Checks the view's own visibility only, not that of its parents.
     */
    boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startOpensTheFirstBeginnerExercise() {
        start();
        click(R.id.view_start);

        // Mode 0, the default, gives the beginner level: 20 crunches and the first step image.
        assertEquals("Perform 20 Basic crunches", text(R.id.tv_title));
        assertEquals(R.drawable.step_1, image(R.id.iv_step));
        assertEquals(R.drawable.crunch, image(R.id.iv_exe));
        assertEquals("Done", text(R.id.tv_done));
        assertFalse(shown(R.id.rl_rest));
        assertTrue(HomeActivityTest.isUpShown(activity));
    }

    @Test
    public void modePicksTheLevel() {
        start("Mode", 1);
        click(R.id.view_start);
        assertEquals("Perform 40 Basic crunches", text(R.id.tv_title));

        // Each start builds a fresh activity, so Mode 1 gives 40 crunches and Mode 2 gives 80.
        start("Mode", 2);
        click(R.id.view_start);
        assertEquals("Perform 80 Basic crunches", text(R.id.tv_title));
    }

    @Test
    public void exerciseGridOpensAWarmUpThatDoneCloses() {
        start();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        idle(Duration.ZERO);
        RecyclerView grid = activity.findViewById(R.id.rv_exe);
        // The grid is measured and laid out by hand at 480 by 4000 px so that its rows exist;
        // before layout, findViewByPosition finds nothing.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);

        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Position 3 sits in the second row of the two-column grid.
        View row = grid.getLayoutManager().findViewByPosition(3);
        assertEquals("Jumping jacks", ((TextView) row.findViewById(R.id.exe_title)).getText().toString());
        assertEquals(R.mipmap.jumpingjack_1,
                shadowOf(((ImageView) row.findViewById(R.id.exe_iv)).getDrawable()).getCreatedFromResId());

        row.performClick();
        idle(Duration.ZERO);
        assertEquals("Jumping jacks", text(R.id.tv_title));
        // A single exercise opened from the grid shows no step image.
        assertFalse(shown(R.id.iv_step));

        click(R.id.tv_done);
        // Done closes it at once, with no rest, and leaves the back stack empty.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void doneRestsThenSkipShowsTheNextExercise() {
        start();
        click(R.id.view_start);
        click(R.id.tv_done);

        assertTrue(shown(R.id.rl_rest));
        assertEquals("Skip", text(R.id.tv_done));
        assertEquals("Take a rest", text(R.id.tv_title));
        // The countdown starts from the default 30 seconds and drops by one each second.
        assertEquals("30", text(R.id.tv_time));
        idle(Duration.ofSeconds(1));
        assertEquals("29", text(R.id.tv_time));

        // Skip ends the rest early and shows exercise 2 with its step image.
        click(R.id.tv_done);
        assertFalse(shown(R.id.rl_rest));
        assertEquals("Perform 10 Push-ups", text(R.id.tv_title));
        assertEquals(R.drawable.step_2, image(R.id.iv_step));
        assertEquals("Done", text(R.id.tv_done));
    }

    @Test
    public void restEndsByItselfWhenTheCountdownRunsOut() {
        start("RestTime", 10);
        click(R.id.view_start);
        click(R.id.tv_done);
        // Worked through: the count shows 10, nine seconds later it shows 1, and the tenth second
        // ends the rest.
        assertEquals("10", text(R.id.tv_time));

        // one second at a time: each tick posts the next a second after it runs
        for (int second = 1; second < 10; second++) {
            idle(Duration.ofSeconds(1));
        }
        assertEquals("1", text(R.id.tv_time));
        assertEquals("Take a rest", text(R.id.tv_title));
        idle(Duration.ofSeconds(1));
        assertEquals("Perform 10 Push-ups", text(R.id.tv_title));
        assertFalse(shown(R.id.rl_rest));
    }

    @Test
    public void lastExerciseOpensWellDoneWhoseHomeButtonReturnsToTheTabs() {
        start();
        click(R.id.view_start);
        // Each pass presses Done to rest and then Skip, so nine passes reach exercise 10.
        for (int exercise = 1; exercise < 10; exercise++) {
            click(R.id.tv_done);
            click(R.id.tv_done);
        }
        assertEquals("Perform 20 Plank with leg lift", text(R.id.tv_title));
        assertEquals(R.drawable.step_10, image(R.id.iv_step));

        click(R.id.tv_done);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_view) instanceof WellDoneFragment);
        // The rest panel's view is gone once Well Done replaces the exercise screen.
        assertEquals(null, activity.findViewById(R.id.rl_rest));

        // Home pops everything, leaving no fragment in content_view and the Up arrow hidden.
        click(R.id.tv_home);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.content_view));
        assertFalse(HomeActivityTest.isUpShown(activity));
    }

    @Test
    public void nearSquareScreensGetASmallerHeader() {
        start();
        float density = activity.getResources().getDisplayMetrics().density;
        // On the default screen the header is 300 dp, converted to pixels by the density.
        assertEquals((int) (300 * density), activity.findViewById(R.id.iv_header).getLayoutParams().height);

        // New qualifiers apply to activities built after them, hence the second start.
        RuntimeEnvironment.setQualifiers("w400dp-h500dp");
        start();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // On this near-square 400 by 500 dp screen the header is the screen height divided by 2.5,
        // so a 500 px height would give 200 px.
        assertEquals((int) (metrics.heightPixels / 2.5f), activity.findViewById(R.id.iv_header).getLayoutParams().height);
    }
}
