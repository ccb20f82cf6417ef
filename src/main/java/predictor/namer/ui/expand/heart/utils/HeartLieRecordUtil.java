/*
 * Builds the list of saved heart-test recordings and deletes their files. getBaseData reads the
 * stored paths from the database through SqlDBUtils. For each path it makes a HeartLieInfo from
 * the file name, plus the duration MediaPlayer reports. Names must be a count, then "Paid", a
 * three-character id, one flag character and epoch milliseconds, before the first dot. fileToList
 * applies the same parsing to the .aac files of a directory. getSDPath chooses where such files
 * live.
 */
package predictor.namer.ui.expand.heart.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;

import com.greendaodemo.gen.DBRecordModelDao;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import predictor.namer.GetNameApp;
import predictor.namer.ui.expand.heart.model.DBRecordModel;
import predictor.namer.ui.expand.heart.model.HeartLieInfo;

public class HeartLieRecordUtil {
    private static HeartLieRecordUtil utils;
    /**
     * Incremented once for each file fileToList accepts. Being an instance field of the singleton,
     * it is shared by all callers.
     */
    int postion = 0;

    public static HeartLieRecordUtil getInstance() {
        if (utils == null) {
            synchronized (HeartLieRecordUtil.class) {
                if (utils == null) {
                    utils = new HeartLieRecordUtil();
                }
            }
        }
        return utils;
    }

    private HeartLieRecordUtil() {
    }


    /**
     * Removes only the file. The isFile check keeps a directory at that path from being deleted.
     * The database row and any list holding the record are left as they are.
     */
    public void deleteRecord(HeartLieInfo record) {
        File file = new File(record.getFilePath());
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    public ArrayList<HeartLieInfo> getBaseData(ArrayList<HeartLieInfo> list, Context context, Activity activity) {
        DBRecordModelDao recDao = SqlDBUtils.getInstance().createDB(context);
        List<DBRecordModel> recList = SqlDBUtils.getInstance().query(recDao);
        // Walks the query result from the last row to the first, so entries are appended in
        // reverse query order. The list passed in is extended and returned as the same object.
        for (int i = recList.size() - 1; i >= 0; i--) {
            String albumVoice = recList.get(i).getPath();
            list = getList(albumVoice, list);
        }
        return list;
    }

    /**
     * Example: ".../12Paid0071123456789.aac" gives file name "12Paid0071123456789.aac", then
     * "12Paid0071123456789" before the dot. Splitting on "Paid" gives ["12", "0071123456789"], so
     * count 12, id "007", flag "1" (true) and time 123456789 ms. A name without "Paid", fewer than
     * four characters after it, or non-numeric parts throws. Nothing here catches that, so it ends
     * getBaseData.
     */
    private ArrayList<HeartLieInfo> getList(String path, ArrayList<HeartLieInfo> recordList) {
        String[] split = path.split("/");
        String fileName = split[split.length - 1];
        HeartLieInfo heartLieInfo = new HeartLieInfo();
        String[] ids = fileName.split("\\.")[0].split("Paid");
        heartLieInfo.setCheckHeartCount(Integer.parseInt(ids[0]));
        String remain = ids[1];
        String id = remain.substring(0, 3);
        heartLieInfo.setHeartLieID(id);
        String isTrue = remain.substring(3, 4);
        if (isTrue.equals("0")) {
            heartLieInfo.setTrueth(false);
        } else {
            heartLieInfo.setTrueth(true);
        }
        long time = Long.parseLong(remain.substring(4));
        // SimpleDateFormat uses the device's default time zone and locale, so the date and hour
        // depend on the device settings.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        heartLieInfo.setFileDate(sdf1.format(time));
        heartLieInfo.setHour(sdf2.format(time));
        heartLieInfo.setFilePath(path);


        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            // getDuration is read after prepare(); on
            // IOException the length stays 0 and the player is not released.
            heartLieInfo.setFileLenth(mediaPlayer.getDuration());
            mediaPlayer.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        recordList.add(heartLieInfo);
        return recordList;
    }

    private ArrayList<HeartLieInfo> getAlbumPhotoPath(String filePath) {
        File mFile = new File(filePath);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        ArrayList<HeartLieInfo> list = fileToList(mFile);
        return list;
    }

    private ArrayList<HeartLieInfo> fileToList(File fileAll) {
        ArrayList<HeartLieInfo> list = new ArrayList<>();
        File[] files = fileAll.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            String fileName = file.getName();
            // Accepts only regular files ending in .aac whose names do not start with "NoPay_";
            // everything else in the directory is skipped.
            if (!file.isDirectory() && file.toString().endsWith(".aac") && !fileName.toString().startsWith("NoPay_")) {
                String path = file.getAbsolutePath();
                HeartLieInfo heartLieInfo = new HeartLieInfo();
                String[] ids = fileName.split("\\.")[0].split("Paid");
                heartLieInfo.setCheckHeartCount(Integer.parseInt(ids[0]));
                String remain = ids[1];
                String id = remain.substring(0, 3);
                heartLieInfo.setHeartLieID(id);
                String isTrue = remain.substring(3, 4);
                if (isTrue.equals("0")) {
                    heartLieInfo.setTrueth(false);
                } else {
                    heartLieInfo.setTrueth(true);
                }
                long time = Long.parseLong(remain.substring(4));
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                heartLieInfo.setFileDate(sdf1.format(time));
                heartLieInfo.setHour(sdf2.format(time));
                heartLieInfo.setFilePath(path);


                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(path);
                    heartLieInfo.setFileLenth(mediaPlayer.getDuration());
                    mediaPlayer.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                list.add(heartLieInfo);
                postion++;
            }
        }
        return list;
    }

    /**
     * Returns the root of the app's external files directory when storage reports MEDIA_MOUNTED.
     * Otherwise it returns the path of Environment.getDownloadCacheDirectory().
     */
    public String getSDPath() {   //获取存储目录路径
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            return GetNameApp.getInstance().getExternalFilesDir("").getAbsolutePath();
        } else {
            return Environment.getDownloadCacheDirectory().toString();
        }
    }
}
