package app.core.common.page.sort;

import java.util.List;

public class SortSource {
    private List<SortItem> items;
    /**
     * Being transient, Gson neither reads nor writes the selection, so it is null right after
     * parsing.
     */
    private transient SortItem selected;

    public List<SortItem> getItems() {
        return items;
    }

    public void setSelected(SortItem selected) {
        this.selected = selected;
    }

    /** The selected item's index; the first item until one is selected. */
    public int getSelectedPosition() {
        return selected == null ? 0 : items.indexOf(selected);
    }
}
