/*
 * Binds a list of CultureNumber.NumberInfo entries to RecyclerView rows, one row per entry,
 * showing the entry's code with its count and then its explanation. The list is kept by reference
 * and read on every bind. A null list gives an empty view rather than a failure in getItemCount.
 */
package predictor.namer.ui.expand.number.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import predictor.namer.R;
import predictor.supernumber.CultureNumber;

/**
 * Rows of the folk-custom reading: each digit of the number, how often it occurs and what it means.
 */
public class FolkwaysAdapter extends RecyclerView.Adapter<FolkwaysAdapter.Holder> {
    /**
     * Held as passed in and may be null; getItemCount reports zero rows for null.
     */
    private List<CultureNumber.NumberInfo> list;

    public FolkwaysAdapter(List<CultureNumber.NumberInfo> list) {
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_number_folkways, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CultureNumber.NumberInfo info = list.get(position);
        // Example: an entry with code "8" and count 3 is shown as "8 ×3".
        holder.tvCode.setText(String.format("%s ×%d", info.code, info.count));
        holder.tvExplain.setText(info.explain);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvCode, tvExplain;

        Holder(View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_folkways_code);
            tvExplain = itemView.findViewById(R.id.tv_folkways_explain);
        }
    }
}
