/*
 * Lays out a list of dialect names two per row: row p shows list entries 2p and 2p+1, and the row
 * count is the list size halved and rounded up. Each cell gets a background colour and an icon
 * picked by exact name match. One click listener per row forwards the row position and the tapped
 * view to the registered OnItemClickListener, so the receiver must use the view to tell the left
 * cell from the right one.
 */
package predictor.namer.adapter.recycler;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import predictor.namer.R;

public class DialectListAdapter extends RecyclerView.Adapter<DialectListAdapter.ViewHolder> {

    private Context context;
    private List<String> dialectList;

    /**
     * Must be set through setItemClickListener before a click arrives, since onClick calls it
     * directly.
     */
    private OnItemClickListener mItemClickListener;

    public DialectListAdapter(Context context, List<String> dialectList) {
        this.context = context;
        this.dialectList = dialectList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialect_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Converts a row to a list index: row 3 starts at entry 6, and its second cell is entry 7.
        int p_Item = position * 2;//2个布局对应一行

        //第一个布局
        String dialect = dialectList.get(p_Item);
        holder.rlDialectItem.setBackgroundColor(getDialectColor(dialect));
        holder.imgDialectType.setImageResource(getDialectImgId(dialect));

        //第二个布局
        p_Item += 1;
        // Hides the second cell when the list has no entry for it. With 5 names, row 2 gives index
        // 5, and 5 + 1 > 5, so only entry 4 is shown. INVISIBLE keeps the slot's width, and the
        // else branch restores visibility because holders are reused.
        if ((p_Item + 1) > dialectList.size()) {
            holder.rlDialectItem2.setVisibility(View.INVISIBLE);
            holder.rlDialectItem2.setEnabled(false);
        } else {
            holder.rlDialectItem2.setVisibility(View.VISIBLE);
            holder.rlDialectItem2.setEnabled(true);
            dialect = dialectList.get(p_Item);
            holder.rlDialectItem2.setBackgroundColor(getDialectColor(dialect));
            holder.imgDialectType2.setImageResource(getDialectImgId(dialect));
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the row, not the list index; the clicked view decides which of
                // the row's two entries is meant.
                mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        };
        holder.rlDialectItem.setOnClickListener(onClickListener);
        holder.imgPlay.setOnClickListener(onClickListener);
        holder.rlDialectItem2.setOnClickListener(onClickListener);
        holder.imgPlay2.setOnClickListener(onClickListener);
    }

    /**
     * Matches the seven names exactly; any other name gets the same colour as the last case.
     */
    private int getDialectColor(String dialect) {
        if (dialect.equals("上海话")) {
            return Color.parseColor("#e6eff7");
        } else if (dialect.equals("苏州话")) {
            return Color.parseColor("#fff4e2");
        } else if (dialect.equals("无锡话")) {
            return Color.parseColor("#e6f7ec");
        } else if (dialect.equals("闽南话")) {
            return Color.parseColor("#f1dfe1");
        } else if (dialect.equals("潮州话")) {
            return Color.parseColor("#dbecec");
        } else if (dialect.equals("客家话")) {
            return Color.parseColor("#e3dff3");
        } else if (dialect.equals("广州话")) {
            return Color.parseColor("#fff3e8");
        }
        return Color.parseColor("#fff3e8");
    }

    /**
     * Uses the same matching as getDialectColor, and unknown names fall back to the last icon.
     */
    private int getDialectImgId(String dialect) {
        if (dialect.equals("上海话")) {
            return R.drawable.ic_dialect_shanghai;
        } else if (dialect.equals("苏州话")) {
            return R.drawable.ic_dialect_suzhou;
        } else if (dialect.equals("无锡话")) {
            return R.drawable.ic_dialect_wuxi;
        } else if (dialect.equals("闽南话")) {
            return R.drawable.ic_dialect_minnan;
        } else if (dialect.equals("潮州话")) {
            return R.drawable.ic_dialect_chaoshan;
        } else if (dialect.equals("客家话")) {
            return R.drawable.ic_dialect_kejia;
        } else if (dialect.equals("广州话")) {
            return R.drawable.ic_dialect_guangzhou;
        }
        return R.drawable.ic_dialect_guangzhou;
    }

    @Override
    public int getItemCount() {
        // Rounds up so an odd last name still gets a row: 5 names give 3 rows, 4 give 2, and an
        // empty list gives 0.
        return ((dialectList.size() % 2) != 0) ? ((dialectList.size() / 2) + 1) : (dialectList.size() / 2);
    }

    /**
     * 设置条目点击监听
     *
     * @param mItemClickListener
     */
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * 条目点击回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_dialect_item)
        RelativeLayout rlDialectItem;
        @BindView(R.id.img_dialect_type)
        ImageView imgDialectType;
        @BindView(R.id.img_play)
        ImageView imgPlay;
        @BindView(R.id.rl_dialect_item2)
        RelativeLayout rlDialectItem2;
        @BindView(R.id.img_dialect_type2)
        ImageView imgDialectType2;
        @BindView(R.id.img_play2)
        ImageView imgPlay2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
