/*
 * Fills the category spinner at once from the cached category JSON, but fills the language spinner
 * only when the language request answers, so a submit before then has no language. submitGroup
 * checks the four fields, looks the link up in GroupDatabase, then builds a GET query from the
 * URL-encoded values. The same GroupDatabase object is opened and closed for the lookup, then
 * opened again in the fetch callback. The row is stored there only if the backend gave an answer,
 * so a failed request leaves nothing local.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.ngen.groupforwhatsapp.R;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import whatsapp.group.ngen.com.groupforwhatsapp.model.CategoryItem;
import whatsapp.group.ngen.com.groupforwhatsapp.model.Language;
import whatsapp.group.ngen.com.groupforwhatsapp.util.AppUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.util.CacheStore;
import whatsapp.group.ngen.com.groupforwhatsapp.util.GroupDatabase;

/**
 * Adds a group: its name, link, language and category go to the backend and, once it answers, to
 * GroupDatabase. A link that GroupDatabase already holds is refused.
 */
public class AddGroupActivity extends Activity {

    private EditText nameField;
    private EditText linkField;
    private Spinner languageSpinner;
    private Spinner categorySpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        nameField = findViewById(R.id.addName);
        linkField = findViewById(R.id.addLink);
        languageSpinner = findViewById(R.id.addLanguage);
        categorySpinner = findViewById(R.id.addCategory);
        // Categories need no request, so this spinner is ready as soon as onCreate returns, unlike
        // the language spinner below.
        categorySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                AppUtils.parse(CacheStore.getCategoryJson(this), CategoryItem.class)));
        AppUtils.fetch(this, AppUtils.baseUrl + AppUtils.languagePath, json -> languageSpinner.setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, AppUtils.parse(json, Language.class))));
    }

    public void submitGroup(View view) {
        final String name = nameField.getText().toString();
        final String link = linkField.getText().toString();
        // getSelectedItem gives null while a spinner has no items, as before the languages arrive,
        // and the check below refuses that.
        final Language language = (Language) languageSpinner.getSelectedItem();
        final CategoryItem category = (CategoryItem) categorySpinner.getSelectedItem();
        // Only empty text is refused; a name or link made of spaces passes.
        if (name.isEmpty() || link.isEmpty() || language == null || category == null) {
            AppUtils.showToast(this, "Fill in every field");
            return;
        }
        // open returns the same object, so the lookup can chain on it; the callback below reuses
        // this object.
        final GroupDatabase database = new GroupDatabase(this).open();
        boolean exists = database.groupExists(link);
        database.close();
        if (exists) {
            AppUtils.showToast(this, "This group is already added");
            return;
        }
        // The encoded name follows addGroupPath directly, so that path must end with the name's
        // key. Encoding keeps separators inside values: "Garden & Club" becomes "Garden+%26+Club",
        // so its & does not start a new parameter.
        String url = AppUtils.baseUrl + AppUtils.addGroupPath + encode(name) + "&link=" + encode(link)
                + "&language=" + encode(language.code) + "&category=" + encode(category.id);
        AppUtils.fetch(this, url, answer -> {
            // A null answer counts as failure: only a toast, and no row is inserted.
            if (answer == null) {
                AppUtils.showToast(this, "Could not add the group");
                return;
            }
            // Reopened because it was closed right after the lookup.
            database.open();
            database.insertGroup(name, link, language.code, category.id);
            database.close();
            AppUtils.showToast(this, "Group added");
        });
    }

    /**
     * Form encoding: spaces become "+", and reserved characters such as &, ? and = become percent
     * escapes.
     */
    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
