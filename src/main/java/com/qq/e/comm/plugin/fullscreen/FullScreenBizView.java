/*
 * Shows a full-screen video ad. It wraps a VideoPlayerView bound to the ad's video info, passes
 * touches to the host's touch listener and a gesture helper, and sends clicks on itself, the tip
 * view or the game entry view to a FullScreenListener set after construction. Play-state callbacks
 * report progress, place the tip once and reveal the game entry after a delay. setVideoUrl looks
 * up a cached URL on a background executor and hands it to the player on the UI thread; onDestroy
 * releases the player and recycles the stored URL.
 */
package com.qq.e.comm.plugin.fullscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.comm.plugin.media.player.PlayerBinder;
import com.qq.e.comm.plugin.media.player.PlayerController;
import com.qq.e.comm.plugin.cache.VideoCacheManager;
import com.qq.e.comm.plugin.ui.ProgressListener;
import com.qq.e.comm.plugin.ui.TipView;
import com.qq.e.comm.plugin.gesture.GestureHelper;
import com.qq.e.comm.plugin.touch.TouchManager;
import com.qq.e.comm.plugin.touch.listener.TouchListener;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.fullscreen.AdTypeInfo;
import com.qq.e.comm.plugin.fullscreen.AdUtil;
import com.qq.e.comm.plugin.fullscreen.VideoResourceManager;
import com.qq.e.comm.plugin.fullscreen.callback.ViewCallback;
import com.qq.e.comm.plugin.rewardvideo.RewardVideoUtil;
import com.qq.e.comm.plugin.util.PluginLogger;
import com.qq.e.comm.plugin.util.ScreenUtil;
import com.qq.e.comm.plugin.util.ThreadUtil;
import com.qq.e.comm.plugin.util.UiThreadUtil;
import com.qq.e.comm.util.GDTLogger;

/**
 * The view has only this custom constructor, so the lint check for the standard view constructors
 * is suppressed.
 */
@SuppressLint("ViewConstructor")
public class FullScreenBizView extends RelativeLayout implements FullScreenView, View.OnClickListener {
    private final VideoPlayerView player;
    private final BaseAdInfo adInfo;
    private final boolean landscape;
    private final GestureHelper gestureHelper;
    /**
     * Volatile because the executor task in setVideoUrl reads this field off the UI thread.
     */
    private volatile String videoUrl;
    private FullScreenListener listener;
    private final View hostView;
    private TipView tipView;
    private GameEntryView gameEntryView;
    /**
     * In seconds; onPlayStateChanged multiplies it by 1000 before comparing it with the playback
     * position.
     */
    private final int gameEntryDelaySeconds;
    /**
     * One-shot flags, so the tip is placed once and the game entry is shown once.
     */
    private boolean tipShown;
    private boolean gameEntryShown;
    private boolean gameEntryDisabled;
    /**
     * Compared directly with the player's current position in onBackPressed, so it uses the same
     * unit.
     */
    private final long backLockDuration;
    private boolean hasBottomBar;

    public FullScreenBizView(final Activity context, final View hostView, final BaseAdInfo adInfo,
            final boolean landscape, ViewCallback listener, boolean manual, boolean isNewIndexAd,
            long backLockDuration, boolean hasBottomBar) {
        super(context);
        gestureHelper = new GestureHelper(context);
        this.hostView = hostView;
        this.adInfo = adInfo;
        this.landscape = landscape;
        this.backLockDuration = backLockDuration;
        this.hasBottomBar = hasBottomBar;
        gameEntryDelaySeconds = RewardVideoUtil.getGameEntryDelay(adInfo);
        player = new VideoPlayerView(getContext(), this, adInfo, listener, manual, landscape);
        // Only new-index ads make the whole view clickable; onClick then checks v == this.
        if (isNewIndexAd) {
            setOnClickListener(this);
        }
        // The tip and game entry views are created only when no ViewCallback is passed in.
        if (listener == null) {
            addTipView();
            addGameEntry();
        }
        PlayerBinder.bind(FullScreenBizView.this, this.adInfo.getVideoInfo(),
                player.getController(), true);
    }

    private void addGameEntry() {
        // adInfo must be an AdTypeInfo here because of the cast; the entry is built only when the
        // ad is not excluded, the delay is positive, and it is not a special type shown in
        // landscape.
        if (!((AdTypeInfo) adInfo).isExcluded()
                && gameEntryDelaySeconds > 0 && !(AdUtil.isSpecialType(adInfo.getAdType())
                && landscape)) {
            gameEntryView = new GameEntryView(getContext(), adInfo);
            gameEntryView.setOnClickListener(this);
        }
    }

    private void addTipView() {
        String tipText = adInfo.getTipText();
        if (!TextUtils.isEmpty(tipText)) {
            tipView = new TipView(getContext(), hostView, tipText);
            // Special ad types show the tip without a click listener, so onTipClick never fires
            // for them.
            if (!AdUtil.isSpecialType(adInfo.getAdType())) {
                tipView.setListener(this);
            }
        }
    }

    private void updateTipPosition() {
        if (!tipShown && tipView != null) {
            // The view height minus the bottom bar, in dp. Example: height 1920px, bar 56dp at
            // density 3 (168px), gives 1752px, about 584dp.
            int bottomMargin = ScreenUtil.px2dip(getContext(), getHeight() - ScreenUtil.dip2px(getContext(),
                    AdUtil.getBottomBarHeight(adInfo, landscape)));
            int bottomBarMargin = 49;
            // In landscape with a bottom bar, a further 49dp is taken off.
            if (landscape && hasBottomBar) {
                bottomMargin = bottomMargin - bottomBarMargin;
            }
            // This runs only after the view has a height, which is why it is called from
            // play-state updates and not from the constructor.
            tipView.show(8, bottomMargin, landscape);
            tipShown = true;
        }
    }

    @Override
    public PlayerController getPlayer() {
        return player.getController();
    }

    @Override
    public boolean onBackPressed() {
        // Back is ignored until playback has passed the lock duration
        if (player != null && player.getController().getCurrentPosition() < backLockDuration) {
            PluginLogger.log("FSBizView", "back button click, no op");
            return false;
        }
        if (player != null) {
            player.exit();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            // A tap counts only if the gesture helper, fed in onTouchEvent, judges it valid.
            if (listener != null && gestureHelper.isTapValid()) {
                listener.onViewClick();
            }
        } else if (v == tipView) {
            if (listener != null) {
                listener.onTipClick();
            }
        } else if (v == gameEntryView) {
            if (listener != null) {
                listener.onElementClick(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        // videoUrl is still null here if setVideoUrl never got a non-empty URL.
        VideoResourceManager.getInstance().recycle(videoUrl);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TouchListener touchListener = TouchManager.getInstance().getListener(hostView);
        if (touchListener != null) {
            // The host's touch listener sees the event before the gesture helper does.
            touchListener.onTouch(event, false);
        }
        gestureHelper.onTouch(event);
        // Calling super keeps the normal click handling, so onClick still fires.
        return super.onTouchEvent(event);
    }

    @Override
    public void pauseVideo() {
        if (player != null && player.getController().isPlaying()) {
            player.getController().pause();
        }
    }

    @Override
    public void resumeVideo() {
        if (player != null && !player.getController().isPlaying()) {
            player.getController().play();
        }
    }

    @Override
    public void setListener(FullScreenListener l) {
        this.listener = l;
        if (player != null) {
            // The player gets the same listener, so playback events reach it as well.
            player.setListener(l);
        }
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            GDTLogger.e("setVideoUrl错误, video url为空");
            return;
        }
        this.videoUrl = videoUrl;
        // The task reads the field, not the parameter, so a quick second call can change which URL
        // is looked up.
        ThreadUtil.executor.submit(new Runnable() {
            @Override
            public void run() {
                final String cachedUrl = VideoCacheManager.getInstance().getCachedUrl(FullScreenBizView.this.videoUrl);
                UiThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted back to the UI thread because the player view must be updated
                        // there.
                        player.setVideoUrl(cachedUrl);
                    }
                });
            }
        });
    }

    @Override
    public void disableGameEntry() {
        // Checked only before the entry is shown; an entry already on screen stays visible.
        this.gameEntryDisabled = true;
    }

    @Override
    public boolean onPlayStateChanged(PlayerController.PlayState state, long duration, long position) {
        if (player == null) {
            return false;
        }
        if (state == PlayerController.PlayState.PLAY) {
            ProgressListener progressListener = player.getProgressListener();
            if (progressListener != null && duration > 0) {
                // Example: position 7500 and duration 30000 give 25 percent; a zero duration is
                // skipped to avoid dividing by zero.
                progressListener.onProgress((int) (position * 100 / duration));
            }
            updateTipPosition();
            // Example: a delay of 5 seconds shows the entry once the position reaches 5000.
            if (position >= gameEntryDelaySeconds * 1000 && !gameEntryShown && !gameEntryDisabled) {
                PluginLogger.log("FSBizView", "mDemoGameEntryView.showWithAnim()");
                if (gameEntryView != null) {
                    // Brought to the front so it draws above its siblings in the root it was added
                    // to.
                    gameEntryView.bringToFront();
                    gameEntryView.invalidate();
                    gameEntryView.show();
                    // Set only when the view exists; otherwise the check runs again on each PLAY
                    // update.
                    gameEntryShown = true;
                }
            }
        }
        // Returns true whenever a player exists, whatever the state.
        return true;
    }

    @Override
    public void removeFrom(ViewGroup root) {
        if (root != null) {
            root.removeView(this);
            // The game entry was added to the root separately in addTo, so it is removed
            // separately too.
            if (gameEntryView != null && gameEntryView.getParent() == root) {
                root.removeView(gameEntryView);
            }
        }
    }

    @Override
    public void addTo(ViewGroup root) {
        // Adds the view only when the root itself has no parent; the game entry attaches itself
        // through its own addTo.
        if (root != null && root.getParent() == null) {
            root.addView(this, new ViewGroup.LayoutParams(-1, -1));
            if (gameEntryView != null && gameEntryView.getParent() == null) {
                gameEntryView.addTo(root);
            }
        }
    }

    @Override
    public void releaseTip() {
        if (tipView != null) {
            tipView.hide();
        }
    }

    @Override
    public boolean isPlayerReady() {
        return player.isReady();
    }
}
