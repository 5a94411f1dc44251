/*
 * Lists ISD codes with their countries from DBUtils and filters the list as the user types. The
 * database manager comes from Main2Activity.defaultDBManager, so that activity must have set it
 * before this one starts. Each text change goes to the adapter's filter, which calls fetchISDInfo
 * on a worker thread and swaps the new cursor into the list.
 */
package com.minovan.callerid;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.minovan.callerid.Database.DBUtils;

public class ISDActivity extends AppCompatActivity {
    private DBUtils dbManager = null;
    private ListView resultListView;
    private EditText searchBar;

    private Cursor cursor;
    private SimpleCursorAdapter cursorAdapter;
    private ImageView Iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isd);

        // This is a shared static instance; if it is null, the fetchISDInfo call below fails.
        dbManager = Main2Activity.defaultDBManager;
        Iv_back = (ImageView) findViewById(R.id.Iv_back);
        Iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        resultListView = (ListView) findViewById(R.id.resultListView);
        searchBar = (EditText) findViewById(R.id.searchBar);
        searchBar.setHint("ISD Code or Location");
        // The first load passes null, while filtering later passes the typed text.
        cursor = dbManager.fetchISDInfo(null);
        // Maps the ISDCODE and Country columns, in that order, to the two text views of
        // list_cell_std; as CursorAdapter requires, the cursor must also have an _id column.
        cursorAdapter = new SimpleCursorAdapter(
                getApplicationContext(), R.layout.list_cell_std, cursor,
                new String[]{"ISDCODE", "Country"},
                new int[]{R.id.name_entry, R.id.number_entry}, 0);

        cursorAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                // Runs on the filter's background thread, and the cursor it returns replaces the
                // adapter's current one.
                return dbManager.fetchISDInfo(constraint.toString());
            }
        });

        resultListView.setAdapter(cursorAdapter);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (cursorAdapter != null) {
                    // Empty text is passed on too, so fetchISDInfo receives an empty string rather
                    // than null.
                    cursorAdapter.getFilter().filter(s.toString());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the adapter's current cursor; each filter query closes the one before it.
        cursorAdapter.changeCursor(null);
        super.onDestroy();
    }
}
