/*
 * Shows a dialog with no title and a transparent background that lists twelve two-hour time slots,
 * from 23:00-00:59 through 21:00-22:59, and remembers which one the user picks. A tap stores the
 * selection, redraws the list so the chosen row changes state, closes the dialog and then passes
 * the tap on to any listener set through setOnItemClickListener. Callers read the result with
 * getSelectedItemPosition or getSelectedItemString.
 */
package predictor.namer.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;

public class TimeSelectorDialog extends Dialog {

	private ListView listView;
	private List<String> data;
	private ListViewDialogAdapter adapter;
	/**
	 * Index into data of the chosen slot. It is 0, the first slot, until something else is
	 * selected.
	 */
	private int selectItem = 0;
	private AdapterView.OnItemClickListener onItemClickListener;


	public TimeSelectorDialog(Context context) {
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.time_selector_dialog_layout, null);
		// Width is fixed at 250 dp; height follows the list.
		setContentView(view, new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 250), ViewGroup.LayoutParams.WRAP_CONTENT));

		listView = (ListView) view.findViewById(R.id.listView);
		// The adapter shares this list, so positions from the list view index it directly.
		data = new ArrayList<>();
		data.add("23:00-00:59(子时)");
		data.add("01:00-02:59(丑时)");
		data.add("03:00-04:59(寅时)");
		data.add("05:00-06:59(卯时)");
		data.add("07:00-08:59(辰时)");
		data.add("09:00-10:59(巳时)");
		data.add("11:00-12:59(午时)");
		data.add("13:00-14:59(未时)");
		data.add("15:00-16:59(申时)");
		data.add("17:00-18:59(酉时)");
		data.add("19:00-20:59(戌时)");
		data.add("21:00-22:59(亥时)");

		adapter = new ListViewDialogAdapter(getContext(), data);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The selection is stored before dismissing and before the outside listener runs,
				// so that listener already sees the new position.
				setSelection(i);
				dismiss();
				if (onItemClickListener != null) onItemClickListener.onItemClick(adapterView, view, i, l);
			}
		});

		setCancelable(true);
		setCanceledOnTouchOutside(true);

	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Positions are not range-checked; a value outside 0..11 makes getSelectedItemString throw.
	 */
	public void setSelection(int position) {
		selectItem = position;
		if (adapter != null) adapter.notifyDataSetChanged();
	}

	public int getSelectedItemPosition() {
		return selectItem;
	}

	public String getSelectedItemString() {
		// Returns the untranslated text, since translation happens only when a row is drawn.
		return data.get(selectItem);
	}

	private class ListViewDialogAdapter extends BaseAdapter {

		private List<String> data;
		private LayoutInflater inflater;
		private Context context;

		public ListViewDialogAdapter(Context context, List<String> data) {
			this.context = context;
			this.data = data;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int i) {
			return data.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// Reuses the holder of a recycled row when there is one, so a row is inflated only
			// when the list has no view to recycle.
			ViewHolder holder = null;
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.time_selector_listview_item, null);

				holder.textView = (TextView) view.findViewById(R.id.tv_text);
				holder.cb_check = (CheckBox) view.findViewById(R.id.cb_check);

				view.setTag(holder);
			}
			else {
				holder = (ViewHolder) view.getTag();
			}

			String text = data.get(i);
			holder.textView.setText(MyUtil.TranslateChar(text, context));
			// The chosen row's checkbox is disabled and every other row's is enabled, which is how
			// the selection shows. notifyDataSetChanged in setSelection reruns this for the
			// visible rows.
			holder.cb_check.setEnabled(i != selectItem);

			return view;
		}

		public class ViewHolder {
			public TextView textView;
			public CheckBox cb_check;
		}

	}
}
