/*
 * Checks that RTextView and RButton each pick the Roboto font file named by the typeface
 * attribute, and fall back to regular when the attribute is absent.
 */
package com.dalvanex.videotube.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hindi.drama.cid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RobotoWidgetsTest {

    static String font(TextView view) {
        // Reads the family name of the view's typeface from its Robolectric shadow; these tests
        // expect it to be the asset path, e.g. roboto/light.ttf.
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void typefaceAttributePicksTheRobotoFontAndDefaultsToRegular() {
        Context context = RuntimeEnvironment.getApplication();
        for (String face : new String[] {"regular", "light", "medium", "black", "bold"}) {
            AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.typeface, face).build();
            assertEquals("roboto/" + face + ".ttf", font(new RTextView(context, attrs)));
            assertEquals("roboto/" + face + ".ttf", font(new RButton(context, attrs)));
        }
        // An attribute set with no typeface must still give roboto/regular.ttf.
        AttributeSet none = Robolectric.buildAttributeSet().build();
        assertEquals("roboto/regular.ttf", font(new RTextView(context, none)));
        assertEquals("roboto/regular.ttf", font(new RButton(context, none)));
    }
}
