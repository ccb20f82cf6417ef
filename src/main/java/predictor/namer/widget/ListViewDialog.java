/*
 * Puts a ListView in a dialog with no title, backed by an ArrayAdapter over the dialog's own data
 * list. setData replaces that list's contents and notifies the adapter. The click wrapper passes
 * on each tap and then dismisses the dialog.
 */
package predictor.namer.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with one list of strings; the item click listener gets the tapped position, then the
 * dialog closes.
 */
public class ListViewDialog extends Dialog {
    private final ListView listView;
    /**
     * The adapter holds this same list, so it must be changed in place, never replaced, for the
     * adapter to see the new rows.
     */
    private final List<String> data = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public ListViewDialog(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ListViewDialog(Context context, int width, int height) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data);
        listView.setAdapter(adapter);
        // The one-argument constructor fills the width and wraps the list's height.
        setContentView(listView, new ViewGroup.LayoutParams(width, height));
    }

    public void setData(List<String> list) {
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller's listener runs before dismiss, while the dialog is still showing.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
    }
}
