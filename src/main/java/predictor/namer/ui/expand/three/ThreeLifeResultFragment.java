/*
 * Shows a vertical stack of reading cards. Each card slides down from above and fades in, and some
 * explanations stay locked until the user shares or rates. Each card is inflated and measured
 * off-screen, hidden, and then driven by a background thread. After the tab intro delay, that
 * thread posts a fade-in and a stream of top margins to a main-thread `Handler`, moving the margin
 * from minus the card's height to 0. At 0 the finish callback either shows the explanation or, for
 * a locked card while the saved flag is false, shows a panel with share and rate buttons. A
 * successful share result, or a return at least 6 s after opening the market page, unlocks every
 * such panel and stores the flag.
 */
package predictor.namer.ui.expand.three;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseFragment;
import predictor.namer.ui.expand.share.AcShareDialog;
import predictor.namer.ui.expand.three.AcThreeLifeResult.ThreeLifeItem;
import predictor.namer.ui.expand.threerelation.AcThreeRelationResult1;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;

public class ThreeLifeResultFragment extends BaseFragment {

    /**
     * Set by the list constructor, or read back from the arguments in `onViewCreated` when the
     * system rebuilt the page with the empty constructor.
     */
    private List<ThreeLifeItem> data;

    /**
     * Invoked on the main thread once a card reaches its final position.
     */
    private interface OnAnimFinish {
        void onFinish(View view, ThreeLifeItem item);
    }

    private LinearLayout ll_main;
    private ScrollView sv_scroll;
    private View mainView;
    /**
     * Cards currently showing the lock panel, collected so `unlock()` can reveal all of them at
     * once.
     */
    private List<View> blockView = new ArrayList<View>();
    /**
     * Preferences file that holds the persisted "isComment" unlock flag.
     */
    private static final String threelife_file = "threelife_file";
    /**
     * Minimum time in ms the user must stay away after tapping rate for the return to count.
     */
    private int commentTime = 6000;
    private long startComment;
    /**
     * Set when the market page is opened, and consumed by the next `onResume`.
     */
    private boolean isComment = false;

    public ThreeLifeResultFragment() {
    }

    public ThreeLifeResultFragment(List<ThreeLifeItem> data) {
        this.data = data;
        // Kept in the arguments too, so a page the system rebuilds after a rotation or a restore
        // still has its cards.
        Bundle args = new Bundle();
        args.putSerializable("data", new ArrayList<ThreeLifeItem>(data));
        setArguments(args);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ac_three_life_result_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainView = view;
        if (data == null) {
            data = (List<ThreeLifeItem>) getArguments().getSerializable("data");
        }
        sv_scroll = (ScrollView) view.findViewById(R.id.sv_scroll);
        ll_main = (LinearLayout) mainView.findViewById(R.id.ll_main);
        // With no data, the page simply stays empty.
        for (int i = 0; data != null && i < data.size(); i++) {
            final ThreeLifeItem item = data.get(i);
            // The index counts from the end. For example, three cards receive 2, 1 and 0.
            final View v_i = getViewItem(item, data.size() - 1 - i, new OnAnimFinish() {

                @Override
                public void onFinish(View view, final ThreeLifeItem item) {
                    final TextView tv_explain = (TextView) view.findViewById(R.id.tv_explain);
                    final LinearLayout ll_block = (LinearLayout) view.findViewById(R.id.ll_block);
                    if (item.isBlock) {
                        // The flag is checked when the animation ends, so an unlock that happened
                        // earlier shows the text directly.
                        if (!isComment(getContext())) {// 如果没点评
                            blockView.add(view);
                            tv_explain.setVisibility(View.GONE);
                            ll_block.setVisibility(View.VISIBLE);
                            LinearLayout ll_good = (LinearLayout) view.findViewById(R.id.ll_good);
                            LinearLayout ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
                            ll_share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent("action_web");
                                    intent.setClass(getContext(), AcShareDialog.class);
                                    // `AcShareDialog` reads this static bitmap, so it must be set
                                    // before the dialog starts.
                                    AcShareDialog.srcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                                    intent.putExtra("intent_url", "http://share.example/app");
                                    intent.putExtra("intent_title", MyUtil.TranslateChar("示例应用", getContext()));
                                    intent.putExtra("intent_text", MyUtil.TranslateChar("我使用了示例应用这个APP来算我的财运和婚恋，全部免费，感觉特别准！推荐大家下载！ http://share.example/app", getContext()));
                                    intent.putExtra("intent_text" + SHARE_MEDIA.SINA.name(), MyUtil.TranslateChar("我正在使用#示例应用#这个APP来算命，算婚姻算财运，全免费，感觉超准的！推荐大家下载！@示例应用 ", getContext()));
                                    intent.putExtra("hide_platform", new String[]{SHARE_MEDIA.WEIXIN.name(), SHARE_MEDIA.QQ.name(), SHARE_MEDIA.MORE.name()});
                                    // Started from the fragment with `requestCode_share`. An
                                    // `RESULT_OK` answer unlocks the cards in `onActivityResult`.
                                    startActivityForResult(intent, requestCode_share);
                                }
                            });
                            ll_good.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    isComment = true;
                                    // The time of leaving for the market page. `onResume` compares
                                    // the current time against it.
                                    startComment = System.currentTimeMillis();
                                    try {
                                        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Toast.makeText(getContext(), "您手机上没有安装市场应用,无法评分", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            tv_explain.setVisibility(View.VISIBLE);
                            ll_block.setVisibility(View.GONE);
                        }
                    } else {
                        tv_explain.setVisibility(View.VISIBLE);
                        ll_block.setVisibility(View.GONE);
                    }
                }
            });
            ll_main.addView(v_i);
        }
    }

    private View getViewItem(final ThreeLifeItem item, final int index, final OnAnimFinish onAnimFinish) {
        // Inflating against `ll_main` without attaching gives the card
        // `LinearLayout.LayoutParams`, which `setTopMargin` later casts to.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.three_life_result_list_item, ll_main, false);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        LinearLayout ll_poem = (LinearLayout) view.findViewById(R.id.ll_poem);
        TextView tv_poem = (TextView) view.findViewById(R.id.tv_poem);
        TextView tv_explain = (TextView) view.findViewById(R.id.tv_explain);
        final LinearLayout ll_block = (LinearLayout) view.findViewById(R.id.ll_block);
        ll_block.setVisibility(View.GONE);
        iv_image.setImageResource(item.image);
        if (item.poem == null) {
            ll_poem.setVisibility(View.GONE);
        } else {
            ll_poem.setVisibility(View.VISIBLE);
            tv_poem.setText(MyUtil.TranslateChar(item.poem, getContext()));
        }
        tv_explain.setText(MyUtil.TranslateChar(item.explain, getContext()));

        // An exact screen width and an unspecified height, followed by `layout()`, let
        // `getHeight()` return the real card height before the card is in a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.getDisplaySize(getActivity()).width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // Runs on the main looper so views are touched only there. `what` 1 carries a top margin,
        // and `what` 2 starts the fade.
        final Handler handler = new Handler(getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (msg.obj != null) {
                        int topMargin = (int) msg.obj;
                        setTopMargin(topMargin);
                        // A margin of 0 marks the end of the slide. The callback is skipped if the
                        // fragment has lost its context.
                        if (topMargin == 0) {
                            if (onAnimFinish != null && getContext() != null) {
                                onAnimFinish.onFinish(view, item);
                            }
                        }
                    }
                } else if (msg.what == 2) {
                    AlphaAnimation animation = new AlphaAnimation(0, 1);
                    animation.setDuration(durationMillis);
                    animation.setInterpolator(new LinearInterpolator());
                    view.startAnimation(animation);
                }
            }

            private void setTopMargin(int topMargin) {
                // Undoes the `GONE` set before returning, on the first message.
                view.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.topMargin = topMargin;
                view.setLayoutParams(params);
            }


        };
        final int height = view.getHeight();
        // Queued from the main thread, so it runs after the card is added. It places the card
        // exactly its own height above its slot.
        handler.sendMessage(handler.obtainMessage(1, 0 - height));
        new Thread(new Runnable() {
            private int curTopMargin = height;

            @Override
            public void run() {
                try {
                    // Waits out the tab entrance animation first.
                    Thread.sleep(AcThreeLifeResult.tabDurationMillis);
                    handler.sendMessage(handler.obtainMessage(2));
                    Thread.sleep((long) (index * 0));
                    long start = System.currentTimeMillis();
                    // About every 3 ms the margin is set to (1 − elapsed/1300) × height. For
                    // example, with height 600 at 650 ms, f = 0.5 and the margin is -300. Once the
                    // value would go below zero, 0 is sent and the thread ends.
                    while (true) {
                        Thread.sleep(3);
                        long cur = System.currentTimeMillis();
                        long t = cur - start;
                        float f = t / (durationMillis + 0f);
                        curTopMargin = (int) ((1 - f) * height);
                        if (curTopMargin < 0) {
                            curTopMargin = 0;
                            handler.sendMessage(handler.obtainMessage(1, 0 - curTopMargin));
                            return;
                        } else {
                            handler.sendMessage(handler.obtainMessage(1, 0 - curTopMargin));
                        }
                    }
                } catch (Exception e) {
                    // On an interruption or any other exception, the card snaps to its final
                    // position.
                    handler.sendMessage(handler.obtainMessage(1, 0 - 0));
                }
            }
        }).start();

        // Stays invisible until the handler's first margin message arrives.
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * Duration of both the slide and the fade of each card.
     */
    private static final long durationMillis = 1300;

    /**
     * Reveals every collected card, stores the unlock flag both for this screen and through
     * `AcThreeRelationResult1`, and confirms with a toast.
     */
    private void unlock() {
        for (View v : blockView) {
            TextView tv_explain = (TextView) v.findViewById(R.id.tv_explain);
            LinearLayout ll_block = (LinearLayout) v.findViewById(R.id.ll_block);
            tv_explain.setVisibility(View.VISIBLE);
            ll_block.setVisibility(View.GONE);
        }
        isComment(getContext(), true);
        AcThreeRelationResult1.isComment(getContext(), true);
        Toast.makeText(getContext(), MyUtil.TranslateChar("解锁成功！", getContext()), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a return after tapping rate counts. For example, coming back after 4 s does not
        // unlock, and the pending flag is cleared, so the user must tap rate again.
        if (isComment) {
            if (System.currentTimeMillis() - startComment >= commentTime) {
                unlock();
            }
            isComment = false;
        }
    }


    /**
     * Stores the unlock flag. `commit()` writes it synchronously.
     */
    public static void isComment(Context mContext, boolean isComment) {
        SharedPreferences sp = mContext.getSharedPreferences(threelife_file, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();// 获取编辑器
        edit.putBoolean("isComment", isComment);
        edit.commit();// 提交修改
    }

    public static boolean isComment(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(threelife_file, Context.MODE_PRIVATE);
        // Defaults to false, so cards stay locked until something stores true.
        return sp.getBoolean("isComment", false);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Identifies the share dialog result.
     */
    private static final int requestCode_share = 10000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a share dialog that finishes with `RESULT_OK` unlocks the cards.
        if (requestCode == ThreeLifeResultFragment.requestCode_share && resultCode == Activity.RESULT_OK) {
            unlock();
        }
    }
}
