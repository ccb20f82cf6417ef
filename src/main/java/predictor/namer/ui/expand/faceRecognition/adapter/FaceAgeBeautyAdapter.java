/*
 * Binds a list of faceAgeBean entries to ListView rows that rank detected faces, each row showing
 * a score, an explanation, a sex icon and an image loaded through Glide. getView reuses inflated
 * rows through a ViewHolder kept as the view tag, and it resets every visual property on each
 * bind. The isage flag given at construction picks the age unit label or the beauty unit label,
 * and the row position picks the background shade and the rank display.
 */
package predictor.namer.ui.expand.faceRecognition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.faceRecognition.model.faceAgeBean;

public class FaceAgeBeautyAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The three-argument constructor replaces this default with the caller's list reference, which
     * may be null; getCount then reports 0, so the ListView never asks for a row.
     */
    private List<faceAgeBean> list = new ArrayList<faceAgeBean>();
    /**
     * When true, rows show the age unit label; when false, they show the beauty unit label.
     */
    private boolean isage = true;

    /**
     * This constructor leaves context and mInflater null, and getView relies on both, so rows can
     * only be built after the three-argument constructor.
     */
    public FaceAgeBeautyAdapter() {
    }

    public FaceAgeBeautyAdapter(Context context, List<faceAgeBean> list, boolean isage) {
        this.context = context;
        this.list = list;
        this.isage = isage;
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
        // A null list or an out-of-range index returns null instead of throwing.
        if (list != null && arg0 >= 0 && arg0 < list.size()) {
            return list.get(arg0);
        } else {
            return null;
        }
    }


    @Override
    public long getItemId(int id) {
        // The row id is simply the position, so ids are not stable if the list is reordered.
        return id;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final faceAgeBean item = list.get(position);
        final ViewHolder holder;

        // A fresh row is inflated and its children are looked up only when there is no recycled
        // view; the holder stored with setTag spares later binds the findViewById calls.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.face_ab_more_person_item_view, arg2, false);
            holder = new ViewHolder();
            holder.champ_img = (ImageView) convertView.findViewById(R.id.champ_img);
            holder.item_sex = (ImageView) convertView.findViewById(R.id.item_sex);
            holder.item_icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.item_champ = (TextView) convertView.findViewById(R.id.item_champ);
            holder.item_explain = (TextView) convertView.findViewById(R.id.item_explain);
            holder.item_bg = (RelativeLayout) convertView.findViewById(R.id.item_bg);
            holder.item_age_unit = (TextView) convertView.findViewById(R.id.item_age_unit);
            holder.item_score = (TextView) convertView.findViewById(R.id.item_score);
            holder.item_beauty_unit = (TextView) convertView.findViewById(R.id.item_beauty_unit);
            convertView.setTag(holder);
        } else {
            // 已经创建过直接把上次缓存的holder取回来
            holder = (ViewHolder) convertView.getTag();
        }
        // The background is set on every bind because a recycled row keeps its old colour: even
        // positions use face_age_bl_trans and odd positions use face_age_bl_trans_add.
        setBgTrans(holder.item_bg, position);
        if (isage) {
            holder.item_beauty_unit.setVisibility(View.GONE);
            holder.item_age_unit.setVisibility(View.VISIBLE);
        } else {
            holder.item_beauty_unit.setVisibility(View.VISIBLE);
            holder.item_age_unit.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the score into text; a null explanation would
        // display as "null".
        holder.item_score.setText(item.getScore() + "");
        holder.item_explain.setText(item.getExplain() + "");

        // Sex 0 maps to the female icon, and any other value maps to the male icon.
        holder.item_sex.setImageResource(item.getSex() == 0 ? R.drawable.female : R.drawable.male);

        Glide.with(context).load(item.getB()).into(holder.item_icon);
        // Both visibility states are set in each branch so a recycled row cannot show both rank
        // views. Positions 0 to 2 use a drawable found by name, and later positions show the
        // 1-based rank as text, for example position 5 shows "6".
        if (position < 3) {
            holder.item_champ.setVisibility(View.GONE);
            holder.champ_img.setVisibility(View.VISIBLE);
            // The resource is looked up by name, for example position 1 gives "champ_2".
            // getIdentifier returns 0 when no drawable of that name exists.
            int ch = context.getResources().getIdentifier("champ_" + (position + 1), "drawable", context.getPackageName());
            holder.champ_img.setImageResource(ch);
        } else {
            holder.champ_img.setVisibility(View.GONE);
            holder.item_champ.setVisibility(View.VISIBLE);
            holder.item_champ.setText((position + 1) + "");
        }


        return convertView;
    }

    private void setBgTrans(RelativeLayout item_bg, int position) {
        if (position % 2 == 0) {
            item_bg.setBackgroundColor(context.getResources().getColor(R.color.face_age_bl_trans));
        } else {
            item_bg.setBackgroundColor(context.getResources().getColor(R.color.face_age_bl_trans_add));
        }
    }


    private class ViewHolder {
        private TextView item_champ, item_explain, item_score, item_age_unit, item_beauty_unit;
        private ImageView item_icon, champ_img,item_sex;
        private RelativeLayout item_bg;
    }

}
