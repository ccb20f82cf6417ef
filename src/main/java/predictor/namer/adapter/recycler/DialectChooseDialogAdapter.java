/*
 * Multi-select grid of dialect names whose cells are 77 by 27 dp TextViews built in code. A cell
 * is marked selected when its name is in dialectChoosed, checked again on every bind. Clicks do
 * not change any state here; they are handed to DialectDialog.refreshItem with the cell and its
 * position, so toggling and redrawing are up to the dialog.
 */
package predictor.namer.adapter.recycler;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.DialectDialog;

public class DialectChooseDialogAdapter extends RecyclerView.Adapter<DialectChooseDialogAdapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list, not a copy, so changes made to it elsewhere show on the
     * next bind.
     */
    private List<String> dialectChoosed;
    private List<String> allDialect;
    private DialectDialog dialectDialog;


    public DialectChooseDialogAdapter(DialectDialog dialectDialog, List<String> dialectChoosed, List<String> allDialect) {
        this.dialectChoosed = dialectChoosed;
        this.allDialect = allDialect;
        this.dialectDialog = dialectDialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(parent.getContext(), 77),
                DisplayUtil.dip2px(parent.getContext(), 27)));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.slt_red_black_stroke_radius);
        tv.setTextColor(parent.getContext().getResources().getColorStateList(R.drawable.slt_red_black_stroke_radius));
        return new ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextView itemView = (TextView) holder.itemView;
        itemView.setText(allDialect.get(position));
        // Selection is recomputed on each bind so recycled cells never keep an earlier state;
        // contains matches by equals.
        itemView.setSelected(dialectChoosed.contains(allDialect.get(position)));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, passed along with the clicked
                // view.
                dialectDialog.refreshItem((TextView) v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list of dialects is treated as empty.
        return allDialect != null ? allDialect.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
