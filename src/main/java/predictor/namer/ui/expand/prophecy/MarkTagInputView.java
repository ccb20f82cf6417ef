/*
 * Builds a tag picker from a grid of stored tags, loaded through PreferenceMarkHistory, and a text
 * field, and forwards the OK and Cancel clicks to an OnButtonListner. Tapping a grid button
 * selects it, clears the selection on the other buttons and copies its text into the field. The
 * last button instead empties the field for free typing. OK passes whatever text the field holds
 * at that moment.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import predictor.namer.R;
import predictor.user.UserLocal;

public class MarkTagInputView extends LinearLayout implements View.OnClickListener {

	private Button btnOk,btnCancel;
	private EditText edTag;
	private GridView gvTagList;
	private OnButtonListner onButtonListner;
	private List<String> tags;
	private LinearLayout llHintUpload;
	private TextView tvToLogin;
	
	public MarkTagInputView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * The layout is inflated into this view itself, so findViewById reaches its children directly.
	 * The field starts with the first stored tag, so getTags must return at least one entry or
	 * tags.get(0) throws.
	 */
	private void init() {
		View.inflate(getContext(), R.layout.mark_tag_input_view, this);
		
		btnOk = (Button) findViewById(R.id.btnOk);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		edTag = (EditText) findViewById(R.id.edTag);
		gvTagList = (GridView) findViewById(R.id.gvTagList);
		llHintUpload = (LinearLayout) findViewById(R.id.llHintUpload);
		tvToLogin = (TextView) findViewById(R.id.tvToLogin);
		
		tags = getData();
		gvTagList.setAdapter(new TagAdapter(tags));
		
		btnOk.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		edTag.setText(tags.get(0));
		tvToLogin.setOnClickListener(this);
	}
	
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		
		if (UserLocal.IsLogin(getContext())) {
			llHintUpload.setVisibility(View.GONE);
		} else {
			llHintUpload.setVisibility(View.VISIBLE);
		}
		
		llHintUpload.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Other clicked views fall through the switch. Without a listener both buttons do nothing.
		switch (v.getId()) {
		case R.id.btnOk:
			if (onButtonListner != null) {
				onButtonListner.clickOk(edTag.getEditableText().toString());
			}
			break;
		case R.id.btnCancel:
			if (onButtonListner != null) {
				onButtonListner.clickCancel();
			}
			break;
		}
	}
	
	/**
	 * Can be set at any time before a click; passing null turns the buttons off.
	 */
	public void setOnButtonListner(OnButtonListner onButtonListner) {
		this.onButtonListner = onButtonListner;
	}
	
	private List<String> getData() {
		return PreferenceMarkHistory.getTags(getContext());
	}
	
	/**
	 * Caches the single button of one grid cell.
	 */
	static class Holder{
		Button btnTag;
	}
	
	class TagAdapter extends BaseAdapter {
		
		private List<String> data;
		
		public TagAdapter(List<String> data) {
			super();
			this.data = data;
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
		public View getView(final int position, View convertView, final ViewGroup parent) {
			Holder holder ;
			if (null == convertView) {
				holder = new Holder();
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.mark_tag_item, null);
				holder.btnTag = (Button) convertView.findViewById(R.id.btnTag);
				convertView.setTag(holder);
			}else {
				holder = (Holder)convertView.getTag();
			}
			
			String tag = data.get(position);
			holder.btnTag.setText(tag);
			
			// The last tag works as the free-entry choice: selecting it clears and focuses the
			// field instead of copying its own text.
			if (position == getCount() - 1) {
				holder.btnTag.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						// Clears the selection by walking the grid's current child views, which
						// hold only the cells now laid out, and each must contain btnTag. A new
						// listener is set on every bind, so a recycled cell takes on the behaviour
						// of its new position.
						int count = parent.getChildCount() ;
						for(int i = 0 ; i < count; i++){
							View view = parent.getChildAt(i);
							Button btn = (Button) view.findViewById(R.id.btnTag);
							btn.setSelected(false);
						}
						Button btn = (Button) v;
						btn.setSelected(true);
						edTag.setText("");
						edTag.requestFocus();
					}
				});
			} else {
				holder.btnTag.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						int count = parent.getChildCount() ;
						for(int i = 0 ; i < count; i++){
							View view = parent.getChildAt(i);
							Button btn = (Button) view.findViewById(R.id.btnTag);
							btn.setSelected(false);
						}
						Button btn = (Button) v;
						btn.setSelected(true);
						edTag.setText(btn.getText());
					}
				});
			}
			
			return convertView;
		}
		
	}

	public interface OnButtonListner{
		void clickOk(String tag);
		void clickCancel();
	}

	
}
