/*
 * Starts ScreenActivity under Robolectric on a 1000dp-tall screen and checks that the launcher
 * intent opens it. The page should show five rows of 3, 5, 6, 5 and 5 choices above one card per
 * video. start and adapterOf are shared with the other screen tests, which reach the adapter
 * through the activity's content view.
 */
package com.obdevio.www.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ScreenActivityTest {
    /** Starts the filter page as the launcher does and hands back its adapter. */
    static MainRecyclerViewAdapter start(Intent intent) {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        // Idling the main looper runs work posted during setup, so view holders are bound before
        // the adapter is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return adapterOf(activity);
    }

    static MainRecyclerViewAdapter adapterOf(ScreenActivity activity) {
        // ScreenActivity sets its RecyclerView directly as the content view, so it is the first
        // child of android.R.id.content.
        return (MainRecyclerViewAdapter) ((RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
    }

    @Test
    public void launcherShowsFiveRowsOverOneCardPerVideo() {
        // The launch intent is resolved from the manifest, proving that ScreenActivity is the
        // launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obdevio.www");
        assertEquals(ScreenActivity.class.getName(), launch.getComponent().getClassName());
        MainRecyclerViewAdapter adapter = start(launch);
        RecyclerView grid = adapter.recyclerView;
        int[] rowSizes = {3, 5, 6, 5, 5};
        RecyclerView[] rows = {adapter.topRecyclerView, adapter.secondRecyclerView, adapter.thirdRecyclerView, adapter.fourthRecyclerView, adapter.fifthRecyclerView};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rowSizes[i], rows[i].getAdapter().getItemCount());
            // Equal child counts mean every choice in a row is laid out at once.
            assertEquals(rowSizes[i], rows[i].getChildCount());
        }
        assertEquals(grid.getWidth(), adapter.container.getWidth());
        // The grid holds one item for the row block plus five video cards.
        assertEquals(1 + 5, grid.getChildCount());
    }
}
