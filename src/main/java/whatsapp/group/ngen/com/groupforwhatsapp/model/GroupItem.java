/*
 * Holds one group record; it is Serializable so it can be passed as the "selectedItem" Intent
 * extra.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.model;

import java.io.Serializable;

public class GroupItem implements Serializable {

    public String id;
    public String name;
    public String iconUrl;
    public String link;
    public String category;
}
