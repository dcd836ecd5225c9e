/*
 * RecyclerView adapter for the horizontal tools strip. It inflates item_horizontal_listview_tools
 * for each row, binds the ToolModel's image and name, and forwards row clicks to the delegate with
 * this adapter and the position. Unlike EffectAdapter, it sets the image directly and keeps no
 * selection state.
 */
package jalvovo.cie_image_effect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import allavel.photo.editor.beauty.camera.R;

import jalvovo.cie_image_effect.listener.OnItemClickListenerDelegate;
import jalvovo.cie_image_effect.model.ToolModel;
import jalvovo.cie_image_effect.widget.ToolViewHolder;

public class ToolAdapter extends RecyclerView.Adapter<ToolViewHolder> {

	/**
	 * Held by reference. getItemCount reads its size on every call, so callers that change the
	 * list must notify the adapter.
	 */
	private List<ToolModel> listTools;
	private OnItemClickListenerDelegate mOnItemClickListener;
	private Context mContext;

	public ToolAdapter(Context context, List<ToolModel> listTools) {
		this.listTools = listTools;
		this.mContext = context;
	}

	@Override
	public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rootView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_horizontal_listview_tools, parent, false);
		return new ToolViewHolder(rootView);
	}

	@Override
	public void onBindViewHolder(ToolViewHolder viewHolder, final int position) {
		ToolModel item = listTools.get(position);
		// Sets the drawable synchronously, with no loader, caching or completion animation.
		viewHolder.ivToolImage.setImageResource(item.getResImageTool());
		viewHolder.tvToolName.setText(item.getNameTool());
		viewHolder.llToolHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					// With no delegate set, clicks are silently ignored.
					mOnItemClickListener.onClicked(ToolAdapter.this, position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return listTools.size();
	}

	public void setOnItemClickListener(
			OnItemClickListenerDelegate mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}
}
