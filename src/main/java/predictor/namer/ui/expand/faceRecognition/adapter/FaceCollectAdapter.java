/*
 * Binds saved MeasureBean records to rows of a collection list, each row showing a title, an
 * explanation, a formatted collect date and an image loaded through Glide. Rows are recycled
 * through a ViewHolder stored as the view tag. setTitle uses the record's type to choose both the
 * title string and the bean field that fills the explanation.
 */
package predictor.namer.ui.expand.faceRecognition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.faceRecognition.model.MeasureBean;
import predictor.namer.ui.expand.faceRecognition.utils.SdfUtils;

public class FaceCollectAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The two-argument constructor swaps in the caller's list reference; getCount treats null as
     * empty.
     */
    private List<MeasureBean> list = new ArrayList<>();


    public FaceCollectAdapter() {
    }

    public FaceCollectAdapter(Context context, List<MeasureBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }


    @Override
    public Object getItem(int arg0) {
        if (list != null && arg0 >= 0 && arg0 < list.size()) {
            return list.get(arg0);
        } else {
            return null;
        }
    }


    @Override
    public long getItemId(int id) {
        return id;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        // The position is assumed to be below getCount, which the ListView guarantees when it
        // calls this.
        final MeasureBean item = list.get(position);
        final ViewHolder holder;

        if (convertView == null) {

            // Children are looked up only when a row is first inflated; recycled rows take their
            // holder back from the tag.
            convertView = mInflater.inflate(R.layout.face_ab_collect_item_view, arg2, false);
            holder = new ViewHolder();
            holder.collect_img = (ImageView) convertView.findViewById(R.id.collect_img);
            holder.collect_explain = (TextView) convertView.findViewById(R.id.collect_explain);
            holder.collect_title = (TextView) convertView.findViewById(R.id.collect_title);
            holder.collect_date = (TextView) convertView.findViewById(R.id.collect_date);
            convertView.setTag(holder);
        } else {
            // 已经创建过直接把上次缓存的holder取回来
            holder = (ViewHolder) convertView.getTag();
        }
        setTitle(holder, item);
        // The stored collect date is turned into display text by SdfUtils.getDateStr.
        holder.collect_date.setText(SdfUtils.getDateStr(item.getCollectDate()));

        Glide.with(context).load(item.getRows_img1()).into(holder.collect_img);
        return convertView;
    }

    /**
     * Resolves a string resource id to its text in the adapter's context.
     */
    private String TV(int r) {
        return context.getResources().getString(r);
    }

    /**
     * Type 1 fills the explanation from getCharacter, while types 0, 2, 3 and 4 use getFamilyFace.
     * For any other type no case matches, tit stays 0, and that 0 is then passed to TV as the
     * resource id.
     */
    private void setTitle(ViewHolder holder, MeasureBean item) {
        int tit = 0;
        switch (item.getType()) {
            case 0: //真爱分析
                tit = R.string.home_facerecognition_title_yinyuan;
                holder.collect_explain.setText(item.getFamilyFace());
                break;
            case 1: //扫脸算名
                tit = R.string.home_facerecognition_title_suanming;
                holder.collect_explain.setText(item.getCharacter());
                break;
            case 2: //夫妻相
                tit = R.string.home_facerecognition_title_ceshi;
                holder.collect_explain.setText(item.getFamilyFace());
                break;
            case 3: //颜值检测
                tit = R.string.home_facerecognition_title_yanzhi;
                holder.collect_explain.setText(item.getFamilyFace());
                break;
            case 4: //年龄测试
                tit = R.string.home_facerecognition_title_nianling;
                holder.collect_explain.setText(item.getFamilyFace());
                break;
        }
        holder.collect_title.setText(TV(tit));
    }

    private class ViewHolder {
        private TextView collect_explain, collect_title, collect_date;
        private ImageView collect_img;
    }


}
