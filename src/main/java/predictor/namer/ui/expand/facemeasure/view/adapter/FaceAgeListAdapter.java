/*
 * Feeds a list of ranked face results, used for either age or beauty scores as chosen by isage.
 * getView inflates or reuses a row, then fills in the score, explanation, sex icon, remote image
 * and rank badge from the bean at that position. setBgTrans colors the row background by rank. The
 * first three positions show a champion image, and later ones show a numbered badge.
 */
package predictor.namer.ui.expand.facemeasure.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.facemeasure.model.bean.faceAgeBean;

public class FaceAgeListAdapter extends BaseAdapter {

    private List<faceAgeBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;

    /**
     * True shows the age unit next to the score and hides the beauty unit; false does the reverse.
     */
    private boolean isage;

    public FaceAgeListAdapter(Context context, List<faceAgeBean> list,boolean isage) {
        this.context = context;
        this.list = list;
        this.isage=isage;
        mInflater = LayoutInflater.from(context);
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

        faceAgeBean bean = list.get(position);
        ViewHolder viewHolder;
        // A recycled row already carries its holder as its tag, so view lookups happen once per
        // inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.face_age_list_item_view, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each call sets every property, including both visibility branches and both colors, so a
        // recycled row never keeps state from the position it showed before.
        setBgTrans(viewHolder.ageItemBg,position);

        viewHolder.ageItemBeautyUnit.setVisibility(isage?View.GONE:View.VISIBLE);
        viewHolder.ageItemAgeUnit.setVisibility(isage?View.VISIBLE:View.GONE);
        String score = bean.getScore()+"";

        viewHolder.ageItemScore.setText(String.format("%s",score));
        viewHolder.ageItemExplain.setText(String.format("%s",bean.getExplain()));
        // Sex 0 selects the female icon; any other value selects the male icon.
        int sexResId = bean.getSex() == 0?R.drawable.female:R.drawable.male;
        viewHolder.ageItemSex.setImageResource(sexResId);

        Glide.with(context).load(bean.getB()).into(viewHolder.ageItemIcon);

        if (position<3) {
            viewHolder.itemChamp.setVisibility(View.GONE);
            viewHolder.champImg.setVisibility(View.VISIBLE);
            // Positions 0 to 2 map to drawables with the suffixes 1 to 3; for example, position 1
            // looks up facemeasure_img_champion_2. getIdentifier returns 0 when no such drawable
            // exists.
            int resId = context.getResources().getIdentifier("facemeasure_img_champion_"+(position+1),"drawable",context.getPackageName());
            viewHolder.champImg.setImageResource(resId);
        }else {
            viewHolder.champImg.setVisibility(View.GONE);
            viewHolder.itemChamp.setVisibility(View.VISIBLE);
            viewHolder.itemChamp.setText(String.format("%s",(position+1)+""));
            // The badge background must be a GradientDrawable, or this cast fails; its fill color
            // is set again on every bind.
            GradientDrawable drawable = (GradientDrawable) viewHolder.itemChamp.getBackground();
            drawable.setColor(context.getResources().getColor(R.color.face_shape_00a0e9_color));
        }

        return convertView;
    }

    /**
     * Positions above 2 get one fill color and the first three get another, matching the
     * position<3 split in getView. The row background must be a GradientDrawable.
     */
    private void setBgTrans(RelativeLayout bg,int position){
        GradientDrawable ageItemBgDrawable = (GradientDrawable) bg.getBackground();
        if (position > 2) {
            ageItemBgDrawable.setColor(context.getResources().getColor(R.color.face_shape_6bbded_color));
        }else {
            ageItemBgDrawable.setColor(context.getResources().getColor(R.color.face_shape_ef5b7f_color));
        }
    }

    class ViewHolder {
        @BindView(R.id.champ_img)
        ImageView champImg;
        @BindView(R.id.item_champ)
        TextView itemChamp;
        @BindView(R.id.age_item_icon)
        ImageView ageItemIcon;
        @BindView(R.id.age_item_explain)
        TextView ageItemExplain;
        @BindView(R.id.age_item_age_unit)
        TextView ageItemAgeUnit;
        @BindView(R.id.age_item_score)
        TextView ageItemScore;
        @BindView(R.id.age_item_beauty_unit)
        TextView ageItemBeautyUnit;
        @BindView(R.id.age_item_sex)
        ImageView ageItemSex;
        @BindView(R.id.age_item_bg)
        RelativeLayout ageItemBg;

        /**
         * ButterKnife.bind locates the matching ViewBinding class and runs its constructor, which
         * fills the annotated fields above from view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
