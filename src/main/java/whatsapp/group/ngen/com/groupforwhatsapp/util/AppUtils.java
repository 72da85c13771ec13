package whatsapp.group.ngen.com.groupforwhatsapp.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import org.json.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Shared endpoint paths and process-wide static counters.
 */
public class AppUtils {

    public static String baseUrl = "http://backend.example/json";
    public static String groupsPath = "/getGroups.php";
    public static String categoriesPath = "/getCategories.php";
    public static String languagePath = "/getLanguage.php";
    /**
     * These two paths end in a query parameter. Callers append the name or category id directly.
     */
    public static String addGroupPath = "/addGroups.php?name=";
    public static String groupsByCategoryPath = "/getGroups.php?catId=";

    public static String iconBaseUrl = "https://chat.whatsapp.com/invite/icon/";

    public static int adCounter = 0;
    /**
     * Shared by every GroupAdapter and kept for the life of the process. It counts 0, 1, 2 and
     * then resets.
     */
    public static int clickCount = 0;

    public static void showToast(Context context,String message){
        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is connecting also counts as available. No active network gives null and
        // returns false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public interface JsonListener {
        void onJson(String json);
    }

    /**
     * Reads url off the main thread and hands its text, or null when the request fails, to the
     * listener on the main thread.
     */
    public static void fetch(final Activity activity, final String url, final JsonListener listener) {
        new Thread(() -> {
            String json;
            try (InputStream in = new URL(url).openStream()) {
                json = read(in);
            } catch (IOException e) {
                json = null;
            }
            final String result = json;
            activity.runOnUiThread(() -> listener.onJson(result));
        }).start();
    }

    /**
     * Fetches url when the network is available and caches the answer under catId (null for the
     * category list). Offline, or when the fetch fails, the cached JSON is handed on instead, and
     * with nothing cached a toast says so.
     */
    public static void loadJson(final Activity activity, String url, final String catId, final JsonListener listener) {
        JsonListener useJson = json -> {
            if (json == null) {
                json = catId == null ? CacheStore.getCategoryJson(activity) : CacheStore.getGroupJson(activity, catId);
            } else if (catId == null) {
                CacheStore.saveCategoryJson(activity, json);
            } else {
                CacheStore.saveGroupJson(activity, json, catId);
            }
            if (json.equals("none")) {
                showToast(activity, "No data yet. Connect to the internet and try again.");
            } else {
                listener.onJson(json);
            }
        };
        if (isNetworkAvailable(activity)) {
            fetch(activity, url, useJson);
        } else {
            useJson.onJson(null);
        }
    }

    public static String read(InputStream in) {
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    /**
     * Reads a JSON array of objects into items of type, setting each public field from the key of
     * the same name. Anything else, null too, gives an empty list.
     */
    public static <T> ArrayList<T> parse(String json, Class<T> type) {
        ArrayList<T> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                T item = type.newInstance();
                for (Field field : type.getFields()) {
                    field.set(item, array.getJSONObject(i).optString(field.getName(), null));
                }
                items.add(item);
            }
        } catch (Exception e) {
            items.clear();
        }
        return items;
    }
}
