/*
 * Draws each SortItem of a SortSource as a TextView row item through the multitype ItemViewBinder.
 * The selection is read from the shared SortSource on every bind, so setData must run before the
 * first bind, and a change of selection shows only after the items are rebound. The selected item
 * takes the highlight colour and, if boldSelected is set, fake bold text. Every other item gets
 * the plain text colour and loses the bold, which matters because holders are recycled. A tap
 * hands the view, item and current position to the listener.
 */
package app.core.common.page.sort;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.obdevio.www.R;

import app.core.common.listener.OnItemClickListener;
import me.drakeet.multitype.ItemViewBinder;

public class SortItemViewBinder extends ItemViewBinder<SortItem, SortItemViewBinder.ViewHolder> {
    public SortSource source;
    public boolean boldSelected;
    public OnItemClickListener onItemClickListener;

    /** boldSelected: the selected item is also drawn bold (the top row). */
    public void setData(SortSource source, boolean boldSelected) {
        this.source = source;
        this.boldSelected = boldSelected;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_sort, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final SortItem item) {
        // The item's index is found in the source list and compared with the selected index. With
        // nothing selected that index is 0, so the first item counts as selected. SortItem does
        // not override equals, so indexOf matches by identity, and an item that is not in
        // source.getItems() gives -1 and is never selected.
        boolean selected = source.getItems().indexOf(item) == source.getSelectedPosition();
        holder.label.setText(item.getLabel());
        holder.label.setTextColor(ColorUtils.getColor(selected ? R.color.xian : R.color.textColor));
        holder.label.getPaint().setFakeBoldText(boldSelected && selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the item is bound, so it
                // stays current after items move. onItemClickListener must be set before any tap.
                onItemClickListener.onItemClick(v, item, getPosition(holder));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_tv_sort);
        }
    }
}
