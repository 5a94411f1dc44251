package com.minovan.callerid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.minovan.callerid.Database.DBUtils;

import java.io.IOException;

/**
 * Copies the bundled database on the first run, showing DBUtils's progress messages, then opens
 * StartActivity. Later runs find the database and go straight on.
 */
public class SplashScreenActivity extends AppCompatActivity {

    TextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressText = (TextView) findViewById(R.id.tv_progress);

        boolean copied = false;
        try {
            // If the check throws, copied stays false and the database is copied again.
            copied = DBUtils.checkdatabase(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (copied) {
            openStart();
            return;
        }
        // DBUtils sends 0 to 99 while it copies, then 100 when done or -1 when the copy failed.
        DBUtils.copyDatabase(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    progressText.setText("Database ready");
                    openStart();
                } else if (msg.what == -1) {
                    // After a failed copy the splash stays open and StartActivity is never opened.
                    progressText.setText("Could not copy the database");
                } else {
                    progressText.setText("Copying database... " + msg.what + "%");
                }
            }
        });
    }

    private void openStart() {
        startActivity(new Intent(SplashScreenActivity.this, StartActivity.class));
        // finish takes the splash off the back stack, so Back from StartActivity does not return
        // to it.
        finish();
    }
}
