/*
 * Lays out papers three to a row for a list. notifyDataSetChanged pads the source list with
 * placeholder entries titled "NONE" plus an index until it reaches 12, then splits it into rows of
 * three. getView binds up to three cells per row, hides placeholders, and shows a "new" badge for
 * new papers whose title is not among the clicked titles stored in preferences. A click maps row
 * and column back to the list index and passes that PaperInfo to the listener.
 */
package predictor.namer.ui.expand.paper;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.util.MyUtil;

/**
 * 可选择符纸条的adapter
 */
public class PaperAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private OnPaperClickListener onPaperClickListener;
	/**
	 * With 12 entries at least four full rows are shown.
	 */
	private static int MINI_COUNT = 12; // 最少显示的符纸个数(空的也算)
	/**
	 * Rows built only in notifyDataSetChanged, so getCount returns 0 until that has been called
	 * once.
	 */
	private List<List<PaperInfo>> array = new ArrayList<List<PaperInfo>>();
	/**
	 * The caller's list itself; padding adds placeholders to it.
	 */
	private List<PaperInfo> list;

	/**
	 * @param data 符纸数据
	 */
	public PaperAdapter(Context context, List<PaperInfo> data,OnPaperClickListener onPaperClickListener) {
		this.list = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.onPaperClickListener=onPaperClickListener;
	}
	/**
	 * 符纸点击
	 */
	public interface OnPaperClickListener{
		public void onClick(PaperInfo info);
	}

	@Override
	public int getCount() {
		return array.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are not exposed as items; only getCount and getView carry data.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View view = convertView;
		if (view == null) { // 缓存面板
			viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.paper_item, null);
			viewHolder.tvOne = (TextView) view.findViewById(R.id.tvOne);
			viewHolder.rlButtonOne = (RelativeLayout) view.findViewById(R.id.rlButtonOne);
			viewHolder.imgNew1 = (ImageView) view.findViewById(R.id.imgNew1);

			viewHolder.tvTwo = (TextView) view.findViewById(R.id.tvTwo);
			viewHolder.rlButtonTwo = (RelativeLayout) view.findViewById(R.id.rlButtonTwo);
			viewHolder.imgNew2 = (ImageView) view.findViewById(R.id.imgNew2);

			viewHolder.tvThree = (TextView) view.findViewById(R.id.tvThree);
			viewHolder.rlButtonThree = (RelativeLayout) view.findViewById(R.id.rlButtonThree);
			viewHolder.imgNew3 = (ImageView) view.findViewById(R.id.imgNew3);

			view.setTag(viewHolder);
		} else {// 重用
			viewHolder = (ViewHolder) view.getTag();
		}

		// Cells two and three and all badges are hidden before binding, because a recycled row may
		// have shown them. Cell one needs no reset, since every row holds at least one entry and
		// its branch sets it.
		viewHolder.tvTwo.setVisibility(View.INVISIBLE); // 重用前清空
		viewHolder.rlButtonTwo.setVisibility(View.INVISIBLE);
		viewHolder.tvThree.setVisibility(View.INVISIBLE);
		viewHolder.rlButtonThree.setVisibility(View.INVISIBLE);
		viewHolder.imgNew1.setVisibility(View.INVISIBLE);
		viewHolder.imgNew2.setVisibility(View.INVISIBLE);
		viewHolder.imgNew3.setVisibility(View.INVISIBLE);

		List<PaperInfo> templist = array.get(position);
		SharedPreferences sp = context.getSharedPreferences("clickData", Context.MODE_PRIVATE);
		// Titles of clicked papers are read as one string, and a title counts as clicked if it
		// appears anywhere in it.
		String str = sp.getString("dataId", "");

		if (array.get(position).size() >= 1) {
			viewHolder.tvOne.setVisibility(View.VISIBLE);// 按钮
			// Titles longer than five characters drop from 14sp to 12sp.
			if(templist.get(0).title.length()>5){
				viewHolder.tvOne.setTextSize(12);
			}else{
				viewHolder.tvOne.setTextSize(14);
			}
			viewHolder.tvOne.setText(MyUtil.TranslateChar(templist.get(0).title,context));
			viewHolder.rlButtonOne.setVisibility(View.VISIBLE);
			viewHolder.rlButtonOne.setOnClickListener(new OnClick(position, 0));// 设置点击事件
			// A placeholder's button and text are hidden, but its cell keeps its space.
			if (templist.get(0).title.contains("NONE"))
				viewHolder.rlButtonOne.setVisibility(View.INVISIBLE);
			else
				viewHolder.rlButtonOne.setVisibility(View.VISIBLE);
			if (templist.get(0).title.contains("NONE"))
				viewHolder.tvOne.setVisibility(View.INVISIBLE);
			else
				viewHolder.tvOne.setVisibility(View.VISIBLE);

			if (templist.get(0).isNew && !str.contains(templist.get(0).title))
				viewHolder.imgNew1.setVisibility(View.VISIBLE);
			else
				viewHolder.imgNew1.setVisibility(View.INVISIBLE);
		}
		if (array.get(position).size() >= 2) {
			viewHolder.tvTwo.setVisibility(View.VISIBLE);// 按钮
			if(templist.get(1).title.length()>5){
				viewHolder.tvTwo.setTextSize(12);
			}else{
				viewHolder.tvTwo.setTextSize(14);
			}
			viewHolder.tvTwo.setText(MyUtil.TranslateChar(templist.get(1).title,context));
			viewHolder.rlButtonTwo.setVisibility(View.VISIBLE);
			viewHolder.rlButtonTwo.setOnClickListener(new OnClick(position, 1));// 设置点击事件
			if (templist.get(1).title.contains("NONE"))
				viewHolder.rlButtonTwo.setVisibility(View.INVISIBLE);
			else
				viewHolder.rlButtonTwo.setVisibility(View.VISIBLE);
			if (templist.get(1).title.contains("NONE"))
				viewHolder.tvTwo.setVisibility(View.INVISIBLE);
			else
				viewHolder.tvTwo.setVisibility(View.VISIBLE);

			if (templist.get(1).isNew && !str.contains(templist.get(1).title))
				viewHolder.imgNew2.setVisibility(View.VISIBLE);
			else
				viewHolder.imgNew2.setVisibility(View.INVISIBLE);
		}
		if (array.get(position).size() >= 3) {
			viewHolder.tvThree.setVisibility(View.VISIBLE);// 按钮
			if(templist.get(2).title.length()>5){
				viewHolder.tvThree.setTextSize(12);
			}else{
				viewHolder.tvThree.setTextSize(14);
			}
			viewHolder.tvThree.setText(MyUtil.TranslateChar(templist.get(2).title,context));
			viewHolder.rlButtonThree.setVisibility(View.VISIBLE);
			viewHolder.rlButtonThree.setOnClickListener(new OnClick(position, 2));// 设置点击事件
			if (templist.get(2).title.contains("NONE"))
				viewHolder.rlButtonThree.setVisibility(View.INVISIBLE);
			else
				viewHolder.rlButtonThree.setVisibility(View.VISIBLE);
			if (templist.get(2).title.contains("NONE"))
				viewHolder.tvThree.setVisibility(View.INVISIBLE);
			else
				viewHolder.tvThree.setVisibility(View.VISIBLE);

			if (templist.get(2).isNew && !str.contains(templist.get(2).title))
				viewHolder.imgNew3.setVisibility(View.VISIBLE);
			else
				viewHolder.imgNew3.setVisibility(View.INVISIBLE);

		}
		return view;
	}
	private class OnClick implements View.OnClickListener {
		/**
		 * Position of the cell in the grid: row is the adapter position, col is 0 to 2.
		 */
		private int col, row; 
		public OnClick(int row, int col) {
			this.row = row;
			this.col = col;
		}
		@Override
		public void onClick(View v) {
			if (onPaperClickListener != null) {
				// The index is row * 3 + col; for example, row 2, column 1 gives entry 7. This
				// holds because rows are cut from list in order.
				onPaperClickListener.onClick(list.get((row * 3 + col)));
			}
		}
	}
	/**
	 * 暂存buttons
	 */
	public class ViewHolder {
		public TextView tvOne;
		public TextView tvTwo;
		public TextView tvThree;
		public RelativeLayout rlButtonOne;
		public RelativeLayout rlButtonTwo;
		public RelativeLayout rlButtonThree;
		public ImageView imgNew1, imgNew2, imgNew3; // 是否是新
	}

	@Override
	public void notifyDataSetChanged() {
		array.clear();
		
		int beforeSize=list.size();//原有数据数量
		// For example, 5 papers get 7 placeholders, NONE0 to NONE6, making 12. A list already at
		// 12 or more gets none, so repeated calls do not pad again.
		for (int index = 0; index < MINI_COUNT - beforeSize; index++) {// 补充为空的按钮
			PaperInfo info = new PaperInfo();
			info.title = "NONE" + index;
			list.add(info);
		}
		
		//构建一个新的list,该list每条数据拥有3个子项目
		int remainder = list.size()%3;
		for (int index = 0; index < list.size()-remainder; index+=3) {
			List<PaperInfo> subList = new ArrayList<PaperInfo>();
			subList.add(list.get(index));
			subList.add(list.get(index + 1));
			subList.add(list.get(index + 2));
			array.add(subList);
		}
		//添加不足3个子项目的list
		List<PaperInfo> subList = new ArrayList<PaperInfo>();
		// No empty row is added when the entries divide evenly by three.
		if (remainder != 0) {
			for (int i = list.size()-remainder; i < list.size(); i++) {
				subList.add(list.get(i));
			}
			array.add(subList);
		}
		super.notifyDataSetChanged();
	}
}
