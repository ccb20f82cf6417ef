/*
 * Shows comments with avatar, name, location and text in one of two styles fixed by type at
 * construction. Type 1 inflates item_get_name_comment and shows the location as is; any other
 * value inflates item_get_name_comment2 and wraps the location in parentheses. All rows therefore
 * share one layout, and viewType is not consulted.
 */
package predictor.namer.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.bean.CommentBean;

public class CommentGetNameAdapter extends RecyclerView.Adapter<CommentGetNameAdapter.ViewHolder> {

    private Context context;

    private List<CommentBean> list;
    /**
     * Style selector read in both onCreateViewHolder and onBindViewHolder; it cannot change after
     * construction.
     */
    private int type;

    public CommentGetNameAdapter(Context context, List<CommentBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public CommentGetNameAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return type == 1 ? new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_get_name_comment, parent, false))
                : new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_get_name_comment2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentGetNameAdapter.ViewHolder holder, int position) {
        CommentBean commentBean = list.get(position);
        // imgRes is a drawable resource id set directly on the avatar.
        holder.img_head.setImageResource(commentBean.imgRes);
        holder.tv_name.setText(commentBean.name);
        if (type == 1) {
            holder.tv_location.setText(commentBean.location);
        } else {
            // Location X is shown as "(X)".
            holder.tv_location.setText("(" + commentBean.location + ")");
        }
        holder.tv_content.setText(commentBean.content);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView img_head;
        public TextView tv_name, tv_location, tv_content;

        public ViewHolder(View itemView) {
            super(itemView);

            // Both row layouts must provide these four ids, since the holder looks them up the
            // same way for either style.
            img_head = (ImageView) itemView.findViewById(R.id.img_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
