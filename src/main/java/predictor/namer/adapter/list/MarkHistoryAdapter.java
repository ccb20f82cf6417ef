/*
 * Shows one row per MarkInfoKey with its date, a temple label chosen from its type code, its tag
 * and an optional level. getView reuses recycled rows through a ViewHolder kept as the row's tag,
 * so inflation and findViewById run only for new rows. The adapter keeps the caller's list itself
 * rather than a copy, and the list must not be null because getCount and getView read it directly.
 */
package predictor.namer.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.bean.MarkInfoKey;

public class MarkHistoryAdapter extends BaseAdapter {

    private List<MarkInfoKey> data;
    private Context context;

    public MarkHistoryAdapter(List<MarkInfoKey> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder ;
        MarkInfoKey markInfoKey = data.get(i);

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mark_history_item, null);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            viewHolder.tvTemple = (TextView) convertView.findViewById(R.id.tvTemple);
            viewHolder.tvTag = (TextView) convertView.findViewById(R.id.tvTag);
            viewHolder.tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);
            // Storing the holder as the tag lets the else branch below recover the same child
            // views when this row is recycled.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvDate.setText(markInfoKey.date);
        // Each known two- or three-letter type code maps to one string resource; the chain is
        // checked in order and the first match wins.
        if ("GY".equals(markInfoKey.type)) {
            viewHolder.tvTemple.setText(context.getString(R.string.prophecy_gy_temple));
        } else if ("GG".equals(markInfoKey.type)) {
            viewHolder.tvTemple.setText(context.getString(R.string.prophecy_gg_temple));
        } else if ("HDX".equals(markInfoKey.type)) {
            viewHolder.tvTemple.setText(context.getString(R.string.prophecy_hdx_temple));
        } else if ("MZ".equals(markInfoKey.type)) {
            viewHolder.tvTemple.setText(context.getString(R.string.prophecy_mz_temple));
        } else if ("YL".equals(markInfoKey.type)) {
            viewHolder.tvTemple.setText(context.getString(R.string.prophecy_yl_temple));
        } else if ("CS".equals(markInfoKey.type)) {
            viewHolder.tvTemple.setText(context.getString(R.string.prophecy_cs_temple));
        } else if ("ZG".equals(markInfoKey.type)) {
            viewHolder.tvTemple.setText(context.getString(R.string.prophecy_zg_temple));
        } else if ("KZ".equals(markInfoKey.type)) {
            viewHolder.tvTemple.setText(context.getString(R.string.prophecy_kz_temple));
        } else if ("LZ".equals(markInfoKey.type)) {
            viewHolder.tvTemple.setText(context.getString(R.string.prophecy_lz_temple));
        } else if ("CG".equals(markInfoKey.type)) {
            viewHolder.tvTemple.setText(context.getString(R.string.prophecy_cg_temple));
        }else if ("TDG".equals(markInfoKey.type)) {
            viewHolder.tvTemple.setText(context.getString(R.string.prophecy_tdg_temple));
        }else {
            // Unknown or null types clear the text, so a recycled row never keeps the previous
            // row's temple label.
            viewHolder.tvTemple.setText("");
        }

        viewHolder.tvTag.setText(markInfoKey.tag);

        // The level is shown with "签" appended, e.g. a level X displays as "X签", and the view is
        // hidden for "" or "无"; visibility is set in both branches because recycled rows keep the
        // last state.
        if (!"".equals(markInfoKey.level) && !"无".equals(markInfoKey.level)) {
            viewHolder.tvLevel.setVisibility(View.VISIBLE);
            viewHolder.tvLevel.setText(markInfoKey.level + "签");
        } else {
            viewHolder.tvLevel.setVisibility(View.GONE);
        }


        return convertView;
    }

    static class ViewHolder {
        TextView tvDate, tvTemple, tvTag, tvLevel;
    }
}
