/*
 * Lists eleven temples in a ListView and hands the TempleInfo of the tapped row to the registered
 * listener. GetData builds the entries from string and drawable resources in a fixed order, and
 * that order sets each row's position. AppAdapter draws the title, description and image for each
 * row, reusing recycled rows through Holder. Clicks are looked up by position in the list field,
 * which matches the adapter's list because both come from GetData in the same order.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;

public class TempleChooseView extends LinearLayout{

	/**
	 * May stay null, in which case row taps are ignored.
	 */
	private OnItemClickListner onItemClickListner;
	private List<TempleInfo> list;
	public TempleChooseView(Context context) {
		super(context);
		init();
	}
	
	private void init(){
		inflate(getContext(), R.layout.temple_choose_list, this);
		ListView lvContent = (ListView) findViewById(R.id.lvTemples);
		// GetData runs twice, so the field and the adapter hold separate lists with equal contents
		// in the same order.
		list = GetData();
		lvContent.setAdapter(new AppAdapter(GetData()));
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
	                if(onItemClickListner != null){
	                	onItemClickListner.onItemClick(list.get(position));
	                }
			}
		});
	}

	/**
	 * Reads rows by position from the list it was given, and getCount is that list's size.
	 */
	public class AppAdapter extends BaseAdapter {
		private List<TempleInfo> list;

		public AppAdapter(List<TempleInfo> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// A new row is inflated only when no recycled view is passed in. Its child views are
			// found once and kept in a Holder on the view's tag, so recycled rows skip
			// findViewById.
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.temple_choose_item, null);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				holder.tvDes = (TextView) convertView.findViewById(R.id.tvDes);
				holder.imgGod = (ImageView) convertView.findViewById(R.id.imgGod);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Every field is set on each call, because a recycled row still shows the values of
			// the row it last displayed.
			holder.tvTitle.setText(list.get(position).title);
			holder.tvDes.setText(list.get(position).des);
			holder.imgGod.setImageResource(list.get(position).img);
			return convertView;
		}
	}

	/**
	 * Caches the three child views of one row.
	 */
	static class Holder {
		TextView tvTitle, tvDes;
		ImageView imgGod;
	}

	/**
	 * Each entry pairs a name string, a tip string, a drawable id and a short code; adding or
	 * reordering entries changes which temple each position maps to.
	 */
	public List<TempleInfo> GetData() {
		List<TempleInfo> list = new ArrayList<TempleInfo>();
		 list.add(new TempleInfo(getResources().getString(R.string.prophecy_gy_temple), getResources().getString(R.string.prophecy_gy_tip),R.drawable.qiuqian_god_gy,"gy"));
		 list.add(new TempleInfo(getResources().getString(R.string.prophecy_gg_temple), getResources().getString(R.string.prophecy_gg_tip),R.drawable.qiuqian_god_gg,"gg"));
		 list.add(new TempleInfo(getResources().getString(R.string.prophecy_mz_temple), getResources().getString(R.string.prophecy_mz_tip),R.drawable.qiuqian_god_mz,"mz"));
		 list.add(new TempleInfo(getResources().getString(R.string.prophecy_hdx_temple), getResources().getString(R.string.prophecy_hdx_tip),R.drawable.qiuqian_god_hdx,"hdx"));
		 list.add(new TempleInfo(getResources().getString(R.string.prophecy_yl_temple), getResources().getString(R.string.prophecy_yl_tip),R.drawable.qiuqian_god_yl,"yl"));
		 list.add(new TempleInfo(getResources().getString(R.string.prophecy_cs_temple), getResources().getString(R.string.prophecy_cs_tip),R.drawable.qiuqian_god_cs,"cs"));
		 list.add(new TempleInfo(getResources().getString(R.string.prophecy_zg_temple), getResources().getString(R.string.prophecy_zg_tip),R.drawable.qiuqian_god_zg,"zg"));
		 list.add(new TempleInfo(getResources().getString(R.string.prophecy_kz_temple), getResources().getString(R.string.prophecy_kz_tip),R.drawable.qiuqian_god_kz,"kz"));
		 list.add(new TempleInfo(getResources().getString(R.string.prophecy_lz_temple), getResources().getString(R.string.prophecy_lz_tip),R.drawable.qiuqian_god_lz,"lz"));
		 list.add(new TempleInfo(getResources().getString(R.string.prophecy_cg_temple), getResources().getString(R.string.prophecy_cg_tip),R.drawable.qiuqian_god_cg,"cg"));
		 list.add(new TempleInfo(getResources().getString(R.string.prophecy_tdg_temple), getResources().getString(R.string.prophecy_tdg_tip),R.drawable.qiuqian_god_tdg,"tdg"));
		return list;
	}
	
	/**
	 * Replaces any earlier listener; passing null stops taps from being reported.
	 */
	public void setItemClickListner(OnItemClickListner onItemClickListner){
		this.onItemClickListner = onItemClickListner;
	}
	
	public interface OnItemClickListner{
		void onItemClick(TempleInfo info);
	}

}
