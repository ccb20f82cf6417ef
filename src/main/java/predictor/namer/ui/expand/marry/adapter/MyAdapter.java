/*
 * Supplies rows for a marriage-menu list; each row shows the title and image of the
 * acMarryMainListBean at the same position, and row views are reused through a holder stored in
 * the tag.
 */
package predictor.namer.ui.expand.marry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.marry.model.acMarryMainListBean;

/**
 * 结婚模块的adapter
 */
public class MyAdapter extends BaseAdapter {
    private List<acMarryMainListBean> list_data;
    private Context context;

    public MyAdapter() {
    }

    /**
     * The list is kept by reference, and getCount and getView read it directly, so it must not be
     * null and this constructor is the one to use.
     */
    public MyAdapter(List<acMarryMainListBean> list_data, Context context) {
        this.list_data = list_data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public Object getItem(int position) {
        return list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views looked up only when no recycled view is offered; a
        // recycled row gives back its holder from the tag, which saves repeated findViewById
        // calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ac_marry_main_list_item, null);
            holder.ac_marry_main_tv = (TextView) convertView.findViewById(R.id.ac_marry_main_tv);
            holder.left_img = (ImageView) convertView.findViewById(R.id.left_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        acMarryMainListBean bean = list_data.get(position);
        holder.ac_marry_main_tv.setText(bean.getTitle());
        // getImgId must return a drawable resource id.
        holder.left_img.setImageResource(bean.getImgId());
        return convertView;
    }

    class ViewHolder {
        TextView ac_marry_main_tv;
        ImageView left_img;
    }

}
