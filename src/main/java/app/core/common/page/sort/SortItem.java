/*
 * One choice in a row of options, whose label Gson fills when its SortSource is parsed.
 */
package app.core.common.page.sort;

public class SortItem {
    private String label;

    public String getLabel() {
        return label;
    }
}
