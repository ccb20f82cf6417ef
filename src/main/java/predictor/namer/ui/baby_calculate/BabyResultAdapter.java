/*
 * Draws one row per Detail: a photo loaded from BabyAPI.BaseUrl plus the relative AgeImageUrl, a
 * ten-year age range, a level view set by BabyUtils.parseLevel, and content text whose first lines
 * are indented to flow beside the photo. Taps on the photo are passed, with that row's Detail, to
 * the optional OnClickListener.
 */
package predictor.namer.ui.baby_calculate;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.animal.MyLeadingMarginSpan2;
import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.NiceImageView;

public class BabyResultAdapter extends RecyclerView.Adapter<BabyResultAdapter.ViewHolder> {

    private Context context;
    private List<BaByResultModel.Detail> list;
    private OnClickListener onClickListener;

    interface OnClickListener {
        void scaleImage(BaByResultModel.Detail detail);
    }

    public BabyResultAdapter(Context context, List<BaByResultModel.Detail> models) {
        this.context = context;
        this.list = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_decennium_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaByResultModel.Detail detail = list.get(position);
        Glide.with(context).load(BabyAPI.BaseUrl + detail.AgeImageUrl).into(holder.img_head);
        // The range covers ten years inclusive: Age 10 shows "10岁-19岁".
        holder.tv_age.setText(detail.Age + "岁-" + (detail.Age + 9) + "岁");
        // Passes the height to indent past: 98 dp less one line of the age text.
        makeSpan(holder.tv_content, DisplayUtil.dip2px(context, 98) - holder.tv_age.getLineHeight(), detail.Content);
        try {
            // A null LuckTitle becomes "", which makes parseInt throw, and titles that are not
            // numbers throw too; in both cases the empty catch leaves tv_level untouched.
            String title = detail.LuckTitle == null ? "" : detail.LuckTitle;
            BabyUtils.parseLevel(Integer.parseInt(title), holder.tv_level);
        } catch (Exception e) {
        }
    }

    private void makeSpan(TextView textView, int dip2px, String s) {
        // 头像旁需要缩进的行数
        int content = (int) Math.ceil((float) dip2px / (float) textView.getLineHeight());
        MyLeadingMarginSpan2 myLeadingMarginSpan2 = new MyLeadingMarginSpan2(DisplayUtil.dip2px(context, 126), content);
        SpannableString spannableString = new SpannableString(s);
        // Math.max keeps the span end at 0 for empty text, where length minus one would be
        // negative.
        spannableString.setSpan(myLeadingMarginSpan2, 0, Math.max(0, s.length() - 1), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private NiceImageView img_head;
        private TextView tv_age, tv_level, tv_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            img_head.setOnClickListener(this);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_content = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_head:
                    if (onClickListener != null) {
                        // getLayoutPosition looks up the Detail for the row's current position at
                        // tap time, so a recycled holder reports the row it shows now.
                        onClickListener.scaleImage(list.get(getLayoutPosition()));
                    }
                    break;
            }
        }
    }

    /**
     * With no listener set, photo taps are ignored.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
