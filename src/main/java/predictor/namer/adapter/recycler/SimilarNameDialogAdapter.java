/*
 * Shows nine similar names, each prefixed with the surname, as three rows of three cells. Row r
 * reads list items 3r to 3r+2, so the list must hold at least nine items. The last row hides its
 * third cell and shows a more cell in its place.
 */
package predictor.namer.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.bean.NameBean;

public class SimilarNameDialogAdapter extends RecyclerView.Adapter<SimilarNameDialogAdapter.ViewHolder> {


    private List<NameBean.ItemBean> nameList;
    private String surname;

    public SimilarNameDialogAdapter(String surname, List<NameBean.ItemBean> nameList) {
        this.nameList = nameList;
        this.surname = surname;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_similar_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_one.setText(surname + nameList.get(position * 3).getName());
        holder.tv_two.setText(surname + nameList.get(position * 3 + 1).getName());
        holder.tv_three.setText(surname + nameList.get(position * 3 + 2).getName());
        // Both branches set visibility, so a holder recycled from the last row shows its third
        // cell again when it is bound to another row.
        if (position == 2) {
            holder.tv_three.setVisibility(View.GONE);
            holder.tv_more.setVisibility(View.VISIBLE);
        } else {
            holder.tv_three.setVisibility(View.VISIBLE);
            holder.tv_more.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Fixed at three rows whatever the list size, which is why indexes up to 8 are always
        // read.
        return 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found with plain findViewById lookups; tv_more is visible only on the last row.
         */
        TextView tv_one, tv_two, tv_three, tv_more;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_one = itemView.findViewById(R.id.tv_one);
            tv_two = itemView.findViewById(R.id.tv_two);
            tv_three = itemView.findViewById(R.id.tv_three);
            tv_more = itemView.findViewById(R.id.tv_more);

        }
    }
}
