/*
 * Feeds a list of saved face-reading results, one row per MeasureBean. getView inflates or reuses
 * a row that holds an image, a title, an explanation and a date. setTitle picks the title and
 * explanation text by the bean's type, and getDateStr turns the stored millisecond string into a
 * yyyy.MM.dd label. Images come from the bean's first image field and are loaded with Glide.
 */
package predictor.namer.ui.expand.facemeasure.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predictor.namer.R;
import predictor.namer.ui.expand.facemeasure.model.bean.MeasureBean;

public class FaceCollectAdapter extends BaseAdapter {

    private List<MeasureBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;

    public FaceCollectAdapter(Context context, List<MeasureBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Leaves context and the inflater unset and keeps the empty list from the field initializer,
     * so getCount returns 0 for an adapter built this way.
     */
    public FaceCollectAdapter() {
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null && position >= 0 && position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MeasureBean bean = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.face_ab_collect_item_view, parent, false);
            // Views are looked up once per inflated row and kept in the holder, which is stored as
            // the row's tag.
            viewHolder = new ViewHolder();

            viewHolder.collect_img = convertView.findViewById(R.id.collect_img);
            viewHolder.collect_explain = convertView.findViewById(R.id.collect_explain);
            viewHolder.collect_title = convertView.findViewById(R.id.collect_title);
            viewHolder.collect_date = convertView.findViewById(R.id.collect_date);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The title, date and image are set on every bind, so a reused row does not show the
        // previous item's values.
        setTitle(viewHolder,bean);

        viewHolder.collect_date.setText(getDateStr(bean.getCollectDate()));

        Glide.with(context).load(bean.getRows_img1()).into(viewHolder.collect_img);

        return convertView;
    }

    private class ViewHolder {
        private ImageView collect_img;
        private TextView collect_explain;
        private TextView collect_title;
        private TextView collect_date;
    }

    /**
     * Resolves a string resource through the adapter's context, so it needs the two-argument
     * constructor.
     */
    private String getResString(int resId){
        return context.getResources().getString(resId);
    }
    /**
     * Types 0 to 7 each choose a title string. The explanation comes from familyFace for types 0,
     * 2, 3 and 4, from character for type 1, and from the career, love and money fields for types
     * 5, 6 and 7.
     */
    private void setTitle(ViewHolder viewHolder,MeasureBean bean){
        int type = bean.getType();
        int typeResId = 0;
        switch (type){
            case 0:
                typeResId = R.string.home_facerecognition_title_yinyuan;
                viewHolder.collect_explain.setText(bean.getFamilyFace());
                break;
            case 1:
                typeResId = R.string.home_facerecognition_title_suanming;
                viewHolder.collect_explain.setText(bean.getCharacter());
                break;
            case 2:
                typeResId = R.string.home_facerecognition_title_ceshi;
                viewHolder.collect_explain.setText(bean.getFamilyFace());
                break;
            case 3:
                typeResId = R.string.home_facerecognition_title_yanzhi;
                viewHolder.collect_explain.setText(bean.getFamilyFace());
                break;
            case 4:
                typeResId = R.string.home_facerecognition_title_nianling;
                viewHolder.collect_explain.setText(bean.getFamilyFace());
                break;
            case 5:
                typeResId = R.string.home_facerecognition_title_shiye;
                viewHolder.collect_explain.setText(bean.getPlifeCareer());
                break;
            case 6:
                typeResId = R.string.home_facerecognition_title_taohua;
                viewHolder.collect_explain.setText(bean.getPlifeLove());
                break;
            case 7:
                typeResId = R.string.home_facerecognition_title_caiyun;
                viewHolder.collect_explain.setText(bean.getPlifeMoney());
                break;
        }

        viewHolder.collect_title.setText(getResString(typeResId));

    }

    /**
     * Shared static formatter that uses the device's default locale and time zone.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private static String getDateStr(String time) {
        Date date = getDate(time);
        String result = sdf.format(date);
        return result;
    }
    /**
     * Parses time as milliseconds since the epoch. When parsing fails, as for null or "abc", the
     * exception is swallowed and the date created first (the current time) is returned, so the row
     * shows today's date.
     */
    private static Date getDate(String time) {

        Date date = new Date();
        try {
            long l = Long.parseLong(time);
            date = new Date(l);
        }catch (Exception e){}
        return date;
    }

}
