package whatsapp.group.ngen.com.groupforwhatsapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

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
}
