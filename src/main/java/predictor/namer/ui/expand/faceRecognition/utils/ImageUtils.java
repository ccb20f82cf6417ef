/*
 * Prepares face photos and face-detection results. It reads EXIF rotation, picks an inSampleSize
 * for decoding, and writes JPEG copies into the IDUtils file path under a name chosen by an
 * integer type code. The drawing methods decode an image from a path and overlay face boxes and
 * landmark dots taken from a MeasureBean. They return the bitmap or its encoded bytes, optionally
 * cropped to one face. Face boxes arrive as four ints per face (left, top, width, height), and
 * landmarks as 210 floats per face, read as 105 x,y pairs. The ForWife and Wife variants read
 * getRows1 where the others read getRows.
 */
package predictor.namer.ui.expand.faceRecognition.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import predictor.namer.R;
import predictor.namer.ui.expand.faceRecognition.model.MeasureBean;

public class ImageUtils {
	/**
	 * Created lazily on the first getInstance call; the class holds no other state.
	 */
	private static ImageUtils instance = null;

	public static ImageUtils getInstance() {
		if (instance == null) {
			synchronized (ImageUtils.class) {
				if (instance == null) {
					instance = new ImageUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private ImageUtils() {
	}

	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree旋转的角度
	 */
	public int readPictureDegree(String path) {
		// Stays 0 for ORIENTATION_NORMAL, a missing tag, flipped or transposed orientations, and a
		// file that throws IOException. The result is one of 0, 90, 180 or 270, ready to pass to
		// rotaingImageView.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 旋转图片
	 * 
	 * @param angle
	 * @param bitmap
	 * @return Bitmap
	 */
	public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// createBitmap with this matrix recomputes the bounds, so for 90 or 270 the result swaps
		// width and height (4000x3000 becomes 3000x4000). The true argument filters the resampled
		// pixels.
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * decode略图
	 * 
	 * @param inputStream
	 *            流
	 * @param IsCompress
	 *            是否压缩
	 * @return
	 */
	public BitmapFactory.Options getBitmapOptions(InputStream inputStream,
			boolean IsCompress) {
		float maxRate;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This is a bounds-only pass: decodeStream fills outWidth and outHeight without allocating
		// pixels. The flag is turned off again at the end, so the returned options decode real
		// pixels.
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		try {
			BitmapFactory.decodeStream(inputStream, null, options);
			float h = options.outHeight;
			float w = options.outWidth;
			// Square images count as portrait, so their height is the side that is reduced.
			boolean isPortrait = h >= w;
			int scale = 1;

			if (IsCompress) {
				// Compressed decodes allow a longer side of up to 900 px before subsampling; other
				// decodes allow 500.
				maxRate = 900;
			} else {
				maxRate = 500;
			}
			if (h > maxRate || w > maxRate) {
				// 按长边反复除以上限，再取不小于它的2的幂
				if (isPortrait) {
					while (h > maxRate) {
						h /= maxRate;
					}
				} else {
					while (w > maxRate) {
						w /= maxRate;
					}
				}
				// Example: a 1500x2000 portrait with maxRate 900 leaves h = 2000/900 ≈ 2.22, ceil
				// gives 3 and get2Mi rounds it to 4, so decoding yields 375x500. A 3000 px side
				// with maxRate 500 leaves 6, which rounds to 8.
				scale = get2Mi((int) (isPortrait ? Math.ceil(h) : Math.ceil(w)));
			}
			options.inSampleSize = scale;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inJustDecodeBounds = false;
		} catch (Exception e) {
			e.printStackTrace();
			e.getMessage();
			// Any exception thrown while sizing returns null instead of options.
			return null;
		}
		return options;
	}

	/**
	 * Rounds up to the next power of two by counting upward: 3 gives 4, 5 gives 8, 8 stays 8, and
	 * 0 gives 1.
	 */
	private int get2Mi(int value) {
		while (!this.power2(value)) {
			++value;
		}
		return value;
	}

	private boolean power2(int j) {
		// A power of two has a single set bit, so j - 1 & j clears it and leaves 0. The j != 0
		// test excludes zero, which also yields 0. Example: 4 gives 3 & 4 = 0, while 6 gives 5 & 6
		// = 4.
		return (j - 1 & j) == 0 && j != 0;
	}

	/**
	 * 压缩图片,并保存到 指定路径下
	 * 
	 * @param context
	 * @param mBitmap
	 * @param Type
	 *            0、结婚助手 1、测骨相 2、合婚他 3、合婚她 4、年龄测试
	 * @return
	 */
	public boolean compressBmpToFile(Context context, Bitmap mBitmap,
			int Type) {
		// A Type outside 0–4 leaves the name null when it reaches CreateFile.
		String CacheFile = null;
		switch (Type) {
		case 0:
			CacheFile = IDClass.FaceMarriageImgName;
			break;
		case 1:
			CacheFile = IDClass.FaceMeasureImgName;
			break;
		case 2:
			CacheFile = IDClass.FaceHusbandImgName;
			break;
		case 3:
			CacheFile = IDClass.FaceWifeImgName;
			break;
		case 4:
			CacheFile = IDClass.FaceAgeBeautyImg;
			break;
		}

		File file = FileUtils.getInstance(context).CreateFile(
				IDUtils.getInstance().getFilePath(context), CacheFile);
		// This is the starting JPEG quality. The loop below lowers it until the encoding fits 50
		// KB or the quality reaches 1.
		int options = 80;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// Integer division lets sizes up to 52,223 bytes count as 50 KB, which ends the loop.
		while (baos.toByteArray().length / 1024 > 50) { // 循环判断如果压缩后图片是否大于50kb,大于继续压缩

			// Quality runs 80, 70, 60, 50, 40, 30, 20; then 10 drops to 8 because it is below 20.
			// The next step (-2, then -4) is clamped to 1. Once 1 has been tried, the loop stops
			// and keeps whatever size that gave.
			if (options == 1) {
				break;
			}
			baos.reset();// 重置baos即清空baos
			options -= 10;// 每次都减少10
			if (options < 20) {
				options = options - 2;
			}

			if (options < 2) {
				options = 1;
			}
			System.out.println("test" + options);
			mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
		}
		try {
			// FileOutputStream replaces any earlier content under the same name. Any exception
			// while writing returns false.
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
		} catch (Exception e2) {
			e2.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 创建file文件
	 * 
	 * @param context
	 * @param mBitmap
	 * @param Type
	 * @return
	 */
	public boolean BmpToFile(Context context, Bitmap mBitmap, int Type) {
		// Types 0–4 pick the small-image names. Types 5–9 reuse the full-size names that
		// compressBmpToFile writes for its types 4, 0, 1, 2 and 3, so they overwrite those files.
		// Any other type leaves the name null.
		String CacheFile = null;

		switch (Type) {
		case 0:
			CacheFile = IDClass.FaceMarriageImgNameMin;
			break;
		case 1:
			CacheFile = IDClass.FaceMeasureImgNameMin;
			break;
		case 2:
			CacheFile = IDClass.FaceHusbandImgNameMin;
			break;
		case 3:
			CacheFile = IDClass.FaceWifeImgNameMin;
			break;
		case 4:
			CacheFile = IDClass.FaceAgeBeautyImgMin;
			break;
		case 5:
			CacheFile = IDClass.FaceAgeBeautyImg;
			break;
		case 6:
			CacheFile = IDClass.FaceMarriageImgName;
			break;
		case 7:
			CacheFile = IDClass.FaceMeasureImgName;
			break;
		case 8:
			CacheFile = IDClass.FaceHusbandImgName;
			break;
		case 9:
			CacheFile = IDClass.FaceWifeImgName;
			break;

		}

		File file = FileUtils.getInstance(context).CreateFile(
				IDUtils.getInstance().getFilePath(context), CacheFile);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 with no size loop, unlike compressBmpToFile.
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
		} catch (Exception e2) {
			e2.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 创建file文件 Share
	 * 
	 * @param context
	 * @param mBitmap
	 * @param Type
	 * @return
	 */
	public boolean BmpToFileShare(Context context, Bitmap mBitmap, int Type) {
		// Only types 0–3 have share names; any other type leaves the name null.
		String CacheFile = null;

		switch (Type) {
		case 0:
			CacheFile = IDClass.FaceMarriageImgNameMinShare;
			break;
		case 1:
			CacheFile = IDClass.FaceMeasureImgNameMinShare;
			break;
		case 2:
			CacheFile = IDClass.FaceHusbandImgNameMinShare;
			break;
		case 3:
			CacheFile = IDClass.FaceWifeImgNameMinShare;
			break;

		}

		File file = FileUtils.getInstance(context).CreateFile(
				IDUtils.getInstance().getFilePath(context), CacheFile);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
		} catch (Exception e2) {
			e2.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 画点Bitmap
	 * 
	 * @param context
	 * @param bean
	 * @param path
	 * @return
	 */
	public Bitmap drawPointBitmap_(Context context, MeasureBean bean,
			String path) {

		// decodeFile returns null when the path cannot be decoded, and the copy call then throws.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		// Canvas needs a mutable bitmap, so drawing goes onto this ARGB_8888 copy and the decoded
		// bitmap is left unchanged.
		Bitmap b = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(b);

		Paint mPaint = new Paint();
		mPaint.setColor(context.getResources()
				.getColor(R.color.white_trans_face));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2f);

		List<Integer> pt = null;

		// If getRows() is null, the call throws and the empty catch leaves pt null. The
		// face-missing toast then shows and b is returned without overlays.
		try {
			pt = bean.getRows().getFace_rect();
		} catch (Exception e) {
		}
		if (pt == null) {
			Toast.makeText(
					context,
					context.getResources().getString(R.string.face_no_error),
					Toast.LENGTH_SHORT).show();
		} else {
			final int nface = bean.getRows().getFace_num();
			// Face k uses entries 4k to 4k+3: left, top, width and height. Example: entries 10,
			// 20, 100, 120 draw the rectangle from 10,20 to 110,140. pt must hold at least nface*4
			// values.
			for (int i = 0; i < nface * 4; i = i + 4) {
				float left = pt.get(0 + i);
				float top = pt.get(1 + i);
				canvas.drawRect(left, top, left + pt.get(2 + i),
						top + pt.get(3 + i), mPaint);
			}
			mPaint.setColor(context.getResources().getColor(
					R.color.white_trans_face));
			mPaint.setStrokeWidth(2f);
			List<Float> pt1 = null;
			if (bean.getRows() != null) {
				pt1 = bean.getRows().getLandmark();
				// An empty landmark list counts as none, so drawPoint is skipped instead of
				// indexing into it.
				if (pt1.size() == 0) {
					pt1 = null;
				}
			}
			List<Float> pt2 = null;
			// getRows1 landmarks are drawn too, but with the face count from getRows, so that list
			// needs at least nface*210 entries.
			if (bean.getRows1() != null) {
				pt2 = bean.getRows1().getLandmark();
				if (pt2.size() == 0) {
					pt2 = null;
				}
			}
			if (pt1 != null) {

				drawPoint(canvas, pt1, nface, mPaint);

			}
			if (pt2 != null) {

				drawPoint(canvas, pt2, nface, mPaint);

			}

		}

		return b;
	}

	/**
	 * 画点Bitmap为byte[]
	 * 
	 * @param context
	 * @param bean
	 * @param path
	 * @return
	 */
	public byte[] drawPointBitmap_Bytes(Context context, MeasureBean bean,
			String path, boolean isSimilarity) {
		// Same overlay as drawPointBitmap_, but only getRows landmarks are drawn and the result
		// comes back as quality-100 JPEG bytes.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		Bitmap b = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(b);

		Paint mPaint = new Paint();
		mPaint.setColor(context.getResources()
				.getColor(R.color.white_trans_face));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2f);

		List<Integer> pt = null;

		try {
			pt = bean.getRows().getFace_rect();
		} catch (Exception e) {
		}
		if (pt == null) {
			Toast.makeText(
					context,
					context.getResources().getString(R.string.face_no_error),
					Toast.LENGTH_SHORT).show();
		} else {
			final int nface = bean.getRows().getFace_num();
			for (int i = 0; i < nface * 4; i = i + 4) {
				float left = pt.get(0 + i);
				float top = pt.get(1 + i);
				canvas.drawRect(left, top, left + pt.get(2 + i),
						top + pt.get(3 + i), mPaint);
			}
			mPaint.setColor(context.getResources().getColor(
					R.color.white_trans_face));
			mPaint.setStrokeWidth(2f);
			List<Float> pt1 = null;
			if (bean.getRows() != null) {
				pt1 = bean.getRows().getLandmark();
				if (pt1.size() == 0) {
					pt1 = null;
				}
			}

			if (pt1 != null) {

				drawPoint(canvas, pt1, nface, mPaint);

			}

		}

		// The image is encoded even when no face rect was found, so callers get the undecorated
		// image after the toast.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		return baos.toByteArray();

	}

	/**
	 * 画点Bitmap为byte[]
	 * 
	 * @param context
	 * @param bean
	 * @param path
	 * @return
	 */
	public byte[] drawPointBitmap_ForWife_Bytes(Context context,
			MeasureBean bean, String path) {
		// Mirrors drawPointBitmap_Bytes, reading boxes, face count and landmarks from getRows1.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		Bitmap b = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(b);

		Paint mPaint = new Paint();
		mPaint.setColor(context.getResources()
				.getColor(R.color.white_trans_face));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2f);

		List<Integer> pt = null;

		try {
			pt = bean.getRows1().getFace_rect();
		} catch (Exception e) {
		}
		if (pt == null) {
			Toast.makeText(
					context,
					context.getResources().getString(R.string.face_no_error),
					Toast.LENGTH_SHORT).show();
		} else {
			final int nface = bean.getRows1().getFace_num();
			for (int i = 0; i < nface * 4; i = i + 4) {
				float left = pt.get(0 + i);
				float top = pt.get(1 + i);
				canvas.drawRect(left, top, left + pt.get(2 + i),
						top + pt.get(3 + i), mPaint);
			}
			mPaint.setColor(context.getResources().getColor(
					R.color.white_trans_face));
			mPaint.setStrokeWidth(2f);
			List<Float> pt1 = null;
			if (bean.getRows1() != null) {
				pt1 = bean.getRows1().getLandmark();
				if (pt1.size() == 0) {
					pt1 = null;
				}
			}

			if (pt1 != null) {

				drawPoint(canvas, pt1, nface, mPaint);

			}

		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		return baos.toByteArray();

	}

	/**
	 * 画点Bitmap为byte[]
	 * 
	 * @param context
	 * @param bean
	 * @param path
	 * @return
	 */
	public byte[] drawPointBig_Bytes(Context context, MeasureBean bean,
			String path, int offset, boolean isSimilarity) {
		if (path == null || bean == null) {
			return null;
		}

		Bitmap bitmap = BitmapFactory.decodeFile(path);
		Bitmap b = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(b);

		Paint mPaint = new Paint();
		mPaint.setColor(context.getResources()
				.getColor(R.color.white_trans_face));
		mPaint.setStyle(Paint.Style.STROKE);
		// A thinner 1 px stroke than the full-image overlays use.
		mPaint.setStrokeWidth(1f);

		List<Float> pt1 = null;
		List<Integer> pt = null;
		// Returns null when rows is missing or reports no face.
		if (bean.getRows() == null || bean.getRows().getFace_num() == 0) {
			return null;
		}

		pt = bean.getRows().getFace_rect();
		// Returns null for an empty rect list even when a face count was reported.
		if (pt.size() == 0) {
			return null;
		}

		if (bean.getRows() != null) {
			pt1 = bean.getRows().getLandmark();
			if (pt1.size() == 0) {
				pt1 = null;
			}

		}

		if (pt1 != null) {
			// Landmarks for every reported face are drawn on the full image before cropping, so
			// only dots inside the chosen box reach the result.
			if (isSimilarity) {
				drawPoint(canvas, pt1, bean.getRows().getFace_num(), mPaint);
			}
		}

		// Callers must pass 0, 4, 8 and so on to land on a rect boundary.
		Bitmap bitmapBig = Bitmap.createBitmap(b,
				pt.get(offset), pt.get(offset + 1), pt


						.get(offset + 2), pt.get(offset + 3));

		// Bitmap.createBitmap throws when x + width or y + height exceeds b, so the selected box
		// must lie inside the decoded image.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmapBig.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		return baos.toByteArray();

	}

	/**
	 * Same face crop as drawPointBig_Bytes, but it reads getRows1 and draws landmarks with a 2 px
	 * stroke.
	 */
	public byte[] drawPointBig_Bytes_Wife(Context context, MeasureBean bean,
			String path, int offset, boolean isSimilarity) {
		if (path == null || bean == null) {
			return null;
		}

		Bitmap bitmap = BitmapFactory.decodeFile(path);
		Bitmap b = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(b);

		Paint mPaint = new Paint();
		mPaint.setColor(context.getResources()
				.getColor(R.color.white_trans_face));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2f);

		List<Float> pt1 = null;
		List<Integer> pt = null;
		if (bean.getRows1().getFace_num() == 0) {
			return null;
		}

		pt = bean.getRows1().getFace_rect();
		if (pt.size() == 0) {
			return null;
		}

		if (bean.getRows1() != null) {
			pt1 = bean.getRows1().getLandmark();
			if (pt1.size() == 0) {
				pt1 = null;
			}

		}

		if (pt1 != null) {
			if (isSimilarity) {
				drawPoint(canvas, pt1, bean.getRows1().getFace_num(), mPaint);
			}
		}

		Bitmap bitmapBig = Bitmap.createBitmap(b,
				pt.get(offset), pt.get(offset + 1), pt


						.get(offset + 2), pt.get(offset + 3));

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmapBig.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		return baos.toByteArray();

	}

	/**
	 * Reads pointList as x,y pairs. The five ranges join end to end, so together they draw every
	 * pair from index 0 up to Count*210, which is 105 points per face. Example: Count 2 reads
	 * indices 0 to 419. The list needs at least Count*210 entries or get throws.
	 */
	private void drawPoint(Canvas canvas, List<Float> pointList, int Count,
			Paint mPaint) {
		for (int i = 0; i < Count * 48; i += 2) {
			canvas.drawPoint(pointList.get(i), pointList.get(1 + i), mPaint);
		}
		for (int i = Count * 48; i < Count * 112; i += 2) {
			canvas.drawPoint(pointList.get(i), pointList.get(1 + i), mPaint);
		}
		for (int i = Count * 112; i < Count * 124; i += 2) {
			canvas.drawPoint(pointList.get(i), pointList.get(1 + i), mPaint);
		}

		for (int i = Count * 124; i < Count * 192; i += 2) {
			canvas.drawPoint(pointList.get(i), pointList.get(1 + i), mPaint);
		}
		for (int i = Count * 192; i < Count * 210; i += 2) {
			canvas.drawPoint(pointList.get(i), pointList.get(1 + i), mPaint);
		}

	}

	/**
	 * Crops the first face box (entries 0–3) from the decoded image without drawing anything and
	 * returns it as quality-100 JPEG.
	 */
	public byte[] getCropFace(Context context, MeasureBean bean, String path) {
		if (path == null || bean == null) {
			return null;
		}

		Bitmap bitmap = BitmapFactory.decodeFile(path);
		Bitmap b = bitmap.copy(Bitmap.Config.ARGB_8888, true);

		// getRows() must be non-null here; only path and bean are checked above.
		if (bean.getRows().getFace_num() == 0) {
			return null;
		}

		List<Integer> pt = bean.getRows().getFace_rect();
		if (pt.size() == 0) {
			return null;
		}
		Bitmap bitmapBig = Bitmap.createBitmap(b,
				pt.get(0),
				pt.get(1),
				pt.get(2),
				pt.get(3));

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmapBig.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		return baos.toByteArray();

	}

	/**
	 * Same as getCropFace, but the box comes from getRows1.
	 */
	public byte[] getCropFaceForWife(Context context, MeasureBean bean,
			String path) {
		if (path == null || bean == null) {
			return null;
		}

		Bitmap bitmap = BitmapFactory.decodeFile(path);
		Bitmap b = bitmap.copy(Bitmap.Config.ARGB_8888, true);

		if (bean.getRows1().getFace_num() == 0) {
			return null;
		}

		List<Integer> pt = bean.getRows1().getFace_rect();
		if (pt.size() == 0) {
			return null;
		}
		Bitmap bitmapBig = Bitmap.createBitmap(b,
				pt.get(0),
				pt.get(1),
				pt.get(2),
				pt.get(3));

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmapBig.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		return baos.toByteArray();

	}

	/**
	 * 画点透明Bitmap为byte[]
	 * 
	 * @param context
	 * @param bean
	 * @param index
	 * @param w
	 * @param h
	 * @param isWife
	 * @return
	 */
	public byte[] getTrans_Point_Bmp(Context context, MeasureBean bean,
			int index, int w, int h, boolean isWife) {
		// A new ARGB_8888 bitmap starts fully transparent, so only the dots drawn later are
		// visible. The PNG encoding at the end keeps that alpha.
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);

		Paint mPaint = new Paint();

		canvas.drawBitmap(b, w, h, mPaint);

		List<Float> pt1 = null;
		List<Integer> pt = null;
		if (bean == null) {
			return null;
		}

		if (isWife) {
			if (bean.getRows1() == null) {
				return null;
			}
		} else {
			if (bean.getRows() == null) {
				return null;
			}
		}

		int nface = 0;
		if (isWife) {
			nface = bean.getRows1().getFace_num();
		} else {
			nface = bean.getRows().getFace_num();
		}

		if (nface == 0) {
			return null;
		}

		if (isWife) {
			pt = bean.getRows1().getFace_rect();
		} else {
			pt = bean.getRows().getFace_rect();
		}
		if (pt.size() == 0) {
			return null;
		}
		// index selects one face's four entries and must be below the face count. right and bottom
		// here hold the box width and height.
		int left = pt.get(0 + index * 4);
		int top = pt.get(1 + index * 4);
		int right = pt.get(2 + index * 4);
		int bottom = pt.get(3 + index * 4);

		// Scale factors from the face box to the w×h output, rounded to four decimals.
		// Locale.ENGLISH gives a '.' separator that parseFloat accepts. Example: w 300 over a 200
		// px wide face gives 1.5.
		float x = Float.parseFloat(String.format(
				Locale.ENGLISH,
				"%.4f",
				new Object[] { Float
						.valueOf((float) w
								/ (float) right) }));
		float y = Float.parseFloat(String.format(
				Locale.ENGLISH,
				"%.4f",
				new Object[] { Float
						.valueOf((float) h / (float) bottom) }));

		if (isWife) {
			pt1 = bean.getRows1().getLandmark();
			if (pt1.size() == 0) {
				pt1 = null;
			}
		} else {
			pt1 = bean.getRows().getLandmark();
			if (pt1.size() == 0) {
				pt1 = null;
			}
		}

		if (pt1 != null) {
			mPaint.setStrokeWidth(10F);
			mPaint.setColor(context.getResources().getColor(R.color.white));
			// Points are shifted by the box's top-left corner and then scaled. A landmark at the
			// box corner lands at 0,0, and one at its opposite corner lands at w,h.
			drawPointBig(canvas, pt1, index, x, y, left, top, mPaint);

		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, baos);

		return baos.toByteArray();

	}

	/**
	 * The offset into pointList is FaceId(index), so face 1 reads indices 210 to 419.
	 */
	private void drawPointBig(Canvas canvas, List<Float> pointList, int index,
			float x_pt, float y_pt, int left, int top, Paint mPaint) {
		// Uses the same five contiguous ranges as drawPoint, but covers only one face: 105 pairs
		// starting at FaceId(index).
		for (int i = FaceId(index); i < FaceId(index) + 48; i += 2) {
			draw(canvas, pointList, x_pt, y_pt, i, left, top, mPaint);
		}
		for (int i = 48 + FaceId(index); i < FaceId(index) + 112; i += 2) {
			draw(canvas, pointList, x_pt, y_pt, i, left, top, mPaint);
		}
		for (int i = 112 + FaceId(index); i < FaceId(index) + 124; i += 2) {
			draw(canvas, pointList, x_pt, y_pt, i, left, top, mPaint);
		}

		for (int i = 124 + FaceId(index); i < FaceId(index) + 192; i += 2) {
			draw(canvas, pointList, x_pt, y_pt, i, left, top, mPaint);
		}
		for (int i = 192 + FaceId(index); i < FaceId(index) + 210; i += 2) {
			draw(canvas, pointList, x_pt, y_pt, i, left, top, mPaint);
		}

	}

	private void draw(Canvas canvas, List<Float> pointList, float x_pt,
			float y_pt, int i, int left, int top, Paint mPaint) {
		// Example: point 150,90 with the box at 100,60 and scale 1.5 lands at 75,45.
		canvas.drawPoint((pointList.get(i) - left) * x_pt,
				(pointList.get(1 + i) - top) * y_pt, mPaint);

	}

	private int FaceId(int index) {
		return index * 210;
	}

	/**
	 * 获取图片的bytes
	 * 
	 * @param context
	 * @param path
	 * @return
	 */
	public byte[] getBitmapByte(Context context, String path) {
		if (path == null) {
			return null;
		}
		byte[] b = null;
		// Only a null path returns null. The loaded bitmap is re-encoded as quality-100 JPEG
		// rather than read as raw file bytes.
		Bitmap mBitmap = FileUtils.getInstance(context).getLocalBitmap(path);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		b = baos.toByteArray();

		return b;
	}

	/**
	 * Bitmap转Bytes
	 * 
	 * @param b
	 * @return
	 */
	public byte[] Bitmap2Bytes(Bitmap b) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect and transparency is kept.
		b.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

}
