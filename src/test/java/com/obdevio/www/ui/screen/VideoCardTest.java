/*
 * Robolectric tests of the video cards, which sit in the grid from adapter position 1 onward. They
 * cover the title, points tip, up-title and cover loading, and the placeholder shown when images
 * are disabled. They also cover tapping a card into PlayActivity and white titles under a stored
 * theme name. Preferences are cleared after each test, so a stored theme does not reach the next.
 */
package com.obdevio.www.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.obdevio.www.R;
import com.obdevio.www.ui.play.PlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.common.config.ThemeConfig;

@RunWith(RobolectricTestRunner.class)
public class VideoCardTest {
    private MainRecyclerViewAdapter adapter;

    /**
     * Returns null if the card at that position has not been laid out.
     */
    private MainRecyclerViewAdapter.CardChildViewHolder card(int position) {
        return (MainRecyclerViewAdapter.CardChildViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static int placeholderOf(ImageView icon) {
        // The resource id the drawable was inflated from identifies which placeholder shape is
        // shown.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Before
    public void newProcess() {
        // each test is a new process: blankj's Utils, static, takes this test's Application
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void forgetTheme() {
        // Clearing preferences makes ThemeConfig fall back to its default name in the next test.
        SPUtils.getInstance().clear();
    }

    @Test
    public void cardShowsTitlePointsUpTitleAndCover() {
        adapter = ScreenActivityTest.start(null);
        MainRecyclerViewAdapter.CardChildViewHolder first = card(1);
        assertEquals("长河落日", first.title.getText().toString());
        assertEquals(View.VISIBLE, first.tip.getVisibility());
        assertEquals("5积分", first.tip.getText().toString());
        assertEquals("HD", first.upTitle.getText().toString());
        assertEquals(ColorUtils.getColor(R.color.xian), first.upTitle.getCurrentTextColor());
        assertEquals(ColorUtils.getColor(R.color.textColor), first.title.getCurrentTextColor());
        // A Glide target tag on the icon shows that a Glide load was attached to it.
        assertNotNull(first.icon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        // These expectations depend on the particular videos listed in screen.json.
        assertEquals(View.GONE, card(2).tip.getVisibility());
        assertEquals(R.drawable.shape_bg_white_icon2, placeholderOf(card(3).icon));
    }

    @Test
    public void disabledImagesShowThePlaceholderWithoutGlide() {
        // The activity is only created, so the flag below is set before any card is bound.
        ActivityController<ScreenActivity> screen = Robolectric.buildActivity(ScreenActivity.class).create();
        adapter = ScreenActivityTest.adapterOf(screen.get());
        adapter.setImageDisabled(true);
        // Starting and showing the activity lays the cards out with images already disabled.
        screen.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.shape_bg_white_icon2, placeholderOf(card(1).icon));
        // No Glide tag means Glide was never asked to load into this icon.
        assertNull(card(1).icon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void tapOpensPlayScreenForThatVideo() {
        adapter = ScreenActivityTest.start(null);
        card(1).itemView.performClick();

        // The intent the card tap recorded is rebuilt into a PlayActivity, proving the Vod extra
        // round-trips to the title.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), started.getComponent().getClassName());
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, started).setup().get();
        assertEquals("长河落日", play.getTitle().toString());
    }

    @Test
    public void darkPurpleThemeDrawsWhiteTitles() {
        // The theme name is stored before the screen starts, so the cards are bound under it.
        SPUtils.getInstance().put(ThemeConfig.KEY_THEME_NAME, "暗夜紫");
        adapter = ScreenActivityTest.start(null);
        assertEquals(ColorUtils.getColor(R.color.white), card(1).title.getCurrentTextColor());
    }
}
