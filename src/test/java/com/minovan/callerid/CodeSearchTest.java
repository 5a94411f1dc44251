/*
 * Robolectric tests of STDActivity and ISDActivity. Each test first opens the main screen so the
 * shared database is open, and checks the unfiltered row count. It then types into the search bar,
 * reads the filtered rows, and checks that the back icon finishes the screen.
 */
package com.minovan.callerid;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The STD and ISD screens, opened after the main screen has opened the database. */
@RunWith(RobolectricTestRunner.class)
public class CodeSearchTest {

    /** Types the text and returns the shown rows' texts in the given view once the filter is done. */
    private static List<String> search(Activity activity, String text, int view, final int rows) throws Exception {
        ((EditText) activity.findViewById(R.id.searchBar)).setText(text);
        final ListView list = activity.findViewById(R.id.resultListView);
        // Filtering may finish after setText returns, so this waits until the adapter holds
        // exactly the expected number of rows before reading them.
        Screens.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == rows;
            }
        });
        List<String> shown = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < rows; i++) {
            // Each row is built fresh with no recycled view, and the given id picks the text read.
            // As the asserts show, name_entry holds the code and number_entry holds the city or
            // country.
            shown.add(((TextView) adapter.getView(i, null, list).findViewById(view)).getText().toString());
        }
        return shown;
    }

    private static void backIconCloses(Activity activity) {
        activity.findViewById(R.id.Iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stdListsAllCodesAndFiltersByCodeOrCity() throws Exception {
        // Screens.mainScreen runs Main2Activity, which opens the static database that these
        // screens query.
        Screens.mainScreen();
        STDActivity activity = Robolectric.buildActivity(STDActivity.class).setup().get();
        assertEquals(11, ((ListView) activity.findViewById(R.id.resultListView)).getAdapter().getCount());
        // Digit input matches codes and letter input matches city names. The STD list holds 11
        // rows here and the ISD list 17.
        assertEquals(asList("020", "022"), search(activity, "02", R.id.name_entry, 2));
        assertEquals(asList("Chennai", "Chandigarh"), search(activity, "Ch", R.id.number_entry, 2));
        backIconCloses(activity);
    }

    @Test
    public void isdListsAllCodesAndFiltersByCodeOrCountry() throws Exception {
        Screens.mainScreen();
        ISDActivity activity = Robolectric.buildActivity(ISDActivity.class).setup().get();
        assertEquals(17, ((ListView) activity.findViewById(R.id.resultListView)).getAdapter().getCount());
        assertEquals(asList("977", "971"), search(activity, "97", R.id.name_entry, 2));
        assertEquals(asList("India", "Indonesia"), search(activity, "Ind", R.id.number_entry, 2));
        backIconCloses(activity);
    }
}
