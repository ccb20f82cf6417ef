/*
 * Looks up per-character data (stroke count, radical, pinyin, explanation and further columns) in
 * the app's SQLite database, which is opened through Utilities. Four lookups serve from static
 * caches that are filled lazily on first use: two maps keyed by character, built from the
 * WordExplain and Dictionary tables, and a list of character/radical pairs. The other two lookups
 * query the Dictionary table for one character on every call. Each database read opens the
 * database, walks a cursor, then closes it through Utilities. Exceptions are printed and
 * swallowed, so callers get null, an empty string or a partly filled WordInfo rather than an
 * error.
 */
package predictor.namer.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import predictor.namer.R;
import predictor.namer.ui.fraction.DictionaryBean;
import predictor.utilies.Translation;
import predictor.utilies.Utilities;

public class WordDictionary  {
	/**
	 * Cache of the WordExplain table keyed by character. It is null until the first getWordExplain
	 * call and is refilled whenever it is found empty.
	 */
	private static Map<String, WordInfo> WordMap;
	/**
	 * Cache of the whole Dictionary table keyed by the zi column, shared by both getUsuallyWord
	 * methods and loaded in the same lazy way.
	 */
	private static Map<String, WordInfo> usuallyWordMap;
	/**
	 * Plain holder filled from one table row. Fields a given loader does not read stay null, and
	 * Stroke stays 0 when no row matched.
	 */
	public static class WordInfo
	{
		public String Word;						//字
		public int Stroke = 0;					//笔画
		public String Bushou;					//部首
		public String Py;						//拼音
		public String Explain = null;			//解释
		public String pinYin2;					//拼音2
		public String jieGou;					//结构
		public String shengDiao;				//声调
		public String shengDiaoText;			//声调text
	}
	
	//获取常用字的部首等信息
	public static WordInfo getUsuallyWordBushou(String word,Context c)
	{
		// Lazy load: if an earlier load failed and left the map empty, the next call reads the
		// database again.
		if(usuallyWordMap == null || usuallyWordMap.size() == 0){
			loadUsuallyWordMap(c);
		}
		// Returns the cached object itself, so changes a caller makes to it are seen by later
		// lookups.
		if(usuallyWordMap.containsKey(word))
		{
			WordInfo wordInfo = usuallyWordMap.get(word);
			return wordInfo;
		}
		else
		    return null;
	}
		
	//获取常用字的解释
	public static WordInfo getUsuallyWordExplain(String word,Context c)
	{
		// Same cache and same result as getUsuallyWordBushou; the returned WordInfo carries both
		// the radical and the explanation.
		if(usuallyWordMap == null || usuallyWordMap.size() == 0){
			loadUsuallyWordMap(c);
		}
		if(usuallyWordMap.containsKey(word))
		{
			WordInfo wordInfo = usuallyWordMap.get(word);
			return wordInfo;
		}
		else
		    return null;
	}
		
	//获取文字的典故解释
	public static WordInfo getWordExplain(String word,Context c)
	{
		// Entries here come from WordExplain, so only Word, Py and Explain are set.
		if(WordMap == null || WordMap.size() == 0){
			loadWordMap(c);
		}
		if(WordMap.containsKey(word))
		{
			WordInfo wordInfo = WordMap.get(word);
			return wordInfo;
		}
		else
		    return null;
	}
	
	//加载文字典故
	private static void loadWordMap(Context context)
    {
    	 if(WordMap==null)
             WordMap = new HashMap<String, WordInfo>();
    	try
    	{ 		
    	    SQLiteDatabase myDb = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			Cursor c = myDb.rawQuery("select Word,Pinyin2,GoodExplain from WordExplain",null);
			c.moveToFirst();
            WordInfo wordInfo = null;
			while (!c.isAfterLast()) 
			{	
				wordInfo = new WordInfo();
				wordInfo.Word = c.getString(c.getColumnIndex("Word"));
				wordInfo.Py = c.getString(c.getColumnIndex("Pinyin2"));
				wordInfo.Explain = c.getString(c.getColumnIndex("GoodExplain"));
				// Drops everything from the last '。' on, so "A。B。" becomes "A。B". A text without
				// '。' makes substring(0,-1) throw, and the catch then ends the whole load with
				// only the earlier rows stored.
				wordInfo.Explain = wordInfo.Explain.substring(0,wordInfo.Explain.lastIndexOf("。"));
				// A repeated Word overwrites the earlier entry, so the last row read wins.
				WordMap.put(wordInfo.Word, wordInfo);
				c.moveToNext();
			}
        	Utilities.close(myDb, Utilities.GetDBFullName(context));
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		System.out.println("错误"+e.getMessage());
    	}
    }
    
    //加载常用字的典故
  	private static void loadUsuallyWordMap(Context context)
      {
      	 if(usuallyWordMap==null)
      		usuallyWordMap = new HashMap<String, WordInfo>();
      	try
      	{ 		
      	    SQLiteDatabase myDb = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
  			Cursor c = myDb.rawQuery("select zi,bushou,bihua,pinyin,jijie from Dictionary",null);
  			c.moveToFirst();
              WordInfo wordInfo = null;
  			while (!c.isAfterLast()) 
  			{	
  			  wordInfo = new WordInfo();
  			  wordInfo.Word = c.getString(c.getColumnIndex("zi"));
  			  wordInfo.Py = c.getString(c.getColumnIndex("pinyin"));
  			  // Keeps the text before the last comma when a comma appears after the first
  			  // character: "a,b,c" becomes "a,b" and "a,b" becomes "a".
  			  if (wordInfo.Py.indexOf(",") > 0) 
  			  {
  				wordInfo.Py = wordInfo.Py.substring(0, wordInfo.Py.lastIndexOf(","));
  			  }
  			  // bihua is read as text and parsed. A non-numeric value throws and stops the load,
  			  // as a missing '。' does.
  			  wordInfo.Stroke = Integer.parseInt(c.getString(c.getColumnIndex("bihua")));		
  			  wordInfo.Explain = c.getString(c.getColumnIndex("jijie"));
  			  wordInfo.Bushou = c.getString(c.getColumnIndex("bushou"));	
  			  wordInfo.Explain = wordInfo.Explain.substring(0,wordInfo.Explain.lastIndexOf("。"));
  			  usuallyWordMap.put(wordInfo.Word, wordInfo);
  			  c.moveToNext();
  			}
          	Utilities.close(myDb, Utilities.GetDBFullName(context));
      	}
      	catch(Exception e)
      	{
      		e.printStackTrace();
      		System.out.println("错误"+e.getMessage());
      	}
      }
    //从Dictionarry表获取每个文字信息
    public static WordInfo GetWordInfo(String word,Context context)
	{
		WordInfo wordInfo = new WordInfo();
		int FanId = R.raw.fan;
		int JianId = R.raw.jian;
		// Called before every query; its result is not read here.
		Translation.InitDictionary(FanId, JianId,context);	
		wordInfo.Word = word;
		try
		{	
			String s = "select bushou,bihua,pinyin,jijie from Dictionary where zi=?";
		    SQLiteDatabase myDb = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			Cursor c = myDb.rawQuery(s,new String[]{String.valueOf(wordInfo.Word)});

			// If several rows share this zi, later rows overwrite earlier ones. With no row, the
			// WordInfo keeps only Word and the default Stroke of 0.
			while (c.moveToNext()) 
			{	
			  wordInfo.Py = c.getString(c.getColumnIndex("pinyin"));	
			  if (wordInfo.Py.indexOf(",") > 0) 
			  {
				wordInfo.Py = wordInfo.Py.substring(0, wordInfo.Py.lastIndexOf(","));
			  }
			  wordInfo.Stroke = Integer.parseInt(c.getString(c.getColumnIndex("bihua")));
			  wordInfo.Explain = c.getString(c.getColumnIndex("jijie"));
			  wordInfo.Bushou = c.getString(c.getColumnIndex("bushou"));
			  wordInfo.Explain = wordInfo.Explain.substring(0, wordInfo.Explain.lastIndexOf("。"));
			}
        	Utilities.close(myDb, Utilities.GetDBFullName(context));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("错误"+e.getMessage());
		}
		return wordInfo;	
	}
    
    /**
     * Public static cache of every zi/bushou pair, filled by GetWordInfoForFraction on first use
     * and never cleared here.
     */
    public static  ArrayList<DictionaryBean> arrayList = new ArrayList<DictionaryBean>();
    //从Dictionarry表获取每个文字的部首
    public static String GetWordInfoForFraction(String word,Context context)
    {
    	WordInfo wordInfo = new WordInfo();
		int FanId = R.raw.fan;
		int JianId = R.raw.jian;
		Translation.InitDictionary(FanId, JianId,context);	
		wordInfo.Word = word;
		// Loads only while the list is empty, so a load that failed before adding any row is
		// retried on the next call. A load that fails midway keeps the rows added so far and is
		// not retried.
		if (arrayList.size() <= 0) {
		    try{
		    	String s = "select zi,bushou from Dictionary";
		        SQLiteDatabase myDb = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				Cursor c = myDb.rawQuery(s,null);
				while (c.moveToNext()) 
				{	
					DictionaryBean bean = new DictionaryBean(c.getString(c.getColumnIndex("zi")), c.getString(c.getColumnIndex("bushou")));
					arrayList.add(bean);
				}
	        	Utilities.close(myDb, Utilities.GetDBFullName(context));
			}
			catch(Exception e)
			{
				e.printStackTrace();
				System.out.println("错误"+e.getMessage());
			}
		}
		// Linear search through the list. The first matching name wins, and an unknown character
		// yields the empty string.
		for (DictionaryBean bean : arrayList) {
			if (bean.name.equals(word)) {
				return bean.bushou;
			}
		}
		return "";	
	}
    //从Dictionary表中获取每个字信息
    public static WordInfo GetWordInfoForDYZ(String word,Context context)
    {
    	WordInfo wordInfo = new WordInfo();
		int FanId = R.raw.fan;
		int JianId = R.raw.jian;
		Translation.InitDictionary(FanId, JianId,context);	
		wordInfo.Word = word;
		try
		{
			String s = "select * from Dictionary where zi = ?";
		    SQLiteDatabase myDb = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			System.out.println("c.getFilesDir().getPath() " + "= " + context.getFilesDir().getPath());
			Cursor c = myDb.rawQuery(s,new String[]{String.valueOf(wordInfo.Word)});
			while (c.moveToNext()) 
			{	
			  wordInfo.Py = c.getString(c.getColumnIndex("pinyin"));	
			  if (wordInfo.Py.indexOf(",") > 0) 
			  {
				wordInfo.Py = wordInfo.Py.substring(0, wordInfo.Py.lastIndexOf(","));
			  }
			  // Besides the fields GetWordInfo fills, reads pinyin2, jiegou, shengdiao and
			  // shengdiaotext from the same row.
			  wordInfo.pinYin2 = c.getString(c.getColumnIndex("pinyin2"));
			  wordInfo.Stroke = Integer.parseInt(c.getString(c.getColumnIndex("bihua")));
			  wordInfo.Explain = c.getString(c.getColumnIndex("jijie"));
			  wordInfo.Bushou = c.getString(c.getColumnIndex("bushou"));
			  wordInfo.Explain = wordInfo.Explain.substring(0, wordInfo.Explain.lastIndexOf("。"));
			  wordInfo.jieGou = c.getString(c.getColumnIndex("jiegou"));
			  wordInfo.shengDiao = c.getString(c.getColumnIndex("shengdiao"));
			  wordInfo.shengDiaoText = c.getString(c.getColumnIndex("shengdiaotext"));
			}
        	Utilities.close(myDb, Utilities.GetDBFullName(context));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("错误"+e.getMessage());
		}
		return wordInfo;
    }
}
