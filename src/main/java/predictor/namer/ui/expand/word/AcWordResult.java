/*
 * Reads the "words" extra set by AcWordInput and passes its first three characters, with two raw
 * resources, to ParseWord.GetResult. It then shows the returned title and explanation. The
 * explanation is indented with two full-width spaces at its start and after every newline.
 */
package predictor.namer.ui.expand.word;

import android.os.Bundle;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.widget.TitleBarView;
import predictor.word.ParseWord;
import predictor.word.WordResultInfo;

public class AcWordResult extends BaseActivity {

	private String words;
	private TextView tv_title;
	private TextView tv_explain;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_word_result);
		TitleBarView titleBar = getTitleBar();
		titleBar.setTitle(R.drawable.nav_title_glyphomancy);
		titleBar.addRightButton(titleBar.getShareButton());
		words = getIntent().getStringExtra("words");
		// charAt(0), charAt(1) and charAt(2) need at least three characters, which AcWordInput's
		// isOK checks before starting this screen.
		WordResultInfo info = ParseWord.GetResult(this,words.charAt(0),words.charAt(1),words.charAt(2),R.raw.face,R.raw.jian);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_explain = (TextView) findViewById(R.id.tv_explain);
		tv_title.setText(info.Title);
		tv_explain.setText("　　"+info.Explain.replace("\n", "\n　　"));
	}
}
