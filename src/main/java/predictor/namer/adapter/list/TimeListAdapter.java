/*
 * Lists one row per YearInfo with a year label, an age, four aspect markers and a horizontal bar
 * sized by luckyLevel. The marker rows and the crown icon appear only for Lucky_4 or Lucky_5
 * levels. Bar widths are not computed in getView but precomputed into luckys by
 * notifyDataSetChanged, scaled to the screen width. getView indexes luckys, so
 * notifyDataSetChanged must run after the list is filled and again whenever its size changes.
 * setIsTaiwanYear only affects text bound afterwards.
 */
package predictor.namer.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fate.power.LuckyLevelType;

import java.util.List;

import predictor.namer.R;
import predictor.times.YearInfo;

public class TimeListAdapter extends BaseAdapter {
    private List<YearInfo> data;
    private Context context;
    private LayoutInflater inflater;
    public static final int POSITION = 1;//岗位

    public static final int CAREER = 2;//事业
    public static final int LOVE = 3;//爱情
    public static final int MONEY = 4;//钱财
    public static final int ALL = 5;//全部
    /**
     * When true, getYearDes prints years in the Minguo count instead of the plain year.
     */
    private boolean isTaiwanYear;//是否台湾年

    public TimeListAdapter(Context context, List<YearInfo> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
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
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fate_time_list_item, null);
            holder = new ViewHolder();
            holder.tv_year = (TextView) convertView.findViewById(R.id.tv_year);
            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.ll_love = (LinearLayout) convertView.findViewById(R.id.ll_love);
            holder.ll_career = (LinearLayout) convertView.findViewById(R.id.ll_career);
            holder.ll_position = (LinearLayout) convertView.findViewById(R.id.ll_position);
            holder.ll_money = (LinearLayout) convertView.findViewById(R.id.ll_money);
            holder.iv_wang = (ImageView) convertView.findViewById(R.id.iv_wang);
            holder.v_bar = convertView.findViewById(R.id.v_bar);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        YearInfo yi = data.get(i);
        holder.tv_year.setText(getYearDes(yi.year));
        holder.tv_age.setText(yi.age + "岁");
        // Each aspect row is shown only when checkLevel accepts that aspect's level.
        holder.ll_love.setVisibility(checkLevel(yi.desInfo.love.level) ? View.VISIBLE : View.GONE);
        holder.ll_career.setVisibility(checkLevel(yi.desInfo.career.level) ? View.VISIBLE : View.GONE);
        holder.ll_position.setVisibility(checkLevel(yi.desInfo.position.level) ? View.VISIBLE : View.GONE);
        holder.ll_money.setVisibility(checkLevel(yi.desInfo.money.level) ? View.VISIBLE : View.GONE);
        // The same test on yi.type drives both the icon and the bar background, so they always
        // agree.
        holder.iv_wang.setVisibility(checkLevel(yi.type) ? View.VISIBLE : View.GONE);
        holder.v_bar.setBackgroundResource(checkLevel(yi.type) ? R.drawable.bazi_bg_case_2 : R.drawable.bazi_bg_case_1);

        // The width comes from the pixel value precomputed for this position, truncated to int;
        // luckys must be at least as long as the list.
        ViewGroup.LayoutParams layoutParams = holder.v_bar.getLayoutParams();
        layoutParams.width = (int) (luckys[i]);
        holder.v_bar.setLayoutParams(layoutParams);

        return convertView;
    }

    public class ViewHolder {
        public TextView tv_year, tv_age;
        public ImageView iv_wang;
        public LinearLayout ll_love, ll_career, ll_position, ll_money;
        public View v_bar;
    }

    /**
     * 检验运势是否复合条件
     */
    private boolean checkLevel(LuckyLevelType level) {
        // Only Lucky_4 and Lucky_5 count; every other value, null included, gives false.
        if (level == LuckyLevelType.Lucky_4 || level == LuckyLevelType.Lucky_5) {
            return true;
        }
        return false;
    }

    /**
     * 返回年文字描述
     */
    private String getYearDes(int year) {
        // The Minguo year is year minus 1911, so an input of 1912 becomes "民国1年"; otherwise the
        // year is printed with "年".
        return isTaiwanYear ? "民国" + (year - 1911) + "年" : year + "年";
    }

    public void setIsTaiwanYear(boolean isTaiwanYear) {
        this.isTaiwanYear = isTaiwanYear;
    }

    /**
     * Bar width in pixels for each row, filled only by notifyDataSetChanged.
     */
    private double[] luckys;

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Both bounds are scanned over the whole list before any width is computed.
        int max = getLuckyValue(true);
        int min = getLuckyValue(false);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        luckys = new double[data.size()];

        for (int i = 0; i < data.size(); i++) {
            // With a negative minimum the levels are shifted so min maps to 0 and max to 1, e.g.
            // levels -10, 0, 30 give 0, 0.25, 1; otherwise each level is divided by max, so 20 and
            // 40 give 0.5 and 1.
            if (min < 0) {
                luckys[i] = ((data.get(i).luckyLevel - min) * 1.0f / (max - min));
            } else {
                luckys[i] = (data.get(i).luckyLevel * 1.0f / max);
            }
            // The fraction becomes a share of the screen width, e.g. 0.25 on a 1080-pixel screen
            // gives 270.
            luckys[i] *= screenWidth;
            // Any width of 10 pixels or less is raised to 20, so the lowest or zero levels still
            // show a visible bar.
            if (luckys[i] <= 10) {
                luckys[i] = 20;
            }
        }


    }

    /**
     * 得到最大运势最小运势
     *
     * @param isMax 是否最大,false 最小
     */
    private int getLuckyValue(boolean isMax) {
        // max starts at 0, so the returned max is never negative; min starts at Integer.MAX_VALUE,
        // which an empty list returns unchanged.
        int max = 0, min = 2147483647;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).luckyLevel > max) {
                max = data.get(i).luckyLevel;
            }
            if (data.get(i).luckyLevel < min) {
                min = data.get(i).luckyLevel;
            }
        }
        return isMax ? max : min;
    }


}
