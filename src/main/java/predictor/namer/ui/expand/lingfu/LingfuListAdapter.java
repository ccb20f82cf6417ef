/*
 * Shows a flat list of PaperInfo items as a grid of rows with three boxes each, padding the list
 * to at least twelve entries with placeholder items. notofication pads the list and splits it into
 * groups of three in array, which alone drives the row count and binding, so it must run before
 * any rows appear and again after the list changes. onBindViewHolder fills each box from its
 * group. A tap maps the box's row and slot back to the item's index in the flat list and hands
 * that item to the listener.
 */
package predictor.namer.ui.expand.lingfu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.util.MyUtil;

public class LingfuListAdapter extends RecyclerView.Adapter<LingfuListAdapter.ViewHolder> {

    /**
     * May be null; taps are then ignored.
     */
    private OnPaperClickListener onPaperClickListener;
    private Context c;
    /**
     * Flat item list shared with the caller: notofication appends placeholders to this same list
     * object.
     */
    private List<PaperInfo> list;
    /**
     * Rows of one to three items built by notofication; empty until it is called.
     */
    private List<List<PaperInfo>> array;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lingfu_name1)
        TextView lingfuName1;
        @BindView(R.id.lingfu_name2)
        TextView lingfuName2;
        @BindView(R.id.lingfu_name3)
        TextView lingfuName3;

        @BindView(R.id.lingfu_box_1)
        FrameLayout lingfuBox1;
        @BindView(R.id.lingfu_box_2)
        FrameLayout lingfuBox2;
        @BindView(R.id.lingfu_box_3)
        FrameLayout lingfuBox3;

        @BindView(R.id.img_normal_1)
        ImageView imgNormal1;
        @BindView(R.id.img_normal_2)
        ImageView imgNormal2;
        @BindView(R.id.img_normal_3)
        ImageView imgNormal3;

        @BindView(R.id.img_is_new_1)
        ImageView imgIsNew1;
        @BindView(R.id.img_is_new_2)
        ImageView imgIsNew2;
        @BindView(R.id.img_is_new_3)
        ImageView imgIsNew3;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public LingfuListAdapter(Context c, List<PaperInfo> list, OnPaperClickListener onPaperClickListener) {
        this.c = c;
        this.list = list;
        this.onPaperClickListener = onPaperClickListener;
        array = new ArrayList<>();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lingfu_list_item_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Boxes 2 and 3 are hidden first because a recycled holder may still show them from a full
        // row; box 1 needs no reset since every row holds at least one item.
        holder.lingfuBox2.setVisibility(View.GONE);
        holder.lingfuBox3.setVisibility(View.GONE);
        List<PaperInfo> temp_list = array.get(position);
        if (array.get(position).size() >= 1) {
            holder.lingfuBox1.setVisibility(View.VISIBLE);
            holder.lingfuName1.setText(MyUtil.TranslateChar(temp_list.get(0).title, c));
            // The listener keeps the row position and slot, not the item, so the item is looked up
            // in the flat list only when tapped.
            holder.lingfuBox1.setOnClickListener(new LingfuListAdapter.OnClick(position, 0));
            // isGood picks the box background and isNew shows or hides the badge; both branches
            // set a value so a recycled holder carries no stale state.
            if (temp_list.get(0).isGood) {
                holder.imgNormal1.setImageResource(R.drawable.new_lingfu_img_box_good);
            } else {
                holder.imgNormal1.setImageResource(R.drawable.new_lingfu_img_box);
            }
            if (temp_list.get(0).isNew) {
                holder.imgIsNew1.setVisibility(View.VISIBLE);
            } else {
                holder.imgIsNew1.setVisibility(View.GONE);
            }
            // Placeholders made by notofication are recognised only by the text "NONE" in their
            // title.
            if (temp_list.get(0).title.contains("NONE")) {
                holder.lingfuBox1.setVisibility(View.INVISIBLE);
            }
        }
        if (array.get(position).size() >= 2) {
            holder.lingfuBox2.setVisibility(View.VISIBLE);
            holder.lingfuName2.setText(MyUtil.TranslateChar(temp_list.get(1).title, c));
            holder.lingfuBox2.setOnClickListener(new LingfuListAdapter.OnClick(position, 1));
            if (temp_list.get(1).isGood) {
                holder.imgNormal2.setImageResource(R.drawable.new_lingfu_img_box_good);
            } else {
                holder.imgNormal2.setImageResource(R.drawable.new_lingfu_img_box);
            }
            if (temp_list.get(1).isNew) {
                holder.imgIsNew2.setVisibility(View.VISIBLE);
            } else {
                holder.imgIsNew2.setVisibility(View.GONE);
            }
            // Placeholder boxes are set INVISIBLE, not GONE, so they keep their space and the row
            // keeps its layout. Box 1 gets the same check because padding can fill whole rows.
            boolean b = temp_list.get(1).title.contains("NONE");
            if (b) {
                holder.lingfuBox2.setVisibility(View.INVISIBLE);
            }
        }
        if (array.get(position).size() >= 3) {
            holder.lingfuBox3.setVisibility(View.VISIBLE);
            holder.lingfuName3.setText(MyUtil.TranslateChar(temp_list.get(2).title, c));
            holder.lingfuBox3.setOnClickListener(new LingfuListAdapter.OnClick(position, 2));
            if (temp_list.get(2).isGood) {
                holder.imgNormal3.setImageResource(R.drawable.new_lingfu_img_box_good);
            } else {
                holder.imgNormal3.setImageResource(R.drawable.new_lingfu_img_box);
            }
            if (temp_list.get(2).isNew) {
                holder.imgIsNew3.setVisibility(View.VISIBLE);
            } else {
                holder.imgIsNew3.setVisibility(View.GONE);
            }
            boolean b = temp_list.get(2).title.contains("NONE");
            if (b) {
                holder.lingfuBox3.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // One row per group in array, so the grid stays empty until notofication has run.
        return array.size();
    }

    public interface OnPaperClickListener {
        void onClick(PaperInfo paperInfo);
    }

    /**
     * Click handler for the box in row i, slot j.
     */
    private class OnClick implements View.OnClickListener {
        private int i, j;

        public OnClick(int i, int j) {
            this.i = i;
            this.j = j;
        }

        @Override
        public void onClick(View v) {
            if (onPaperClickListener != null) {
                // Rows are consecutive runs of three in the flat list, so row i, slot j is index
                // i*3+j; for example row 2, slot 1 gives 7.
                onPaperClickListener.onClick(list.get(i * 3 + j));
            }
        }
    }


    public void notofication() {
        // Old groups are cleared first so repeated calls do not stack rows.
        array.clear();
        // With 5 items lose is 7 and NONE0 to NONE6 are appended; with 14 items lose is -2, the
        // loop does not run, and the list is never shortened.
        int lose = 12 - this.list.size();
        for (int i = 0; i < lose; i++) {//补全12个
            PaperInfo p = new PaperInfo();
            p.title = "NONE" + i;
            this.list.add(p);
        }
        // mod counts the items left after full rows of three: 12 items give mod 0 and four full
        // rows; 14 give mod 2, four full rows and a last row of two.
        int mod = this.list.size() % 3;
        for (int i = 0; i < this.list.size() - mod; i += 3) {
            List<PaperInfo> temp = new ArrayList<>();
            temp.add(this.list.get(i));
            temp.add(this.list.get(i + 1));
            temp.add(this.list.get(i + 2));
            array.add(temp);
        }
        List<PaperInfo> temp = new ArrayList<>();
        // The tail row is added only when there is a remainder, so no row is ever empty.
        if (mod != 0) {
            for (int i = this.list.size() - mod; i < this.list.size(); i++) {
                temp.add(this.list.get(i));
            }
            array.add(temp);
        }

    }
}
