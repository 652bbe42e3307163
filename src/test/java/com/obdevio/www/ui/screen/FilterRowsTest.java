/*
 * Robolectric tests of the filter rows of MainRecyclerViewAdapter. Each test starts the real
 * screen through ScreenActivityTest.start and reads state back from bound view holders. The tests
 * check that a tap moves the selection colour and centres the tapped choice, and that only the top
 * row bolds its selection. They also check that rebinding scrolls the top row to its selection,
 * that a row without items is hidden, and that refreshScroll repaints selections set directly on a
 * SortSource.
 */
package com.obdevio.www.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.google.gson.Gson;
import com.obdevio.www.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.common.page.sort.SortSource;

@RunWith(RobolectricTestRunner.class)
public class FilterRowsTest {
    /**
     * The cast relies on the item view itself being the label TextView.
     * findViewHolderForAdapterPosition yields null for positions that are not laid out.
     */
    private static TextView choice(RecyclerView row, int position) {
        return (TextView) row.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A choice counts as marked when it has the highlight colour SortItemViewBinder gives the
     * selected item.
     */
    private static boolean marked(RecyclerView row, int position) {
        return choice(row, position).getCurrentTextColor() == ColorUtils.getColor(R.color.xian);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w200dp")
    public void tapSelectsChoiceCentresItAndRedrawsItsRow() {
        // Before any tap nothing is selected, so position 0 shows as selected.
        MainRecyclerViewAdapter adapter = ScreenActivityTest.start(null);
        RecyclerView area = adapter.thirdRecyclerView;
        assertTrue(marked(area, 0));

        choice(area, 2).performClick();
        // Advancing the clock a second lets the smooth scroll finish before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, adapter.thirdSource.getSelectedPosition());
        assertTrue(marked(area, 2));
        assertFalse(marked(area, 0));
        View chosen = choice(area, 2);
        // The chosen item's centre must lie within one pixel of the row's centre, which allows for
        // integer halving.
        assertEquals(area.getWidth() / 2, (chosen.getLeft() + chosen.getRight()) / 2, 1);

        choice(adapter.topRecyclerView, 1).performClick();
        choice(adapter.secondRecyclerView, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the top row is expected to bold its selection, while the second row shows colour
        // alone.
        assertTrue(choice(adapter.topRecyclerView, 1).getPaint().isFakeBoldText());
        assertFalse(choice(adapter.topRecyclerView, 0).getPaint().isFakeBoldText());
        assertTrue(marked(adapter.secondRecyclerView, 1));
        assertFalse(choice(adapter.secondRecyclerView, 1).getPaint().isFakeBoldText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w200dp")
    public void bindingScrollsTheTopRowToItsOwnSelection() {
        MainRecyclerViewAdapter adapter = ScreenActivityTest.start(null);
        SortSource area = adapter.thirdSource;
        // The third row's source, with its fifth item selected, is rebound as the top row, so the
        // top row should scroll away from position 0.
        area.setSelected(area.getItems().get(4));
        adapter.bindRecyclerViews(area, adapter.secondSource, adapter.thirdSource, adapter.fourthSource, adapter.fifthSource);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(adapter.topLayoutManager.findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void topRowWithoutItemsIsHidden() {
        MainRecyclerViewAdapter adapter = ScreenActivityTest.start(null);
        // Gson turns "{}" into a SortSource whose item list is null, and the top row is expected
        // to hide for it.
        adapter.bindRecyclerViews(new Gson().fromJson("{}", SortSource.class), adapter.secondSource,
                adapter.thirdSource, adapter.fourthSource, adapter.fifthSource);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, adapter.topRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, adapter.secondRecyclerView.getVisibility());
    }

    @Test
    public void refreshScrollRedrawsSelectionsSetFromOutside() {
        MainRecyclerViewAdapter adapter = ScreenActivityTest.start(null);
        // setSelected alone redraws nothing, so refreshScroll must run before the new mark
        // appears.
        adapter.fifthSource.setSelected(adapter.fifthSource.getItems().get(3));
        adapter.refreshScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(marked(adapter.fifthRecyclerView, 3));
        assertFalse(marked(adapter.fifthRecyclerView, 0));
    }
}
