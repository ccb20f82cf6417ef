/*
 * Shows the saved full names from FavoriteFullNameDao in a two-column grid, in reversed DAO order,
 * and switches between browsing, delete selection and vote selection via the toolbar buttons and
 * tv_launch_vote. FavoriteNameAdapter is handed the voteNameList and deletenameList instances, so
 * the selections it records are read here directly. Integer events from RxBus, bound to the
 * activity lifecycle, open the add-name dialog or refresh the selection counter. Launching a vote
 * posts the selected names through VoteAPI and opens AcShareDialog with the returned URL. On
 * return, the vote is recorded via VoteRecordUtil if the activity was stopped in between.
 */
package predictor.namer.ui.favorite;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.adapter.recycler.FavoriteNameAdapter;
import predictor.namer.base.BaseActivity;
import predictor.namer.bean.DBFavoriteModel;
import predictor.namer.bean.VoteBean;
import predictor.namer.bean.VoteRecordBean;
import predictor.namer.network.RetrofitHelper;
import predictor.namer.network.api.VoteAPI;
import predictor.namer.rx.RxBus;
import predictor.namer.sql.FavoriteFullNameDao;
import predictor.namer.ui.expand.share.AcShareDialog;
import predictor.namer.ui.main.frgs.FavoriteFragment;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.ToastUtil;
import predictor.namer.util.VoteRecordUtil;
import predictor.namer.widget.AddFavoriteFullNameDialog;
import predictor.namer.widget.SpaceItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 收藏夹
 */
public class AcFavorite extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.toolbar_left_btn)
    TextView toolbarLeftBtn;
    @BindView(R.id.rv_favorite_fullname)
    RecyclerView rvFavoriteFullName;
    @BindView(R.id.tv_launch_vote)
    TextView tvLaunchVote;
    /**
     * True while in vote-selection mode. tv_launch_vote turns it on; the right button's cancel
     * path or a recorded share turns it off.
     */
    private boolean showVote = false;
    /**
     * True while in delete mode; the right button reaches this only when showVote is false,
     * because the vote branch returns first.
     */
    private boolean deleteState = false;
    /**
     * Set in onStop and cleared just before the share dialog is launched, so onActivityResult can
     * tell whether this activity was stopped while AcShareDialog was showing; that is the
     * condition for saving a vote record.
     */
    private boolean onStop = false;
    /**
     * voteNameList and deletenameList must exist before the adapter is built, since the adapter
     * receives these same instances and fills them.
     */
    private List<DBFavoriteModel> voteNameList, deletenameList, favoriteNameList;
    private FavoriteNameAdapter adapter;
    private FavoriteFullNameDao favoriteDao;
    private PopupWindow votePopup;
    AddFavoriteFullNameDialog dialog;

    /**
     * 添加收藏（全名）弹出框
     */
    public static final int SHOW_ADD_FAVORITE_FULLNAME_DIALOG = 0xfa;
    /**
     * 刷新分享的个数
     */
    public static final int REFRESH_SHARE_NUM = 0xfb;

    @Override
    public void initToolBar() {
        toolbar.setTitle("");
        toolbar.setBackgroundResource(R.drawable.title_bar_bg3);
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(R.string.tv_txt_tab_favorite);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbarRightBtn.setText(getString(R.string.btn_txt_del));
        toolbarLeftBtn.setText(getString(R.string.tv_txt_cancle));
        toolbarLeftBtn.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_favorite;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        favoriteDao = new FavoriteFullNameDao(this);

        rvFavoriteFullName.setLayoutManager(new GridLayoutManager(this, 2));
        // The decoration gets span count 2 and a 28dp gap converted to pixels for the current
        // screen density.
        rvFavoriteFullName.addItemDecoration(new SpaceItemDecoration(2, DisplayUtil.dip2px(AcFavorite.this, 28), false));
        rvFavoriteFullName.setNestedScrollingEnabled(false);
        rvFavoriteFullName.setFocusable(false);

        voteNameList = new ArrayList<>();
        deletenameList = new ArrayList<>();

        favoriteNameList = favoriteDao.getFavoriteFullNameList();
        // Reversed in place before the adapter gets it, so the DAO's last entries appear first in
        // the grid.
        Collections.reverse(favoriteNameList);
        adapter = new FavoriteNameAdapter(favoriteDao, this, favoriteNameList, voteNameList, deletenameList);
        rvFavoriteFullName.setAdapter(adapter);
        initRx();
    }

    private void initRx() {
        // bindToLifecycle ends the subscription with the activity, and observeOn delivers on the
        // main thread because the handler shows a dialog and edits views.
        RxBus.getInstance().toObserverable(Integer.class).
                compose(this.<Integer>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer action) {
                        // Only the two constants of this class are acted on; any other integer
                        // posted on the bus is ignored.
                        if (action == SHOW_ADD_FAVORITE_FULLNAME_DIALOG) {
                            dialog = AddFavoriteFullNameDialog.newInstance();
                            dialog.setDialogListener(new AddFavoriteFullNameDialog.DialogListener() {
                                @Override
                                public void ok(String name) {
                                    //添加数据
                                    adapter.addItem(name);
                                }
                            });
                            dialog.show(getSupportFragmentManager(), "favorite_dialog");
                        } else if (action == REFRESH_SHARE_NUM) {
                            refreshSelectNum();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @OnClick({R.id.toolbar_right_btn, R.id.toolbar_left_btn, R.id.tv_launch_vote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_btn:
                // In vote mode the right button acts as cancel. It leaves vote mode and restores
                // the delete label, and deleteState is left unchanged.
                if (showVote) {
                    showVote = false;
                    tvLaunchVote.setBackgroundResource(R.drawable.share_red);
                    tvLaunchVote.setText("发名字给亲朋好友投票选");
                    adapter.setVoteState(showVote);
                    toolbarRightBtn.setText(getString(R.string.btn_txt_del));
                    return;
                }

                if (!deleteState) {
                    //删除模式
                    deleteState = true;
                    toolbar.setNavigationIcon(null);
                    toolbarLeftBtn.setVisibility(View.VISIBLE);
                    adapter.setDeleteState(deleteState);
                } else {
                    // A second press confirms deletion: removeItem is called for each entry the
                    // adapter placed in deletenameList, then delete mode ends.
                    deleteState = false;
                    for (int i = 0; i < deletenameList.size(); i++) {
                        adapter.removeItem(deletenameList.get(i));
                    }
                    adapter.setDeleteState(deleteState);
                    toolbar.setNavigationIcon(R.drawable.arrow_left);
                    // INVISIBLE keeps the cancel button's layout space, whereas the cancel path
                    // below uses GONE.
                    toolbarLeftBtn.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.toolbar_left_btn:
                // Cancel leaves delete mode without calling removeItem.
                if (deleteState) {
                    deleteState = false;
                    toolbar.setNavigationIcon(R.drawable.arrow_left);
                    toolbarLeftBtn.setVisibility(View.GONE);
                    adapter.setDeleteState(deleteState);
                }
                break;
            case R.id.tv_launch_vote:
                if (showVote) {
                    //发起投票
                    if (adapter.getVoteNameList().size() < 2) {
                        ToastUtil.makeText(getString(R.string.vote_ps), Toast.LENGTH_SHORT);
                    } else {
                        // The selection is checked as a one-element list holding
                        // getVoteNameListText(), the same shape onActivityResult saves, so a
                        // selection already recorded is refused.
                        if (VoteRecordUtil.alreadyVote(Arrays.asList(new String[]{adapter.getVoteNameListText()}))) {
                            ToastUtil.makeText(getString(R.string.vote_repeat), Toast.LENGTH_SHORT);
                        } else {
                            callVoteAPI();
                        }

                    }
                } else {
                    //进入投票选择模式
                    deleteState = false;
                    // Entering vote mode first drops delete mode so the two selection modes are
                    // not active together; the counter starts at 0 of 12.
                    adapter.setDeleteState(false);
                    toolbar.setNavigationIcon(R.drawable.arrow_left);
                    toolbarLeftBtn.setVisibility(View.GONE);
                    showVote = true;
                    tvLaunchVote.setBackgroundResource(R.drawable.share_blue);

                    tvLaunchVote.setText(String.format("分享给亲朋好友（%s/12）", 0));
                    toolbarRightBtn.setText(getString(R.string.tv_txt_cancle));
                    adapter.setVoteState(showVote);
                }
                break;
        }
    }

    /**
     * 调用投票API
     */
    private void callVoteAPI() {
        // Sends the action name "UserGoodAdd", the UUID from GetNameApp and the selected names
        // formatted by FavoriteFragment, and handles the reply asynchronously through enqueue.
        RetrofitHelper.createApiForGson(VoteAPI.class, "https://vote.example/")
                .obtainVoteURL("UserGoodAdd", GetNameApp.getUUID(this), FavoriteFragment.getFormatNameList(adapter))
                .enqueue(new Callback<VoteBean>() {
                    @Override
                    public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                        // The share id is the text after the last '=' in the returned URL, e.g.
                        // "…?id=42" gives "42"; a null body is ignored. Failures are ignored.
                        if (response.body() == null) {
                            return;
                        }
                        String tempStr = response.body().getUrl();
                        shareId = tempStr.substring(tempStr.lastIndexOf("=") + 1);
                        showVoteDialog(response.body().getUrl());
                    }

                    @Override
                    public void onFailure(Call<VoteBean> call, Throwable t) {
                    }
                });
    }

    /**
     * Id parsed from the most recent vote URL in callVoteAPI.
     */
    private String shareId;

    /**
     * 分享投票
     */
    private void showVoteDialog(String votePath) {
        Intent intent = new Intent("action_web");
        intent.setClass(AcFavorite.this, AcShareDialog.class);
        // The share image travels through AcShareDialog's static srcBitmap field rather than the
        // intent, while the vote URL is put under both the action_web and intent_url extras.
        AcShareDialog.srcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_toupiao);
        intent.putExtra("action_web", votePath);
        intent.putExtra("intent_url", votePath);
        intent.putExtra("intent_text", "这是我宝宝的名字方案，大家帮忙看一下哪一个名字更好听！");
        intent.putExtra("intent_title", "帮我选一下哪个名字更好听");
        // Cleared right before launch so that only a stop occurring after the share screen opens
        // counts in onActivityResult.
        onStop = false;
        startActivityForResult(intent, 10001);
    }

    /**
     * 返回分享结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saved only for request 10001 and only when onStop was set; resultCode is not consulted.
        // A new record is created when none is stored. The new item holds the current vote
        // selection and the current date.
        if (requestCode == 10001) {
            if (onStop) {
                //保存投票记录
                VoteRecordBean bean = VoteRecordUtil.takeVoteRecord();
                if (bean == null) {
                    bean = new VoteRecordBean();
                }

                VoteRecordBean.Item item = new VoteRecordBean().new Item();
                item.setVoteFullNameList(Arrays.asList(adapter.getVoteNameListText()));
                item.setDate(new Date());
                bean.addItem(item);
                VoteRecordUtil.saveVoteRecord(bean);

                // After saving, vote mode is reset the same way as the right button's cancel path.
                onStop = false;
                showVote = false;
                tvLaunchVote.setBackgroundResource(R.drawable.share_red);
                tvLaunchVote.setText("发名字给亲朋好友投票选");
                adapter.setVoteState(showVote);
                toolbarRightBtn.setText(getString(R.string.btn_txt_del));

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from the share dialog, so the grid reflects
        // any changes made elsewhere.
        adapter.refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onStop = true;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_normal, R.anim.slide_right_out);
    }

    //刷新分享的个数
    public void refreshSelectNum() {
        // Reads voteNameList, which the adapter fills, and is called when REFRESH_SHARE_NUM
        // arrives on the bus; for example, 3 selected names show 3/12.
        tvLaunchVote.setText(String.format("分享给亲朋好友（%s/12）", voteNameList.size()));
    }
}
