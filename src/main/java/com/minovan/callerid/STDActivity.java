/*
 * Shows a searchable list of STD codes and their cities, read through the database helper that
 * Main2Activity exposes as defaultDBManager. The list starts from fetchSTDInfo(null). Each edit in
 * the search bar runs the adapter's filter, whose query provider calls fetchSTDInfo with the typed
 * text and hands the new cursor to the adapter. defaultDBManager must be set before this screen
 * opens, or the first query fails.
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

public class STDActivity extends AppCompatActivity {

    private ListView resultListView;
    /**
     * Most recent cursor from fetchSTDInfo; the filter assigns it from its worker thread, while
     * the adapter holds and swaps each one.
     */
    private Cursor cursor;
    private DBUtils dbManager = null;
    private SimpleCursorAdapter cursorAdapter;
    private EditText searchBar;
    private ImageView Iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_std);

        dbManager = Main2Activity.defaultDBManager;
        Iv_back=findViewById(R.id.Iv_back);
        Iv_back.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           finish();
                                       }
                                   }
        );
        resultListView = (ListView) findViewById(R.id.resultListView);
        searchBar = (EditText) findViewById(R.id.searchBar);
        searchBar.setHint("STD Code or Location");
        // A null constraint gives the starting list; the cursor must include an _id column, which
        // CursorAdapter requires.
        cursor = dbManager.fetchSTDInfo(null);

        // Maps the code column to name_entry and city to number_entry; flags 0 registers no
        // content observer, so the list changes only through filtering.
        cursorAdapter = new SimpleCursorAdapter(getApplicationContext(),
                R.layout.list_cell_std, cursor, new String[]{"code", "city"},
                new int[]{R.id.name_entry, R.id.number_entry}, 0);

        cursorAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {

                // Runs on the filter's background thread; the returned cursor replaces the
                // adapter's current one.
                cursor = dbManager.fetchSTDInfo(constraint.toString());
                return cursor;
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
                // Each edit refilters with the full text, so clearing the bar queries with an
                // empty string rather than null.
                if (cursorAdapter != null)
                    cursorAdapter.getFilter().filter(s.toString());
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
