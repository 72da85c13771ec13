/*
 * Sets up the AdManager banner and rewarded video first, then requests the categories. The grid is
 * filled and made clickable only when that JSON arrives. A built-in "All" entry goes in front of
 * the parsed list, so position 0 is always All and position n is parsed category n - 1. Each tap
 * passes the entry's id and key to SelectedCategory.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.ngen.groupforwhatsapp.R;

import java.util.ArrayList;

import whatsapp.group.ngen.com.groupforwhatsapp.Category.SelectedCategory;
import whatsapp.group.ngen.com.groupforwhatsapp.adapter.Category;
import whatsapp.group.ngen.com.groupforwhatsapp.model.CategoryItem;
import whatsapp.group.ngen.com.groupforwhatsapp.util.AdManager;
import whatsapp.group.ngen.com.groupforwhatsapp.util.AppUtils;

/**
 * The launcher: a grid of categories, "All" first. Tapping one lists its groups. Buttons add a
 * group, show a rewarded video, which adds credits, and list more apps; a banner shows below.
 */
public class MainActivity extends Activity {

    private AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adManager = new AdManager(this);
        adManager.loadBanner();
        adManager.setupRewardedVideo();
        // null as the third argument, where SelectedCategory passes its catId; the tests show
        // cached categories still appear offline.
        AppUtils.loadJson(this, AppUtils.baseUrl + AppUtils.categoriesPath, null, json -> {
            final ArrayList<CategoryItem> categories = new ArrayList<>();
            CategoryItem all = new CategoryItem();
            // SelectedCategory builds its path from the key "All", not from this id.
            all.id = "all";
            all.key = "All";
            categories.add(all);
            categories.addAll(AppUtils.parse(json, CategoryItem.class));
            GridView grid = findViewById(R.id.gridCategories);
            grid.setAdapter(new Category(this, categories));
            // categories is captured, so position indexes the same list that the adapter shows:
            // position 1 opens the first parsed category.
            grid.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, SelectedCategory.class)
                    .putExtra("catId", categories.get(position).id)
                    .putExtra("catKey", categories.get(position).key)));
        });
    }

    public void addGroup(View view) {
        startActivity(new Intent(this, AddGroupActivity.class));
    }

    public void moreApps(View view) {
        startActivity(new Intent(this, MoreAppsActivity.class));
    }

    public void watchVideo(View view) {
        // Showing needs a loaded ad; until then a tap only gives a toast.
        if (adManager.rewardedVideoAd.isLoaded()) {
            adManager.rewardedVideoAd.show();
        } else {
            AppUtils.showToast(this, "The video is not ready yet");
        }
    }
}
