/*
 * Help page for the paper widget. Two underlined links scroll the page to the sections view_oppo
 * and view_other, and a third opens the feedback screen of the imported feedback SDK. The scroll
 * targets are the top offsets of those views, captured once after layout.
 */
package predictor.namer.ui.expand.paper;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.widget.TitleBarView;

/**
 * 灵符插件说明页
 */
public class AcPaperWidget extends BaseActivity
{
	private ScrollView scroll;
	private TextView view_oppo, view_other, link_all, link_other, link_feed;
	/**
	 * Top offsets of the two section views; both stay 0 until the posted runnable runs.
	 */
	int oppoY, otherY;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_paper_widget_introduce);
		TitleBarView tb = getTitleBar();
		tb.setTitle(getResources().getString(R.string.widget));

		scroll = (ScrollView) findViewById(R.id.scroll);

		view_oppo = (TextView) findViewById(R.id.view_oppo);
		view_other = (TextView) findViewById(R.id.view_other);

		link_all = (TextView) findViewById(R.id.link_all);
		link_other = (TextView) findViewById(R.id.link_other);
		link_feed = (TextView) findViewById(R.id.link_feed);

		// Posting delays the read until after layout, when getTop returns real positions; read
		// directly in onCreate they would be 0.
		view_oppo.post(new Runnable()
		{
			@Override
			public void run()
			{
				oppoY = view_oppo.getTop();
				otherY = view_other.getTop();
			}
		});

		// setFlags replaces the paint's flags with the underline flag alone.
		link_all.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		link_other.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		link_feed.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		link_feed.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				FeedbackAPI.openFeedbackActivity();
			}
		});

		link_other.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Scrolls to the captured offset; before layout this is 0, the top of the page.
				scroll.smoothScrollTo(0, otherY);
			}
		});

		link_all.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				scroll.smoothScrollTo(0, oppoY);
			}
		});
	}
}
