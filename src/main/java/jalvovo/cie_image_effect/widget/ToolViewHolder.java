/*
 * Row holder for one tool item that looks up its container, icon and name label once, so each bind
 * reuses them.
 */
package jalvovo.cie_image_effect.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import allavel.photo.editor.beauty.camera.R;

public class ToolViewHolder extends RecyclerView.ViewHolder {
    public TextView tvToolName;
    public ImageView ivToolImage;
    public LinearLayout llToolHolder;

    public ToolViewHolder(View itemView) {
        super(itemView);
        // Unlike EffectViewHolder, this holder has no download icon view.
        llToolHolder = (LinearLayout) itemView.findViewById(R.id.ll_tool_holder);
        ivToolImage = (ImageView) itemView.findViewById(R.id.iv_tool_image);
        tvToolName = (TextView) itemView.findViewById(R.id.tv_tool_name);
    }
}
