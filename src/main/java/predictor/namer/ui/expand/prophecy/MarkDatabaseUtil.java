/*
 * Reads rows of the ComplexMark table from the app's SQLite database into MyMarkInfo objects,
 * either every row of one type or a single row by number and type. Each read opens the database
 * through openDB, copies the nine selected columns into a new MyMarkInfo, and parses the
 * QuestionList column into MyQuestion pairs with getQuestionList. It then closes the cursor and
 * passes the database and its path to Utilities.close. getVersion separately reports the installed
 * package's version code.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import predictor.utilies.Utilities;

public class MarkDatabaseUtil {
    /**
     * The file path comes from Utilities.GetDBFullName. The NO_LOCALIZED_COLLATORS flag keeps
     * SQLite from setting up the Android locale collator. Callers in this class later hand the
     * same path to Utilities.close.
     */
    public static SQLiteDatabase openDB(Context context){
        SQLiteDatabase database = Utilities.openDatabase(Utilities.GetDBFullName(context), null , SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        return database;
    }

    /**
     * 根据组类型获取组内所有下
     * @param context
     * @param type
     * @return
     */
    public static List<MyMarkInfo> getMarkInfos(Context context, String type){
        SQLiteDatabase database = openDB(context);
        Cursor cursor = null;
        // When the database is null, cursor stays null and the method falls through to return null
        // rather than an empty list.
        if(null != database){
            cursor = database.query("ComplexMark", new String[]{
                    "Number", "Name", "Level",
                    "Poem", "PoemExplain", "Story",
                    "Explain", "QuestionList",
                    "Type"
            }, "type=?", new String[]{type}, null, null, null);
        }
        if(null != cursor){
            List<MyMarkInfo> list = new ArrayList<MyMarkInfo>();
            // With no ORDER BY, rows arrive in whatever order SQLite returns them. If no rows
            // match, the result is an empty list, not null.
            while(cursor.moveToNext()){
                MyMarkInfo info = new MyMarkInfo();
                info.number = cursor.getInt(cursor.getColumnIndex("Number"));
                info.name = cursor.getString(cursor.getColumnIndex("Name"));
                info.level = cursor.getString(cursor.getColumnIndex("Level"));
                info.poem = cursor.getString(cursor.getColumnIndex("Poem"));
                info.poemExplain = cursor.getString(cursor.getColumnIndex("PoemExplain"));
                info.story = cursor.getString(cursor.getColumnIndex("Story"));
                info.explain = cursor.getString(cursor.getColumnIndex("Explain"));
                // queList is null when the QuestionList column holds NULL, and may also be null or
                // empty depending on how the text splits.
                info.queList = getQuestionList(cursor.getString(cursor.getColumnIndex("QuestionList")), type);
                info.type = cursor.getString(cursor.getColumnIndex("Type"));
                list.add(info);
            }
            cursor.close();
            Utilities.close(database,Utilities.GetDBFullName(context));
            return list;
        }
        return null;
    }

    /**
     * 从数据库中取出问题列表并转化成list
     * @param source
     * @return
     */
    private static List<MyQuestion> getQuestionList(String source, String type) {
        if(null == source){
            return null;
        }
        // The "$" is escaped because split takes a regular expression, and a bare "$" would match
        // the end of input instead. Pieces are then split on "#". For example, "A#B$C#D" gives two
        // MyQuestion entries, built from (A, B) and (C, D).
        String[] array = source.split("\\$");
        System.out.println(array);
        List<MyQuestion> list = null;
        // A source made only of separators, such as "$$", splits to a zero-length array and leaves
        // the result null. An empty source gives one empty piece, which is dropped, so the result
        // is an empty list.
        if(array.length != 0) {
            list = new ArrayList<MyQuestion>();
            for(String temp :array){
                try{
                    // A piece without "#" throws ArrayIndexOutOfBoundsException at index 1 and is
                    // skipped silently. Any text after a second "#" is ignored.
                    list.add(new MyQuestion(temp.split("#")[0], temp.split("#")[1]));
                }catch (Exception e){

                }
            }
        }
        return list;
    }

    /**
     * 根据grouptype 和 num 来查找已经保存起来的筊
     * @param context
     * @param key
     * @return
     */
    public static MyMarkInfo getMarkInfoById(Context context, MarkInfoKey key) {
        SQLiteDatabase database = openDB(context);
        // Selection arguments must be strings, so key.num is converted by string concatenation
        // before the query.
        Cursor cursor = database.query("ComplexMark", new String[]{
                "Number", "Name", "Level",
                "Poem", "PoemExplain", "Story",
                "Explain", "QuestionList",
                "Type"
        }, "Number=? and Type=?", new String[]{
                "" + key.num, key.type
        }, null, null, null);
        MyMarkInfo info = null;
        // Only the first matching row is read. When nothing matches, info stays null and null is
        // returned after the cursor and database are closed.
        if (cursor != null && cursor.moveToNext()){
            info = new MyMarkInfo();
            info.number = cursor.getInt(cursor.getColumnIndex("Number"));
            info.name = cursor.getString(cursor.getColumnIndex("Name"));
            info.level = cursor.getString(cursor.getColumnIndex("Level"));
            info.poem = cursor.getString(cursor.getColumnIndex("Poem"));
            info.poemExplain = cursor.getString(cursor.getColumnIndex("PoemExplain"));
            info.story = cursor.getString(cursor.getColumnIndex("Story"));
            info.explain = cursor.getString(cursor.getColumnIndex("Explain"));
            info.type = cursor.getString(cursor.getColumnIndex("Type"));
            info.queList = getQuestionList(cursor.getString(cursor.getColumnIndex("QuestionList")),
                    info.type);
        }
        cursor.close();
        Utilities.close(database, Utilities.GetDBFullName(context));
        return info;
    }

    /**
     * Returns the versionCode of this app's own package. If the lookup throws, for example with
     * NameNotFoundException, it returns 0 after printing the stack trace.
     */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
