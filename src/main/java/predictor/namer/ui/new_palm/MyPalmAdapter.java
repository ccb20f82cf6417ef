/*
 * Shows history records in a RecyclerView with one extra footer row after the last record, and
 * supports an edit mode in which rows are marked for deletion. Marked rows are kept as OrderCode
 * strings in deleteIdList. setEdit, setSelectAll and row taps change that list and then call
 * notifyDataSetChanged, so every row rebinds its marker. Switching edit mode raises a one-shot
 * flag that makes the next binds slide each delete marker in or out by animating its left margin.
 * Outside edit mode, a row tap hands its HistoryModel to the registered OnClickListener.
 */
package predictor.namer.ui.new_palm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.util.DisplayUtil;

public class MyPalmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;

    /**
     * Held by reference, not copied; its size is also the footer's position.
     */
    private List<HistoryModel> list;
    private MyPalmAdapter.OnClickListener onClickListener;
    /**
     * Parses OrderTime; the parsed value is then formatted with simpleDateFormat2, so rows show
     * only year, month and day.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd");

    public MyPalmAdapter(Context context, List<HistoryModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * OrderCode values of the rows currently marked for deletion; it is cleared on every setEdit
     * and setSelectAll call.
     */
    private List<String> deleteIdList = new ArrayList<>();

    private boolean isEdit = false;

    /**
     * Entering or leaving edit mode always starts with nothing marked. The flag set here stays
     * raised until some row's animation ends.
     */
    public void setEdit(boolean edit) {
        deleteIdList.clear();
        isEdit = edit;
        if (edit) {
            enterDeleteAnimation = true;
        } else {
            exitDeleteAnimation = true;
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Passing false only clears the marks; passing true marks every record, one entry per
     * OrderCode.
     */
    public void setSelectAll(boolean select) {
        deleteIdList.clear();
        if (select) {
            for (int i = 0; i < list.size(); i++) {
                deleteIdList.add(list.get(i).OrderCode);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, so later taps and setEdit calls change what the caller holds.
     */
    public List<String> getDeleteIdList() {
        return deleteIdList;
    }

    /**
     * One-shot flags checked in onBindViewHolder, with enter checked before exit; both are cleared
     * when any started animation ends.
     */
    private boolean enterDeleteAnimation, exitDeleteAnimation;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 判断 viewtype 来返回需要的 Holder
        if (viewType == 1) {
            // Type 1 comes only from getItemViewType, for the footer row.
            return new MyPalmAdapter.ViewHolderFoot(LayoutInflater.from(context).inflate(R.layout.item_my_face_foot, parent, false));
        }
        return new MyPalmAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_palm, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The super result is discarded. The footer is the one position equal to list.size(),
        // which is the extra slot counted in getItemCount.
        super.getItemViewType(position);
        // 根据 position 的不同返回不同的 viewType
        if (position == list.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The footer has nothing to bind, and returning here also keeps it away from the cast to
        // ViewHolder below.
        if (position >= list.size()) {
            return;
        }
        HistoryModel my = list.get(position);


        MyPalmAdapter.ViewHolder viewHolder = (MyPalmAdapter.ViewHolder) holder;

        // ImageUrl is appended to PalmAPI.baseUrl, so it is expected to be a path on that server.
        Glide.with(context)
                .load(PalmAPI.baseUrl +  my.ImageUrl)
                .into(viewHolder.img_head);

        viewHolder.tv_explain.setText(my.Content);
        // If OrderTime is missing or not in the first pattern, the exception is swallowed and
        // tv_time keeps whatever text it already had.
        try {
            viewHolder.tv_time.setText(simpleDateFormat2.format(simpleDateFormat.parse(my.OrderTime)));
        } catch (Exception e) {

        }

        String orderCode = list.get(position).OrderCode;
        if (deleteIdList.contains(orderCode)) {
            viewHolder.img_delete.setSelected(true);
        } else {
            viewHolder.img_delete.setSelected(false);
        }

        // While a flag is raised, every row that binds, including newly scrolled-in ones, starts
        // its own slide.
        if (enterDeleteAnimation) {
            startDeleteAnimation(viewHolder.img_delete, true);
        } else if (exitDeleteAnimation) {
            startDeleteAnimation(viewHolder.img_delete, false);
        } else {
            // With no animation pending, the margin is set at once: 18dp places the marker inside
            // the row in edit mode, and -20dp moves it left past the row's start otherwise.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.img_delete.getLayoutParams();
            if (isEdit) {
                layoutParams.leftMargin = DisplayUtil.dip2px(context, 18);
            } else {
                layoutParams.leftMargin = DisplayUtil.dip2px(context, -20);
            }
            viewHolder.img_delete.setLayoutParams(layoutParams);
        }

    }

    /**
     * Animates the marker's left margin over 300 ms, from -20dp to 18dp when entering or the
     * reverse when leaving. Each value is written back through setLayoutParams so the view is laid
     * out again.
     */
    private void startDeleteAnimation(View view, boolean enter) {
        ValueAnimator va = ValueAnimator.ofInt(enter ? DisplayUtil.dip2px(context, -20) : DisplayUtil.dip2px(context, 18),
                enter ? DisplayUtil.dip2px(context, 18) : DisplayUtil.dip2px(context, -20)).setDuration(300);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            }
        });
        // Because both flags are cleared here, binds after the first finished slide set the margin
        // statically.
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterDeleteAnimation = false;
                exitDeleteAnimation = false;
            }
        });
        va.start();
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows at all, so the footer appears only below at least
        // one record; for example, 3 records give 4 items.
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView img_delete, img_head;
        public TextView tv_type, tv_time, tv_explain;
        private View view_line;


        public ViewHolder(View view) {
            super(view);

            img_delete = view.findViewById(R.id.img_delete);
            img_delete.setOnClickListener(this);
            img_head = view.findViewById(R.id.img_head);
            tv_type = view.findViewById(R.id.tv_type);
            tv_time = view.findViewById(R.id.tv_time);
            tv_explain = view.findViewById(R.id.tv_explain);
            view_line = view.findViewById(R.id.view_line);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, every tap is ignored, including selection toggles in edit mode.
            if (onClickListener == null) {
                return;
            }
            // Taps on the footer position are dropped.
            int position = getLayoutPosition();
            if (position >= list.size()){
                return;
            }
            String selectCode = list.get(position).OrderCode;
            // Tapping the marker toggles the row's code in deleteIdList whether or not edit mode
            // is on.
            if (v.getId() == R.id.img_delete) {
                if (deleteIdList.contains(selectCode)) {
                    deleteIdList.remove(selectCode);
                } else {
                    deleteIdList.add(selectCode);
                }
                notifyDataSetChanged();
                return;
            } else {
                // In edit mode, a tap on the row body toggles the mark the same way instead of
                // opening the record.
                if (isEdit) {
                    if (deleteIdList.contains(selectCode)) {
                        deleteIdList.remove(selectCode);
                    } else {
                        deleteIdList.add(selectCode);
                    }
                    notifyDataSetChanged();
                } else {
                    HistoryModel my = list.get(position);
                    onClickListener.OnClick(my);
                }

            }

        }
    }

    public class ViewHolderFoot extends RecyclerView.ViewHolder {

        public ViewHolderFoot(View view) {
            super(view);

        }
    }

    public interface OnClickListener {
        void OnClick(HistoryModel my);
    }

    public void setOnClickListener(MyPalmAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
