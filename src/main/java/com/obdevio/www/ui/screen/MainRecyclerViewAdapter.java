/*
 * Feeds a vertical grid whose first position is a full-width header holding five horizontal rows
 * of selectable sort items, followed by one card per VodBean. The owner creates the adapter, calls
 * bindRecyclerViews with five SortSource objects to build the header inside the shared container,
 * and calls setVodList to supply the cards. Positions are shifted by one, so position p shows
 * vodList[p-1], and the nested GridLayoutManager gives the header all three columns while each
 * card takes one. Tapping a card reads the bean stored in its view tag and, when it is a Vod,
 * opens PlayActivity.
 */
package com.obdevio.www.ui.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.obdevio.www.R;
import com.obdevio.www.bean.VodBean;
import com.obdevio.www.card.CenterLayoutManager;
import com.obdevio.www.ui.home.Vod;
import com.obdevio.www.ui.play.PlayActivity;

import app.core.common.config.ThemeConfig;
import app.core.common.listener.ItemListener;
import app.core.common.listener.OnItemClickListener;
import app.core.common.page.sort.SortItem;
import app.core.common.page.sort.SortItemViewBinder;
import app.core.common.page.sort.SortSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.litepal.LitePalApplication;

/**
 * Also serves as the click listener for every card view, so one instance handles taps on all bound
 * cards.
 */
public class MainRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    public static final int TYPE_HEADER = 0;//顶部部分
    public static final int TYPE_ITEM = 1;//item部分
    /**
     * Shares the value 1 with TYPE_ITEM, so getItemViewType yields one value for both and
     * onCreateViewHolder only ever builds a header or a card holder.
     */
    public static final int TYPE_CARD = 1;//卡片item部分
    /**
     * Columns in the grid; the header's span lookup returns this same value so the header fills a
     * whole row.
     */
    public static final int SPAN_COUNT = 3;
    /**
     * Null until setVodList runs; getItemCount then still reports the header alone.
     */
    public List<VodBean> vodList;
    /**
     * The single header view handed to every HeaderViewHolder; bindRecyclerViews swaps its
     * children instead of replacing it.
     */
    public FrameLayout container;
    public boolean imageDisabled = false;
    public Activity activity;






    /**
     * Builds the header container once, with full width and content height, so it stretches across
     * the grid and sizes to the rows added later. The recyclerView argument is only stored.
     */
    public MainRecyclerViewAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        container = new FrameLayout(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
    }
    /**
     * Only stores the flag; cards already on screen keep their current image until they are
     * rebound, for example after setVodList.
     */
    public void setImageDisabled(boolean disable) {
        imageDisabled = disable;
    }

    /**
     * One extra slot for the header: a list of 6 beans gives 7 positions, and a null list gives 1.
     */
    @Override
    public int getItemCount() {
        if (vodList == null) {
            return 1;
        }
        return vodList.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header's content comes from bindRecyclerViews, so nothing is bound for position 0.
        if (position == 0) {
            return;
        }

        CardChildViewHolder viewHolder = (CardChildViewHolder) holder;
        // Shifted by one for the header, so position 1 shows the first bean.
        VodBean vod = vodList.get(position - 1);
        // Stores the bean on the view so the shared onClick can tell which card was tapped without
        // tracking positions.
        viewHolder.itemView.setTag(R.id.itemData, vod);
        viewHolder.itemView.setOnClickListener(this);
        CardChildViewHolder.getTitleView(viewHolder).setText(vod.getName());
        // Zero hides the badge; any other value, such as 30, shows 30 followed by a fixed suffix.
        // Both branches set visibility because a recycled holder keeps the previous card's state.
        if (vod.getPoints() == 0) {
            CardChildViewHolder.getTipView(viewHolder).setVisibility(View.GONE);
        } else {
            CardChildViewHolder.getTipView(viewHolder).setVisibility(View.VISIBLE);
            CardChildViewHolder.getTipView(viewHolder).setText(vod.getPoints() + "\u79ef\u5206");
        }





        // getType() is dereferenced directly, so a bean with a null type throws
        // NullPointerException here. Each branch clears fake bold and resets the color before
        // setting the text, which undoes styling carried by a recycled holder.
        if(!vod.getType().getTypeName().equals("电影")){
            CardChildViewHolder.getUpTitleView(viewHolder).getPaint().setFakeBoldText(false);
            CardChildViewHolder.getUpTitleView(viewHolder).setTextColor(ColorUtils.getColor(R.color.xian));
            CardChildViewHolder.getUpTitleView(viewHolder).setText(vod.getUpTitle());
        }else{
            CardChildViewHolder.getUpTitleView(viewHolder).getPaint().setFakeBoldText(false);
            CardChildViewHolder.getUpTitleView(viewHolder).setTextColor(ColorUtils.getColor(R.color.xian));
            CardChildViewHolder.getUpTitleView(viewHolder).setText(vod.getUpTitle());
        }




        String imageUrl = vod.getImageUrl();
        // TextUtils.isEmpty covers both null and empty URLs; setting the placeholder explicitly
        // keeps a recycled ImageView from showing the previous card's picture.
        if (TextUtils.isEmpty(imageUrl) || imageDisabled) {
            CardChildViewHolder.getIconView(viewHolder).setImageResource(R.drawable.shape_bg_white_icon2);
        } else {
            // thumbnail(1f) asks for a thumbnail at full size, DiskCacheStrategy.ALL caches both
            // source and transformed images, and centerCrop fills the view by cropping the
            // overflow.
            Glide.with(viewHolder.itemView.getContext()).load(imageUrl).thumbnail(1f).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop().into(CardChildViewHolder.getIconView(viewHolder));
        }
    }

    @Override
    public void onClick(View v) {
        // Only card views carry this tag, and only card views have this listener attached.
        Object tag = v.getTag(R.id.itemData);
        // Tags that are not Vod instances are ignored; instanceof is also false for null.
        if (tag != null && tag instanceof Vod){

            PlayActivity.start((Vod) tag);
        }
    }

    /**
     * Only position 0 is the header; every other position maps to a card.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Every header holder wraps the same container instance, so the header shows whatever
            // bindRecyclerViews last put into it.
            return new HeaderViewHolder(container);
        } else {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView attaches holders itself.
            return new CardChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_child, parent, false));
        }
    }

    /**
     * Use this manager with the adapter so the header spans all SPAN_COUNT columns; a plain
     * GridLayoutManager gives every position one cell, which would squeeze the header into a
     * single column.
     */
    public static class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
        public GridLayoutManager(Context context) {
            super(context, SPAN_COUNT);
            // Example: with 7 positions, position 0 fills the first row and positions 1 to 6 form
            // two rows of three.
            setSpanSizeLookup(new SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return SPAN_COUNT;
                    }
                    return 1;
                }
            });
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the card's views once at creation, so binding avoids repeated findViewById calls.
     */
    public static class CardChildViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public ImageView icon;
        @NonNull
        public TextView tip;
        @NonNull
        public TextView upTitle;
        @NonNull
        public TextView title;
        @NonNull
        public TextView blurb;


        public CardChildViewHolder(View itemView) {

            super(itemView);
            icon = itemView.findViewById(R.id.item_iv_card_child_icon);
            tip = itemView.findViewById(R.id.item_tv_card_child_tip);
            upTitle = itemView.findViewById(R.id.item_tv_card_child_up_title);
            title = itemView.findViewById(R.id.item_tv_card_child_title);
            blurb = itemView.findViewById(R.id.item_tv_card_child_vod_blurb);
            // The title color is set only for two theme names; any other theme keeps the color
            // from the layout. Because this runs at creation, a theme change affects only holders
            // created afterwards.
            if(ThemeConfig.getThemeName().equals("暗夜紫")){
                title.setTextColor(ColorUtils.getColor(R.color.white));
            }
            if(ThemeConfig.getThemeName().equals("原始蓝")){
                title.setTextColor(ColorUtils.getColor(R.color.textColor));
            }
        }

        /**
         * These static accessors return the holder's fields; onBindViewHolder reaches each view
         * through them.
         */
        public static TextView getTitleView(CardChildViewHolder holder) {
            return holder.title;
        }

        public static TextView getTipView(CardChildViewHolder holder) {
            return holder.tip;
        }

        public static TextView getUpTitleView(CardChildViewHolder holder) {
            return holder.upTitle;
        }
        public static ImageView getIconView(CardChildViewHolder holder) {
            return holder.icon;
        }


    }


    /**
     * Per-row state for the five header rows, all assigned by bindRecyclerViews and null before it
     * runs. Row order is top, second, third, fourth, fifth, matching rv_0 to rv_4.
     */
    public SortItemViewBinder fourthClickHandler;
    public SortItemViewBinder topClickHandler;
    public SortItemViewBinder secondClickHandler;
    public SortItemViewBinder thirdClickHandler;
    public SortItemViewBinder fifthClickHandler;
    public SortSource topSource;
    public SortSource secondSource;
    public SortSource thirdSource;
    public SortSource fourthSource;
    public SortSource fifthSource;
    public MultiTypeAdapter topAdapter;
    public MultiTypeAdapter secondAdapter;
    public MultiTypeAdapter thirdAdapter;
    public MultiTypeAdapter fourthAdapter;
    public MultiTypeAdapter fifthAdapter;
    public CenterLayoutManager topLayoutManager;
    public CenterLayoutManager secondLayoutManager;
    public CenterLayoutManager thirdLayoutManager;
    public CenterLayoutManager fourthLayoutManager;
    public CenterLayoutManager fifthLayoutManager;
    public RecyclerView topRecyclerView;
    public RecyclerView secondRecyclerView;
    public RecyclerView thirdRecyclerView;
    public RecyclerView fourthRecyclerView;
    public RecyclerView fifthRecyclerView;
    /**
     * The RecyclerView passed to the constructor; it is only stored here.
     */
    public RecyclerView recyclerView;
    public ItemListener itemListener;
    /**
     * Rebuilds the header from five sources. Each row gets a horizontal CenterLayoutManager, a
     * MultiTypeAdapter that renders SortItem entries through a SortItemViewBinder, and a click
     * listener that marks the tapped item selected, scrolls it into place and refreshes the row.
     * The sources are stored even when the container check returns early, but the row managers and
     * adapters are then left unset, and refreshScroll needs them.
     */
    public void bindRecyclerViews(SortSource sortSource0, SortSource sortSource1, SortSource sortSource2, SortSource sortSource3, SortSource sortSource4) {
        topSource = sortSource0;
        secondSource = sortSource1;
        thirdSource = sortSource2;
        fourthSource = sortSource3;
        fifthSource = sortSource4;
        if (container == null) {
            return;
        }
        // Drops the header from any earlier call so repeated binding does not stack rows.
        container.removeAllViews();
        // Inflated with the application context and no parent, so the XML root's layout params are
        // not applied; the container lays it out as a child instead.
        @SuppressLint("InflateParams") View headerView = LayoutInflater.from(LitePalApplication.getContext()).inflate(R.layout.layout_four_rv, null);
        topRecyclerView = headerView.findViewById(R.id.rv_0);
        secondRecyclerView = headerView.findViewById(R.id.rv_1);
        thirdRecyclerView = headerView.findViewById(R.id.rv_2);
        fourthRecyclerView = headerView.findViewById(R.id.rv_3);
        fifthRecyclerView = headerView.findViewById(R.id.rv_4);
        // Only the top row hides itself when its source is null or empty; the other four stay
        // visible even with no items. A null top list is also skipped when items are set below.
        if (sortSource0.getItems() == null || sortSource0.getItems().size() == 0) {
            topRecyclerView.setVisibility(View.GONE);
        }


        // Each row scrolls horizontally in normal, not reversed, order.
        topLayoutManager = new CenterLayoutManager(LitePalApplication.getContext(), RecyclerView.HORIZONTAL, false);
        secondLayoutManager = new CenterLayoutManager(LitePalApplication.getContext(), RecyclerView.HORIZONTAL, false);
        thirdLayoutManager = new CenterLayoutManager(LitePalApplication.getContext(), RecyclerView.HORIZONTAL, false);
        fourthLayoutManager = new CenterLayoutManager(LitePalApplication.getContext(), RecyclerView.HORIZONTAL, false);
        fifthLayoutManager = new CenterLayoutManager(LitePalApplication.getContext(), RecyclerView.HORIZONTAL, false);

        topRecyclerView.setLayoutManager(topLayoutManager);
        secondRecyclerView.setLayoutManager(secondLayoutManager);
        thirdRecyclerView.setLayoutManager(thirdLayoutManager);
        fourthRecyclerView.setLayoutManager(fourthLayoutManager);
        fifthRecyclerView.setLayoutManager(fifthLayoutManager);

        topAdapter = new MultiTypeAdapter();
        topClickHandler = new SortItemViewBinder();
        // The top binder gets true as the second setData argument; the other four rows get false.
        topClickHandler.setData(sortSource0, true);
        topClickHandler.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, Object item, int position) {
                // position indexes the source's item list, so it relies on the adapter holding
                // that same list, which setItems below supplies.
                sortSource0.setSelected(sortSource0.getItems().get(position));
                // A fresh RecyclerView.State is passed to each scroll instead of the row's own
                // state.
                topLayoutManager.smoothScrollToPosition(topRecyclerView, new RecyclerView.State(), position);
                // A full refresh redraws both the newly selected item and the one selected before.
                topAdapter.notifyDataSetChanged();

            }
        });
        topAdapter.register(SortItem.class, topClickHandler);
        if (sortSource0.getItems() != null) {
            topAdapter.setItems(sortSource0.getItems());
        }
        // Turned off so this inner row does not dispatch nested scroll events to its parents.
        topRecyclerView.setNestedScrollingEnabled(false);
        topRecyclerView.setAdapter(topAdapter);

        // Rows two to five repeat the top row's setup, except that setItems is called without a
        // null check, so a null item list there is passed straight to the adapter.
        secondAdapter = new MultiTypeAdapter();
        secondClickHandler = new SortItemViewBinder();
        secondClickHandler.setData(sortSource1, false);
        secondClickHandler.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, Object item, int position) {
                //设置选中状态
                sortSource1.setSelected(sortSource1.getItems().get(position));
                //smoothScrollToPosition 平滑滚动至指定位置
                secondLayoutManager.smoothScrollToPosition(secondRecyclerView, new RecyclerView.State(), position);
                //刷新列表内容
                secondAdapter.notifyDataSetChanged();

            }
        });
        //注册物件类型
        secondAdapter.register(SortItem.class, secondClickHandler);
        //设置物件
        secondAdapter.setItems(sortSource1.getItems());
        //关闭嵌套滑动
        secondRecyclerView.setNestedScrollingEnabled(false);
        //设置适配器
        secondRecyclerView.setAdapter(secondAdapter);
        //三

        thirdAdapter = new MultiTypeAdapter();
        thirdClickHandler = new SortItemViewBinder();
        // Here setData runs after the listener is set, and a click scrolls to
        // getSelectedPosition(), read just after setSelected, instead of the tapped position.
        thirdClickHandler.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, Object item, int position) {
                sortSource2.setSelected(sortSource2.getItems().get(position));
                thirdLayoutManager.smoothScrollToPosition(thirdRecyclerView, new RecyclerView.State(), sortSource2.getSelectedPosition());
                thirdAdapter.notifyDataSetChanged();
            }
        });
        thirdClickHandler.setData(sortSource2, false);
        thirdAdapter.register(SortItem.class, thirdClickHandler);
        thirdAdapter.setItems(sortSource2.getItems());
        thirdRecyclerView.setNestedScrollingEnabled(false);
        thirdRecyclerView.setAdapter(thirdAdapter);
        //四
        fourthAdapter = new MultiTypeAdapter();
        fourthClickHandler = new SortItemViewBinder();
        fourthClickHandler.setData(sortSource3, false);
        fourthClickHandler.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, Object item, int position) {
                sortSource3.setSelected(sortSource3.getItems().get(position));
                fourthLayoutManager.smoothScrollToPosition(fourthRecyclerView, new RecyclerView.State(), position);
                fourthAdapter.notifyDataSetChanged();
            }
        });
        fourthAdapter.register(SortItem.class, fourthClickHandler);
        fourthAdapter.setItems(sortSource3.getItems());
        fourthRecyclerView.setNestedScrollingEnabled(false);
        fourthRecyclerView.setAdapter(fourthAdapter);

        //五
        fifthAdapter = new MultiTypeAdapter();
        fifthClickHandler = new SortItemViewBinder();
        fifthClickHandler.setData(sortSource4, false);
        fifthClickHandler.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, Object item, int position) {
                sortSource4.setSelected(sortSource4.getItems().get(position));
                fifthLayoutManager.smoothScrollToPosition(fifthRecyclerView, new RecyclerView.State(), position);
                fifthAdapter.notifyDataSetChanged();
            }
        });
        fifthAdapter.register(SortItem.class, fifthClickHandler);
        fifthAdapter.setItems(sortSource4.getItems());
        fifthRecyclerView.setNestedScrollingEnabled(false);
        fifthRecyclerView.setAdapter(fifthAdapter);

        //滚动到选中位置并刷新
        topLayoutManager.smoothScrollToPosition(topRecyclerView, new RecyclerView.State(), sortSource0.getSelectedPosition());
        secondLayoutManager.smoothScrollToPosition(secondRecyclerView, new RecyclerView.State(), sortSource1.getSelectedPosition());
        thirdLayoutManager.smoothScrollToPosition(thirdRecyclerView, new RecyclerView.State(), sortSource2.getSelectedPosition());
        fourthLayoutManager.smoothScrollToPosition(fourthRecyclerView, new RecyclerView.State(), sortSource3.getSelectedPosition());
        fifthLayoutManager.smoothScrollToPosition(fifthRecyclerView, new RecyclerView.State(), sortSource4.getSelectedPosition());
        // Every row is refreshed after scrolling so each one highlights its source's current
        // selection when the header first appears.
        topAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
        thirdAdapter.notifyDataSetChanged();
        fourthAdapter.notifyDataSetChanged();
        fifthAdapter.notifyDataSetChanged();
        // Added last, once all five rows are configured, so the header becomes visible only when
        // complete.
        container.addView(headerView);
    }

    /**
     * Keeps the caller's list reference rather than a copy and rebinds every position, including
     * the header slot; later edits to that list need another notify.
     */
    public void setVodList(List<VodBean> vodList) {
        this.vodList = vodList;
        notifyDataSetChanged();
    }

    ////////////////////下面是为了刷新  items的标签
    public void refreshScroll(){
        // Re-scrolls rows two to five to their sources' selected positions and redraws them,
        // leaving the top row as it is. It needs an earlier bindRecyclerViews call that got past
        // its container check, since the managers and adapters are null otherwise.
        secondLayoutManager.smoothScrollToPosition(secondRecyclerView, new RecyclerView.State(), secondSource.getSelectedPosition());
        secondAdapter.notifyDataSetChanged();

        thirdLayoutManager.smoothScrollToPosition(thirdRecyclerView, new RecyclerView.State(), thirdSource.getSelectedPosition());
        thirdAdapter.notifyDataSetChanged();

        fourthLayoutManager.smoothScrollToPosition(fourthRecyclerView, new RecyclerView.State(), fourthSource.getSelectedPosition());
        fourthAdapter.notifyDataSetChanged();

        fifthLayoutManager.smoothScrollToPosition(fifthRecyclerView, new RecyclerView.State(), fifthSource.getSelectedPosition());
        fifthAdapter.notifyDataSetChanged();
    }
    public void setItemListener(ItemListener listener) {
        itemListener = listener;
    }
}
