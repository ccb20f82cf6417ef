/*
 * Keeps a locally cached list of image ads in step with a remote ad server and hands out a
 * shuffled list for display. run() starts a background thread that compares a remote sequence
 * number with the one saved in the "adData" preferences. Only when they differ does it download
 * the XML ad list, store it there as JSON, save the new sequence and prefetch every image.
 * getAdInfo() reads that JSON cache, or two built-in drawable ads when the cache is empty, drops
 * entries whose image is not yet available, and shuffles the rest. Images are resolved through
 * AdInfo, which shares one static bitmap map across all instances and downloads missing files on
 * its own threads.
 */
package predictor.namer.ui.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.namer.R;
import predictor.namer.util.IOUtils;
import predictor.namer.util.MD5;
import predictor.utilies.Internet;

public class AdUtil {

	/**
	 * Values stored in AdInfo.action; remote items give them as the numeric Action attribute, and
	 * cached entries without the key fall back to 0, the download action.
	 */
	public final static int ACTION_DOWNLOAD = 0;// 下载Url
	public final static int ACTION_OPEN_MARKET = 1;// 打开Market应用 参数为应用包名
	public final static int ACTION_OPEN_INNER_BROWSER = 2;// 打开内置浏览器
	public final static int ACTION_OPEN = 3;// 打开应用

	/**
	 * Name of the one preferences file that holds both the ad sequence under "adSeq1" and the JSON
	 * ad cache under "adInfos".
	 */
	private static final String adData = "adData";
	private static final String baseUrl = "http://time.adserver.example";
	/**
	 * Answers with a single number; run() refetches adUrl only when this number differs from the
	 * stored one.
	 */
	private static final String adSeqUrl = baseUrl + "/DivinAdXmlSources/AdDate.aspx?p=Android";
	private static final String adUrl = baseUrl + "/DivinAdXmlSources/Ad.aspx?p=Android";

	/**
	 * Returns at once; all network and disk work happens on a new thread, and any failure there is
	 * only printed.
	 */
	public static void run(final Context context) {
		try {
			new Thread(new Runnable() {
				public void run() {
					try {
						long AdSeq = getRemoteAdSeq(context);// 获取广告序号
						long LocalAdSeq = getLocalAdSeq(context);
						// A remote value of -1 (fetch or parse failed) or 0 never triggers an
						// update. Example: stored 5 and remote 6 refetches; remote 5 does nothing.
						if (AdSeq > 0 && AdSeq != LocalAdSeq) {
							System.out.println("=======更新广告");
							List<AdInfo> list = getRemoteAd(context);// 获取广告信息
							// getRemoteAd catches its own errors, so a failed download yields an
							// empty list that is still cached and stamped with the new sequence;
							// getAdInfo then falls back to the defaults.
							setCacheAdInfo(context, list);// 设置缓存广告信息
							setLocalAdSeq(context, AdSeq);// 设置缓存广告序号
							// Calling getImageBitmap here starts a background download for each
							// image not yet on disk, so later getAdInfo calls find the files.
							for (AdInfo ad : list) {
								ad.getImageBitmap(context);// 获取广告图片，并缓存
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fallback ads whose imageUrl holds a drawable resource id as a decimal string; getImageBitmap
	 * sees that it parses as an int and loads it from resources instead of disk. Each shows for 10
	 * s (10 * 1000 ms) and opens its target in the inner browser.
	 */
	private static List<AdInfo> getDefaultAd() {
		List<AdInfo> list = new ArrayList<AdInfo>();
		AdInfo adInfo = new AdInfo();
		adInfo.action = AdUtil.ACTION_OPEN_INNER_BROWSER;
		adInfo.imageUrl = Integer.toString(R.drawable.ad_default_f);
		adInfo.targetUrl = "https://shop.m.taobao.com/shop/shop_index.htm?spm=0.0.0.0&shop_id=100000001";
		adInfo.duration = 10 * 1000;
		list.add(adInfo);
		AdInfo adInfo2 = new AdInfo();
		adInfo2.action = AdUtil.ACTION_OPEN_INNER_BROWSER;
		adInfo2.imageUrl = Integer.toString(R.drawable.ad_default_s);
		adInfo2.targetUrl = "https://shop.m.taobao.com/shop/shop_index.htm?spm=0.0.0.0&shop_id=100000002";
		adInfo2.duration = 10 * 1000;
		list.add(adInfo2);
		return list;
	}

	/**
	 * Parses the XML from adUrl with SAX, expanding each Item element into one AdInfo per image.
	 * Any network or parse error is printed and the items read so far are returned, possibly none.
	 */
	private static List<AdInfo> getRemoteAd(Context context) {
		final List<AdInfo> list = new ArrayList<AdInfo>();
		try {
			byte[] b = Internet.GetDataFromServer(adUrl, context);// 获取广告信息
			SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(b), new DefaultHandler() {
				public void startElement(String uri, String localName, String qName, Attributes attributes)
						throws SAXException {
					super.startElement(uri, localName, qName, attributes);
					// Matched ignoring case; every other element is skipped.
					if (localName.equalsIgnoreCase("Item")) {
						// 读取Item标签
						try {
							String Weight = "";// 广告的权重
							try {
								// getValue returns null for an absent attribute, so these strings
								// can be null rather than empty.
								Weight = attributes.getValue("Weight");
							} catch (Exception e) {
								e.printStackTrace();
							}
							String ImageWeight = "";// 广告图片的权重
							try {
								ImageWeight = attributes.getValue("ImageWeight");
							} catch (Exception e) {
								e.printStackTrace();
							}
							String TargetUrl = "";// 广告打开的内容
							try {
								TargetUrl = attributes.getValue("TargetUrl");
							} catch (Exception e) {
								e.printStackTrace();
							}
							String Duration = "";// 广告图片显示的时间
							try {
								Duration = attributes.getValue("Duration");
							} catch (Exception e) {
								e.printStackTrace();
							}
							String ImageUrl = "";// 广告图片的网络地址
							try {
								ImageUrl = attributes.getValue("ImageUrl");
							} catch (Exception e) {
								e.printStackTrace();
							}
							String Type = "";// 广告类型
							try {
								Type = attributes.getValue("Type");
							} catch (Exception e) {
								e.printStackTrace();
							}
							String AdName = "";// 广告名称
							try {
								AdName = attributes.getValue("AdName");
							} catch (Exception e) {
								e.printStackTrace();
							}
							String NewURL = "";// 备用广告图片
							try {
								NewURL = attributes.getValue("NewURL");
							} catch (Exception e) {
								e.printStackTrace();
							}
							String Action = "";// 广告打开的动作
							try {
								Action = attributes.getValue("Action");
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Images are split on '#' and their weights on ',' by matching
							// position. Example: ImageUrl "a#b" with ImageWeight "3" gives two
							// entries, the first with imageWeight 3 and the second with 0, because
							// index 1 is out of range and that exception is caught. A null
							// ImageUrl or ImageWeight makes split throw, and the outer catch then
							// skips the whole Item.
							String[] imageUrls = ImageUrl.split("#");// 广告图片数组
							String[] imageWeightStr = ImageWeight.split(",");// 广告图片的权重数组
							for (int i = 0; i < imageUrls.length; i++) {
								AdInfo adInfo = new AdInfo();
								// Added before its fields are filled, so a value that fails to
								// parse leaves its Java default (0 or null) instead of dropping
								// the entry.
								list.add(adInfo);
								try {
									adInfo.imageWeight = Integer.parseInt(imageWeightStr[i]);
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									adInfo.imageUrl = imageUrls[i];
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									adInfo.targetUrl = TargetUrl;
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									// Milliseconds, like the 10 * 1000 defaults; a missing or
									// non-numeric value leaves 0.
									adInfo.duration = Long.parseLong(Duration);
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									adInfo.action = Integer.parseInt(Action);
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									adInfo.weight = Integer.parseInt(Weight);
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									adInfo.type = Type;
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									adInfo.adName = AdName;
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									adInfo.newUrl = NewURL;
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns -1 when the request or the number parse fails, which run() treats as no update.
	 * Whitespace such as a trailing newline is trimmed before parsing.
	 */
	private static long getRemoteAdSeq(Context context) {
		long who = -1;
		try {
			String s = Internet.GetStringFromServer(adSeqUrl, context);
			who = Long.parseLong(s.trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return who;
	}

	/**
	 * Returns -1 when nothing is stored, so the first positive remote value always differs and
	 * forces a download.
	 */
	private static final synchronized long getLocalAdSeq(Context context) {
		long adSeq = -1;
		SharedPreferences preferences = context.getSharedPreferences(adData, Context.MODE_PRIVATE);
		adSeq = preferences.getLong("adSeq1", -1);
		return adSeq;
	}

	private static final synchronized void setLocalAdSeq(Context context, long adSeq) {
		SharedPreferences preferences = context.getSharedPreferences(adData, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("adSeq1", adSeq);
		// commit() blocks until the value is written; this method is only called from run()'s
		// worker thread.
		editor.commit();
	}

	/**
	 * All cache accessors are static synchronized, so the worker thread's write and a reader take
	 * turns on the class lock. Missing keys fall back to action 0, duration 10000 ms, empty
	 * strings and zero weights.
	 */
	private static final synchronized List<AdInfo> getCacheAdInfo(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(adData, Context.MODE_PRIVATE);
		String cacheString = preferences.getString("adInfos", null);
		List<AdInfo> cacheList = new ArrayList<AdInfo>();
		try {
			// An absent or empty cache, as on first launch, yields the built-in defaults rather
			// than an empty list.
			if (cacheString == null || cacheString.equals("")) {
				return getDefaultAd();// 返回本地的信息
			}
			JSONArray jarray = new JSONArray(cacheString);
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject obj = jarray.optJSONObject(i);
				AdInfo adInfo = new AdInfo();
				cacheList.add(adInfo);
				// These keys mirror those written by setCacheAdInfo; renaming one means renaming
				// both.
				adInfo.action = obj.optInt("action", 0);
				adInfo.adName = obj.optString("adName", "");
				adInfo.duration = obj.optLong("duration", 10000);
				adInfo.imageUrl = obj.optString("imageUrl", "");
				adInfo.imageWeight = obj.optInt("imageWeight", 0);
				adInfo.newUrl = obj.optString("newUrl", "");
				adInfo.targetUrl = obj.optString("targetUrl", "");
				adInfo.type = obj.optString("type", "");
				adInfo.weight = obj.optInt("weight", 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheList;
	}

	/**
	 * Serialises each ad's fields into a JSON array under "adInfos", replacing the previous cache,
	 * and returns the same list. An empty list stores "[]", which getCacheAdInfo reads back as an
	 * empty list, not as the defaults.
	 */
	private static final synchronized List<AdInfo> setCacheAdInfo(Context context, List<AdInfo> list) {
		JSONArray jarray = new JSONArray();
		for (AdInfo adInfo : list) {
			JSONObject obj = new JSONObject();
			jarray.put(obj);
			try {
				// Each put has its own catch so one failing value does not lose the other fields;
				// a key left out is read back with getCacheAdInfo's defaults.
				obj.put("action", adInfo.action);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				obj.put("duration", adInfo.duration);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				obj.put("imageWeight", adInfo.imageWeight);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				obj.put("weight", adInfo.weight);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				obj.put("adName", adInfo.adName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				obj.put("imageUrl", adInfo.imageUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				obj.put("newUrl", adInfo.newUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				obj.put("targetUrl", adInfo.targetUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				obj.put("type", adInfo.type);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		SharedPreferences preferences = context.getSharedPreferences(adData, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("adInfos", jarray.toString());
		editor.commit();
		return list;
	}

	/**
	 * Entry point for display: returns only ads whose image is available, and never an empty list,
	 * because the defaults are added when nothing survives. Images are decoded on the calling
	 * thread.
	 */
	public final static List<AdInfo> getAdInfo(Context context) {
		List<AdInfo> cacheList = getCacheAdInfo(context);
		// 过滤图片缓存没缓存过来的广告
		for (int i = 0; i < cacheList.size(); i++) {
			AdInfo adInfo = cacheList.get(i);
			// A null here also starts a background download, so the ad can appear on a later call.
			// Decrementing i after a removal keeps the next element from being skipped. Example:
			// in [A, B] with A missing, A is removed at i=0, i goes to -1 then 0, and B is
			// checked.
			if (adInfo.getImageBitmap(context) == null) {// 图片经过缓存不成功的
				cacheList.remove(i);
				i--;
			}
		}
		// The defaults load from resources and are added without the image check.
		if (cacheList.size() <= 0) {
			cacheList.addAll(getDefaultAd());
		}
		// 随机打乱广告顺序
		for (int i = 0; i < cacheList.size(); i++) {
			AdInfo adInfo = cacheList.get(i);
			cacheList.remove(adInfo);
			cacheList.add((int) (Math.random() * (cacheList.size() - 1)), adInfo);
		}

		return cacheList;
	}

	/**
	 * One displayable ad; a remote Item with several images becomes several AdInfo objects sharing
	 * its target, action and timing.
	 */
	public static class AdInfo {
		/**
		 * Shared by all instances and keyed by imageUrl, so ads with the same image reuse one
		 * decoded Bitmap; entries are never removed.
		 */
		private final static Map<String, Bitmap> imageBitmapMap = new HashMap<String, Bitmap>();
		public String adName;
		/**
		 * Display time in milliseconds.
		 */
		public long duration;
		public int weight;
		public int imageWeight;
		public int action;
		public String type;
		/**
		 * Either a network URL or, for built-in ads, a drawable resource id in decimal.
		 */
		public String imageUrl;
		public String newUrl;
		public String targetUrl;

		public AdInfo() {
		}

		/**
		 * Returns the cached Bitmap, one freshly decoded from resources or the local file, or null
		 * while the file is not yet downloaded. A null is not stored, so each later call retries
		 * until the download thread puts the image in the map.
		 */
		public Bitmap getImageBitmap(final Context context) {
			Bitmap bitmap = imageBitmapMap.get(imageUrl);
			if (bitmap == null) {
				// A numeric imageUrl means a resource id from getDefaultAd.
				if (isParseInt(imageUrl)) {
					bitmap = BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(imageUrl));
				} else {
					// The file name is the MD5 of the URL, so one URL always maps to the same
					// file.
					File file = getImageFile(context, imageUrl);
					if (file.exists()) {
						bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					} else {
						// 后台下载图片，本次返回null
						new Thread(new Runnable() {
							public void run() {
								File file = getImageFile(context, imageUrl);

								// Checked again because another call may have fetched the file
								// after the outer check.
								if (!file.exists()) {
									IOUtils.getWebFile(imageUrl, file);
									// The decoded image goes straight into the shared map, so the
									// next call returns it without touching disk.
									imageBitmapMap.put(imageUrl, BitmapFactory.decodeFile(file.getAbsolutePath()));
								}
							}
						}).start();
					}
				}
				if (bitmap != null) {
					imageBitmapMap.put(imageUrl, bitmap);
				}
			}
			return bitmap;
		}

		/**
		 * True for any string Integer.parseInt accepts, signed ones included; null or a URL gives
		 * false.
		 */
		private boolean isParseInt(String s) {
			try {
				Integer.parseInt(s);
				return true;
			} catch (Exception e) {
				return false;
			}
		}

		/**
		 * Creates the adImage folder under the app's private files directory on first use; the
		 * returned File may not exist yet.
		 */
		private static File getImageFile(Context context, String url) {
			File fext = new File(context.getFilesDir(), "/adImage");
			if (!fext.exists()) {
				fext.mkdirs();
			}
			File fs = new File(fext, MD5.getMD5(url));
			return fs;
		}

	}
}
