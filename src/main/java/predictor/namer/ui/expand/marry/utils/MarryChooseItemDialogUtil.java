/*
 * A dialog that shows a grid of picture choices with captions, built through its nested Builder.
 * The Builder stores the item images, captions, column type and click listener. create makes the
 * dialog with a custom style and, when there are items, installs a DialogAdapter and single-choice
 * mode on the grid. A tap on a cell reports its position to the listener and toggles a selected
 * position held in a static field, so that value is shared by every dialog and adapter of this
 * class and outlives each dialog.
 */
package predictor.namer.ui.expand.marry.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import predictor.namer.R;

/**
 *   结婚模块，弹出图片dialog选择框
 * */


public class MarryChooseItemDialogUtil extends Dialog implements AdapterView.OnItemClickListener {

    private boolean mIsSingleChoice = true;
    private DialogInterface.OnClickListener mSingleChoiceClickListener;
    private GridView grid;
    private DialogAdapter adapter;
    /**
     * Static, so it is -1 when the class loads and keeps the last toggled position across dialogs;
     * -1 means nothing is selected.
     */
    private static int expandPosition = -1;

    public MarryChooseItemDialogUtil(Context context, int theme) {
        super(context, theme);
        // The content view is set in the constructor, so the grid exists before any items are
        // applied.
        setupViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener the tap is ignored, including the toggle of the selected position;
        // the listener gets this dialog and the tapped position as its which argument.
        if (mIsSingleChoice && this.mSingleChoiceClickListener != null) {
            this.mSingleChoiceClickListener.onClick(this, position);
            adapter.serStates(position);
        }
    }

    private void setupViews() {
        this.setContentView(R.layout.marry_choose_item_dialog_view);
        grid = (GridView) findViewById(R.id.list);
    }

    /**
     * The items are drawable ids and items_more holds their captions at matching positions; with
     * null or empty items the grid gets no adapter, but the column count is still set.
     */
    private void setSingleChoiceItems(int type, int[] items, String[] items_more, int checkedItem,
                                      DialogInterface.OnClickListener listener) {
        mSingleChoiceClickListener = listener;

        if (items != null && items.length > 0) {
            adapter = new DialogAdapter(this.getContext(), items, items_more, checkedItem);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(this);
            grid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        }
        // Type 0 gives two columns; any other value gives three.
        if (type == 0) {// 根据传递的type值，设置每行显示的列表数
            grid.setNumColumns(2);
        } else {
            grid.setNumColumns(3);
        }
    }

    public static class Builder {
        private final Context mContext;
        private boolean mIsSingleChoice = true;
        private DialogInterface.OnClickListener mSingleChoiceClickListener;
        private int[] mItems;
        private String[] mItem_more;
        private int mCheckedItem;
        private int mType;
        private MarryChooseItemDialogUtil mAlertDialog;

        public Builder(Context context) {
            mContext = context;
        }

        private View mView;

        /**
         * Only records the values; nothing is built until create.
         */
        public Builder setSingleChoiceItems(int type, int[] items, String[] items_more, int checkedItem,
                                            DialogInterface.OnClickListener listener) {

            this.mType = type;
            this.mItems = items;
            this.mItem_more = items_more;
            this.mSingleChoiceClickListener = listener;
            this.mCheckedItem = checkedItem;
            return this;
        }

        public void setView(View view) {
            mView = view;
        }

        /**
         * Each call builds a new dialog and keeps the latest one in mAlertDialog for show; the
         * items are applied only when the array is not empty.
         */
        public MarryChooseItemDialogUtil create() {
            MarryChooseItemDialogUtil mAlertDialog = new MarryChooseItemDialogUtil(mContext, R.style.CustomAlertDialogBackground);
            if (mItems != null && mItems.length > 0) {
                if (mIsSingleChoice) {
                    mAlertDialog.setSingleChoiceItems(mType, mItems, mItem_more, mCheckedItem, mSingleChoiceClickListener);
                }
            }
            this.mAlertDialog = mAlertDialog;
            return mAlertDialog;

        }

        /**
         * Shows a newly created dialog, so calling show twice gives two separate dialogs.
         */
        public MarryChooseItemDialogUtil show() {
            create();
            mAlertDialog.show();
            return mAlertDialog;
        }

    }

    /**
     * Adapter for the grid cells: each cell shows the image resource and caption at its position,
     * and cell views are reused through a holder stored in the tag.
     */
    public static class DialogAdapter extends BaseAdapter {
        static class ViewHolder {
            ImageView img;
            TextView text;
        }

        private Context context;
        private int[] items;
        private String[] items_more;

        public DialogAdapter() {
            super();
        }

        public DialogAdapter(Context context, int[] items, String[] items_more, int checkedItem) {
            super();
            this.context = context;
            this.items = items;
            this.items_more = items_more;
        }

        @Override
        public int getCount() {
            // The count comes from the image array, so items_more needs at least that many
            // entries, or getView throws ArrayIndexOutOfBoundsException.
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Toggles the shared selection: tapping the selected position clears it to -1, and any
         * other position sets it. Example: starting from -1, tapping 2 gives 2, tapping 2 again
         * gives -1, and tapping 4 gives 4. The grid is then told to redraw its cells.
         */
        public void serStates(int position) {
            if (expandPosition == position) {
                expandPosition = -1;
            } else {
                expandPosition = position;
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates and looks up views only when no recycled cell is offered.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.marry_list_item, null);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.text = (TextView) convertView.findViewById(R.id.text);
                
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.img.setImageResource(items[position]);
            holder.text.setText(items_more[position]);
            return convertView;
        }
    }
}
