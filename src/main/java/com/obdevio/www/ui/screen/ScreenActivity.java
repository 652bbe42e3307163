/*
 * The page is one RecyclerView driven by MainRecyclerViewAdapter and its nested grid layout
 * manager. Data comes from screen.json, parsed with Gson. "rows" becomes SortSource objects handed
 * to bindRecyclerViews in order, and "vods" becomes the VodBean list behind the cards. The view is
 * set as content only after the adapter holds its data.
 */
package com.obdevio.www.ui.screen;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obdevio.www.bean.VodBean;

import java.util.List;

import app.core.common.page.sort.SortSource;

/** The filter page: five rows of choices over the video grid, filled from assets/screen.json. */
public class ScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new MainRecyclerViewAdapter.GridLayoutManager(this));
        MainRecyclerViewAdapter adapter = new MainRecyclerViewAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);

        Gson gson = new Gson();
        JsonObject screen = gson.fromJson(ResourceUtils.readAssets2String("screen.json"), JsonObject.class);
        // rows must hold at least five entries, or the indexing on the next line throws.
        SortSource[] rows = gson.fromJson(screen.get("rows"), SortSource[].class);
        adapter.bindRecyclerViews(rows[0], rows[1], rows[2], rows[3], rows[4]);
        // A TypeToken keeps the List<VodBean> element type, which a plain class literal would lose
        // to erasure.
        List<VodBean> vods = gson.fromJson(screen.get("vods"), new TypeToken<List<VodBean>>() {}.getType());
        adapter.setVodList(vods);
        setContentView(recyclerView);
    }
}
