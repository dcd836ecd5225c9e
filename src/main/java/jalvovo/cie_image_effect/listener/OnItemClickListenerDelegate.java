/*
 * Callback that reports a clicked item's position along with the adapter that holds it.
 */
package jalvovo.cie_image_effect.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListenerDelegate {
    void onClicked(RecyclerView.Adapter adapter, int position);
}
