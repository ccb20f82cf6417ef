package predictor.namer.ui.setup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import predictor.namer.R;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.EncryptMD5;
import predictor.utilies.Translation;

public class AcCheckFirstName extends BaseActivity {

    /**
     * Preferences file that holds the device id under key "id"; initId, getId and setId all go
     * through it.
     */
    private static final String file_name = "config";
    private TextView tv_id;
    private Button btn_copy;
    private String id;
    private EditText et_firstname;
    private EditText et_num;
    private Button btn_button;
    private ImageButton btnBack;
    private String firstName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_check_first_name);
        // getId returns "" when no id has been stored yet, and that value is both displayed and
        // used in the hashes.
        id = getId(this);
        tv_id = (TextView) findViewById(R.id.tv_id);
        btn_copy = (Button) findViewById(R.id.btn_copy);

        et_firstname = (EditText) findViewById(R.id.et_firstname);
        et_num = (EditText) findViewById(R.id.et_num);
        btn_button = (Button) findViewById(R.id.btn_button);

        btnBack = (ImageButton) findViewById(R.id.btnBack);

        tv_id.setText("设备特征码："+ id);

        btnBack.setOnClickListener(onClickListener);

        btn_copy.setOnClickListener(onClickListener);

        btn_button.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnBack:
                    finish();
                    break;

                case R.id.btn_copy:
                    copy(id,AcCheckFirstName.this);
                    break;

                case R.id.btn_button:
                    sumbit();
                    break;
            }
        }
    };

    private void sumbit() {
        firstName = et_firstname.getText().toString();

        // The conversion runs before validation, so the null and blank test below applies to the
        // converted value.
        firstName = Translation.ToSimple(firstName);
        String num = et_num.getText().toString();

        if (firstName==null||firstName.trim().equals("")) {
            Toast.makeText(this, "请输入姓氏", Toast.LENGTH_SHORT).show();
            return;
        }

        // After trimming, the code must be at least 6 characters; shorter input never reaches
        // hashing.
        if (num==null||num.trim().equals("")||num.trim().length()<6) {
            Toast.makeText(this, "请输入编码", Toast.LENGTH_SHORT).show();
            return;
        }

        checkCode(num);
    }

    private void checkCode(String num) {
        // The three sources differ only in the digit between surname and id. For example, surname
        // 张 with id 1234 gives 张11234, 张21234 and 张31234. The surname is untrimmed here but
        // trimmed when stored.
        String source1 = firstName + "1" + id;
        String s1 = EncryptMD5.MD5(source1).toLowerCase(Locale.getDefault());
        String source2 = firstName + "2" + id;
        String s2 = EncryptMD5.MD5(source2).toLowerCase(Locale.getDefault());
        String source3 = firstName + "3" + id;
        String s3 = EncryptMD5.MD5(source3).toLowerCase(Locale.getDefault());

        boolean isSuccess = false;
        // Match is a case-insensitive substring test against lowercase hashes, tried in order 1,
        // 2, 3. The first match wins, so a code found in several hashes gets the lowest level.
        if (s1.contains(num.trim().toLowerCase(Locale.getDefault()))) {
            isSuccess = NamePayUtil.addOrUpdate2(firstName.trim(), 1);
        }else if (s2.contains(num.trim().toLowerCase(Locale.getDefault()))) {
            isSuccess = NamePayUtil.addOrUpdate2(firstName.trim(), 2);

        }else if (s3.contains(num.trim().toLowerCase(Locale.getDefault()))){
            isSuccess = NamePayUtil.addOrUpdate2(firstName.trim(), 3);
        }else {
            Toast.makeText(this, "验证失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // A false result from addOrUpdate2 is reported as already verified rather than as a
        // failure.
        if (isSuccess){
            Toast.makeText(this, "验证成功", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this, "已验证", Toast.LENGTH_SHORT).show();
        }
    }

    private void copy(String content, Context context) {
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The id is used as both the clip label and the clip text.
            ClipData mClipData = ClipData.newPlainText(content, content);
            cmb.setPrimaryClip(mClipData);
            Toast.makeText(this, "复制成功！", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "复制失败！\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * An id is created only when none is stored. (int)(Math.random()*9999) gives 0 to 9998, and
     * the loop retries until the string has exactly 4 digits, so stored ids lie in 1000 to 9998.
     * For example, a draw of 0.05 gives 499, which is retried.
     */
    public static void initId(Context context) {
        String id = getId(context);
        if (id==null || id.length() <= 0) {
            String s = null;
            do {
                s = String.valueOf((int) (Math.random() * 9999));
            } while (s.length()!=4);
            setId(context, s);
        }
    }

    public static String getId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return sp.getString("id", "");
    }
    public static void setId(Context context, String id) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("id", id);
        // commit writes synchronously; its boolean result is ignored.
        edit.commit();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_normal, R.anim.slide_right_out);
    }
}
