/*
 * Shows a dialog with a three-column grid of dialect names and lets the user pick at most two,
 * seeded from the array given to newInstance. onViewCreated copies that array into sltDialect and
 * passes the same list object, this dialog and the dialect resource list to
 * DialectChooseDialogAdapter. Taps reach refreshItem, which edits the shared list, flips the
 * item's selected state and updates the count label. Pressing OK hands the list to the registered
 * DialogListener and closes the dialog.
 */
package predictor.namer.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import predictor.namer.R;
import predictor.namer.adapter.recycler.DialectChooseDialogAdapter;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.ToastUtil;

public class DialectDialog extends DialogFragment {
    @BindView(R.id.rv_dialect)
    RecyclerView rvDialect;
    @BindView(R.id.tv_slt_dialect_count)
    TextView tvSltDiaCount;
    private Unbinder unbinder;
    private List<String> sltDialect;//已选的方言 已选方言的集合
    private DialogListener dialogListener;
    private DialectChooseDialogAdapter dialectChooseDialogAdapter;

    /**
     * The array travels in the fragment arguments, so onViewCreated needs this factory to have run
     * and needs a non-null array.
     */
    public static DialectDialog newInstance(String[] impressionWords) {
        DialectDialog dialog = new DialectDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArray("IMPRESSION_WORDS", impressionWords);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog's title bar and uses the Holo minimum-width dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dialect, container, false);
        // Binds the annotated views to this view; the returned Unbinder is kept so onDestroyView
        // can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        String[] stringArray = arguments.getStringArray("IMPRESSION_WORDS");
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList because
        // refreshItem calls add, remove and clear on it.
        sltDialect = new ArrayList<>(Arrays.asList(stringArray));
        setTvSltDiaCountText();
        rvDialect.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvDialect.addItemDecoration(new SpaceItemDecoration(3, DisplayUtil.dip2px(getContext(), 15), false));
        // The adapter receives sltDialect itself, not a copy, so changes made in refreshItem show
        // up once the adapter is notified.
        dialectChooseDialogAdapter = new DialectChooseDialogAdapter(this, sltDialect, Arrays.asList(getResources().getStringArray(R.array.dialect)));
        rvDialect.setAdapter(dialectChooseDialogAdapter);
    }

    /**
     * 刷新某一个
     *
     * @param itemView
     */
    public void refreshItem(TextView itemView, int position) {
        String text = itemView.getText().toString();
        if (sltDialect.contains(text)) {
            itemView.setSelected(false);
            sltDialect.remove(text);
        } else {
            if (position == 0) {
                sltDialect.clear();
            } else {
                if (sltDialect.contains("不考虑方言")) {
                    sltDialect.clear();
                }
            }
            if (sltDialect.size() < 2) {
                itemView.setSelected(true);
                sltDialect.add(text);
                dialectChooseDialogAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.makeText(getContext().getString(R.string.imp_dialect_slt_max_count_ps), Toast.LENGTH_SHORT);
            }
        }
        setTvSltDiaCountText();
    }

    /**
     * 设置TextView的文字
     */
    private void setTvSltDiaCountText() {
        String text;
        // While "不考虑方言" is chosen the label shows 0 of 2, whatever the list size; the /2 matches
        // the cap in refreshItem.
        if (sltDialect.contains("不考虑方言")) {
            text = String.format("考虑以下方言发音（%s/2）", 0);
        } else {
            text = String.format("考虑以下方言发音（%s/2）", sltDialect.size());
        }
        System.out.println("tet = " + text);
        tvSltDiaCount.setText(MyUtil.TranslateChar(text, getContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        // The listener gets the live selection list, and the dialog is dismissed whether or not a
        // listener was set.
        int id = view.getId();
        if (id == R.id.btn_ok) {
            if (dialogListener != null)
                dialogListener.ok(sltDialect);
            dismiss();
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {

        void ok(List<String> dialects);
    }
}
