/*
 * Builds a bare ListView in code and fills it from the bundled apps.json asset; the rows and their
 * taps come from AppListAdapter.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;

import whatsapp.group.ngen.com.groupforwhatsapp.adapter.AppListAdapter;
import whatsapp.group.ngen.com.groupforwhatsapp.model.AppItem;
import whatsapp.group.ngen.com.groupforwhatsapp.util.AppUtils;

/**
 * More apps: the apps of the bundled apps.json. Tapping one opens its store listing.
 */
public class MoreAppsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no layout, the list is the first child of android.R.id.content, which is how the
        // tests find it.
        ListView list = new ListView(this);
        setContentView(list);
        try (InputStream in = getAssets().open("apps.json")) {
            list.setAdapter(new AppListAdapter(this, AppUtils.parse(AppUtils.read(in), AppItem.class)));
        } catch (IOException e) {
            AppUtils.showToast(this, "No apps to show");
        }
    }
}
