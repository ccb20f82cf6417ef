/*
 * Lists eight settings entries, each with an icon and a label, and starts a different screen or
 * action when one is tapped. The icon array fixes the item count and shares its index with the
 * R.array.setup strings, so both must stay in the same order and there must be at least as many
 * strings as icons. Taps reach ViewHolder.onViewClicked through its binding and are dispatched on
 * the row's layout position, using the adapter's context to start activities.
 */
package predictor.namer.adapter.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

import predictor.namer.R;
import predictor.namer.ui.baby_calculate.AcBabyMy;
import predictor.namer.ui.dialog.DialogKefu;
import predictor.namer.ui.setup.AcAbout;
import predictor.namer.ui.setup.AcCheckFirstName;
import predictor.namer.ui.setup.AcNameIntroduce;
import predictor.namer.ui.setup.BabyQuestionActivity;
import predictor.namer.util.ToastUtil;

public class SetupAdatper extends RecyclerView.Adapter<SetupAdatper.ViewHolder> {
    /**
     * The order here sets both the row order and the case order in onViewClicked, so inserting an
     * icon shifts every later action.
     */
    private int[] setupIcon = new int[]{R.drawable.setup_baby, R.drawable.setup_pay, R.drawable.baby_question_icon,
            R.drawable.setup_feedback, R.drawable.setup_good_comment, R.drawable.setup_introduce, R.drawable.setup_about,R.drawable.icon_kefu
    };

    private Context context;
    private String[] setupText;

    public SetupAdatper(Context context) {
        this.context = context;
        // Loaded once and indexed by position in onBindViewHolder alongside setupIcon.
        setupText = context.getResources().getStringArray(R.array.setup);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setup, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

            holder.tvSetup.setText(setupText[position]);
            holder.ivIcon.setImageResource(setupIcon[position]);


    }

    @Override
    public int getItemCount() {
        return setupIcon.length;
    }

    /**
     * An inner class so that onViewClicked can reach the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_setup)
        TextView tvSetup;
        @BindView(R.id.item_setup)
        RelativeLayout itemSetup;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.item_setup})
        public void onViewClicked(View view) {
            // Positions 0 to 7 match setupIcon's index; any other position, including no position,
            // does nothing.
            switch (getLayoutPosition()) {
                case 0:
                    context.startActivity(new Intent(context, AcBabyMy.class));
                    break;
                case 1:
                    // Cases 1, 5 and 6 cast context to Activity to set the slide animation right
                    // after startActivity, so the adapter needs an Activity context for these
                    // cases.
                    context.startActivity(new Intent(context, AcCheckFirstName.class));
                    ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_normal);

                    break;
                case 2:
                    context.startActivity(new Intent(context, BabyQuestionActivity.class));
                    break;
                case 3:
                    FeedbackAPI.openFeedbackActivity();
                    break;
                case 4:
                    try {
                        // Opens the store listing for this app's own package. If no app handles
                        // market: URIs, startActivity throws and the catch shows a toast instead.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(goToMarket);
                    } catch (Exception e) {
                        ToastUtil.makeText("您手机上没有安装市场应用", Toast.LENGTH_SHORT);
                    }
                    break;
                case 5:
                    context.startActivity(new Intent(context, AcNameIntroduce.class));
                    ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_normal);
                    break;
                case 6:
                    context.startActivity(new Intent(context, AcAbout.class));
                    ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_normal);
                    break;
                case 7:
                    // Needs a FragmentActivity context for its support fragment manager; the
                    // dialog is shown with an empty tag.
                    DialogKefu.getInstance().show(((FragmentActivity)context).getSupportFragmentManager(),"");
                    break;

            }
        }
    }
}
