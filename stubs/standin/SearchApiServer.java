/* Stand-in for the caller-ID web API behind Constant.SEARCH_CONTACT, which cannot be had here: a
 * server on 127.0.0.1 that answers that path by looking the posted number up in a data file of
 * "number,name" lines, in the JSON that JasonApiActivity reads. The app reaches it through the
 * JVM's http.proxyHost and http.proxyPort. Run: java -cp target/classes standin.SearchApiServer PORT FILE */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class SearchApiServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Search API stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** Port 0 takes a free port. */
    public static HttpServer start(int port, String dataFile) throws IOException {
        final Map<String, String> names = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            int comma = line.indexOf(',');
            if (comma > 0) {
                names.put(line.substring(0, comma).trim(), line.substring(comma + 1).trim());
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/callerid/Api_searchnumber/searchnumber", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = names.get(form(exchange.getRequestBody()).get("number"));
                String json = name == null ? "{\"status\":0}"
                        : "{\"status\":1,\"name\":\"" + name.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
                byte[] body = json.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
