/*
 * Runs JasonApiActivity against a local HTTP server that SearchApiServer starts from a CSV of
 * numbers and names. The JVM's HTTP proxy properties send the activity's request to that server.
 * The tests check the name, no-match and connection-failure texts the activity shows.
 */
package com.minovan.callerid;

import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.SearchApiServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** JasonApiActivity against the search API stand-in, which the JVM's HTTP proxy setting points to. */
@RunWith(RobolectricTestRunner.class)
public class CallerLookupTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void startApi() throws Exception {
        File numbers = folder.newFile("numbers.csv");
        Files.write(numbers.toPath(), asList("9810012345,Asha Verma", "9820098765,Ravi Kumar"), StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port. The proxy properties then name that port, so
        // HttpURLConnection sends the activity's http request to this server.
        server = SearchApiServer.start(0, numbers.getPath());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopApi() {
        // Clearing the properties keeps later tests in the same JVM from sending requests through
        // the stopped server.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static String lookUp(String number) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JasonApiActivity.class)
                .putExtra("number_passed", number).putExtra("selected-country", "India");
        JasonApiActivity activity = Robolectric.buildActivity(JasonApiActivity.class, intent).setup().get();
        assertEquals(number, ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        final TextView name = activity.findViewById(R.id.tv_name);
        // The lookup runs on its own thread, so this waits until the Searching... text set in
        // onCreate has been replaced by a result.
        Screens.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !name.getText().toString().equals("Searching...");
            }
        });
        return name.getText().toString();
    }

    @Test
    public void showsNameOfKnownNumber() throws Exception {
        assertEquals("Ravi Kumar", lookUp("9820098765"));
    }

    @Test
    public void saysWhenNumberIsUnknownOrApiUnreachable() throws Exception {
        // A number missing from the CSV gets the status-0 text. Once the server is stopped the
        // connection fails, and searchNumber's catch returns the connection message.
        assertEquals("No name found for this number", lookUp("9999999999"));
        server.stop(0);
        assertEquals("Could not connect. Check your internet connection.", lookUp("9810012345"));
    }
}
