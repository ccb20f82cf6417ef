/*
 * Shows the user's past palm readings from the server and lets them open or delete them. onCreate
 * builds the views and a MyPalmAdapter over the field list. requestHistory then fetches the
 * records and refills that same list on the UI thread. Tapping a row runs requestResult, which
 * fetches the full reading, parses its nested detection data, loads the palm image with Glide and
 * only then opens AcNewPalmResult. An edit mode, toggled by tv_edit or left through back, shows a
 * delete bar. Confirmed deletes go through requestDelete, which reloads the history on success,
 * and all three requests read the same reply envelope of ResultCode, Message and Data.
 */
package predictor.namer.ui.new_palm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import predictor.money.MoneyServer;
import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.new_palm.model.PalmCheckModel;
import predictor.namer.util.OkHttpUtils;
import predictor.namer.util.ToastUtil;
import predictor.namer.util.UUIDUtil;

public class AcNewPalmHistory extends BaseActivity implements View.OnClickListener {

    private ImageView img_back;
    private TextView tv_go;
    private TextView tv_edit;
    private TextView tv_all_select;
    private TextView tv_delete;
    private RecyclerView recycle_view;
    private LinearLayout ll_empty;
    /**
     * Backing list handed to MyPalmAdapter in initView; requestHistory clears and refills this
     * instance rather than assigning a new one.
     */
    private List<HistoryModel> list;
    private MyPalmAdapter myPalmAdapter;
    private RelativeLayout rl_delete;
    /**
     * Holds the dialog from the most recent showLoadDialog call, which is the one disLoadDialog
     * dismisses.
     */
    private NetWorkLoadDialog netWorkLoadDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_new_palm_history);
        setWindowStatusBarColor(Color.WHITE);
        setLightMode(this);
        initView();
        // Runs after initView because the response callback writes to list, recycle_view, ll_empty
        // and the adapter.
        requestHistory();
    }

    private void initView() {
        tv_go = findViewById(R.id.tv_go);
        tv_go.setOnClickListener(this);
        ll_empty = findViewById(R.id.ll_empty);
        tv_edit = findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        tv_all_select = (TextView) findViewById(R.id.tv_all_select);
        tv_all_select.setOnClickListener(this);
        rl_delete = findViewById(R.id.rl_delete);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        recycle_view = findViewById(R.id.recycle_view);
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        myPalmAdapter = new MyPalmAdapter(this, list);
        // A row tap loads that record's full reading through requestResult.
        myPalmAdapter.setOnClickListener(new MyPalmAdapter.OnClickListener() {
            @Override
            public void OnClick(HistoryModel model) {
                requestResult(model);
            }
        });
        recycle_view.setAdapter(myPalmAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_all_select:
                // The label text itself is the select-all state: when it reads 全选, this selects
                // every row and switches the label; any other text deselects every row and
                // restores 全选.
                if ("全选".equals(tv_all_select.getText().toString())) {
                    tv_all_select.setText("取消全选");
                    myPalmAdapter.setSelectAll(true);
                } else {
                    tv_all_select.setText("全选");
                    myPalmAdapter.setSelectAll(false);
                }
                break;
            case R.id.tv_delete:
                // Deletion waits for the confirmation dialog; requestDelete runs only from its
                // delete callback.
                DialogDelete instance = DialogDelete.getInstance();
                instance.setOnClickListener(new DialogDelete.OnClickListener() {
                    @Override
                    public void delete() {
                        requestDelete();
                    }
                });
                instance.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_edit:
                // Toggles edit mode. Leaving it restores the back arrow and the black label and
                // hides the delete bar; entering it hides the back arrow, tints the label blue and
                // shows the delete bar.
                if (myPalmAdapter.isEdit()) {
                    myPalmAdapter.setEdit(false);
                    tv_edit.setText("编辑");
                    img_back.setVisibility(View.VISIBLE);
                    tv_edit.setTextColor(Color.BLACK);
                    rl_delete.setVisibility(View.GONE);
                } else {
                    myPalmAdapter.setEdit(true);
                    tv_edit.setText("完成");
                    img_back.setVisibility(View.GONE);
                    tv_edit.setTextColor(Color.parseColor("#FF2E59C9"));
                    rl_delete.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_go:
                finish();
                break;

        }
    }

    /**
     * Fetches the history, sending the encrypted device id as the user query parameter. The
     * network callbacks run off the UI thread, so each dialog, toast and view change is posted
     * with runOnUiThread.
     */
    private void requestHistory() {
        showLoadDialog();
        OkHttpUtils.get("https://api.palm.example/api/PalmCash/History?user=" + MoneyServer.Crypt(UUIDUtil.getUUID()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disLoadDialog();
                        ToastUtil.makeText("网络连接异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disLoadDialog();
                    }
                });
                // A missing body, malformed JSON or an absent ResultCode, Message or Data key
                // throws here and lands in the catch below, which shows the maintenance toast.
                try {
                    String string = response.body().string();
                    JSONObject response1 = new JSONObject(string);
                    String ResultCode = response1.getString("ResultCode");
                    String Message = response1.getString("Message");
                    // Any ResultCode other than the string 0 is a refusal: its Message is shown
                    // and the current list is left as it was.
                    if(!"0".equals(ResultCode)){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.makeText(Message+"");
                            }
                        });
                        return;
                    }
                    // getString returns Data as JSON text, which Gson then parses into a list of
                    // HistoryModel.
                    String Data = response1.getString("Data");
                    List<HistoryModel> list = new Gson().fromJson(Data, new TypeToken<ArrayList<HistoryModel>>() {
                    }.getType());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter's list is changed on the UI thread, just before the
                            // adapter is told.
                            AcNewPalmHistory.this.list.clear();
                            // Gson yields null for a Data of null, so this guard leaves the list
                            // empty in that case and the empty view is shown below.
                            if (list != null && list.size() != 0) {
                                AcNewPalmHistory.this.list.addAll(list);
                            }
                            if (AcNewPalmHistory.this.list.size() > 0) {
                                recycle_view.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                            } else {
                                recycle_view.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                            myPalmAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.makeText("服务器正在维护");
                        }
                    });
                }

            }
        });


    }

    /**
     * Shows the dialog returned by NetWorkLoadDialog.getInstance and keeps it in the field for
     * disLoadDialog.
     */
    private void showLoadDialog() {
        netWorkLoadDialog = NetWorkLoadDialog.getInstance();
        netWorkLoadDialog.show(getSupportFragmentManager(), "");
    }

    private void disLoadDialog() {
        // Any exception thrown by dismiss is swallowed, so a failed dismiss does not stop the
        // response handling that follows.
        if (this.netWorkLoadDialog != null) {
            try {
                netWorkLoadDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }


    /**
     * Loads one reading by its OrderCode and opens it. Navigation happens only after the reply has
     * been parsed and the palm image has finished loading.
     */
    private void requestResult(HistoryModel historyModel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderCode", historyModel.OrderCode);
        map.put("user", MoneyServer.Crypt(UUIDUtil.getUUID()));
        showLoadDialog();
        OkHttpUtils.get("https://api.palm.example/api/PalmCash/One", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disLoadDialog();
                        ToastUtil.makeText("网络连接异常");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading dialog closes as soon as a reply arrives, which is before parsing
                // and before the image download, so the Glide load below runs without it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disLoadDialog();
                    }
                });
                try {
                    String string = response.body().string();
                    JSONObject response1 = new JSONObject(string);
                    String ResultCode = response1.getString("ResultCode");
                    String Message = response1.getString("Message");
                    if (!"0".equals(ResultCode)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.makeText(Message + "");
                            }
                        });
                        return;
                    }
                    String Data = response1.getString("Data");
                    PalmModel palmModel = new Gson().fromJson(Data, PalmModel.class);


                    // DetectData is a JSON string nested inside Data, so it needs its own Gson
                    // pass into a list of PalmCheckModel. PalmUtils.getResult then turns that list
                    // into a map keyed by string.
                    String detectData = palmModel.DetectData;

                    List<PalmCheckModel> palmCheckModels = new Gson().fromJson(detectData, new TypeToken<ArrayList<PalmCheckModel>>() {
                    }.getType());
                    final HashMap<String, PalmCheckModel> palmHashMap = PalmUtils.getResult(palmCheckModels);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // ImageUrl is appended to the API host. If the image fails to load,
                            // onResourceReady is never called and no screen opens.
                            Glide.with(context).load("https://api.palm.example" + historyModel.ImageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    Intent intent = new Intent(AcNewPalmHistory.this, AcNewPalmResult.class);
                                    // The bitmap is handed over through the static field rather
                                    // than the intent. The map and the model travel as extras and
                                    // are read back with getSerializableExtra in AcNewPalmResult.
                                    AcNewPalmResult.bitmap = resource;
                                    intent.putExtra("palmHashMap", palmHashMap);
                                    intent.putExtra("palmModel", palmModel);
                                    startActivity(intent);
                                }
                            });

                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.makeText("服务器正在维护");
                        }
                    });
                }

            }
        });


    }

    /**
     * Posts a JSON body with User and OrderCodeList built from the adapter's selected ids; with
     * nothing selected the array is simply empty. Unlike the two GET requests, this one shows no
     * loading dialog.
     */
    private void requestDelete() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        final List<String> strings = myPalmAdapter.getDeleteIdList();
        for (String string : strings) {
            jsonArray.put(string);
        }
        try {
            // The encrypted id is URL-decoded here, whereas the GET requests pass it unchanged in
            // the query string. A JSONException is only printed, and the body is sent with
            // whatever had been added.
            jsonObject.put("User", URLDecoder.decode(MoneyServer.Crypt(UUIDUtil.getUUID())));
            jsonObject.put("OrderCodeList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postForJson("https://api.palm.example/api/PalmCash/DeleteHistory", jsonObject.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.makeText("网络连接异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    JSONObject response1 = new JSONObject(string);
                    String ResultCode = response1.getString("ResultCode");
                    String Message = response1.getString("Message");
                    if(!"0".equals(ResultCode)){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.makeText(Message+"");
                            }
                        });
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.makeText("删除成功");
                            // On success the selected id list is emptied and the history is
                            // fetched again, which rebuilds the shown list from the server.
                            strings.clear();
                            requestHistory();



                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.makeText("服务器正在维护");
                        }
                    });
                }



            }
        });


    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode. It reuses the tv_edit click branch, so the
        // toolbar state is restored the same way.
        if (myPalmAdapter.isEdit()) {
            tv_edit.performClick();
        } else {
            super.onBackPressed();
        }
    }
}
