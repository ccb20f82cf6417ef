/*
 * Renders a chat list in which each ChatInfo becomes either a robot row or a user row of one
 * chat_item layout. The constructor loads default avatars, which the two setters can replace.
 * getView reads the avatars when each row is drawn, picks the robot or user side, and for robot
 * rows lets the ChatInfo state choose between finished content, a waiting text with a spinner, or
 * text only. setChatInfo then fills the text and optional picture of either side.
 */
package predictor.namer.ui.expand.dream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import predictor.dream.ChatInfo;
import predictor.dream.History;
import predictor.namer.R;
import predictor.user.UserLocal;

public class ChatAdapter extends BaseAdapter {
	public static final int MALE = 1;
	public static final int FEMALE = 2;
	private Button btnMale, btnFemale;
	private LayoutInflater inflater;
	private Context context;
	private List<ChatInfo> list;

	private Bitmap robotAvatar = null, meAvatar = null;
	private int gender = MALE;

	public ChatAdapter(Context context, List<ChatInfo> list) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;

		gender = History.ReadGender(context);
		// A logged-in user gets no default picture here, so meAvatar stays null until setMeAvatar
		// supplies one.
		if(!UserLocal.IsLogin(context))
			setMeAvatar(BitmapFactory.decodeResource(context.getResources(),
				R.drawable.thumb_male_0));
		setRobotAvatar(BitmapFactory.decodeResource(context.getResources(),
				R.drawable.deram_img_avatar));
	}

	public void setRobotAvatar(Bitmap robotAvatar) {
		this.robotAvatar = robotAvatar;
	}

	public void setMeAvatar(Bitmap meAvatar) {
		this.meAvatar = meAvatar;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so the
		// CENTER_VERTICAL rules added below start from the layout's own parameters each time.
		convertView = inflater.inflate(R.layout.chat_item, null);

		ChatInfo ci = list.get(position);

		RelativeLayout rlRobot = (RelativeLayout) convertView
				.findViewById(R.id.rlRobot);
		ImageView imgRobot = (ImageView) convertView
				.findViewById(R.id.imgRobot);
        TextView tvRobotText = (TextView) convertView.findViewById(R.id.tvRobotText);
        ImageView imgRobotPicture = (ImageView) convertView.findViewById(R.id.imgRobotPicture);
		ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.pbRobot);

		RelativeLayout rlMe = (RelativeLayout) convertView
				.findViewById(R.id.rlMe);
		ImageView imgMe = (ImageView) convertView.findViewById(R.id.imgMe);
        TextView tvMeText = (TextView) convertView.findViewById(R.id.tvMeText);
        ImageView imgMePicture = (ImageView) convertView.findViewById(R.id.imgMePicture);

		// Who == 1: message from the robot
		if (ci.Who == 1) {
			rlMe.setVisibility(View.GONE);
			rlRobot.setVisibility(View.VISIBLE);

			imgRobot.setImageBitmap(robotAvatar);

			// State 5 shows the stored text and picture. Any state other than 3, 5 or 6 leaves the
			// robot text and picture as the layout defines them.
			if (ci.State == 5) {
                setChatInfo(ci, tvRobotText, imgRobotPicture);
				progressBar.setVisibility(View.GONE);
			} else if (ci.State == 3) {
				// State 3 overwrites the ChatInfo held in the list, so the item keeps the waiting
				// text and loses its picture; moving it to state 5 later needs the real text and
				// picture set again.
				ci.Picture = null;
				ci.Text = "正在为您解梦中,请稍后";
				
                setChatInfo(ci, tvRobotText, imgRobotPicture);

				progressBar.setVisibility(View.VISIBLE);

				// 无图片时progressBar垂直居中显示
				if (ci.Picture == null) {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
					lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    progressBar.setLayoutParams(lp);
				}
			} else if (ci.State == 6) {
				// Drops the picture from the list item but keeps its text, so the row shows text
				// only.
				ci.Picture = null;
				ci.Text = ci.Text;
				
                setChatInfo(ci, tvRobotText, imgRobotPicture);

				progressBar.setVisibility(View.GONE);
			}
		} else {
			rlRobot.setVisibility(View.GONE);
			rlMe.setVisibility(View.VISIBLE);

			imgMe.setImageBitmap(meAvatar);
            
            setChatInfo(ci, tvMeText, imgMePicture);
		}

		return convertView;
	}
    
    /**
     * With no picture the image view is hidden and the text is centred vertically; otherwise the
     * bitmap is shown. It touches only the views passed in, so it serves both sides.
     */
    private void setChatInfo(ChatInfo ci, TextView textview, ImageView imageView) {

        textview.setText(ci.Text);
        if (ci.Picture == null) {

            imageView.setVisibility(View.GONE);
            // 重新设置textview的位置
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textview.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            textview.setLayoutParams(lp);
        } else {
            imageView.setImageBitmap(ci.Picture);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
