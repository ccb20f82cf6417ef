/*
 * Renders a fixed table from EightData: row 0 is a header and rows 1 to 7 pair a title with the
 * year, month, day and hour entries at index position minus 1. getItemViewType returns a layout
 * resource id, which onCreateViewHolder inflates directly, alternating two row layouts. A null
 * EightData gives zero rows.
 */
package predictor.namer.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import predictor.namer.R;
import predictor.web.EightData;

/**
 * 八字命盘适配器
 */
public class BaZiMingPanAdapter extends RecyclerView.Adapter<BaZiMingPanAdapter.ViewHolder> {


    /**
     * The four column arrays must each hold at least seven entries, since rows 1 to 7 read indices
     * 0 to 6.
     */
    private EightData eightData;
    private String[] years;
    private String[] months;
    private String[] days;
    private String[] hours;
    private String[] title;

    public BaZiMingPanAdapter(EightData eightData) {
        this.eightData = eightData;
        // With no data the arrays stay null, and getItemCount then reports no rows, so
        // onBindViewHolder never reads them.
        if (eightData == null) {
            return;
        }
        years = eightData.years;
        months = eightData.months;
        days = eightData.days;
        hours = eightData.hours;
        // Seven titles, one per data row, indexed by position minus 1.
        title = new String[]{"十神", "乾造", "地造", "藏干", "支神", "纳音", "地势"};
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @LayoutRes int viewType) {
        // viewType is the layout id chosen by getItemViewType.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position 0 is the header and binds nothing.
        if (position > 0) {
            // Row 5, index 4, holds entries with '#' separators that become line breaks before
            // trimming, e.g. "a#b" shows as two lines.
            if (position == 5) {
                holder.tvTitle.setText(title[position - 1]);
                holder.tvEightDataYears.setText(years[position - 1].replace("#", "\n").trim());
                holder.tvEightDataMonths.setText(months[position - 1].replace("#", "\n").trim());
                holder.tvEightDataDays.setText(days[position - 1].replace("#", "\n").trim());
                holder.tvEightDataHours.setText(hours[position - 1].replace("#", "\n").trim());
            } else {
                holder.tvTitle.setText(title[position - 1]);
                holder.tvEightDataYears.setText(years[position - 1]);
                holder.tvEightDataMonths.setText(months[position - 1]);
                holder.tvEightDataDays.setText(days[position - 1]);
                holder.tvEightDataHours.setText(hours[position - 1]);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Eight rows: one header plus one per title.
        return eightData == null ? 0 : 8;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 takes the head layout, even positions 2, 4 and 6 take item_bzmp2, and odd
        // positions 1, 3, 5 and 7 take item_bzmp.
        if (position == 0) {
            return R.layout.item_bzmp_head;
        } else if (position % 2 == 0) {
            return R.layout.item_bzmp2;

        } else {
            return R.layout.item_bzmp;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_eight_data_years)
        TextView tvEightDataYears;
        @BindView(R.id.tv_eight_data_months)
        TextView tvEightDataMonths;
        @BindView(R.id.tv_eight_data_days)
        TextView tvEightDataDays;
        @BindView(R.id.tv_eight_data_hours)
        TextView tvEightDataHours;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields through the generated binding class, on every layout
            // including the header.
            ButterKnife.bind(this, itemView);
        }
    }
}
