/*
 * Lists impression words as selectable text chips in a dialog. Each chip is a TextView built in
 * code and marked selected when its word is in sltImpressionWords. Taps are not handled here: the
 * tapped TextView is posted on RxBus and the subscriber decides whether to select or deselect, so
 * this adapter never changes either list.
 */
package predictor.namer.adapter.recycler;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.rx.RxBus;
import predictor.namer.util.DisplayUtil;

public class ImpressionWordsDialogAdapter extends RecyclerView.Adapter<ImpressionWordsDialogAdapter.ViewHolder> {

    private List<String> impressionWords;
    private List<String> sltImpressionWords;

    public ImpressionWordsDialogAdapter(List<String> sltImpressionWords, List<String> impressionWords) {
        this.sltImpressionWords = sltImpressionWords;
        this.impressionWords = impressionWords;
    }

    @Override
    public ImpressionWordsDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tvWords = new TextView(parent.getContext());
        // Each chip is a fixed 77 by 27 dp with centred 12 sp text. The same selector resource
        // serves as both background and text colour list, so both follow the selected state.
        tvWords.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(parent.getContext(), 77), DisplayUtil.dip2px(parent.getContext(), 27)));
        tvWords.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvWords.setGravity(Gravity.CENTER);
        tvWords.setBackgroundResource(R.drawable.slt_red_black_stroke_radius);
        tvWords.setTextColor(parent.getContext().getResources().getColorStateList(R.drawable.slt_red_black_stroke_radius));

        return new ViewHolder(tvWords);
    }

    @Override
    public void onBindViewHolder(ImpressionWordsDialogAdapter.ViewHolder holder, int position) {
        TextView tvWords = (TextView) holder.itemView;
        tvWords.setText(impressionWords.get(position));
        // The selected state is set on every bind because chips are reused for other words; the
        // match uses equals on the strings.
        tvWords.setSelected(sltImpressionWords.contains(impressionWords.get(position)));

        tvWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布点击事件，发布选择或取消选择
                RxBus.getInstance().post((TextView) v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (impressionWords != null) ? impressionWords.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
