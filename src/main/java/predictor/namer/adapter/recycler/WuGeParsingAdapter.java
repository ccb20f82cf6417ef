/*
 * Feeds a RecyclerView that shows one summary row followed by one detail row per FiveGeInfo entry.
 * Position 0 uses the item_wuge_total layout with a SanCaiViewHolder filled from sanCaiInfo and
 * fraction. Each later position p uses item_wuge_parsing with a ViewHolder filled from list entry
 * p-1. The view type from getItemViewType is itself the layout resource id, which
 * onCreateViewHolder inflates directly. onBindViewHolder first fills the list-driven texts for
 * detail rows, then a switch sets the fixed icon, title and scope text for positions 0 to 5.
 */
package predictor.namer.adapter.recycler;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import predictor.five.FiveGeInfo;
import predictor.five.ThreeInfo;
import predictor.namer.R;

public class WuGeParsingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Detail entries; entry i is drawn at adapter position i+1.
     */
    private List<FiveGeInfo> wuGeParsingList;
    /**
     * Read only for the summary row's mark at position 0.
     */
    private ThreeInfo sanCaiInfo;
    /**
     * Score that picks between two summary texts: below 100 shows one string, 100 or more the
     * other.
     */
    private int fraction;

    public WuGeParsingAdapter(Context context, List<FiveGeInfo> wuGeParsingList, ThreeInfo sanCaiInfo, int fraction) {
        this.context = context;
        this.wuGeParsingList = wuGeParsingList;
        this.sanCaiInfo = sanCaiInfo;
        this.fraction = fraction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout id (see getItemViewType), so it is inflated as is; attachToRoot
        // false leaves adding the view to RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        // Only the summary layout gets the four-field holder; any other type gets the detail
        // holder, whose binding needs every detail id present.
        if (viewType == R.layout.item_wuge_total) {
            return new SanCaiViewHolder(inflate);
        }
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // jiMark is set only when the matching Type text contains 吉; otherwise the field is set to
        // an empty string, which clears any mark left on a reused holder.
        String title, jiMark = "\uFF08\u5409\uFF09";
        SpannableString content_str;
        // Rows after the first map to list entry position - 1; for example position 3 reads
        // wuGeParsingList.get(2).
        if (position != 0) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvWugeJixiong.setText(wuGeParsingList.get(position - 1).Type.contains("吉") ? jiMark : "");


            //吉凶
            title = context.getString(R.string.good_bad_title);
            // Each section joins a localized title with the entry's text and bolds characters 0 to
            // 5. The combined text must be at least five characters long, since setSpan throws on
            // an end past the text.
            content_str = new SpannableString(title + wuGeParsingList.get(position - 1).Conclusion);
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            content_str.setSpan(bold, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvJiXiong.setText(content_str);

            //学业前程
            title = context.getString(R.string.career_title);
            content_str = new SpannableString(title + wuGeParsingList.get(position - 1).Career);
            bold = new StyleSpan(Typeface.BOLD);
            content_str.setSpan(bold, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvStudy.setText(content_str);

            //婚姻恋情
            title = context.getString(R.string.family_title);
            content_str = new SpannableString(title + wuGeParsingList.get(position - 1).Family);
            bold = new StyleSpan(Typeface.BOLD);
            content_str.setSpan(bold, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvFamily.setText(content_str);

            //健康状况
            title = context.getString(R.string.health_title);
            content_str = new SpannableString(title + wuGeParsingList.get(position - 1).Health);
            bold = new StyleSpan(Typeface.BOLD);
            content_str.setSpan(bold, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvHealthy.setText(content_str);

            //数字解读
            title = context.getString(R.string.number_explain_title);
            content_str = new SpannableString(title + wuGeParsingList.get(position - 1).Explain);
            bold = new StyleSpan(Typeface.BOLD);
            content_str.setSpan(bold, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvExplain.setText(content_str);
        }

        // Adds the fixed per-position content after the list-driven texts; positions above 5 match
        // no case and get no icon, title or scope text here.
        switch (position) {
            case 0:
                SanCaiViewHolder viewHolder_zero = (SanCaiViewHolder) holder;
                viewHolder_zero.imgWuge.setImageResource(R.drawable.bagua);
                viewHolder_zero.tvWugeType.setText("三才五格分析");
                viewHolder_zero.tvWugeJixiong.setText(sanCaiInfo.Type.contains("吉") ? jiMark : "");
                // setText with a resource id: fraction 99 selects tv_txt_scwg_parsing, while 100
                // or more selects tv_txt_scwg_parsing_full.
                viewHolder_zero.tvTotal.setText(fraction < 100 ? R.string.tv_txt_scwg_parsing : R.string.tv_txt_scwg_parsing_full);
                break;
            case 1:
                ViewHolder viewHolder_tian = (ViewHolder) holder;
                viewHolder_tian.imgWuge.setImageResource(R.drawable.ye);
                viewHolder_tian.tvWugeType.setText("天格");

                // The scope line uses the same five-character bold prefix as the sections above,
                // with a per-row tip string: tian_tip here, then di, ren, wai and zhon tips for
                // positions 2 to 5.
                title = context.getString(R.string.range_title);
                content_str = new SpannableString(title + context.getString(R.string.tian_tip));
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                content_str.setSpan(bold, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder_tian.tvInfluence.setText(content_str);
                break;
            case 2:
                ViewHolder viewHolder_di = (ViewHolder) holder;
                viewHolder_di.imgWuge.setImageResource(R.drawable.qsn);
                viewHolder_di.tvWugeType.setText("地格");

                title = context.getString(R.string.range_title);
                content_str = new SpannableString(title + context.getString(R.string.di_tip));
                bold = new StyleSpan(Typeface.BOLD);
                content_str.setSpan(bold, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder_di.tvInfluence.setText(content_str);
                break;
            case 3:
                ViewHolder viewHolder_ren = (ViewHolder) holder;
                viewHolder_ren.imgWuge.setImageResource(R.drawable.zqn);
                viewHolder_ren.tvWugeType.setText("人格");

                title = context.getString(R.string.range_title);
                content_str = new SpannableString(title + context.getString(R.string.ren_tip));
                bold = new StyleSpan(Typeface.BOLD);
                content_str.setSpan(bold, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder_ren.tvInfluence.setText(content_str);
                break;
            case 4:
                ViewHolder viewHolder_wai = (ViewHolder) holder;
                viewHolder_wai.imgWuge.setImageResource(R.drawable.zn);
                viewHolder_wai.tvWugeType.setText("外格");

                title = context.getString(R.string.range_title);
                content_str = new SpannableString(title + context.getString(R.string.wai_tip));
                bold = new StyleSpan(Typeface.BOLD);
                content_str.setSpan(bold, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder_wai.tvInfluence.setText(content_str);
                break;
            case 5:
                ViewHolder viewHolder_zong = (ViewHolder) holder;
                viewHolder_zong.imgWuge.setImageResource(R.drawable.zln);
                viewHolder_zong.tvWugeType.setText("总格");

                title = context.getString(R.string.range_title);
                content_str = new SpannableString(title + context.getString(R.string.zhon_tip));
                bold = new StyleSpan(Typeface.BOLD);
                content_str.setSpan(bold, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder_zong.tvInfluence.setText(content_str);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the summary at position 0; an empty list still yields the summary row
        // alone.
        return wuGeParsingList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns layout ids as view types so onCreateViewHolder can inflate without a lookup
        // table.
        if (position == 0) {
            return R.layout.item_wuge_total;
        } else {
            return R.layout.item_wuge_parsing;
        }
    }

    /**
     * Detail row holder; ButterKnife.bind fills the annotated fields through the matching
     * _ViewBinding class, which throws if any id is missing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wuge_type)
        TextView tvWugeType;//（天地人外总）格
        @BindView(R.id.img_wuge)
        ImageView imgWuge;
        @BindView(R.id.tv_wuge_jixiong)
        TextView tvWugeJixiong;//格位吉凶
        @BindView(R.id.tv_influence)
        TextView tvInfluence;//影响范围
        @BindView(R.id.tv_family)
        TextView tvFamily;//婚姻恋情
        @BindView(R.id.tv_healthy)
        TextView tvHealthy;//健康状况
        @BindView(R.id.tv_jixiong)
        TextView tvJiXiong;
        @BindView(R.id.tv_study)
        TextView tvStudy;
        @BindView(R.id.tv_explain)
        TextView tvExplain;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Summary row holder for position 0, with four bound views.
     */
    public class SanCaiViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_wuge)
        ImageView imgWuge;
        @BindView(R.id.tv_wuge_type)
        TextView tvWugeType;
        @BindView(R.id.tv_wuge_jixiong)
        TextView tvWugeJixiong;
        @BindView(R.id.tv_total)
        TextView tvTotal;

        public SanCaiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
