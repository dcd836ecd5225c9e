/*
 * RecyclerView adapter for the horizontal strip of effects. Each row loads its thumbnail from a
 * drawable resource through ImageLoader, using the shared display options and fade/scale listener.
 * It also shows the effect's name, highlights the row at currentChoosen, and shows a download icon
 * for effects that are not activated. A click on a row is passed to the delegate with this adapter
 * and the bound position. Callers update currentChoosen themselves and must rebind the rows for
 * the highlight to move.
 */
package jalvovo.cie_image_effect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import allavel.photo.editor.beauty.camera.R;

import jalvovo.cie_image_effect.application.ImageLoaderConfig;
import jalvovo.cie_image_effect.listener.OnItemClickListenerDelegate;
import jalvovo.cie_image_effect.model.EffectModel;
import jalvovo.cie_image_effect.widget.EffectViewHolder;

public class EffectAdapter extends RecyclerView.Adapter<EffectViewHolder> {

	/**
	 * Held by reference and public. getItemCount reads its current size, so callers that change it
	 * need to notify the adapter.
	 */
	public List<EffectModel> listEffects;
	/**
	 * Index of the highlighted row; it starts at the first item. A value outside the list
	 * highlights no row.
	 */
	public int currentChoosen = 0;
	private OnItemClickListenerDelegate mOnItemClickListener;
	private Context mContext;

	public EffectAdapter(Context context, List<EffectModel> listEffects) {
		this.listEffects = listEffects;
		this.mContext = context;
	}

	@Override
	public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rootView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_horizontal_listview_effects, parent, false);
		return new EffectViewHolder(rootView);
	}

	@Override
	public int getItemCount() {
		return listEffects.size();
	}

	@Override
	public void onBindViewHolder(final EffectViewHolder viewHolder,
                                 final int position) {
		EffectModel item = listEffects.get(position);
		ImageLoader.getInstance().displayImage(
				"drawable://" + item.getResImageEffect(),
				viewHolder.ivEffectImage, ImageLoaderConfig.getDisplayConfig(),
				ImageLoaderConfig.getImageLoadingListener());

		viewHolder.tvEffectName.setText(item.getNameEffect());
		// The listener is replaced on each bind and reports the position captured at that bind.
		viewHolder.llEffectHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onClicked(EffectAdapter.this, position);
				}
			}
		});
		
		// Both branches set a background, so a recycled holder never keeps the highlight from a
		// row it showed earlier.
		if(position == currentChoosen){
			viewHolder.llEffectHolder.setBackgroundResource(R.color.bg_blue);
		}else{
			viewHolder.llEffectHolder.setBackgroundResource(R.drawable.bg_cell_gray);
		}
		
		// Set on every bind for the same recycling reason: hidden for activated effects, visible
		// otherwise.
		viewHolder.ivDownloadIcon.setVisibility(item.isActived() ? View.GONE : View.VISIBLE);
	}
	
	public void setOnItemClickListener(
			OnItemClickListenerDelegate mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}
}
