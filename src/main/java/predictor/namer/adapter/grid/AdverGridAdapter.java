/*
 * Supplies an AdapterView with one centred TextView per string and reuses recycled views. A
 * position maps straight to the list index and also serves as the item id.
 */
package predictor.namer.adapter.grid;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;

/**
 * A grid of entries shown by name.
 */
public class AdverGridAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes the owner makes show after notifyDataSetChanged.
     */
    private final List<String> items;
    private final Context context;

    public AdverGridAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast of a recycled view holds because this adapter only ever creates TextViews.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        // The padding is set again on every call, so a recycled view always ends up with the same
        // padding.
        int padding = DisplayUtil.dip2px(context, 12);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(MyUtil.TranslateChar(items.get(position), context));
        return view;
    }
}
