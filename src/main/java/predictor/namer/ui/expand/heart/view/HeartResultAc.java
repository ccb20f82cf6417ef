/*
 * Before the parent screen is built, the incoming "info" extra may be saved, and is then copied
 * under the "HeartLieInfo" key that the record screen uses.
 */
package predictor.namer.ui.expand.heart.view;

import android.os.Bundle;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import predictor.namer.ui.expand.heart.model.DBRecordModel;
import predictor.namer.ui.expand.heart.model.HeartLieInfo;
import predictor.namer.ui.expand.heart.utils.SqlDBUtils;

/**
 * The result of a paid heart lie test ("info", a HeartLieInfo). With "NeedSave" the recording is
 * kept first: renamed to <rate>Paid<hexagram id><1 truth/0 lie><time>.aac (the form
 * HeartLieRecordUtil reads) and listed in the records database. It is then shown as a saved
 * record.
 */
public class HeartResultAc extends HeartLieRecordResultAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HeartLieInfo info = (HeartLieInfo) getIntent().getSerializableExtra("info");
        // A null savedInstanceState means a fresh start, so a recreated screen does not save the
        // same recording twice.
        if (info != null && savedInstanceState == null && getIntent().getBooleanExtra("NeedSave", false)) {
            save(info);
        }
        // This is put before super.onCreate so the extra is already in place when the parent
        // screen starts building.
        getIntent().putExtra("HeartLieInfo", info);
        super.onCreate(savedInstanceState);
    }

    private void save(HeartLieInfo info) {
        long time = new Date().getTime();
        File recording = new File(info.getFilePath());
        // For example, rate 72, hexagram "003", truth and time 1000 give "72Paid00311000.aac" in
        // the same folder as the original.
        File saved = new File(recording.getParent(), info.getCheckHeartCount() + "Paid" + info.getHeartLieID()
                + (info.isTrueth() ? "1" : "0") + time + ".aac");
        // Only a successful rename updates the info and adds the database row; on failure the info
        // keeps its old path and nothing is stored.
        if (recording.renameTo(saved)) {
            info.setFilePath(saved.getAbsolutePath());
            // The date and hour come from the save time, the same instant that is written into the
            // file name.
            info.setFileDate(new SimpleDateFormat("yyyy-MM-dd").format(time));
            info.setHour(new SimpleDateFormat("HH:mm").format(time));
            SqlDBUtils.getInstance().createDB(this).insert(new DBRecordModel(null, saved.getAbsolutePath()));
        }
    }
}
