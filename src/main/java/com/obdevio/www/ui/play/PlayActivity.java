/*
 * start packs one Vod as a Serializable extra under KEY_VOD and launches this activity through
 * ActivityUtils. onCreate reads the extra back and shows its name as the window title.
 */
package com.obdevio.www.ui.play;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.obdevio.www.ui.home.Vod;

public class PlayActivity extends Activity {
    public static final String KEY_VOD = "vod";

    public static void start(Vod vod) {
        Bundle extras = new Bundle();
        extras.putSerializable(KEY_VOD, vod);
        ActivityUtils.startActivity(extras, PlayActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without a KEY_VOD extra leaves vod null here.
        Vod vod = (Vod) getIntent().getSerializableExtra(KEY_VOD);
        setTitle(vod.getName());
    }
}
