/*
 * Adapter over a list of ViewBean that inflates one row layout per new view and, on every bind,
 * fills its image, title and explanation. Both texts pass through MyUtil.TranslateChar, and the
 * icon is set from a drawable resource id.
 */
package predictor.namer.ui.expand.faceRecognition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.facemeasure.model.bean.ViewBean;
import predictor.namer.util.MyUtil;

/**
 * Rows of the face-reading hubs: icon, title and explanation of each test.
 */
public class FaceRecogMainAdapter extends BaseAdapter {
    private Context context;
    private List<ViewBean> list;

    public FaceRecogMainAdapter(Context context, List<ViewBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is read directly, so it must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the row's layout params match the
            // parent's type.
            convertView = LayoutInflater.from(context).inflate(R.layout.physiognomy_list_item, parent, false);
        }
        // Views are looked up again on every bind, because no holder caches them.
        ViewBean bean = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_img)).setImageResource(bean.getImgId());
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(MyUtil.TranslateChar(bean.getTitle(), context));
        ((TextView) convertView.findViewById(R.id.tv_explain)).setText(MyUtil.TranslateChar(bean.getExplain(), context));
        return convertView;
    }
}
