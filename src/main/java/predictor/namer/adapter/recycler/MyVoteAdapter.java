/*
 * Lists vote records, one row per VoteRecordBean.Item, using the item_my_vote layout. Each holder
 * gets its views through ButterKnife when it is created. Binding writes the item's full-name list
 * as its toString text and blanks the time text. A null list gives zero rows.
 */
package predictor.namer.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import predictor.namer.R;
import predictor.namer.bean.VoteRecordBean;

public class MyVoteAdapter extends RecyclerView.Adapter<MyVoteAdapter.ViewHolder> {

    private List<VoteRecordBean.Item> voteList;

    public MyVoteAdapter(List<VoteRecordBean.Item> voteList) {
        this.voteList = voteList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView rather than the inflater adds the view to the
        // parent, while the parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_vote, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VoteRecordBean.Item item = voteList.get(position);
        // The name list is shown in its toString form; a standard Java list holding "A" and "B"
        // would display as "[A, B]".
        holder.tvVoteFullname.setText(item.getVoteFullNameList().toString());
        // Setting an empty string on every bind stops a recycled row from keeping time text left
        // by an earlier item.
        holder.tvVoteTime.setText("");
    }

    @Override
    public int getItemCount() {
        return voteList != null ? voteList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_vote_fullname)
        TextView tvVoteFullname;
        @BindView(R.id.tv_vote_time)
        TextView tvVoteTime;
        @BindView(R.id.rl_item_my_vote)
        RelativeLayout rlItemMyVote;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor fills the three annotated fields once per holder, so
            // onBindViewHolder can use them directly. The returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reached through the binding's click listener when the row layout is clicked.
         */
        @OnClick(R.id.rl_item_my_vote)
        public void onViewClick(View view){
        }
    }
}
