/*
 * Checks that ReadContacts lists the rows of the contacts provider, one list row per contact in
 * the order they were inserted, with name and number, and that a row's call icon starts the
 * dialler on that row's number; with no rows the list is empty. The provider is registered before
 * each test. Contacts are inserted before the activity is built because the list count is asserted
 * straight after setup.
 */
package com.minovan.callerid;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ContactsProvider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadContactsTest {

    @Before
    public void registerContactsProvider() {
        // Maps the contacts authority to ContactsProvider, which keeps inserted rows in memory and
        // answers every query with all of them, so the activity's query sees exactly what
        // putContact added.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    private static void putContact(String name, String number, String photo) {
        ContentValues values = new ContentValues();
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        values.put(Phone.PHOTO_URI, photo);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsContactsAndCallIconOpensDialler() {
        putContact("Asha Verma", "9810012345", "content://com.android.contacts/contacts/1/photo");
        // A null photo stores a null PHOTO_URI, so the list must also draw a row that has no
        // photo.
        putContact("Ravi Kumar", "9820098765", null);
        ReadContacts activity = Robolectric.buildActivity(ReadContacts.class).setup().get();
        ListView list = activity.findViewById(R.id.list_contacts);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second contact because the provider returns rows in insertion order;
        // passing null builds a fresh row view rather than reusing one.
        android.view.View second = list.getAdapter().getView(1, null, list);
        assertEquals("Ravi Kumar", text(second, R.id.text_name));
        assertEquals("9820098765", text(second, R.id.text_num));
        assertEquals("Asha Verma", text(list.getAdapter().getView(0, null, list), R.id.text_name));

        second.findViewById(R.id.call_now).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9820098765", dial.getDataString());
    }

    @Test
    public void noContactsGiveAnEmptyList() {
        ReadContacts activity = Robolectric.buildActivity(ReadContacts.class).setup().get();
        assertEquals(0, ((ListView) activity.findViewById(R.id.list_contacts)).getAdapter().getCount());
    }
}
