// Stand-in for a quick-action popup library (not served by any registry): a popup item.
package me.piruin.quickaction;

public class ActionItem {
    public String title;
    public int actionId;

    public ActionItem(int id, String title) {
        this.actionId = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
