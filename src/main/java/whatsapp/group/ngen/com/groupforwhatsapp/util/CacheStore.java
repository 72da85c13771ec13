/*
 * Stores cached JSON responses and the daily limit in one private SharedPreferences file named
 * WHATSAPPGROUP. The reads return "none" when nothing is stored, and AppUtils.loadJson treats that
 * value as no data.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheStore {

    public static void saveCategoryJson(Context context, String json){
        // commit writes synchronously before returning, so a read straight afterwards sees the new
        // value.
        SharedPreferences.Editor editor = context.getSharedPreferences("WHATSAPPGROUP", context.MODE_PRIVATE).edit();
        editor.putString("CATEGORY_JSON", json);
        editor.commit();
    }

    public static String getCategoryJson(Context context){
        SharedPreferences pref = context.getSharedPreferences("WHATSAPPGROUP", context.MODE_PRIVATE);
        return pref.getString("CATEGORY_JSON", "none");
    }

    public static void saveGroupJson(Context context, String json, String catId){
        SharedPreferences.Editor editor = context.getSharedPreferences("WHATSAPPGROUP", context.MODE_PRIVATE).edit();
        // Each category gets its own key; for example, catId "7" is stored under "GROUP_JSON7",
        // and a null catId gives "GROUP_JSONnull".
        editor.putString("GROUP_JSON"+catId, json);
        editor.commit();
    }

    public static String getGroupJson(Context context, String catId){
        SharedPreferences pref = context.getSharedPreferences("WHATSAPPGROUP", context.MODE_PRIVATE);
        return pref.getString("GROUP_JSON"+catId, "none");
    }

    public static void saveDailyLimit(Context context, int value){
        SharedPreferences.Editor editor = context.getSharedPreferences("WHATSAPPGROUP", context.MODE_PRIVATE).edit();
        editor.putInt("DAILY_LIMIT", value);
        editor.commit();
    }
}
