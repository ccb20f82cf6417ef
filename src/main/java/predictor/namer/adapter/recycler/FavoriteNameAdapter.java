/*
 * Shows the saved favorite names followed by one extra cell that acts as the add entry, so the
 * item count is one more than the number of names. The adapter works in one of three modes. In
 * normal mode a tap opens AcTotalParsing with the tapped model's data. Vote mode toggles names
 * into voteNameList, up to 12, and delete mode toggles them into deletenameList. The three lists
 * come from the caller and are changed in place, adds and removals are written through
 * favoriteDao, and refresh reloads everything from it; taps on the add cell and vote changes reach
 * the favorite screen as RxBus events.
 */
package predictor.namer.adapter.recycler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import predictor.five.FiveUtils;
import predictor.namer.R;
import predictor.namer.bean.DBFavoriteModel;
import predictor.namer.rx.RxBus;
import predictor.namer.sql.FavoriteFullNameDao;
import predictor.namer.ui.favorite.AcFavorite;
import predictor.namer.ui.parsing.AcTotalParsing;
import predictor.namer.util.MyUtil;
import predictor.namer.util.ToastUtil;

public class FavoriteNameAdapter extends RecyclerView.Adapter<FavoriteNameAdapter.ViewHolder> {

    private Context context;
    private FavoriteFullNameDao favoriteDao;
    private List<DBFavoriteModel> favoriteNameList;
    private List<DBFavoriteModel> voteNameList;
    private List<DBFavoriteModel> deletenameList;
    /**
     * If both flags are set, binding and clicks follow showVote, since it is checked first.
     */
    private boolean showVote;
    private boolean deleteState;

    public FavoriteNameAdapter(FavoriteFullNameDao favoriteDao, Context context, List<DBFavoriteModel> favoriteNameList, List<DBFavoriteModel> voteNameList, List<DBFavoriteModel> deletenameList) {
        this.context = context;
        this.favoriteDao = favoriteDao;
        this.favoriteNameList = favoriteNameList;
        this.voteNameList = voteNameList;
        this.deletenameList = deletenameList;
    }

    @Override
    public FavoriteNameAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FavoriteNameAdapter.ViewHolder holder, int position) {
        int itemSize = favoriteNameList.size();
        // The index equal to the list size is the trailing add cell, which hides the mark and
        // since icons.
        if (position == itemSize) {//最后一个显示为“添加”
            holder.viewRedAdd.setVisibility(View.VISIBLE);
            holder.tvFavoriteName.setTextColor(Color.parseColor("#f63740"));
            holder.tvFavoriteName.setText("添加");

            holder.imgVote.setVisibility(View.GONE);
            holder.igvSine.setVisibility(View.GONE);
        } else {
            DBFavoriteModel model = favoriteNameList.get(position);
            holder.tvFavoriteName.setTextColor(Color.parseColor("#033333"));
            holder.tvFavoriteName.setText(model.getFullName());
            holder.igvSine.setVisibility(model.isSince() ? View.VISIBLE : View.GONE);

            // The mark icon appears in either selection mode. Selection is reset first because
            // holders are reused, then set only when a name with the same full name is in that
            // mode's list.
            holder.imgVote.setVisibility((showVote || deleteState) ? View.VISIBLE : View.GONE);
            holder.imgVote.setSelected(false);
            if (showVote) {
                for (int i = 0; i < voteNameList.size(); i++) {
                    if (voteNameList.get(i).getFullName().equals(model.getFullName())) {
                        holder.imgVote.setSelected(true);
                        break;
                    }
                }
            } else if (deleteState) {
                for (int i = 0; i < deletenameList.size(); i++) {
                    if (deletenameList.get(i).getFullName().equals(model.getFullName())) {
                        holder.imgVote.setSelected(true);
                        break;
                    }
                }
            }

            // Hides the red marker that the add cell may have left on a reused holder.
            holder.viewRedAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the vote selection on every call, whether the mode is turned on or off, and redraws
     * all cells.
     */
    public void setVoteState(boolean showVote) {
        this.showVote = showVote;
        voteNameList.clear();
        notifyDataSetChanged();
    }

    /**
     * Same as setVoteState, for the delete selection.
     */
    public void setDeleteState(boolean deleteState) {
        this.deleteState = deleteState;
        deletenameList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list still shows the add cell, giving a count of 1.
        return (favoriteNameList != null) ? (favoriteNameList.size() + 1) : 1;
    }

    /**
     * 加入一个名字到收藏名字并保存进数据库
     *
     * @param fullName
     * @return 是否加入成功
     */
    public boolean addItem(String fullName) {
        // Duplicates are found by full name; a match shows a translated toast and leaves both the
        // list and the database unchanged.
        if (favoriteNameList == null) {
            favoriteNameList = new ArrayList<>();
        }
        for (DBFavoriteModel name : favoriteNameList) {
            if (name.getFullName().equals(fullName)) {
                String tips = MyUtil.TranslateChar("收藏名单中已存在此名字", context);
                ToastUtil.makeText(tips, Toast.LENGTH_SHORT);
                return false;
            }
        }
        DBFavoriteModel model = new DBFavoriteModel(fullName, true);
        favoriteDao.addFavoriteFullName(model);
        // Inserted at the front so the new name becomes the first cell, ahead of the older
        // entries.
        favoriteNameList.add(0, model);
        notifyDataSetChanged();
        return true;
    }

    /**
     * 从收藏名字列表删除一个名字并删除数据库记录
     *
     * @param position
     */
    private void removeItem(int position) {
        if (favoriteNameList == null)
            return;
        // An out-of-range position makes remove throw before the DAO call, so the exception is
        // printed and neither the list nor the database changes.
        try {
            DBFavoriteModel name = favoriteNameList.remove(position);
            favoriteDao.removeFavoriteFullName(name);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一个收藏名字
     *
     * @param model
     */
    public void removeItem(DBFavoriteModel model) {
        // Removes by equality on DBFavoriteModel and does not notify, so the caller must redraw
        // the list.
        favoriteNameList.remove(model);
        favoriteDao.removeFavoriteFullName(model);
    }

    /**
     * 删除所有处于选择状态的名字
     */
    public void removeAllSelect() {
        // Each pass deletes one record and reloads the whole list from the DAO. The reloaded list
        // keeps the DAO's order without reversal, deletenameList keeps its entries, and nothing is
        // notified. An empty selection changes nothing.
        for (int i = 0; i < deletenameList.size(); i++) {
            favoriteDao.removeFavoriteFullName(deletenameList.get(i));
            favoriteNameList.clear();
            favoriteNameList.addAll(favoriteDao.getFavoriteFullNameList());
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Reloads from the DAO and reverses the result, so the DAO's last record becomes the first
        // cell.
        favoriteNameList.clear();
        favoriteNameList.addAll(favoriteDao.getFavoriteFullNameList());
        Collections.reverse(favoriteNameList);//反转列表顺序
        if (showVote) {
            // Drops selections whose name is no longer stored; i-- re-checks the slot the next
            // element shifted into. For [A, B, C] with B gone, B is removed at index 1 and C, now
            // at 1, is checked next.
            for (int i = 0; i < voteNameList.size(); i++) {
                if (!hasFavorite(voteNameList.get(i).getFullName())) {
                    voteNameList.remove(i);
                    i--;
                }
            }
            // Tells the favorite screen to recount the votes after pruning.
            RxBus.getInstance().post(AcFavorite.REFRESH_SHARE_NUM);
        } else if (deleteState) {
            for (int i = 0; i < deletenameList.size(); i++) {
                if (!hasDelete(deletenameList.get(i).getFullName())) {
                    deletenameList.remove(i);
                    i--;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 已投票的名字是否仍在收藏列表中
     */
    private boolean hasFavorite(String fullname) {
        // Linear search by full name; hasDelete below makes the same check.
        for (DBFavoriteModel name : favoriteNameList) {
            if (fullname.equals(name.getFullName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 待删除的名字是否仍在收藏列表中
     */
    private boolean hasDelete(String fullname) {
        for (DBFavoriteModel name : favoriteNameList) {
            if (fullname.equals(name.getFullName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 已投票名单的拼接字符串
     */
    public String getVoteNameListText() {
        // The text comes from the list's toString and, through it, from each DBFavoriteModel's
        // toString.
        return voteNameList.toString();
    }

    /**
     * Returns the same list the adapter changes, so the caller sees later selections.
     */
    public List<DBFavoriteModel> getVoteNameList() {
        return voteNameList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_red_add)
        View viewRedAdd;
        @BindView(R.id.tv_favorite_name)
        TextView tvFavoriteName;
        @BindView(R.id.igv_since)
        ImageView igvSine;
        @BindView(R.id.igv_vote)
        ImageView imgVote;
        @BindView(R.id.favorite_fullname_itemview)
        FrameLayout item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.favorite_fullname_itemview)
        public void onViewClick(View view) {
            // The add cell is the one at the index equal to the list size; tapping it asks the
            // favorite screen to open its add dialog.
            if (favoriteNameList.size() == getAdapterPosition()) {//最后一个"添加"
                RxBus.getInstance().post(AcFavorite.SHOW_ADD_FAVORITE_FULLNAME_DIALOG);
            } else if (showVote) {
                // With 12 names already chosen, only deselecting is allowed; a new pick shows a
                // toast and changes nothing.
                if (voteNameList.size() >= 12 && (!imgVote.isSelected())) {
                    ToastUtil.makeText(context.getString(R.string.vote_ps_more), Toast.LENGTH_SHORT);
                    return;
                }
                imgVote.setSelected(!imgVote.isSelected());
                if (imgVote.isSelected()) {
                    // The list holds the model objects themselves, and deselecting removes by
                    // equality.
                    voteNameList.add(favoriteNameList.get(getAdapterPosition()));
                } else {
                    voteNameList.remove(favoriteNameList.get(getAdapterPosition()));
                }
                RxBus.getInstance().post(AcFavorite.REFRESH_SHARE_NUM);
            } else if (deleteState) {
                imgVote.setSelected(!imgVote.isSelected());
                if (imgVote.isSelected()) {
                    deletenameList.add(favoriteNameList.get(getAdapterPosition()));
                } else {
                    deletenameList.remove(favoriteNameList.get(getAdapterPosition()));
                }
            } else {
                DBFavoriteModel model = favoriteNameList.get(getAdapterPosition());
                String fullName = model.getFullName();
                String[] xingming = FiveUtils.SplitName(fullName);
                Intent intent = new Intent(context, AcTotalParsing.class);
                intent.putExtra("DATE_OF_BIRTH", model.getSolar());
                intent.putExtra("DATE_OF_BIRTH_LUNAR", model.getLunar());
                // Names of four or more characters are cut at fixed places: characters 0 to 1 go
                // as the surname and 2 to 3 as the given name, so a five-character name loses its
                // last character. Shorter names use the split from FiveUtils, with the given name
                // cut to two characters.
                if (fullName.length() >= 4) {
                    intent.putExtra("XING", fullName.substring(0, 2));
                    intent.putExtra("NAME", fullName.substring(2, 4));
                } else {
                    intent.putExtra("XING", xingming[0]);
                    intent.putExtra("NAME", xingming[1].length() > 2 ? xingming[1].substring(0, 2) : xingming[1]);
                }
                intent.putExtra("SEX", model.getGender());
                intent.putExtra("DATE_TEXT", model.getDateText());
                intent.putExtra("fraction", model.fraction);
                context.startActivity(intent);
            }
        }
    }
}
