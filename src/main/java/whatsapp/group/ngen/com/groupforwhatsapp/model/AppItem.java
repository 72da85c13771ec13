package whatsapp.group.ngen.com.groupforwhatsapp.model;

/**
 * An app listed by AppListAdapter. packageName opens its store listing.
 */
public class AppItem {

    public String title;
    public String description;
    public String iconUrl;
    public String packageName;
}
