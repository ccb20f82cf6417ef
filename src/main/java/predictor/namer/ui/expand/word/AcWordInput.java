/*
 * Collects a short text from the user and opens AcWordResult with the trimmed text under the
 * "words" extra, but only after isOK accepts it: at least three characters, each in a fixed CJK
 * ideograph range. The keyboard's Go action and the Enter key both go through ib_ok's click
 * handler, so every path gets the same check. The hint is cleared while the field has focus and
 * restored from a string resource when focus leaves.
 */
package predictor.namer.ui.expand.word;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.TitleBarView;

public class AcWordInput extends BaseActivity {

	private ImageButton ib_ok;
	private EditText    et_input;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_word_input);
		TitleBarView titleBar = getTitleBar();
		titleBar.setTitle(R.drawable.nav_title_glyphomancy);

		ib_ok = (ImageButton) findViewById(R.id.ib_ok);
		et_input = (EditText) findViewById(R.id.et_input);
		et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// For soft-keyboard actions the event can be null, hence the null check before
				// reading the key code; returning true consumes the action so the editor does no
				// default handling of it.
				if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					ib_ok.performClick();
					return true;
				}
				return false;
			}
		});
		et_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					et_input.setHint("");
					
				}else{
					et_input.setHint(getString(R.string.word_hint));
				}
			}
		});
		ib_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// On failure a toast is shown, with its text passed through MyUtil.TranslateChar
				// first, and nothing is launched.
				if (!isOK()) {
					Toast.makeText(AcWordInput.this, MyUtil.TranslateChar("请输入三个汉字", AcWordInput.this), Toast.LENGTH_SHORT).show();
					return;
				}
				Intent itn = new Intent(AcWordInput.this, AcWordResult.class);
				itn.putExtra("words", et_input.getEditableText().toString().trim());
				startActivity(itn);
			}
		});

	}
	public boolean isOK(){
		String words = et_input.getEditableText().toString().trim();
		System.out.println(words);
		// Only a minimum length is enforced, so four or more ideographs also pass; AcWordResult
		// then reads just the first three.
		if (words.length()<3) {
			return false;
		}
		if (!isAllChineseWords(words)) {
			return false;
		}
		return true;
	}
	public boolean isAllChineseWords(String words){
		
		for (int i = 0; i < words.length(); i++) {
			char c = words.charAt(i);
			// Every char must lie in 0x4e00..0x9fbb inclusive, a span of the CJK Unified
			// Ideographs block, so any space, letter or digit fails. An empty string would return
			// true, but isOK rejects it earlier on length.
			if (c < 0x4e00 || c > 0x9fbb) {
				return false;
			}
		}
		return true;
		
	}
}
