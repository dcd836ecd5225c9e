/*
 * Row holder for one effect item that looks up its container, preview image, name label and
 * download icon once, so each bind reuses them.
 */
package jalvovo.cie_image_effect.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import allavel.photo.editor.beauty.camera.R;

public class EffectViewHolder extends RecyclerView.ViewHolder {
    public TextView tvEffectName;
    public ImageView ivEffectImage;
    public ImageView ivDownloadIcon;
    public LinearLayout llEffectHolder;

    public EffectViewHolder(View itemView) {
        super(itemView);
        // The casts assume the item layout uses these view types for these ids; a mismatch throws
        // ClassCastException when the holder is created.
        llEffectHolder = (LinearLayout) itemView.findViewById(R.id.ll_effect_holder);
        ivEffectImage = (ImageView) itemView.findViewById(R.id.iv_effect_image);
        tvEffectName = (TextView) itemView.findViewById(R.id.tv_effect_name);
        ivDownloadIcon = (ImageView) itemView.findViewById(R.id.iv_download_icon);
    }

}
