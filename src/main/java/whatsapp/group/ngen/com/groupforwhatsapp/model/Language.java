/*
 * Holds a language name and code; toString returns the name, so list widgets show it.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.model;

public class Language {

    public String name;
    public String code;

    @Override
    public String toString() {
        return name;
    }
}
