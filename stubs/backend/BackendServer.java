// Stand-in for the app's JSON backend (AppUtils.baseUrl), which can't be had here: a small HTTP
// server on 127.0.0.1 serving the categories, groups and languages of the JSON files beside it.
// addGroups.php adds a group, so that later lists hold it.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class BackendServer {

    /** What AppUtils.baseUrl points at. */
    public final String url;
    private final HttpServer server;
    private final JSONArray categories = load("categories.json");
    private final JSONArray groups = load("groups.json");
    private final JSONArray languages = load("languages.json");

    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JSONArray load(String file) {
        try (Scanner scanner = new Scanner(BackendServer.class.getResourceAsStream(file), "UTF-8")) {
            return new JSONArray(scanner.useDelimiter("\\A").next());
        } catch (JSONException e) {
            throw new IllegalStateException(file, e);
        }
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        JSONObject query = new JSONObject();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        JSONArray answer = new JSONArray();
        try {
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
            }
            switch (exchange.getRequestURI().getPath()) {
                case "/getCategories.php":
                    answer = categories;
                    break;
                case "/getLanguage.php":
                    answer = languages;
                    break;
                case "/getGroups.php":
                    // Every group, or with catId only that category's.
                    for (int i = 0; i < groups.length(); i++) {
                        if (query.optString("catId", groups.getJSONObject(i).getString("category"))
                                .equals(groups.getJSONObject(i).getString("category"))) {
                            answer.put(groups.get(i));
                        }
                    }
                    break;
                case "/addGroups.php":
                    groups.put(query.put("id", String.valueOf(groups.length() + 1)).put("iconUrl", ""));
                    answer.put(query);
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
