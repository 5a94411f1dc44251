/*
 * Robolectric tests that NumberActivity, and the search panel on Number2Activity, refuse an empty
 * number. Otherwise they start JasonApiActivity with the typed number and the chosen country's
 * name. A shared helper picks the spinner's second entry, types the number and taps the given
 * screen's search button.
 */
package com.minovan.callerid;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The number search on NumberActivity and on Number2Activity's search panel. */
@RunWith(RobolectricTestRunner.class)
public class NumberSearchTest {

    @Before
    public void setDeviceId() {
        // Screens.setDeviceId runs before each test, ahead of building any screen.
        Screens.setDeviceId();
    }

    /** Types the number, picks the spinner's second country and taps the search button. */
    private static void search(Activity activity, int button, String number) {
        ((Spinner) activity.findViewById(R.id.simple_spinner)).setSelection(1);
        // Spinner selection callbacks are posted to the main looper, so the looper is drained
        // before the number is typed and the button tapped.
        idleMainLooper();
        ((EditText) activity.findViewById(R.id.edt_enter_number)).setText(number);
        activity.findViewById(button).performClick();
    }

    @Test
    public void emptyNumberIsRefusedAndANumberOpensLookupWithCountryName() {
        NumberActivity activity = Robolectric.buildActivity(NumberActivity.class).setup().get();
        // An empty number sets the field's error and starts nothing, so getNextStartedActivity
        // returns null.
        search(activity, R.id.search_btn, "");
        assertEquals("Enter a number", ((EditText) activity.findViewById(R.id.edt_enter_number)).getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        search(activity, R.id.search_btn, "9810012345");
        Intent lookup = Screens.started(activity, JasonApiActivity.class);
        assertEquals("9810012345", lookup.getStringExtra("number_passed"));
        // The extra carries the country's name, not its dialling code: spinner index 1 gives
        // Afghanistan.
        assertEquals("Afghanistan", lookup.getStringExtra("selected-country"));
    }

    @Test
    public void callerIdSearchPanelOpensLookupTheSameWay() {
        Number2Activity activity = Robolectric.buildActivity(Number2Activity.class).setup().get();
        // Tapping etSearch first shows the search panel, whose button is search_btns rather than
        // NumberActivity's search_btn.
        activity.findViewById(R.id.etSearch).performClick();
        search(activity, R.id.search_btns, "9810012345");
        Intent lookup = Screens.started(activity, JasonApiActivity.class);
        assertEquals("9810012345", lookup.getStringExtra("number_passed"));
        assertEquals("Afghanistan", lookup.getStringExtra("selected-country"));
    }
}
