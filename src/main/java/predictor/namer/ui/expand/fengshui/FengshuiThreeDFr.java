/*
 * Builds its page entirely in code: for each GeomancyData entry it adds a caption and that entry's
 * room image, stacked vertically inside a ScrollView. Entry 0 is the centre and sends the centre
 * image's id as its direction, while every later entry sends its index minus one. Each tap opens
 * AcJewelryIntroduce with that direction and the type "room". Key and new-intent events are left
 * unhandled.
 */
package predictor.namer.ui.expand.fengshui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseFragment;

/**
 * The second page of the room screen: every direction with its full room picture, one under the
 * other. A tap opens AcJewelryIntroduce the way the compass page does (the centre entry by the
 * centre image's id, the others by their index after the centre).
 */
public class FengshuiThreeDFr extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        List<GeomancyData.GeomancyInfo> data = GeomancyData.getData(getActivity());
        for (int i = 0; i < data.size(); i++) {
            // For example, i = 0 gives R.id.imgMiddle, and i = 3 gives direction 2. The value is
            // final so the click listener can capture it.
            final int direction = i == 0 ? R.id.imgMiddle : i - 1;
            TextView tv = new TextView(getActivity());
            tv.setText(data.get(i).direction);
            // Padding values are raw pixels, not dp.
            tv.setPadding(24, 24, 24, 8);
            ImageView img = new ImageView(getActivity());
            img.setAdjustViewBounds(true);
            // The drawable is looked up by the name stored in roomImage. getIdentifier returns 0
            // when no drawable has that name.
            img.setImageResource(getResources().getIdentifier(data.get(i).roomImage, "drawable", getActivity().getPackageName()));
            LinearLayout item = new LinearLayout(getActivity());
            item.setOrientation(LinearLayout.VERTICAL);
            item.addView(tv);
            item.addView(img);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AcJewelryIntroduce.class);
                    intent.putExtra("direction", direction);
                    intent.putExtra("type", "room");
                    startActivity(intent);
                }
            });
            list.addView(item);
        }
        // The ScrollView wrapper lets the stacked entries run past the screen height.
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(list);
        return scrollView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed, so the host handles back and other
        // keys.
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
