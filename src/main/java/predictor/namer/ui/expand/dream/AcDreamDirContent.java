/*
 * Lists the dream entries of one category in a grid and filters them as the user types. onCreate
 * reads the category number from the intent (0 if absent), GetCategory copies the matching entries
 * from the shared AcSolveDream.allList into currentList, and InitList builds foundList and a fresh
 * DreamAdapter over it. Watcher refilters after each edit, and OnItemClick opens AcDreamDetail for
 * the tapped entry of foundList, which matches the grid position because the adapter is built from
 * that same list.
 */
package predictor.namer.ui.expand.dream;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.util.ToastUtil;
import predictor.namer.widget.TitleBarView;
import predictor.ui.CommonData;
import predictor.utilies.Translation;

public class AcDreamDirContent extends BaseActivity {
	private GridView gv;
	private EditText txtSearch;
	private DreamAdapter adapter;
	private int category;
	/**
	 * Only ever appended to, by the single GetCategory call in onCreate.
	 */
	private List<DreamDetail> currentList=new ArrayList<DreamDetail>();
	private List<DreamDetail> foundList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.ac_more);
		TitleBarView titleBar = getTitleBar();
		titleBar.setTitle(R.drawable.nav_title_dream);

		gv = (GridView) findViewById(R.id.gv);
		txtSearch = (EditText) findViewById(R.id.txtSearch);
		txtSearch.addTextChangedListener(new Watcher());
		gv.setOnItemClickListener(new OnItemClick());


		loadBack();
		category = getIntent().getIntExtra("category", 0);
		GetCategory(category);
	}
	
	public void GetCategory(int category){  
		// A linear scan that keeps the order of allList.
		for(int i=0;i<AcSolveDream.allList.size();i++){
        	if(AcSolveDream.allList.get(i).kind==category){
        		currentList.add(AcSolveDream.allList.get(i));
        	}
        }
		InitList(null);
      }
	
	private void InitList(String key) {
		// A blank key makes foundList the same list object as currentList, so every entry of the
		// category is shown.
		if(key==null || key.trim().equals("")){
			foundList=currentList;
		}
		else{
			foundList=new ArrayList<DreamDetail>();
			for(int i=0;i<currentList.size();i++){
				// A case-sensitive substring test, so the key "水" matches "梦见水".
				if(currentList.get(i).keyword.contains(key)){
					foundList.add(currentList.get(i));
				}
			}
		}
		
		adapter = new DreamAdapter(foundList, this);
		gv.setAdapter(adapter);
	}
	


	class Watcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {
			// The query is converted to the character set of the current display mode before
			// matching.
			String txt = txtSearch.getEditableText().toString().trim();
			if(CommonData.isTrandition()){
				txt = Translation.ToTradition(txt);
			}else{
				txt = Translation.ToSimple(txt);
			}
			InitList(txt);
		}

		@Override
		public void beforeTextChanged(CharSequence s,
				int start, int count, int after) {

			
		}

		@Override
		public void onTextChanged(CharSequence s,
				int start, int before, int count) {

			
		}
		
	}

	public class OnItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
			// Without a network only a toast is shown and no screen is opened.
			if(!NetworkDetectorUtil.isNetworkConnected(AcDreamDirContent.this)){
	  			ToastUtil.makeText(getString(R.string.no_net),Toast.LENGTH_SHORT);
	  			return ;
	  		}
			DreamDetail detail = foundList.get(i);
			Intent it = new Intent(AcDreamDirContent.this,AcDreamDetail.class);
			// The entry is passed as a Serializable under "info", which AcDreamDetail reads when
			// it is created.
			it.putExtra("info", detail);
			startActivity(it);
		}
		
	}

	private void loadBack() {

	}

}
