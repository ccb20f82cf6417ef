/*
 * Lists countries with their dialing prefixes in a RecyclerView and hands the tapped row's prefix
 * to an optional listener. Each array entry holds a name and a prefix separated by a single space.
 * Binding shows the first part, and the second part with a leading plus. A click passes the second
 * part without the plus.
 */
package predictor.namer.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import predictor.namer.R;

public class SelectNumberHeadAdapter extends RecyclerView.Adapter<SelectNumberHeadAdapter.ViewHolder> {

    private Context context;
    private String[] list;
    private OnItemClickListener onItemClickListener;

    public SelectNumberHeadAdapter(Context context, String[] list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_number_head, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An entry such as "X 86" gives s[0]="X" and s[1]="86", shown as "+86". Each entry needs
        // exactly one space before the prefix: a name containing a space would shift the prefix
        // out of s[1].
        String[] s = list[position].split(" ");
        holder.tv_country.setText(s[0]);
        holder.tv_head.setText("+" + s[1]);
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String number);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_country;
        private TextView tv_head;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_country = (TextView) itemView.findViewById(R.id.tv_country);
            tv_head = (TextView) itemView.findViewById(R.id.tv_head);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Reads the layout position at click time, so the prefix matches the row
                        // as currently laid out. The value handed over carries no plus sign,
                        // unlike the displayed text.
                        onItemClickListener.onItemClick(list[getLayoutPosition()].split(" ")[1]);
                    }
                }
            });
        }
    }
}
