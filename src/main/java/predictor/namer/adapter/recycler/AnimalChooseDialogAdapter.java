/*
 * Single-choice grid of string options whose cells are 60 by 27 dp TextViews built in code. A
 * cell's selected state drives both its background and its text colour through one selector
 * resource. A click stores that item in animal and rebinds every cell, so only items equal to the
 * new choice appear selected; getAnimal returns the current choice.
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

public class AnimalChooseDialogAdapter extends RecyclerView.Adapter<AnimalChooseDialogAdapter.ViewHolder> {

    /**
     * The current choice; it may be any string, and items are matched to it with equals, so
     * duplicate entries all show as selected.
     */
    private String animal;
    private List<String> allAnimal;

    public AnimalChooseDialogAdapter(String animal, List<String> allAnimal) {
        this.animal = animal;
        this.allAnimal = allAnimal;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(parent.getContext(), 60),
                DisplayUtil.dip2px(parent.getContext(), 27)));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.slt_red_black_stroke_radius);
        // The selector is also read as a colour state list, so the text colour follows the
        // selected state.
        tv.setTextColor(parent.getContext().getResources().getColorStateList(R.drawable.slt_red_black_stroke_radius));
        return new ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextView itemView = (TextView) holder.itemView;
        itemView.setText(allAnimal.get(position));
        // equals is called on the list item, so items must be non-null; a null animal simply
        // leaves every cell unselected.
        if (allAnimal.get(position).equals(animal)) {
            itemView.setSelected(true);
        } else {
            itemView.setSelected(false);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animal = allAnimal.get(position);
                // A full refresh rebinds every cell, clearing the previously selected one and
                // marking the new one.
                notifyDataSetChanged();
            }
        });
    }

    public String getAnimal() {
        return animal;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return allAnimal != null ? allAnimal.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
