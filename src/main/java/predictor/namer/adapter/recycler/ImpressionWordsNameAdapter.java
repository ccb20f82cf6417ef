/*
 * Shows impression words, one per row, each drawn by an ImpressionWordsView switched into
 * name-parsing mode. Rows are read by position at bind time from the list given to the
 * constructor, and a null list shows no rows.
 */
package predictor.namer.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.ImpressionWordsView;

public class ImpressionWordsNameAdapter extends RecyclerView.Adapter<ImpressionWordsNameAdapter.ViewHolder> {
    private Context context;
    private List<String> impressionWords;

    public ImpressionWordsNameAdapter(Context context, List<String> impressionWords) {
        this.context = context;
        this.impressionWords = impressionWords;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row view is built in code from the parent's context, with no layout resource.
        ImpressionWordsView view = new ImpressionWordsView(parent.getContext());
        view.setNameParsing(true);
        return new ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImpressionWordsView itemView = (ImpressionWordsView) holder.itemView;
        // Row height comes from DisplayUtil.dip2px with 28.0F and the context passed to the
        // constructor, not the parent's. New params are set on every bind, so a recycled view
        // always gets full width and this height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 28.0F));
        itemView.setLayoutParams(params);
        itemView.setText(impressionWords.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows instead of failing on size().
        return impressionWords != null ? impressionWords.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
