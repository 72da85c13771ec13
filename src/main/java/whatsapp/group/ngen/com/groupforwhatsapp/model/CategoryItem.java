/*
 * Holds one category record; toString returns key, so list widgets that call it show the key.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.model;

public class CategoryItem {

    public String id;
    public String key;
    public String name;
    public String iconUrl;

    @Override
    public String toString() {
        return key;
    }
}
