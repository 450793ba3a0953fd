package com.torvavel.exercises.Pojo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvavel.exercises.R;

/**
 * A text view that loads its typeface from a font name given in XML.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
        // Without attributes, the default typeface is kept.
        applyCustomFont(null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }

    // Loads the font file named in the XML attributes from assets/fonts
    private void applyCustomFont(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray textViewAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            // Index 0 is the first attribute in R.styleable.MyTextView. For example, "a.ttf" loads
            // "fonts/a.ttf", and a missing attribute keeps the default typeface.
            String typefaceName = textViewAttributes.getString(0);
            if (typefaceName != null) {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + typefaceName);
                setTypeface(typeface);
            }
            // The TypedArray is recycled whether or not a font was found.
            textViewAttributes.recycle();
        }

    }
}
