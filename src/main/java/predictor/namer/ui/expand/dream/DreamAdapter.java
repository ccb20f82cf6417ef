/*
 * Builds plain TextViews in code instead of inflating a layout; when the grid offers a recycled
 * cell it is reused and only its text is reset.
 */
package predictor.namer.ui.expand.dream;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import predictor.namer.util.DisplayUtil;

/**
 * Grid adapter of dream entries: one cell per entry showing its keyword.
 */
public class DreamAdapter extends BaseAdapter {
	private List<DreamDetail> list;
	private Context context;

	public DreamAdapter(List<DreamDetail> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero cells, so getItem and getView are then never called.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			// The 8 dp padding is converted to pixels once, when the cell is created.
			int pad = DisplayUtil.dip2px(context, 8);
			tv.setPadding(pad, pad, pad, pad);
		}
		tv.setText(list.get(position).keyword);
		return tv;
	}
}
