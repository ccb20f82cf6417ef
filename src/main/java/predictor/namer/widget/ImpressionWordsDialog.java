/*
 * Lets the user pick impression words from a three-column grid, one by one or all at once, and
 * hands the choice to a listener on OK. The starting selection and the all flag come from the
 * arguments set by newInstance; the full word list comes from a string-array resource. Taps on
 * single words arrive as TextViews posted on RxBus, while the all toggle and OK arrive through
 * onViewClicked. Both paths keep sltImpressionWords, isAllChoose and the all label's selected
 * state in step.
 */
package predictor.namer.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import predictor.namer.adapter.recycler.ImpressionWordsDialogAdapter;
import predictor.namer.rx.RxBus;
import predictor.namer.util.DisplayUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择印象词的对话框
 */

public class ImpressionWordsDialog extends DialogFragment {
  @BindView(R.id.rv_impression)
  RecyclerView rvImpression;
  @BindView(R.id.tv_impression_all)
  TextView tvImpressionAll;

  /**
   * The current selection, changed in place by every path and handed to the listener on OK.
   */
  private List<String> sltImpressionWords;
  private boolean isAllChoose = false;
  private Unbinder unbinder;
  private ImpressionWordsDialogAdapter impressionWordsDialogAdapter;
  private DialogListener dialogListener;
  private List<String> allImpressionWords;
  private Subscription rxSubscription;

  /**
   * The array must not be null, because onViewCreated wraps it in Arrays.asList without a check.
   */
  public static ImpressionWordsDialog newInstance(String[] impressionWords , boolean isAllChoose) {

    ImpressionWordsDialog myfragment = new ImpressionWordsDialog();
    Bundle bundle = new Bundle();
    bundle.putStringArray("IMPRESSION_WORDS" , impressionWords);
    bundle.putBoolean("IS_ALL_CHOOSE" , isAllChoose);
    myfragment.setArguments(bundle);
    return myfragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE , android.R.style.Theme_Holo_Dialog_MinWidth );
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_impression_words,container,false);
    unbinder = ButterKnife.bind(this , view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle arguments = getArguments();
    // Copied into an ArrayList because the Arrays.asList view has a fixed size, and the clear, add
    // and remove calls below would throw on it.
    sltImpressionWords = new ArrayList<>(Arrays.asList(arguments.getStringArray("IMPRESSION_WORDS")));
    isAllChoose = arguments.getBoolean("IS_ALL_CHOOSE");
    rvImpression.setLayoutManager(new GridLayoutManager(getContext() , 3));
    // Three columns to match the layout manager, with 15 dp gaps.
    rvImpression.addItemDecoration(new SpaceItemDecoration(3 , DisplayUtil.dip2px(getContext() , 15) , false));
    allImpressionWords = Arrays.asList(getResources().getStringArray(R.array.impression_words));
    impressionWordsDialogAdapter = new ImpressionWordsDialogAdapter(sltImpressionWords , allImpressionWords);
    rvImpression.setAdapter(impressionWordsDialogAdapter);

    // When all is preset, the selection is replaced by the whole resource list rather than
    // appended to, so words passed in are not counted twice.
    if (isAllChoose) {
      tvImpressionAll.setSelected(true);
      // 避免已选的词重复加入
      sltImpressionWords.clear();
      sltImpressionWords.addAll(Arrays.asList(getResources().getStringArray(R.array.impression_words)));
      impressionWordsDialogAdapter.notifyDataSetChanged();
    }else {
      tvImpressionAll.setSelected(false);
    }

    initRx();


  }

  /**
   * Each TextView posted on the bus toggles its word in the selection. The subscription is
   * unsubscribed in onDestroyView, so it does not outlive this dialog's views.
   */
  private void initRx() {
    rxSubscription = RxBus.getInstance().toObserverable(TextView.class)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<TextView>() {
          @Override
          public void call(TextView view) {
            String string = view.getText().toString();
            // Removing an already selected word also means the set is no longer complete, so the
            // all toggle turns off.
            if (sltImpressionWords.contains(string)) {
              view.setSelected(false);
              tvImpressionAll.setSelected(false);
              isAllChoose = false;
              sltImpressionWords.remove(string);
            }else {
              view.setSelected(true);
              sltImpressionWords.add(string);
              // Sizes are compared rather than contents. With a three-word array, picking the
              // third of three makes 3 >= 3, and the all toggle lights up.
              if (sltImpressionWords.size() >= allImpressionWords.size()){
                tvImpressionAll.setSelected(true);//手动选择全部
                isAllChoose = true;
              }
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            throwable.printStackTrace();
          }
        });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unsubscribing first stops bus events from touching views that unbind is about to null out.
    // The unbinder may be called only once per binding.
    if (rxSubscription != null) {
      rxSubscription.unsubscribe();
      rxSubscription = null;
    }
    unbinder.unbind();
  }

  @OnClick({R.id.tv_impression_all, R.id.btn_ok})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_impression_all:
        // Tapping all when everything is chosen empties the selection; otherwise the selection is
        // refilled with the full resource list.
        if (isAllChoose) {
          sltImpressionWords.clear();
          impressionWordsDialogAdapter.notifyDataSetChanged();
          tvImpressionAll.setSelected(false);
          isAllChoose = false;
        }else {
          // 避免已选的词重复加入
          sltImpressionWords.clear();
          sltImpressionWords.addAll(Arrays.asList(getResources().getStringArray(R.array.impression_words)));
          impressionWordsDialogAdapter.notifyDataSetChanged();
          tvImpressionAll.setSelected(true);
          isAllChoose = true;
        }
        break;
      case R.id.btn_ok:
        if (dialogListener != null) {
          // The listener receives the live selection list. If no listener is set, OK only
          // dismisses the dialog.
          dialogListener.ok(sltImpressionWords , isAllChoose);
        }
        this.dismiss();
        break;
      default:
        break;
    }
  }

  public void setDialogListener(DialogListener dialogListener) {
    this.dialogListener = dialogListener;
  }

  public interface DialogListener{
    void ok(List<String> impressionWords , boolean isAllChoose);
  }

}
