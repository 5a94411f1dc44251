/*
 * Reads the name, number and photo uri of every phone row in the contacts provider into SingleRow
 * objects, then shows them in the list view through ContactsAdapter.
 */
package com.minovan.callerid;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the phone's contacts, each with a button that opens the dialler with its number.
 */
public class ReadContacts extends AppCompatActivity {

    ArrayList<SingleRow> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_contacts);

        // There is no selection or sort, so every phone number row comes back, and a contact with
        // two numbers gives two rows. A null cursor leaves the list empty.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Indices 0, 1 and 2 follow the order of the projection above, so reordering the
                // projection also reorders these constructor arguments.
                list.add(new SingleRow(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
        }

        ListView listView = (ListView) findViewById(R.id.list_contacts);
        listView.setAdapter(new ContactsAdapter(this, list));
    }
}
