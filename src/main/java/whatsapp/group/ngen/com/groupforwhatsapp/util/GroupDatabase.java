/*
 * Keeps saved groups in a local SQLite table named WhatsAppGroup, with name, link, language and
 * category columns. open must be called before insertGroup or groupExists, because only open sets
 * database; close releases it through the helper.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GroupDatabase {

    private static String databaseName = "WhatsAppGroup.db";
    private SQLiteDatabase database;
    private OpenHelper dbHelper;
    public Context context = null;

    private static String colGroupName="group_name";
    private static String colGroupLink="group_link";
    private static String colLanguage="language";
    private static String colCategory="category";

    public GroupDatabase(Context context){
        this.context = context;
        dbHelper = new OpenHelper(this.context);
    }

    public GroupDatabase open(){
        // Replaces the helper made in the constructor. getWritableDatabase runs onCreate to build
        // the table on first use.
        dbHelper= new OpenHelper(context);
        database=dbHelper.getWritableDatabase();
        return this;
    }

    public void close(){
        dbHelper.close();
    }

    public void insertGroup(String groupName, String groupLink,String language, String category){

        ContentValues values = new ContentValues();
        values.put(colGroupName, groupName);
        values.put(colGroupLink, groupLink);
        values.put(colLanguage, language);
        values.put(colCategory, category);

        // The table has no unique constraint, so inserting the same link twice stores two rows.
        database.insert("WhatsAppGroup", null, values);
    }

    public boolean groupExists(String link){
        boolean flag = false;
        // Reads every row and compares links in Java, continuing through all rows even after a
        // match; the comparison is exact and case-sensitive.
        Cursor cursor = database.rawQuery("select * from "+ "WhatsAppGroup", null);
        cursor.moveToFirst();
        // column 2 holds the group link
        for(int c=0; c<cursor.getCount(); c++){
            if(cursor.getString(2).equals(link))
                flag = true;
            cursor.moveToNext();
        }
        cursor.close();
        return flag;
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context) {
            // Schema version 1; raising this number makes the helper run onUpgrade.
            super(context,databaseName, null,1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table if not exists WhatsAppGroup(id INTEGER primary key autoincrement," +
                    "group_name text" +
                    ",group_link text" +
                    ",language text" +
                    ",category text" +
                    ")");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops the table together with all saved groups and recreates it empty.
            db.execSQL("DROP TABLE IF EXISTS WhatsAppGroup");
            onCreate(db);
        }
    }
}
