/*
 * Shows a flat list of names two per row, so row p displays list entries 2p and 2p+1, and the last
 * row shows only its left cell when the count is odd. Favorite flags on the items are synced from
 * FavoriteFullNameDao by comparing surname plus given name against stored full names. This sync
 * runs at construction and whenever updateFavoriteState(true) is called. Tapping a name cell opens
 * AcTotalParsing with the birth data, surname, chosen item and request fields read from the
 * hosting AcBasicInformation2. Tapping a heart flips its selection, then adds or removes the
 * favorite in the DAO and shows a toast.
 */
package predictor.namer.adapter.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import predictor.namer.R;
import predictor.namer.bean.DBFavoriteModel;
import predictor.namer.bean.NameBean;
import predictor.namer.sql.FavoriteFullNameDao;
import predictor.namer.ui.get.AcBasicInformation2;
import predictor.namer.ui.parsing.AcTotalParsing;
import predictor.namer.util.MyUtil;
import predictor.namer.util.ToastUtil;

/**
 * 简约视图列表的适配器，每行显示两个名字
 */
public class NameListSimplicityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "nemeList";
    /**
     * Flat item list; index 2p is the left cell and 2p+1 the right cell of row p.
     */
    private List<NameBean.ItemBean> nameList;
    /**
     * True when the surname has more than one character.
     */
    private boolean isCompoundSurname;
    private int gender;
    private Date dateOfBirth;
    private String surname;
    private Context context;
    /**
     * Time in milliseconds of the last accepted cell tap; it lives on the adapter, so the throttle
     * spans all rows.
     */
    private long clickTime = 0;
    /**
     * Judged from the first item only and left false for an empty list; it is sent as NAMELEN 2 or
     * 1.
     */
    private boolean isDoubleName;
    private FavoriteFullNameDao favoriteDao;
    private NameBean nameBean;
    private String dateText;
    /**
     * Only forwarded as IS_ALL_UNLOCK in the detail intent; changing it redraws nothing.
     */
    private boolean isAllUnlock;
    private boolean similarName;

    /**
     * bean must carry a non-null items list and surname must be non-null, since both are
     * dereferenced here.
     */
    public NameListSimplicityAdapter(Context context, String surname, int gender, NameBean bean, boolean similarName) {
        this.context = context;
        this.nameBean = bean;
        this.surname = surname;
        this.nameList = bean.items;
        this.isCompoundSurname = surname.length() > 1;
        this.gender = gender;
        this.dateOfBirth = bean.getDateOfBirth();
        this.dateText = bean.getDateOfBirthText();
        // Without this guard an empty list would make get(0) throw.
        if (nameList.size() > 0) {
            this.isDoubleName = nameList.get(0).getName().length() > 1;
        }
        this.favoriteDao = new FavoriteFullNameDao(context);

        this.similarName = similarName;
        // No notify is needed yet, because the adapter has not been attached to a list.
        updateFavoriteState(false);
    }

    /**
     * 更新收藏/取消收藏的状态
     *
     * @param isNotify 是否刷新列表
     */
    public void updateFavoriteState(boolean isNotify) {
        // Every item is reset to not favorite first, so names deleted from favorites lose their
        // flag. Each item is then matched in a nested scan, for example surname "A" plus name "BC"
        // against a stored "ABC".
        List<DBFavoriteModel> list = favoriteDao.getFavoriteFullNameList();
        for (NameBean.ItemBean nameItem : nameList) {
            nameItem.setFavorite(false);
            String name = surname + nameItem.getName();
            for (DBFavoriteModel fullName : list) {
                if (fullName.getFullName().equals(name)) {
                    nameItem.setFavorite(true);
                    break;
                }
            }
        }
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it is inflated
        // directly.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNameListView((ViewHolder) holder, position);
    }

    /**
     * 绑定数据
     *
     * @param holder   行的 ViewHolder
     * @param position 行号，每行对应两个名字
     */
    private void bindNameListView(ViewHolder holder, int position) {
        List<NameBean.ItemBean> data = nameList;
        // Row 2 reads entries 4 and 5; the left entry exists for every row counted by
        // getItemCount.
        NameBean.ItemBean itemBean = data.get(position * 2);
        holder.tvName1.setText(surname + itemBean.getName());
        holder.tvScore1.setText(String.valueOf(itemBean.getFraction()));
        holder.igvFavorite1.setSelected(itemBean.isFavorite());
        // With 5 names, row 2 has only entry 4, so the right cell is hidden. INVISIBLE keeps its
        // space, and VISIBLE is set again because holders are recycled between rows.
        if (position * 2 + 1 < nameList.size()) {//加载右边的
            holder.rlNameListSimplicity2.setVisibility(View.VISIBLE);
            itemBean = nameList.get(position * 2 + 1);
            holder.tvName2.setText(surname + itemBean.getName());
            holder.tvScore2.setText(String.valueOf(itemBean.getFraction()));
            holder.igvFavorite2.setSelected(itemBean.isFavorite());
        } else {
            holder.rlNameListSimplicity2.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 是否全部解锁
     *
     * @param isAllUnlock 是否全部解锁
     */
    public void setAllUnlock(boolean isAllUnlock) {
        this.isAllUnlock = isAllUnlock;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (nameList != null) {
            // Rows are half the size rounded up: 5 names give 5/2 = 2, plus 1 for the odd
            // remainder, so 3 rows; an empty or null list gives 0.
            count = nameList.size() / 2;
        }
        return nameList != null && nameList.size() % 2 != 0 ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // A single layout, and its id doubles as the view type consumed by onCreateViewHolder.
        return R.layout.item_name_list_simplicity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_name_list_simplicity1)
        RelativeLayout rlNameListSimplicity1;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.igv_favorite1)
        ImageView igvFavorite1;
        @BindView(R.id.tv_score1)
        TextView tvScore1;
        @BindView(R.id.rl_name_list_simplicity2)
        RelativeLayout rlNameListSimplicity2;
        @BindView(R.id.tv_name2)
        TextView tvName2;
        @BindView(R.id.igv_favorite2)
        ImageView igvFavorite2;
        @BindView(R.id.tv_score2)
        TextView tvScore2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * One handler serves both cells' containers and hearts; the id decides which item and
         * which action apply.
         */
        @OnClick({R.id.rl_name_list_simplicity1, R.id.rl_name_list_simplicity2, R.id.igv_favorite1, R.id.igv_favorite2})
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.rl_name_list_simplicity1:
                case R.id.rl_name_list_simplicity2:
                    long time = new Date().getTime();
                    // Taps within 1000 ms of the last accepted one are ignored, for example 400 ms
                    // after a tap on another row.
                    if (time - clickTime < 1000) {
                        return;
                    }
                    clickTime = time;

                    HashMap<String, String> map = new HashMap<>();
                    // Analytics event tagged with the tab name before navigating.
                    map.put("tab", "简约视图");
                    MobclickAgent.onEvent(context, "AcBasicInformation_item", map);

                    NameBean.ItemBean itemBean = null;
                    // The adapter position selects the row, and the clicked container selects the
                    // left or right entry.
                    if (v.getId() == R.id.rl_name_list_simplicity1) {
                        itemBean = nameList.get(getAdapterPosition() * 2);
                    } else {
                        itemBean = nameList.get(getAdapterPosition() * 2 + 1);
                    }
                    Intent intent = new Intent(context, AcTotalParsing.class);
                    intent.putExtra("DATE_OF_BIRTH", dateOfBirth);
                    intent.putExtra("XING", surname);
                    // The context must be an AcBasicInformation2; any
                    // other context fails on the cast.
                    intent.putExtra("animal", (context instanceof AcBasicInformation2) ? ((AcBasicInformation2)context).animal : ((AcBasicInformation2)context).animal);
                    intent.putExtra("Elements", (context instanceof AcBasicInformation2) ? ((AcBasicInformation2)context).requestElements : ((AcBasicInformation2)context).requestElements);
                    intent.putExtra("NeedName", (context instanceof AcBasicInformation2) ? ((AcBasicInformation2)context).needName : ((AcBasicInformation2)context).needName);
                    intent.putExtra("Impression", (context instanceof AcBasicInformation2) ? ((AcBasicInformation2)context).requestImpression : ((AcBasicInformation2)context).requestImpression);
                    intent.putExtra("Dialect", (context instanceof AcBasicInformation2) ? ((AcBasicInformation2)context).dialect : ((AcBasicInformation2)context).dialect);
                    // Only the given name is sent; the surname travels separately as XING.
                    intent.putExtra("NAME", itemBean.getName());
                    intent.putExtra("SEX", gender);
                    intent.putExtra("DATE_TEXT", dateText);
                    intent.putExtra("DATE_OF_BIRTH_LUNAR", nameBean.getLunarDateOfBirth());
                    intent.putExtra("SHOW_BOTTOM", true);
                    intent.putExtra("TOTAL", nameBean.countBean.getTotal());
                    intent.putExtra("IS_FAVORITED", itemBean.isFavorite());
                    intent.putExtra("IS_ALL_UNLOCK", isAllUnlock);

                    intent.putExtra("ITEM", itemBean);
                    // 2 when the first item's given name had more than one character, otherwise 1.
                    intent.putExtra("NAMELEN", isDoubleName ? 2 : 1);
                    intent.putExtra("similarName", similarName);
                    context.startActivity(intent);
                    ((Activity)context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_normal);
                    break;
                case R.id.igv_favorite1:
                case R.id.igv_favorite2:

                    NameBean.ItemBean itemBean2 = null;
                    ImageView imageView = null;
                    if (v.getId() == R.id.igv_favorite1) {
                        itemBean2 = nameList.get(getAdapterPosition() * 2);
                        imageView = igvFavorite1;
                    } else {
                        itemBean2 = nameList.get(getAdapterPosition() * 2 + 1);
                        imageView = igvFavorite2;
                    }
                    // The icon is toggled first, and its new selected state then decides between
                    // adding and removing the favorite.
                    imageView.setSelected(!imageView.isSelected());
                    String name = surname + itemBean2.getName();
                    // The same record is built for both branches, holding the full name, birth
                    // dates, gender, date text and score, and is handed to the DAO to add or
                    // remove.
                    DBFavoriteModel item = new DBFavoriteModel(name, false);
                    item.setSolar(nameBean.getDateOfBirth());
                    item.setLunar(nameBean.getLunarDateOfBirth());
                    item.setGender(gender);
                    item.setDateText(dateText);
                    item.fraction = itemBean2.getFraction();
                    if (imageView.isSelected()) {
                        // Updating the item as well keeps the heart correct when the row is
                        // rebound after scrolling.
                        itemBean2.setFavorite(true);
                        favoriteDao.addFavoriteFullName(item);
                        ToastUtil.makeText(MyUtil.TranslateChar("收藏成功", context), Toast.LENGTH_SHORT);
                    } else {
                        itemBean2.setFavorite(false);
                        favoriteDao.removeFavoriteFullName(item);
                        ToastUtil.makeText(MyUtil.TranslateChar("取消收藏", context), Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

    /**
     * Replaces only the reference: it does not notify the view, re-sync favorites or recompute
     * isDoubleName.
     */
    public void setNameList(List<NameBean.ItemBean> nameList) {
        this.nameList = nameList;
    }
}
