/*
 * Keeps a vote record as JSON in the private "vote_record" preferences, seeding it from an
 * AES-encoded file on external storage until the "isSync" flag there is set, and lets alreadyVote
 * test a chosen set of names against it. saveVoteRecord and setVoteRecord write the record,
 * getVoteRecord reads it back, and takeVoteRecord chooses between the file and preferences
 * according to that flag. readList reads favourite names from a separate preferences file into
 * FavNameInfo objects, converting them to traditional characters when CommonData asks, and returns
 * them newest first.
 */
package predictor.namer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.five.FiveUtils;
import predictor.namer.GetNameApp;
import predictor.namer.bean.FavNameInfo;
import predictor.namer.bean.VoteRecordBean;
import predictor.ui.CommonData;
import predictor.utilies.Translation;

public class VoteRecordUtil {
    private static final String VOTE_RECORD = "vote_record";

    /**
     * Does not set the sync flag, so if the external file exists and no sync has happened yet, the
     * next takeVoteRecord replaces this record with the file's contents.
     */
    public static void saveVoteRecord(VoteRecordBean voteRecord){
        setVoteRecord(voteRecord);
    }

    /**
     * Like UUIDUtil, the external file is consulted only until the first sync; later calls read
     * preferences only.
     */
    public static VoteRecordBean takeVoteRecord(){
        VoteRecordBean record = null;
        if (isSync()){
            return getVoteRecord();
        }else {
            try {
                File file = new File(Environment.getExternalStorageDirectory().getPath()
                        + "/PredictorNamer/VoteRecord");
                // Returning here leaves isSync false, so every later call checks for the file
                // again until it appears.
                if (!file.exists())
                    return getVoteRecord();
                InputStreamReader reader = new InputStreamReader(new FileInputStream(file),"UTF-8");
                BufferedReader bf = new BufferedReader(reader);
                String s;
                StringBuilder sb = new StringBuilder();
                while ((s = bf.readLine()) != null) {
                    sb.append(s);
                }
                // The file holds one AES-encoded JSON string; lines are joined with no separators.
                record =  JSON.parseObject(EncryptAES.decode(sb.toString()),VoteRecordBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Even a null record from an unreadable file is stored and marked synced, so the file is
            // not read again; without a file, the records saved on this device are the record.
            setVoteRecord(record);
            setIsSync(true);
        }
        return record;
    }

    public static boolean isSync(){
        SharedPreferences prefs = GetNameApp.getInstance().getSharedPreferences(VOTE_RECORD, Context.MODE_PRIVATE);
        return prefs.getBoolean("isSync",false);
    }

    public static void setIsSync(boolean isSync){
        SharedPreferences.Editor prefsEditor = GetNameApp.getInstance().getSharedPreferences(VOTE_RECORD, Context.MODE_PRIVATE).edit();
        prefsEditor.putBoolean("isSync",isSync);
        prefsEditor.apply();
    }

    public static void setVoteRecord(VoteRecordBean voteRecord){
        SharedPreferences.Editor prefsEditor = GetNameApp.getInstance().getSharedPreferences(VOTE_RECORD, Context.MODE_PRIVATE).edit();
        prefsEditor.putString(VOTE_RECORD, JSON.toJSONString(voteRecord));
        prefsEditor.apply();
    }

    public static VoteRecordBean getVoteRecord(){
        SharedPreferences prefs = GetNameApp.getInstance().getSharedPreferences(VOTE_RECORD, Context.MODE_PRIVATE);
        // An empty default means nothing was ever stored, which getVoteRecord reports as null.
        String json = prefs.getString(VOTE_RECORD,"");
        if (!TextUtils.isEmpty(json)){
            return JSON.parseObject(json,VoteRecordBean.class);
        }
        return null;
    }

    /**
     * True when some stored vote has exactly the same set of names, e.g. [A,B] matches [B,A]; a
     * stored list with duplicates can still match a same-sized list.
     */
    public static boolean alreadyVote(List<String> selectVoteList){
        // The first call may read the external file and mark the record synced.
        VoteRecordBean record = takeVoteRecord();
        if (record == null)
            return false;
        List<VoteRecordBean.Item> records = record.getRecordItemList();
        for (int j = 0;j < records.size(); j++){
            VoteRecordBean.Item item = records.get(j);
            // Comparing sizes first rejects subsets, e.g. a stored [A,B] against a selection
            // [A,B,C] is skipped before any names are compared.
            if (item.getVoteFullNameList().size() != selectVoteList.size())
                continue;
            boolean isSelect = true;
            for (String fullName: item.getVoteFullNameList()) {
                if (!selectVoteList.contains(fullName)){
                    isSelect = false;
                    break;
                }
            }
            if (isSelect){
                return isSelect;
            }
        }
        return false;
    }


    /**
     * Each favourite is stored as name -> "lunar#favoriteDate[#gender[#onServer[#solar]]]", with
     * "N" for an absent date; a value with fewer than two parts throws.
     */
    public static List<FavNameInfo> readList(Context mContext){
        List<FavNameInfo> lstDate=new ArrayList<FavNameInfo>();
        SharedPreferences pref = mContext.getSharedPreferences("file_favorite_name", mContext.MODE_PRIVATE);
        // Every key is treated as a full name, and getString below needs every value in this file
        // to be a String.
        Object[] names=pref.getAll().keySet().toArray();
        for (int i=0;i<names.length;i++){
            FavNameInfo info=new FavNameInfo();
            String strName=names[i].toString();
            String strVals=pref.getString(strName,"");
            String[] items=strVals.split("#");
            Date lunar=null;
            // A first part of "N" stands for a missing lunar date, which leaves lunar null.
            if(!items[0].equals("N"))
                lunar=new Date(Long.parseLong(items[0]));
            // The second part must be a number of milliseconds, or parsing throws and no list is
            // returned.
            Date favoriteDate=new Date(Long.parseLong(items[1]));
            // Index 0 becomes the surname and index 1 the given name, each converted separately
            // when traditional characters are on.
            String[] nameParts = FiveUtils.SplitName(strName);
            if (CommonData.isTrandition()) {
                nameParts[0] = Translation.ToTradition(nameParts[0]);
            }
            if (CommonData.isTrandition()) {
                nameParts[1] = Translation.ToTradition(nameParts[1]);
            }
            info.firstName=nameParts[0];
            info.name=nameParts[1];
            if(items.length>=3)
                info.gender=Integer.parseInt(items[2]);
            if(items.length>=4)
                info.isOnserver=Integer.parseInt(items[3])==1;
            // Only a value with five or more parts carries a solar date, and "N" there also means
            // none.
            if(items.length>4) {
                Date solar = items[4].equals("N") ? null : new Date(Long.parseLong(items[4]));
                info.solar=solar;
                System.out.println("====="+info.solar);
            }
            info.lunar=lunar;
            info.favoriteDate=favoriteDate;
            info.isSelected=false;
            lstDate.add(info);
        }
        // Simple selection-style swap sort, newest favoriteDate first; O(n²).
        for(int i=0;i<lstDate.size();i++){
            for(int j=i+1;j<lstDate.size();j++){
                // Swapping whenever the earlier slot is older leaves the newest remaining entry at
                // i, e.g. dates 1,3,2 become 3,1,2 after i=0 and 3,2,1 after i=1.
                if(lstDate.get(i).favoriteDate.getTime() < lstDate.get(j).favoriteDate.getTime()){
                    FavNameInfo info=lstDate.get(i);
                    lstDate.set(i,lstDate.get(j));
                    lstDate.set(j,info);
                }
            }
        }
        return lstDate;
    }
}
