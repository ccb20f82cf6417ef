/*
 * Records and checks a per-device marker that a SKU at a given price has been granted, kept as
 * DES-encrypted text in two files. WriteKey builds a "sku#price#deviceId%" entry, encrypts it and
 * appends it to an app-data file and an external-storage file. HasGoodComment reads the first of
 * those files that exists, decrypts it and looks for an entry matching the SKU, the price and the
 * current device ID.
 */
package predictor.questions;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;

import predictor.utilies.DesUtils;
import predictor.utilies.LocalFile;

public class GoodCommentValidator {
	public static void WriteKey(String sku,int price,Context c){
		String fileName=getAppFileName(c);
		String sdcardFileName=getSDFileName(c);
		// The trailing % separates entries, because WriteFile appends and HasGoodComment splits on
		// it.
		String key=getKey(sku,price,c)+"%";
		byte[] data=null;
		try {
			DesUtils des = new DesUtils();
			String encryptKey = des.encrypt(key);
			data=encryptKey.getBytes("utf-8");
			String decryptKey = des.decrypt(encryptKey);
			System.out.println(decryptKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// data stays null if encryption throws, and then neither file is written.
		if(data!=null){
			WriteFile(fileName,data);
			WriteFile(sdcardFileName,data);
		}
	}
	
	public static String getAppFileName(Context c){
		File f=Environment.getDataDirectory();
		return "/data"+f.getAbsolutePath()+"/"+c.getPackageName()+"/GC";
	}
	
	public static String getSDFileName(Context c){
		File f=Environment.getExternalStorageDirectory();
		 return f.getPath()+"/Predictor/GC";
	}
	
	/**
	 * Returns false when neither file can be read or any step throws. The external file is read
	 * only when the app file yields null.
	 */
	public static boolean HasGoodComment(String sku,int price,Context c){
		String appFileName=getAppFileName(c);
		String sdFileName=getSDFileName(c);
		byte[] fileContent=LocalFile.ReadFile(appFileName);
		if(fileContent==null){
			fileContent=LocalFile.ReadFile(sdFileName);
			if(fileContent==null){
				return false;
			}
		}
		try {
			DesUtils des = new DesUtils();
			String decryptKey = des.decrypt(new String(fileContent,"utf-8"));
			char[] chars=decryptKey.toCharArray();
			boolean matchedSku=false;
			boolean matchedPrice=false;
			boolean matchedId=false;
			String[] skuInfos=decryptKey.split("%");
			for(int i=0;i<skuInfos.length;i++){
				matchedSku=false;
				matchedPrice=false;
				matchedId=false;
				// Empty segments are skipped, so a stray % adds no entry.
				if(!skuInfos[i].equals("")){
					String[] skuInfo=skuInfos[i].split("#");
					// The SKU match uses contains, so a stored "abc123" matches a requested "abc".
					// Price and device ID must match exactly.
					matchedSku=skuInfo[0].contains(sku);
					matchedPrice=skuInfo[1].equals(String.valueOf(price));
					TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);  
			        String imei = tm.getDeviceId();  
					matchedId=imei.equals(skuInfo[2]);
					if(matchedSku&&matchedPrice&&matchedId){
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
	
	/**
	 * Joins the SKU, the price in decimal and the telephony device ID with #; e.g. SKU vip at
	 * price 30 gives "vip#30#" followed by the ID.
	 */
	public static String getKey(String sku,int price,Context c){
		TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);  
        String imei = tm.getDeviceId();

		return sku+"#"+String.valueOf(price)+"#"+imei;
	}
	
	/**
	 * Opens the file in append mode, so each call adds to it. Returns false on any exception.
	 */
	public static boolean WriteFile(String fileName, byte[] content){
		try {
			FileOutputStream fos = new FileOutputStream(fileName,true);
			fos.write(content);
			fos.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
}
