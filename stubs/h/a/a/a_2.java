// Stand-in for a quick-action popup library (not served by any registry): a popup item.
package h.a.a;

public class a_2 {
    /** Title. */
    public String a;
    /** Id. */
    public int b;

    public a_2(int id, String title) {
        this.b = id;
        this.a = title;
    }
}
