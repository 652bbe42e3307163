/*
 * Declares a click callback that receives the tapped view, its bound item and that item's
 * position.
 */
package app.core.common.listener;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnItemClickListener {
    void onItemClick(@NonNull View view, Object item, int position);
}
