/*
 * A RecyclerView adapter that lists baby results, each row showing two images decoded from files
 * and a dotted date. Rows have a selection icon, and an edit mode marks rows for deletion by
 * adding each model's order, as a string, to deleteIdList. setEdit raises one of two animation
 * flags. The next bind pass then slides every bound row's icon margin in or out over 300 ms, and
 * the end of any such animation clears both flags. Outside edit mode, a tap passes the row's model
 * to the registered OnClickListener.
 */
package predictor.namer.ui.baby_calculate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.facemeasure.utils.FaceFileUtils;
import predictor.namer.util.DisplayUtil;

public class MyBabyAdapter extends RecyclerView.Adapter<MyBabyAdapter.ViewHolder> {
	/**
	 * Holds the order values, as strings, of the rows marked for deletion. getDeleteIdList hands
	 * out this same list, so callers see later toggles.
	 */
	private List<String> deleteIdList = new ArrayList<>();
	private Context context;
	private List<BaByResultModel> list;
	private OnClickListener onClickListener;
	private boolean isEdit = false;

	public void setEdit(boolean isEdit) {
		// Selection is emptied on every mode change, so each edit session starts with nothing
		// marked.
		deleteIdList.clear();
		this.isEdit = isEdit;
		if (isEdit) {
			enterDeleteAnimation = true;
		} else {
			exitDeleteAnimation = true;
		}
		notifyDataSetChanged();
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setSelectAll(boolean isSelectAll) {
		deleteIdList.clear();
		if (isSelectAll) {
			// The empty-string concatenation turns each order into the same string form that binds
			// and clicks compare against.
			for (int i = 0; i < list.size(); i++)
				deleteIdList.add(list.get(i).order + "");
		}
		notifyDataSetChanged();
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public List<String> getDeleteIdList() {
		return deleteIdList;
	}

	/**
	 * Formats orderTime, passed to Date as epoch milliseconds, as year.month.day.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

	public MyBabyAdapter(Context context, List<BaByResultModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_baby, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
		// The first row gets a 10dp top margin and every later row 1dp.
		if (position == 0) {
			params.topMargin = DisplayUtil.dip2px(context, 10);
		} else {
			params.topMargin = DisplayUtil.dip2px(context, 1);
		}
		holder.itemView.setLayoutParams(params);
		BaByResultModel model = list.get(position);

		// Both files are looked up by the model's path fields inside the FaceFileUtils directory.
		// All three steps share one try, so an exception in an earlier step skips the later ones
		// for this row.
		try {
			holder.img_nan.setImageBitmap(BitmapFactory.decodeFile(
					new File(FaceFileUtils.getInstance(context).getFilePath(), model.malePath).getAbsolutePath()));
			holder.img_nv.setImageBitmap(BitmapFactory.decodeFile(
					new File(FaceFileUtils.getInstance(context).getFilePath(), model.femalePath).getAbsolutePath()));
			holder.tv_time.setText(simpleDateFormat.format(new Date(model.orderTime)));
		} catch (Exception e) {
		}

		if (deleteIdList.contains(list.get(position).order + "")) {
			holder.img_select.setSelected(true);
		} else {
			holder.img_select.setSelected(false);
		}
		// While a flag is set, every row bound animates. The flags clear only when an animation
		// ends, so rows bound within those 300 ms also animate.
		if (enterDeleteAnimation) {
			startDeleteAnimation(holder.img_select, true);
		} else if (exitDeleteAnimation) {
			startDeleteAnimation(holder.img_select, false);
		} else {
			// With no animation pending, the margin is set at once: 15dp in edit mode, -19dp
			// otherwise. These are the same end points the animation uses.
			LinearLayout.LayoutParams selectParams = (LinearLayout.LayoutParams) holder.img_select.getLayoutParams();
			if (isEdit) {
				selectParams.leftMargin = DisplayUtil.dip2px(context, 15);
			} else {
				selectParams.leftMargin = DisplayUtil.dip2px(context, -19);
			}
			holder.img_select.setLayoutParams(selectParams);
		}
	}

	// 执行动画
	private boolean enterDeleteAnimation;
	private boolean exitDeleteAnimation;

	/**
	 * Enter animates the left margin from -19dp to 15dp, and exit goes from 15dp to -19dp. Each
	 * step writes the value back into the view's LinearLayout params.
	 */
	private void startDeleteAnimation(final View view, boolean enter) {
		int[] values = new int[2];
		values[0] = (enter ? DisplayUtil.dip2px(context, -19) : DisplayUtil.dip2px(context, 15));
		values[1] = (enter ? DisplayUtil.dip2px(context, 15) : DisplayUtil.dip2px(context, -19));
		ValueAnimator animator = ValueAnimator.ofInt(values).setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				LinearLayout.LayoutParams selectParams = (LinearLayout.LayoutParams) view.getLayoutParams();
				selectParams.leftMargin = (int) valueAnimator.getAnimatedValue();
				view.setLayoutParams(selectParams);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// The first animation to finish clears both flags, and later binds then fall back
				// to static margins.
				enterDeleteAnimation = false;
				exitDeleteAnimation = false;
			}
		});

		animator.start();
	}

	public interface OnClickListener {
		void itemClick(BaByResultModel model);
	}

	@Override
	public int getItemCount() {
		// A null list is treated as zero rows.
		return list == null ? 0 : list.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private ImageView img_select;
		private ImageView img_nan, img_nv;
		private TextView tv_time;

		public ViewHolder(View itemView) {
			super(itemView);
			img_select = (ImageView) itemView.findViewById(R.id.img_select);
			img_nan = (ImageView) itemView.findViewById(R.id.img_nan);
			img_nv = (ImageView) itemView.findViewById(R.id.img_nv);
			tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			// Only the row root gets this listener, so onClick sees the root's id, and the default
			// branch handles the tap.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// With no listener set, taps do nothing, including selection toggling in edit mode.
			if (onClickListener == null) {
				return;
			}
			int pos = getLayoutPosition();
			// Guards against a stale layout position past the end of a list that has shrunk.
			if (pos >= list.size()) {
				return;
			}
			BaByResultModel model = list.get(pos);
			String imgId = model.order;
			switch (view.getId()) {
			case R.id.img_delete:
				if (deleteIdList.contains(imgId)) {
					deleteIdList.remove(imgId);
				} else {
					deleteIdList.add(imgId);
				}
				notifyDataSetChanged();
				break;
			default:
				// In edit mode a tap toggles the row's order in deleteIdList and rebinds all rows
				// so the icons reflect it.
				if (isEdit) {
					if (deleteIdList.contains(imgId)) {
						deleteIdList.remove(imgId);
					} else {
						deleteIdList.add(imgId);
					}
					notifyDataSetChanged();
				} else {
					if (onClickListener != null)
						onClickListener.itemClick(list.get(getLayoutPosition()));
				}
				break;
			}
		}
	}
}
