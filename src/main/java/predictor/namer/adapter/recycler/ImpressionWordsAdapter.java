/*
 * Shows impression words as ImpressionWordsView rows, one word per row, each 22dp tall and as wide
 * as the parent. When singleLine is set, only the first three words are shown.
 */
package predictor.namer.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.ImpressionWordsView;

public class ImpressionWordsAdapter extends RecyclerView.Adapter<ImpressionWordsAdapter.ViewHolder> {

    private Context context;
    private List<String> impressionWords;
    private boolean singleLine;

    public ImpressionWordsAdapter(Context context, List<String> impressionWords, boolean singleLine) {
        this.context = context;
        this.impressionWords = impressionWords;
        this.singleLine = singleLine;
    }

    @Override
    public ImpressionWordsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImpressionWordsView view = new ImpressionWordsView(parent.getContext());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImpressionWordsAdapter.ViewHolder holder, int position) {
        ImpressionWordsView words = (ImpressionWordsView) holder.itemView;
        // Layout params are set on each bind, since onCreateViewHolder creates the view without
        // them.
        words.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 22)));
        words.setText(impressionWords.get(position));
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (impressionWords != null) {
            size = impressionWords.size();
        }
        // A null list counts as 0; with singleLine, 5 words give 3 rows and 2 words give 2.
        if (singleLine && size > 3) {
            size = 3;
        }
        return size;
    }

    /**
     * Does not notify, so the new limit shows only after the caller refreshes the adapter.
     */
    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
