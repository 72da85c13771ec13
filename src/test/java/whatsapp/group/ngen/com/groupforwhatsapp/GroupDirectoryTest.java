/*
 * Robolectric tests that drive the real activities against the local backend from BackendRule,
 * which is rebuilt for each test. Network answers come on other threads, so each check on loaded
 * data first goes through waitFor, often by way of texts. Robolectric does not launch started
 * activities: a test reads the next started Intent from a shadow and builds the target with start.
 * Buttons are reached by child index in their layout containers, so reordering those layouts
 * breaks the tests.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static whatsapp.group.ngen.com.groupforwhatsapp.BackendRule.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ngen.groupforwhatsapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import whatsapp.group.ngen.com.groupforwhatsapp.Category.SelectedCategory;
import whatsapp.group.ngen.com.groupforwhatsapp.model.GroupItem;
import whatsapp.group.ngen.com.groupforwhatsapp.util.AppUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.util.GroupDatabase;

@RunWith(RobolectricTestRunner.class)
public class GroupDirectoryTest {

    /**
     * Each test gets a new server, whose groups come fresh from its JSON files, and clickCount
     * reset to 0.
     */
    @Rule
    public final BackendRule backend = new BackendRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Waits for the list with id listId to fill, then gives the text with id textId of each row. */
    private static List<String> texts(Activity activity, int listId, int textId) throws Exception {
        AdapterView<?> list = activity.findViewById(listId);
        // The adapter is set only in the load callback, so a non-null adapter means the data has
        // arrived.
        waitFor(() -> list.getAdapter() != null);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are built with getView instead of read from visible children, so rows that are
            // off screen count too, and getCount follows any active filter.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static List<String> groups(Activity activity) throws Exception {
        return texts(activity, R.id.groupList, R.id.tv_group_names);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so onCreate's requests are already sent on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static MainActivity main() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Waits for the category grid, so callers get a loaded screen and the categories are
        // cached.
        texts(main, R.id.gridCategories, R.id.txtCategroyName);
        return main;
    }

    private SelectedCategory category(String catId, String catKey) {
        return start(SelectedCategory.class, new Intent(app, SelectedCategory.class).putExtra("catId", catId).putExtra("catKey", catKey));
    }

    private static void tap(SelectedCategory activity, int position) {
        AdapterView<?> list = activity.findViewById(R.id.groupList);
        // Clicks a freshly built row view rather than calling performItemClick, so it exercises
        // the click listener that the adapter puts on each row.
        list.getAdapter().getView(position, null, list).performClick();
    }

    @Test
    public void categoriesShownAndAllOpensEveryGroup() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Arrays.asList("All", "Friends", "Family", "Sports"), texts(main, R.id.gridCategories, R.id.txtCategroyName));

        ((AdapterView<?>) main.findViewById(R.id.gridCategories)).performItemClick(null, 0, 0);
        // "All" lists the five groups that the backend serves, and the count view shows the same
        // number.
        assertEquals(5, groups(start(SelectedCategory.class, shadowOf(main).getNextStartedActivity())).size());
        assertEquals("5", SelectedCategory.groupCountView.getText().toString());
    }

    @Test
    public void categoryCountAndSearchIgnoringCaseAndEmptySearchRestoring() throws Exception {
        SelectedCategory activity = category("1", "Friends");
        assertEquals(Arrays.asList("Old School Friends", "Weekend Hikers", "friends of the library"), groups(activity));
        assertEquals("3", SelectedCategory.groupCountView.getText().toString());
        EditText search = activity.findViewById(R.id.search);

        // "FRIENDS" matches "Old School Friends" and "friends of the library" but not "Weekend
        // Hikers", so case is ignored, and the count follows to 2.
        search.setText("FRIENDS");
        assertEquals(Arrays.asList("Old School Friends", "friends of the library"), groups(activity));
        assertEquals("2", SelectedCategory.groupCountView.getText().toString());

        search.setText("");
        assertEquals(3, groups(activity).size());
        assertEquals("3", SelectedCategory.groupCountView.getText().toString());
    }

    @Test
    public void tappedGroupOpensJoinScreenAndJoinOpensLink() throws Exception {
        SelectedCategory activity = category("1", "Friends");
        groups(activity);
        // Row 1 of the Friends list is "Weekend Hikers".
        tap(activity, 1);
        JoinGroupActivity join = start(JoinGroupActivity.class, shadowOf(app).getNextStartedActivity());
        TextView name = join.findViewById(R.id.groupName);
        assertEquals("Weekend Hikers", name.getText().toString());

        ((ViewGroup) name.getParent()).getChildAt(1).performClick();
        Intent view = shadowOf(join).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://chat.whatsapp.com/WeekendHikers", view.getDataString());
    }

    @Test
    public void thirdTapShowsAdAndOpensTappedGroupWhenItCloses() throws Exception {
        SelectedCategory activity = category("1", "Friends");
        groups(activity);
        // The first two taps each start JoinGroupActivity at once.
        for (int i = 0; i < 2; i++) {
            tap(activity, 0);
            assertEquals(JoinGroupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        tap(activity, 2);
        // The third tap starts nothing right away; the ad shows first.
        assertNull(shadowOf(app).getNextStartedActivity());

        // peek leaves the intent in place for the read on the next line.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        GroupItem opened = (GroupItem) shadowOf(app).getNextStartedActivity().getSerializableExtra("selectedItem");
        assertEquals("friends of the library", opened.name);
        // After the ad, clickCount is back at 0, so the count starts over.
        assertEquals(0, AppUtils.clickCount);
    }

    @Test
    public void offlineShowsCachedCategoriesOrSaysNoneAreCached() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app treat itself as offline; with nothing cached yet,
        // only the toast appears.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("No data yet. Connect to the internet and try again.", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        main();
        // Stopping the server makes the second offline launch depend on the cache filled by the
        // main() call before it.
        backend.server.stop();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(Arrays.asList("All", "Friends", "Family", "Sports"), texts(main(), R.id.gridCategories, R.id.txtCategroyName));
    }

    /** Fills in the add group screen, opened from the categories screen, and submits it. */
    private void addGroup(String name, String link) throws Exception {
        MainActivity main = main();
        ((ViewGroup) main.findViewById(R.id.buttons)).getChildAt(0).performClick();
        AddGroupActivity add = start(AddGroupActivity.class, shadowOf(main).getNextStartedActivity());
        Spinner language = add.findViewById(R.id.addLanguage);
        // Three languages mean the fetch has answered; without this wait, getSelectedItem is null
        // and the submit is refused.
        waitFor(() -> language.getCount() == 3);
        language.setSelection(1);
        ((Spinner) add.findViewById(R.id.addCategory)).setSelection(1);
        EditText nameField = add.findViewById(R.id.addName);
        nameField.setText(name);
        ((EditText) add.findViewById(R.id.addLink)).setText(link);
        ((ViewGroup) nameField.getParent()).getChildAt(4).performClick();
    }

    @Test
    public void addedGroupIsListedInItsCategoryAndStored() throws Exception {
        // The & in the name and the ? and = in the link would break the query if they were not
        // encoded.
        addGroup("Garden & Club", "https://chat.whatsapp.com/Garden?x=1");
        // The row is inserted in the fetch callback, so the test waits for its toast.
        waitFor(() -> "Group added".equals(ShadowToast.getTextOfLatestToast()));
        // Selection 1 in the category spinner lands in category "2", as this list shows; the
        // server appended the group, so it follows "Family Recipes".
        assertEquals(Arrays.asList("Family Recipes", "Garden & Club"), groups(category("2", "Family")));
        GroupDatabase database = new GroupDatabase(app).open();
        assertTrue(database.groupExists("https://chat.whatsapp.com/Garden?x=1"));
        Field helperField = GroupDatabase.class.getDeclaredField("dbHelper");
        helperField.setAccessible(true);
        SQLiteOpenHelper helper = (SQLiteOpenHelper) helperField.get(database);
        // onUpgrade is reached through the private dbHelper field, and the next check shows that
        // it drops stored groups.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        assertFalse(database.groupExists("https://chat.whatsapp.com/Garden?x=1"));
        database.close();
    }

    @Test
    public void emptyFieldAndKnownLinkAreRefusedAndNotSent() throws Exception {
        // An empty name is refused before any lookup or request.
        addGroup("", "https://chat.whatsapp.com/Garden");
        assertEquals("Fill in every field", ShadowToast.getTextOfLatestToast());

        GroupDatabase database = new GroupDatabase(app).open();
        // Stores the link locally, so the next submit must stop at groupExists.
        database.insertGroup("Garden", "https://chat.whatsapp.com/Garden", "en", "2");
        database.close();
        addGroup("Garden", "https://chat.whatsapp.com/Garden");
        assertEquals("This group is already added", ShadowToast.getTextOfLatestToast());
        // Family still lists only its original group, so the refused submit never reached the
        // backend.
        assertEquals(Arrays.asList("Family Recipes"), groups(category("2", "Family")));
    }

    @Test
    public void bannersShowOnBothScreensOnceLoaded() throws Exception {
        for (Activity activity : new Activity[] {main(), category("2", "Family")}) {
            AdView banner = activity.findViewById(R.id.admob);
            // Waits until the banner's text is non-empty, which marks it as loaded.
            waitFor(() -> banner.getText().length() > 0);
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }

    @Test
    public void nativeAdShowsItsTitleAndBodyInAdContainer() throws Exception {
        ViewGroup container = (ViewGroup) category("2", "Family").findViewById(R.id.ad_container);
        // The native ad is added as the container's single child; its texts are those that
        // NativeAd's f() and g() give.
        waitFor(() -> container.getChildCount() == 1);
        assertEquals("Test ad", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("This is a test native ad.", ((TextView) container.findViewById(R.id.native_ad_body)).getText().toString());
    }

    @Test
    public void watchedVideoStoresItsRewardAsDailyLimit() throws Exception {
        ((ViewGroup) main().findViewById(R.id.buttons)).getChildAt(1).performClick();
        // The reward lands in the "WHATSAPPGROUP" preferences as DAILY_LIMIT 10.
        waitFor(() -> app.getSharedPreferences("WHATSAPPGROUP", Context.MODE_PRIVATE).getInt("DAILY_LIMIT", 0) == 10);
        assertEquals(app.getString(R.string.credit_add_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsListsBundledAppsAndTapOpensStoreListing() throws Exception {
        MainActivity main = main();
        ((ViewGroup) main.findViewById(R.id.buttons)).getChildAt(2).performClick();
        MoreAppsActivity more = start(MoreAppsActivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = (ListView) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Tide Tables", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());

        row.performClick();
        // The tap builds a market URI from the row's packageName.
        assertEquals("market://details?id=com.example.tidetables", shadowOf(more).getNextStartedActivity().getDataString());
    }
}
