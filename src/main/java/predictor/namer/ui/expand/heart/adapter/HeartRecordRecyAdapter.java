/*
 * Binds each HeartLieInfo of the caller's list to one row. The row shows the file date and hour
 * joined by a space, then the checked heart count with its unit and the truth or lie verdict. A
 * tap starts HeartLieRecordResultAc with the whole info under the "HeartLieInfo" key. A long press
 * hands the row's view and its current position to the listener, if one is set. The adapter reads
 * the caller's list directly, so the caller must notify it after changing that list.
 */
package predictor.namer.ui.expand.heart.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import predictor.namer.R;
import predictor.namer.ui.expand.heart.model.HeartLieInfo;
import predictor.namer.ui.expand.heart.view.HeartLieRecordResultAc;

/**
 * Rows of the saved heart tests: date and time, heart rate and verdict. A tap opens the record,
 * a long press goes to the listener.
 */
public class HeartRecordRecyAdapter extends RecyclerView.Adapter<HeartRecordRecyAdapter.Holder> {
    private final Activity activity;
    /**
     * This is the list the caller passed in, not a copy, so binding and getItemCount always see
     * its current contents.
     */
    private final ArrayList<HeartLieInfo> list;
    /**
     * This may stay null; long presses are then still consumed but do nothing.
     */
    private OnItemLongClickListener longClickListener;

    public interface OnItemLongClickListener {
        void onLongItemClick(View v, int pos);
    }

    public HeartRecordRecyAdapter(Activity activity, ArrayList<HeartLieInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnLongItemClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.heart_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final HeartLieInfo info = list.get(position);
        holder.date.setText(info.getFileDate() + " " + info.getHour());
        holder.result.setText(info.getCheckHeartCount() + activity.getString(R.string.heart_unit) + "  "
                + activity.getString(info.isTrueth() ? R.string.lie_states_truth : R.string.lie_states_lie));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HeartLieRecordResultAc.class);
                // HeartLieInfo is put in the extra as a whole object, so it must stay serializable
                // for the record screen to read it back.
                intent.putExtra("HeartLieInfo", info);
                activity.startActivity(intent);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    // The position is read at press time rather than captured when bound, so it
                    // stays right after rows above are removed. It can be NO_POSITION (-1) while a
                    // layout is pending.
                    longClickListener.onLongItemClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView date, result;

        Holder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.heart_record_date);
            result = itemView.findViewById(R.id.heart_record_result);
        }
    }
}
