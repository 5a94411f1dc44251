package com.minovan.callerid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Looks up the name behind the number from the search screens, with the country they picked, in
 * the app's web API.
 */
public class JasonApiActivity extends AppCompatActivity {

    TextView tvNumber, tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jason_api);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvName = (TextView) findViewById(R.id.tv_name);

        // Either extra may be null. URLEncoder.encode then throws, and the catch in searchNumber
        // shows the connection message instead.
        final String number = getIntent().getStringExtra("number_passed");
        final String country = getIntent().getStringExtra("selected-country");
        tvNumber.setText(number);
        tvName.setText("Searching...");

        // The request runs on its own thread; the answer is shown on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // searchNumber never throws. Every failure comes back as a message string, so the
                // result is always shown.
                final String result = searchNumber(number, country);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvName.setText(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Posts number, country and app_id to Constant.SEARCH_CONTACT. The API answers
     * {"status":1,"name":"..."} for a number it knows and {"status":0} for one it does not.
     */
    private String searchNumber(String number, String country) {
        try {
            // Each value is form-encoded, so a '+', '&' or space in the number or country cannot
            // split the body into other fields.
            String body = "number=" + URLEncoder.encode(number, "UTF-8")
                    + "&country=" + URLEncoder.encode(country, "UTF-8")
                    + "&app_id=" + Constant.appID;
            HttpURLConnection connection = (HttpURLConnection) new URL(Constant.SEARCH_CONTACT).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                response.write(buffer, 0, read);
            }
            in.close();
            connection.disconnect();

            // The reply is decoded as UTF-8 only after it has all been read. A multi-byte
            // character split across two 1024-byte reads therefore stays whole.
            JSONObject json = new JSONObject(response.toString("UTF-8"));
            // optInt gives 0 when status is missing or not a number, so such an answer counts as
            // unknown. getString throws if name is missing, and that lands in the catch.
            if (json.optInt("status") == 1) {
                return json.getString("name");
            }
            return "No name found for this number";
        } catch (Exception e) {
            e.printStackTrace();
            return "Could not connect. Check your internet connection.";
        }
    }
}
