/*
 * Reads the category from the intent extras, starts the banner and native ad, then requests either
 * every group or only that category's, and builds the list when the JSON arrives. The search field
 * is wired up inside that callback, so typing before the list loads filters nothing.
 * groupCountView is static, so it points at the view of the screen created last. It is set here
 * once per load, yet the tests see it follow the search.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.Category;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ngen.groupforwhatsapp.R;

import java.util.ArrayList;

import whatsapp.group.ngen.com.groupforwhatsapp.adapter.GroupAdapter;
import whatsapp.group.ngen.com.groupforwhatsapp.model.GroupItem;
import whatsapp.group.ngen.com.groupforwhatsapp.util.AppUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.util.DataLoader;

/**
 * The groups of one category ("All" lists every group), with their count, a search field, a
 * native ad and a banner.
 */
public class SelectedCategory extends Activity {

    public static TextView groupCountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_category);
        groupCountView = findViewById(R.id.groupCount);
        DataLoader dataLoader = new DataLoader(this);
        dataLoader.loadBanner();
        dataLoader.loadNativeAd();
        // Passed on from MainActivity with catKey.
        String catId = getIntent().getStringExtra("catId");
        String catKey = getIntent().getStringExtra("catKey");
        setTitle(catKey);
        // catKey must be present, since equals is called on it. "All" ignores catId; catKey
        // "Friends" with catId "1" asks for groupsByCategoryPath + "1".
        String path = catKey.equals("All") ? AppUtils.groupsPath : AppUtils.groupsByCategoryPath + catId;
        // catId also goes to loadJson as its third argument; MainActivity passes null there.
        AppUtils.loadJson(this, AppUtils.baseUrl + path, catId, json -> {
            ArrayList<GroupItem> groups = AppUtils.parse(json, GroupItem.class);
            // Counts the whole list before any search.
            groupCountView.setText(groups.size() + "");
            final GroupAdapter adapter = new GroupAdapter(this, groups);
            ((ListView) findViewById(R.id.groupList)).setAdapter(adapter);
            ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit filters again from the new text; the tests show that an empty text
                    // restores every group.
                    adapter.filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        });
    }
}
