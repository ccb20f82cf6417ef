/*
 * Background service whose one worker thread wakes every 45 seconds. On each pass it runs the
 * paper state push, the daily luck widget update, the daily luck notification check and the ad
 * fetch on OnLineUtils, each in its own try so one failure does not stop the rest. The daily
 * notification goes out at most once per calendar day. dailyLuck fires only in the configured hour
 * and only when ReadPush finds no entry for today, and WritePush then records the day in the same
 * file that holds the push settings.
 */
package predictor.namer.ui.expand;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predictor.namer.ui.expand.dailyluck.AcTodayOption;
import predictor.namer.ui.expand.dailyluck.DailyLuckData;
import predictor.namer.ui.expand.dailyluck.DailyLuckNotification;
import predictor.namer.ui.expand.dailyluck.DailyLuckWidget;
import predictor.namer.ui.expand.paper.PaperUI;
import predictor.namer.util.OnLineUtils;

// 今日建议 后台服务
public class TodayService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		int id = 10091;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String CHANNEL_ONE_ID = "TodayService";
			String CHANNEL_ONE_NAME = "起名";
			NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
					CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
			if (manager != null) {
				manager.createNotificationChannel(notificationChannel);
			}
			Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID).build();
			// The notification is posted and at once removed by stopForeground(true), leaving the
			// service out of foreground state with nothing shown.
			startForeground(id, notification);
			stopForeground(true);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The static id keeps repeated start commands from launching more threads while one is
		// running.
		if (pushThreadID == -1) {
			pushThreadID = (int) System.nanoTime();
			new PushThread(pushThreadID).start();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private class PushThread extends Thread {
		private int id;

		public PushThread(int id) {
			this.id = id;
		}

		public void run() {
			// The loop runs while the static id still equals this thread's id; storing any other
			// value in pushThreadID ends it after the current pass.
			while (id == pushThreadID) {
				try {
					// The sleep comes first, so the first pass runs 45 seconds after start; an
					// interrupt lands in the outer catch and the loop goes on.
					Thread.sleep(45000);
					try {
						//纸张推送
						PaperUI.startPaperState(TodayService.this, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						DailyLuckWidget.todayUpdate(TodayService.this);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						dailyLuck();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						OnLineUtils.getInstance(TodayService.this).GetTaobaoAd();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static int pushThreadID = -1;

	private static final int LOAD_WEB_ID = 1024 * 4 + 16;

	/**
	 * 今日建议 消息推送
	 */
	private void dailyLuck(){
		SharedPreferences preferences = getSharedPreferences("file_today_push",Context.MODE_PRIVATE);
		boolean isPush = preferences.getBoolean("key_today_ispush", true);
		String pushTime = preferences.getString("key_today_push_time", AcTodayOption.pushTime[0]);
		Date now = new Date();
		boolean isToDayPush = ReadPush(now);

		// The first two characters are the hour, so a time such as "08:00" gives 8; with a pass
		// every 45 seconds that hour sees about 80 checks, and the daily record keeps all but the
		// first from notifying.
		int pT = Integer.parseInt(pushTime.substring(0, 2));
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		if (isPush && calendar.get(Calendar.HOUR_OF_DAY) == (pT) && !isToDayPush) {
			System.out.println("显示今日推送");
			int count = 0;
			List<DailyLuckData.Member> list = DailyLuckData.getMemberAll(this);
			for (DailyLuckData.Member member : list) {
				// isPush is read only after getDailyLuckInfo has run for the member, so the count
				// follows that call's result.
				member.getDailyLuckInfo(this,new Date(),7);
				if(member.isPush){
					count++;
				}
			}
			if(count<=0){
				//如果没有需要推送的成员，显示默认通知
				List<DailyLuckData.DailyLuckInfo> defaultDLI = DailyLuckData.getDefaultData(this);
				// With no member to notify, the first default entry is shown without name or id;
				// an empty default list throws here and the caller catches it.
				DailyLuckNotification.show(this, defaultDLI.get(0), null,null);
			}else {
				for (DailyLuckData.Member member : list) {
					if(!member.isPush){
						continue;
					}
					if(count == 1){
						// When only one member is notified, the name is left off the notification.
						member.name = null;
					}
					DailyLuckNotification.show(this, member.getTodayDailyLuck(this), member.name, member.id);
				}
			}
			// Reached only after every notification went out; if one throws, the day stays
			// unrecorded and the check repeats on the next pass within the hour.
			WritePush(now);
		}
	}
	public void WritePush(Date now)
	{
		SharedPreferences preferences = getSharedPreferences("file_today_push",Context.MODE_PRIVATE);
		// Must give the same key as ReadPush; both formats use Locale.US.
		String date =  new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);

		SharedPreferences.Editor editor = preferences.edit();
		// Each day adds its own boolean key to the file, beside the push settings.
		editor.putBoolean(date, true);
		editor.commit();
		System.out.println("写入："+ date+ "| true");
	}

	public boolean ReadPush(Date date)
	{
		SharedPreferences preferences = getSharedPreferences("file_today_push",Context.MODE_PRIVATE);
		String dateStr =  new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
		// False for any day with no record, which lets dailyLuck notify.
		boolean isPush = preferences.getBoolean(dateStr, false);
		return isPush;
	}
}
