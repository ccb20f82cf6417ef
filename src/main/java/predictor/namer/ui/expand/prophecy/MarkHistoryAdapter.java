/*
 * Adapts a list of MarkInfoKey records into list rows, each showing the record's date, a place
 * label picked from its type code, its tag and an optional level. Rows are recycled through a
 * ViewHolder stored as the row view's tag, so inflation and view lookups happen only when the list
 * supplies no reusable view. The list is held by reference, so a caller that changes it must call
 * notifyDataSetChanged for the rows to refresh.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import predictor.namer.R;

public class MarkHistoryAdapter extends BaseAdapter{
	
	private List<MarkInfoKey> data;
	private Context context;
	
	public MarkHistoryAdapter(List<MarkInfoKey> data, Context context) {
		super();
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids are not stable when the list is reordered or shrinks.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MarkInfoKey markInfo = data.get(position);
		ViewHolder holder ;
		// Only a fresh row is inflated and its four TextViews looked up; a recycled row reuses the
		// holder saved with setTag, which works because every row view passed back here was built
		// by this method.
		if (null == convertView) {
			
			holder = new ViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.mark_history_item, null);
			
			holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
			holder.tvTemple = (TextView) convertView.findViewById(R.id.tvTemple);
			holder.tvTag = (TextView) convertView.findViewById(R.id.tvTag);
			holder.tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tvDate.setText(markInfo.date);
		
		// Each known type code maps to its own string resource; any other or null type clears the
		// label, so a recycled row never keeps the previous record's place text.
		if ("GY".equals(markInfo.type)) {
			holder.tvTemple.setText(context.getString(R.string.prophecy_gy_temple));
		} else if("GG".equals(markInfo.type)){
			holder.tvTemple.setText(context.getString(R.string.prophecy_gg_temple));
		} else if("HDX".equals(markInfo.type)){
			holder.tvTemple.setText(context.getString(R.string.prophecy_hdx_temple));
		} else if("MZ".equals(markInfo.type)){
			holder.tvTemple.setText(context.getString(R.string.prophecy_mz_temple));
		} else if("YL".equals(markInfo.type)){
			holder.tvTemple.setText(context.getString(R.string.prophecy_yl_temple));
		} else if("CS".equals(markInfo.type)){
			holder.tvTemple.setText(context.getString(R.string.prophecy_cs_temple));
		} else if("ZG".equals(markInfo.type)){
			holder.tvTemple.setText(context.getString(R.string.prophecy_zg_temple));
		} else if("KZ".equals(markInfo.type)){
			holder.tvTemple.setText(context.getString(R.string.prophecy_kz_temple));
		} else if("LZ".equals(markInfo.type)){
			holder.tvTemple.setText(context.getString(R.string.prophecy_lz_temple));
		} else if("CG".equals(markInfo.type)){
			holder.tvTemple.setText(context.getString(R.string.prophecy_cg_temple));
		} else if("TDG".equals(markInfo.type)){
			holder.tvTemple.setText(context.getString(R.string.prophecy_tdg_temple));
		} else {
			holder.tvTemple.setText("");
		}
		
		holder.tvTag.setText(markInfo.tag);
		
		// An empty level or "无" hides the level view; "无" is the placeholder MarkInfoKey.toString
		// writes for a missing field, so records read back from the server hide it too. A level
		// "X" shows as "X签".
		if (!"".equals(markInfo.level) && !"无".equals(markInfo.level)) {
			holder.tvLevel.setVisibility(View.VISIBLE);
			holder.tvLevel.setText(markInfo.level + "签");
		} else {
			holder.tvLevel.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * Caches the four TextViews of one row so getView skips findViewById on recycled rows.
	 */
	static class ViewHolder{
		TextView tvDate;
		TextView tvTemple;
		TextView tvTag;
		TextView tvLevel;
	}

}
