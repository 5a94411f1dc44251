/*
 * Main screen activity. On its first creation in a process it builds and opens one DBUtils for the
 * default database and keeps it in a static field. It then wires two buttons, one starting
 * NumberActivity and one starting Number2Activity.
 */
package com.minovan.callerid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.minovan.callerid.Database.DBUtils;

/**
 * Main screen. Opens the bundled database once for STDActivity and ISDActivity, and leads to the
 * number search and the caller ID screen.
 */
public class Main2Activity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity. It is built from the application context rather than
     * the activity, and the null check in onCreate makes later creations reuse the instance
     * already opened.
     */
    public static DBUtils defaultDBManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        if (defaultDBManager == null) {
            defaultDBManager = new DBUtils(getApplicationContext(), DBUtils.DB_DEFAULT);
            defaultDBManager.open();
        }

        findViewById(R.id.btn_number_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Main2Activity.this, NumberActivity.class));
            }
        });
        findViewById(R.id.btn_caller_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Main2Activity.this, Number2Activity.class));
            }
        });
    }
}
