/*
 * Checks that MyTextView takes its typeface from the assets font named in the layout, and keeps
 * the default when no font is named.
 */
package com.torvavel.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.widget.TextView;

import com.torvavel.exercises.Pojo.MyTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTextViewTest {

    @Test
    public void layoutFontNameLoadsTheTypefaceFromAssets() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView start = activity.findViewById(R.id.view_start);
        TextView plain = new TextView(activity);

        assertTrue(start instanceof MyTextView);
        // A plain TextView in the same context gives the default typeface to compare against.
        assertNotEquals(plain.getTypeface(), start.getTypeface());
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/DejaVuSans-Bold.ttf"), start.getTypeface());

        // Built with an empty attribute set, it must keep the typeface a plain TextView gets.
        MyTextView withoutFont = new MyTextView(activity, Robolectric.buildAttributeSet().build());
        assertEquals(plain.getTypeface(), withoutFont.getTypeface());
    }
}
