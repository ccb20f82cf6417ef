/*
 * Checks a surname of one or two Chinese characters and a single Chinese first character, then
 * requests two-character names containing that character for the chosen gender. The request runs
 * on the io scheduler, is delivered on the main thread and is bound to the screen's lifecycle. A
 * non-empty answer is scored at level 1 and handed to AcBasicInformation2 with the extras that
 * screen needs to page further. An empty answer or an error only shows a toast. The OK button
 * stays disabled while a request is in flight, so repeated taps cannot start a second one.
 */
package predictor.namer.ui.expand.surname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import predictor.namer.R;
import predictor.namer.base.BaseActivity;
import predictor.namer.bean.NameBean;
import predictor.namer.network.RetrofitHelper;
import predictor.namer.network.api.GetNameAPI;
import predictor.namer.ui.fraction.ChineseStroke;
import predictor.namer.ui.get.AcBasicInformation2;
import predictor.namer.util.TextCheckUtil;
import predictor.namer.util.ToastUtil;
import predictor.utilies.Translation;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首字寻名: names for a surname whose given name starts with a chosen character. The name server
 * is asked for two-character names that must contain that character, and the list opens
 * in AcBasicInformation2, which pages and unlocks as for any other name list.
 */
public class AcFirstNameList extends BaseActivity {
    private EditText et_surname, et_first;
    private RadioButton rb_female;
    private Button btn_ok;

    @Override
    public int getLayoutId() {
        return R.layout.ac_first_name_list;
    }

    @Override
    public void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("首字寻名");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        et_surname = (EditText) findViewById(R.id.et_surname);
        et_first = (EditText) findViewById(R.id.et_first);
        rb_female = (RadioButton) findViewById(R.id.rb_female);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String surname = et_surname.getText().toString().trim();
                final String first = et_first.getText().toString().trim();
                // The trimmed surname must be one or two characters long and entirely Chinese; an
                // empty field already fails the length test.
                if (surname.length() < 1 || surname.length() > 2 || !TextCheckUtil.isAllChineseWords(surname)) {
                    ToastUtil.makeText(AcFirstNameList.this, getString(R.string.surname_max));
                    return;
                }
                if (first.length() != 1 || !TextCheckUtil.isAllChineseWords(first)) {
                    ToastUtil.makeText(AcFirstNameList.this, "请输入一个汉字作为名字的首字");
                    return;
                }
                // Gender is 0 when the female button is checked and 1 otherwise.
                search(surname, first, rb_female.isChecked() ? 0 : 1);
            }
        });
    }

    private void search(final String surname, final String needName, final int gender) {
        // The same level goes into the request and into setNameFraction2, so the scores match what
        // was requested.
        final int level = 1;
        btn_ok.setEnabled(false);
        // The surname is sent in simplified form, while its stroke count is taken from the surname
        // as typed using both the traditional and simplified stroke tables. The name length is
        // fixed at 2 and needName is passed as the required character.
        String params = NameBean.getRequestParams2(this, "", Translation.ToSimple(surname), 2, gender, 0, 50, needName,
                0, 0, 0, 0, 0, 0, 0, ChineseStroke.getStroke(surname, R.raw.fan, R.raw.jian, this), "", level);
        RetrofitHelper.createApi(GetNameAPI.class, "https://name-api.example/")
                .obtainNameNew(params)
                .compose(this.<NameBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NameBean>() {
                    @Override
                    public void call(NameBean nameBean) {
                        // Re-enabled on the success path as well as the error path, so a reply of
                        // either kind frees the button.
                        btn_ok.setEnabled(true);
                        if (nameBean.items == null || nameBean.items.isEmpty()) {
                            ToastUtil.makeText(AcFirstNameList.this, getString(R.string.not_find_name));
                            return;
                        }
                        // Must run before the bean is put into the intent, so that the next screen
                        // receives the scored items.
                        nameBean.setNameFraction2(level);
                        Intent intent = new Intent(AcFirstNameList.this, AcBasicInformation2.class);
                        // These extras mirror the request. REQUESTPAGE 0 marks this as the first
                        // page, and SURNAME is the surname as typed rather than the simplified
                        // form that was sent.
                        intent.putExtra("NAMEBEAN", nameBean);
                        intent.putExtra("IMPRESSION_WORDS_LIST", "全选");
                        intent.putExtra("SURNAME", surname);
                        intent.putExtra("REQUEST_ELEMENTS", "");
                        intent.putExtra("GENDER", gender);
                        intent.putExtra("NAME_LEN", 2);
                        intent.putExtra("REQUESTPAGE", 0);
                        intent.putExtra("NEEDNAME", needName);
                        intent.putExtra("animal", "");
                        intent.putExtra("DIALECT", "");
                        startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        btn_ok.setEnabled(true);
                        ToastUtil.makeText(AcFirstNameList.this, getString(R.string.not_find_name));
                    }
                });
    }
}
