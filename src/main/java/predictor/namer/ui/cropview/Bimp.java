/*
 * Static bitmap helpers, along with static lists and maps shared through the class.
 * revitionImageSize decodes a file with a power-of-two sample size so both sides fit a limit.
 * compressImage caps a bitmap at 150px wide. It then lowers the JPEG quality in steps of 10 until
 * the encoded size fits maxKb, and decodes the bytes back into a new bitmap.
 */
package predictor.namer.ui.cropview;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Bimp extends Application {
	public static List<Bitmap> bmp = new ArrayList<>(); // 存放传递过来的bitmap数据
	public static List<String> delList = new ArrayList<>(); // 删除的bitmap图片的path
	public static Map<String, String> photodel = new HashMap<>();
	public static HashMap<String, Boolean> mHashMap = new HashMap<String, Boolean>();
	public static ArrayList<String> drr = new ArrayList<String>();

	public static int max = 0;

	public static HashMap<String, String> desn = new HashMap<String, String>();

	public static Bitmap revitionImageSize(String path, int reqWidth)
			throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first pass reads only the image bounds into options, without allocating pixels.
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int offset = 0;
		int width = options.outWidth;
		int height = options.outHeight;
		// 计算缩放的值
		while (true) {
			// For example, 3000x2000 with a limit of 800 fails at offsets 0 and 1 (1500x1000) and
			// passes at offset 2 (750x500), so inSampleSize is 4.
			if ((width >> offset) <= reqWidth && (height >> offset) <= reqWidth) {
				break;
			}
			offset++;
		}

		int inSampleSize = (int) Math.pow(2, offset);

		in = new BufferedInputStream(new FileInputStream(new File(path)));
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		Bitmap sampleBitmap = BitmapFactory.decodeStream(in, null, options);

		return sampleBitmap;
	}

	public static Bitmap compressImage(Bitmap image, int maxKb) {
		if (image.getWidth() > 150) {
			// For example, a 600px-wide input is scaled by 0.25 to 150px. The input is recycled at
			// that point.
			Bitmap scaled = scaleBitmap(image, 150.0f / image.getWidth());
			image.recycle();
			image = scaled;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// The size is counted in whole KB using integer division. For example, 154,600 bytes
		// counts as 150 KB and passes a limit of 150.
		while (baos.toByteArray().length / 1024 > maxKb) {
			options -= 10;// 每次都减少10
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
		}
		// In both branches the bitmap the caller passed in ends up recycled. The returned bitmap
		// is a fresh decode of the compressed bytes.
		image.recycle();
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	private static Bitmap scaleBitmap(Bitmap bitmap, float scaleSize) {
		Matrix matrix = new Matrix();
		matrix.postScale(scaleSize, scaleSize);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
}
