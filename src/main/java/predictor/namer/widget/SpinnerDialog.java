/*
 * A title-less, transparent-backed dialog that lists Items at 70% of the screen width. The dialog
 * and its adapter share one list. Tapping a row marks only that item selected, dismisses the
 * dialog, then forwards the click to the optional listener. setIsShowImage decides whether rows
 * show an image column, and setData refills the shared list.
 */
package predictor.namer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;

public class SpinnerDialog extends Dialog {
    private ListView listView;
    private LayoutInflater inflater;
    private ListViewDialogAdapter adapter;
    private List<Item> data;
    private AdapterView.OnItemClickListener onItemClickListener;
    private boolean isShowImage;

    public SpinnerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.listview_dialog_layout, null);
        // The context is cast to Activity to read the display size, so any other context type
        // throws here. A 1080-pixel-wide display gives a 756-pixel-wide dialog.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) ((DisplayUtil.getDisplaySize((Activity) context).width) * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, layoutParams);
        listView = view.findViewById(R.id.listView);
        // This one list instance is handed to the adapter. setData fills it in place instead of
        // replacing it, so the adapter keeps seeing the current items.
        data = new ArrayList<>();
        adapter = new ListViewDialogAdapter(getContext(), data);
        listView.setAdapter(adapter);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resets every flag so only the tapped item stays selected. The Item objects are
                // the caller's own, so the caller sees the change too.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isSelect = i == position;
                }
                // The dialog is dismissed before the listener runs. The listener gets the same
                // parent, view, position and id that the ListView reported.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });

    }

    public void setIsShowImage(boolean isShowImage) {
        // No refresh is triggered; the adapter reads this flag from the dialog the next time it
        // builds rows.
        this.isShowImage = isShowImage;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<Item> data) {
        // Copies the elements into the shared list, so later changes to the caller's list do not
        // reach the dialog. A null argument makes addAll throw.
        this.data.clear();
        this.data.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public class ListViewDialogAdapter extends BaseAdapter {

        private Context context;
        private List<Item> data;
        private LayoutInflater inflater;

        public ListViewDialogAdapter(Context context, List<Item> data) {
            this.context = context;
            this.data = data;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Recycles row views. A new row is inflated only when none is offered, and its child
            // views are cached in a ViewHolder stored as the view's tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.spinner_dialog_item, null);
                viewHolder.tv_text = convertView.findViewById(R.id.tv_text);
                viewHolder.iv_check = convertView.findViewById(R.id.iv_check);
                viewHolder.iv_image = convertView.findViewById(R.id.iv_image);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Item item = data.get(position);
            viewHolder.tv_text.setText(MyUtil.TranslateChar(item.text, context));
            // The check view is disabled for the selected item and enabled for all others.
            viewHolder.iv_check.setEnabled(!item.isSelect);
            if (isShowImage) {
                // An image of 0 means none, and INVISIBLE keeps its space so the text stays
                // aligned. With images off, GONE removes the space entirely.
                if (item.image == 0) {
                    viewHolder.iv_image.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.iv_image.setVisibility(View.VISIBLE);
                    viewHolder.iv_image.setImageResource(item.image);
                }
            } else {
                viewHolder.iv_image.setVisibility(View.GONE);
            }

            return convertView;
        }

        public class ViewHolder {
            public TextView tv_text;
            public ImageView iv_check;
            public ImageView iv_image;
        }
    }

    /**
     * Constructors without an image leave image at 0, which hides the picture. Those without a
     * flag leave isSelect false.
     */
    public static class Item {
        public int image;
        public String text;
        public boolean isSelect;

        public Item(String text, boolean isSelect) {
            this.text = text;
            this.isSelect = isSelect;
        }

        public Item(String text) {
            this.text = text;
        }

        public Item(int image, String text, boolean isSelect) {
            this.image = image;
            this.text = text;
            this.isSelect = isSelect;
        }

        public Item(int image, String text) {
            this.image = image;
            this.text = text;
        }
    }
}
