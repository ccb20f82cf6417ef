/*
 * Loads, orients, flips, compresses and saves face photos, and turns face-detection results into
 * outlined or cropped JPEG images and tap handling. One lazily built instance holds the
 * application context and uses FaceFileUtils for the folder path and fixed file names, so methods
 * pass results to each other through those files. OnTouch and OnTouchWife read a saved photo,
 * hit-test the tap against the MeasureBean rect list, crop the tapped face through
 * drawPointBigToBytes and save it again through BmpToFile. Rect data is a flat list of x, y,
 * width, height per face, and landmark data a flat list of x, y pairs.
 */
package predictor.namer.ui.expand.facemeasure.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.facemeasure.control.OnTouchInterface;
import predictor.namer.ui.expand.facemeasure.model.bean.MeasureBean;
import predictor.namer.ui.expand.facemeasure.model.bean.RowsBean;

public class ProcessingUtils {
    private Context context;
    /**
     * Single shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static ProcessingUtils utils;

    /**
     * Double-checked creation under the class lock, so concurrent first calls build at most one
     * instance; the context given on any later call is ignored.
     */
    public static ProcessingUtils getInstance(Context contextText) {
        if (utils == null) {
            synchronized (ProcessingUtils.class) {
                if (utils == null) {
                    utils = new ProcessingUtils(contextText);
                }
            }
        }
        return utils;
    }

    private ProcessingUtils(Context contextText) {
        // Keeps only the application context, so the long-lived singleton does not hold on to an
        // Activity passed in by a caller.
        this.context = contextText.getApplicationContext();
    }

    /**
     * 处理图片人脸的旋转角度-path
     */
    public int readPictureDegree(String path) {
        // Maps the EXIF orientation tag to a clockwise angle: 90, 180 or 270 for the matching
        // rotate values, 0 for normal. Any other value, such as a mirrored orientation, also gives
        // 0, and so does a file that cannot be opened or parsed, because the exception is
        // swallowed.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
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
        } catch (Exception e) {
        }
        return degree;
    }


    /**
     * 处理图片人脸的旋转角度-inputStream
     */
    public int readPictureDegree(InputStream in) {
        // Same mapping as the path version, but ExifInterface reads from the given stream, so the
        // caller's stream is no longer at its start afterwards. Read failures yield 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(in);
            int orientation = exifInterface
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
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
        } catch (Exception e) {
        }
        return degree;
    }

    /**
     * 旋转图片人脸的矫正--degree--bitmap
     */
    public Bitmap rotaPicture(int degree, Bitmap bitmap) {
        // Returns a new bitmap rotated by degree, with filtering on; a 90 or 270 rotation swaps
        // the sides, so 400x300 becomes 300x400. Returns null when createBitmap throws, for
        // example on a recycled source, so callers must check the result.
        Bitmap returnBm = null;
        Matrix m = new Matrix();
        m.postRotate(degree);
        try {
            returnBm = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (Exception e) {
        }
        return returnBm;
    }

    /**
     * 镜像翻转图片--bitmap
     */
    public Bitmap horizontalPicture(Bitmap bitmap) {
        // A scale of -1 on x mirrors the picture left to right; the size stays the same. Returns
        // null if createBitmap throws.
        Bitmap returnBm = null;
        Matrix m = new Matrix();
        m.postScale(-1, 1);   //镜像水平翻转
        try {
            returnBm = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (Exception e) {
        }
        return returnBm;
    }

    public Bitmap verticalPicture(Bitmap bitmap) {
        // A scale of -1 on y flips the picture top to bottom; the size stays the same. Returns
        // null if createBitmap throws.
        Bitmap returnBm = null;
        Matrix m = new Matrix();
        m.postScale(1, -1);   //镜像垂直翻转
        try {
            returnBm = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (Exception e) {
        }
        return returnBm;
    }


    /**
     * 压缩图片到文件---参数 bitmap--type--0自己,1wife
     */
    public boolean compressBmpToFile(Bitmap bitmap, int type) {
        // Type 0 picks the own-photo name and 1 the wife-photo name; any other type leaves
        // fileName null, and that null is passed on to CreateFile.
        String fileName = null;
        switch (type) {
            case 0:
                fileName = FaceFileUtils.FaceMeasureImgName;
                break;
            case 1:
                fileName = FaceFileUtils.FaceWifeImgName;
                break;
        }
        File file = FaceFileUtils.getInstance(context)
                .CreateFile(FaceFileUtils.getInstance(context).getFilePath(), fileName);
        return compressBmpToFile(bitmap, file);
    }


    public boolean compressBmpToFile(Bitmap bmp, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality starts at 100 and the loop re-encodes until the JPEG is at most 100 KB by
        // integer division, meaning under 103424 bytes. The quality sequence traces as 100, 90,
        // 80, 70, 60, 50, 40, 30, 20, then 10 minus 2 gives 8, then -2 minus 2 is clamped to 1.
        // After 1 the loop ends whatever the size, so the last attempt is written even if it is
        // still above the limit.
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options != 1) {
            // reset empties the buffer so each pass holds one encoding, not all encodings
            // appended.
            baos.reset();
            options -= 10;
            if (options < 20) {
                options -= 2;
            }
            if (options < 2) {
                options = 1;
            }
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        try {
            // Writes the final buffer in one go; any I/O failure is printed and reported as false,
            // with the file possibly left partly written.
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * bitmap写入文件---type--0自己大图,1wife大图,2自己
     */
    public boolean BmpToFile(Context context, Bitmap b, int type) {
        // Type 0 and 1 pick the own and wife big-image names, 2 the own normal name; other types
        // leave fileName null. Unlike compressBmpToFile this writes quality 100 with no size
        // limit, and it uses the passed context rather than the stored one.
        String fileName = null;
        switch (type) {
            case 0:
                fileName = FaceFileUtils.FaceMeasureImgBigName;
                break;
            case 1:
                fileName = FaceFileUtils.FaceWifeImgBigName;
                break;
            case 2:
                fileName = FaceFileUtils.FaceMeasureImgName;
                break;
        }
        try {
            File file = FaceFileUtils.getInstance(context).CreateFile(FaceFileUtils.getInstance(context).getFilePath(), fileName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 压缩图片大小(优化:2-的幂数)
     */
    public BitmapFactory.Options getBitmapOptions(InputStream inputStream, boolean isAutoResize) {
        // The first decode only reads the bounds into outHeight and outWidth, without pixels, and
        // it reads from inputStream. The returned options have inJustDecodeBounds false, so a
        // second decode with them loads the real bitmap; on failure the method returns null.
        final BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        op.inPreferredConfig = Bitmap.Config.RGB_565;  //设置解码的颜色格式,RGB_565每个像素在内存中占2个字节，ARGB_8888每个像素在内存中占4个字节
        try {
            BitmapFactory.decodeStream(inputStream, null, op);
            // tempX holds the height and tempY the width.
            float tempX = op.outHeight;
            float tempY = op.outWidth;
            int insampe = 1;
            int width = 1200;
            // Only when a side exceeds 1200 is a sample size computed, from the longer side.
            // Example 8000 by 600: 8000 / 1200 is 6.667, no longer above 1200, so the loop ends;
            // ceil gives 7 and get2Mi rounds up to 8, so the image decodes at one eighth size. For
            // 2000 by 1500: 2000 / 1200 is 1.667, ceil 2, already a power of two, so 2.
            if (tempX > width || tempY > width) {//大图片
                if (tempX >= tempY) {//高大于宽，竖形(如8000*600)
                    while (tempX > width) {
                        tempX /= width;   //  8000/1200 = 6.666 > 6.667
                    }
                    long a = 0;
                    a = (long) Math.ceil(tempX);
                    insampe = get2Mi((int) a);
                } else {//横形(如600*8000)
                    while (tempY > width) {
                        tempY /= width; //   8000/1200 = 6.666 > 6.667
                    }
                    long a = 0;
                    a = (long) Math.ceil(tempY);
                    insampe = get2Mi((int) a);
                }

            } else {//小图片
                // Images with both sides at most 1200 decode at full size.
                insampe = 1;
            }
            op.inSampleSize = insampe;
            op.inPurgeable = true;
            op.inInputShareable = true;
            op.inJustDecodeBounds = false;
            return op;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the sum of width plus height of the own photo, read from the big or normal file by
     * bigMeasure. Status 1 adds the wife photo's width plus height, chosen by bigWife. Example own
     * 600x800 gives 1400; with status 1 and a 500x500 wife photo it gives 2400. Any failure
     * returns 0, because bit is only assigned after all reads in its path succeed.
     */
    public int getBitmapInt(int status, boolean bigMeasure, boolean bigWife) {
        int bit = 0;
        try {
            byte[] bitbyte = getBitmapByte(context, FaceFileUtils.getInstance(context)
                    .getFilePath() + (bigMeasure ? FaceFileUtils.FaceMeasureImgBigName : FaceFileUtils.FaceMeasureImgName));//自己
            Bitmap bm = BitmapFactory.decodeByteArray(bitbyte, 0, bitbyte.length);
            int widthOne = bm.getWidth();
            int heightOne = bm.getHeight();
            switch (status) {
                case 1:
                    byte[] bitbyte1 = getBitmapByte(context, FaceFileUtils.getInstance(context)
                            .getFilePath() + (bigWife ? FaceFileUtils.FaceWifeImgBigName : FaceFileUtils.FaceWifeImgName));//wife
                    Bitmap bm1 = BitmapFactory.decodeByteArray(bitbyte1, 0, bitbyte1.length);
                    int widthTwo = bm1.getWidth();
                    int heightTwo = bm1.getHeight();
                    bit = widthTwo + heightTwo;//wife
                    break;
            }
            bit += widthOne + heightOne;//自己
        } catch (Exception e) {
        }
        return bit;
    }

    /**
     * Draws every face box and the landmark points onto a mutable ARGB_8888 copy, then returns it
     * as JPEG bytes. isWife picks getRows1 instead of getRows.
     */
    public byte[] drawPointBitmapToBytes(MeasureBean bean, String path, boolean isWife) {
        // Decoded images are immutable, so a mutable ARGB_8888 copy is made for the Canvas to draw
        // on.
        Bitmap src = BitmapFactory.decodeFile(path);
        Bitmap measureBitmap = src.copy(Bitmap.Config.ARGB_8888, true); // 可编辑的图片副本
        Canvas canvas = new Canvas(measureBitmap);
        //画矩形
        Paint rectPaint = getPaint(context.getResources().getColor(R.color.white_trans_face));
        // rows may be null; the resulting exception inside the try below is caught, a no-face
        // toast is shown and rect_list stays null, so the image is returned without any drawing.
        RowsBean rows;
        if (isWife) {
            rows = bean.getRows1();
        } else {
            rows = bean.getRows();
        }
        List<Integer> rect_list = null;
        try {
            rect_list = rows.getFace_rect();
        } catch (Exception e) {
            FaceUIUtils.getInstance(context).showToast(context.getResources().getString(R.string.face_no_error));
        }

        if (rect_list != null) {
            try {
                int facenum = rows.getFace_num();
                for (int i = 0; i < (facenum * 4); i += 4) {
                    // Each face uses four entries: x, y, width, height. Example entries 10, 20,
                    // 100, 120 draw a box from (10,20) to (110,140). Only face_num faces are read,
                    // so the list needs at least 4 times face_num entries.
                    canvas.drawRect(rect_list.get(i), rect_list.get(i + 1), rect_list.get(i) + rect_list.get(i + 2), rect_list.get(i + 1) + rect_list.get(i + 3), rectPaint);
                }
                //画点
                drawPoint(canvas, rows.getLandmark(), facenum, rectPaint);

            } catch (Exception e) {
                FaceUIUtils.getInstance(context).showToast(context.getResources().getString(R.string.face_error));
            }
        }
        return Bitmap2Bytes(Bitmap.CompressFormat.JPEG, measureBitmap);
    }

    /**
     * offset is one face's offset in the rect list, a multiple of 4 as the touch handlers pass it.
     * The result is that face cropped from the image as JPEG bytes.
     */
    public byte[] drawPointBigToBytes(MeasureBean bean, String path, int offset, boolean bigBitmapType, boolean isWife) {
        // The Canvas and paint here draw nothing; the result depends only on the crop below.
        Bitmap src = BitmapFactory.decodeFile(path);
        Bitmap measureBitmap = src.copy(Bitmap.Config.ARGB_8888, true); // 可编辑的图片副本
        Canvas canvas = new Canvas(measureBitmap);
        Paint rectPaint = getPaint(context.getResources().getColor(R.color.white_trans_face));
        RowsBean rows;
        if (isWife) {
            rows = bean.getRows1();
        } else {
            rows = bean.getRows();
        }
        List<Integer> rect_list = null;
        try {
            rect_list = rows.getFace_rect();
        } catch (Exception e) {
            FaceUIUtils.getInstance(context).showToast(context.getResources().getString(R.string.face_no_error));
        }
        try {
            if (rect_list != null) {
                // The landmark check only runs when bigBitmapType is true; the touch handlers pass
                // false, so for them only the rect list matters. On a failed check the method
                // returns null.
                if (bigBitmapType) {
                    // 仅校验关键点数据是否可用
                    rows.getLandmark();
                }
            }
        } catch (Exception e) {
            FaceUIUtils.getInstance(context).showToast(context.getResources().getString(R.string.face_error));
            return null;

        }
        // The crop uses x, y, w, h starting at offset. The box must lie inside the bitmap, or
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(measureBitmap, rect_list.get(offset), rect_list.get(offset + 1), rect_list.get(offset + 2), rect_list.get(offset + 3));
        return Bitmap2Bytes(Bitmap.CompressFormat.JPEG, bitmap);
    }

    /**
     * Draws filled circles on selected landmark pairs, with the radius taken from the first face's
     * box diagonal by getRadiusFloat. Each face is treated as a block of 210 values, and each if
     * picks a window of indices inside face i's block.
     */
    private void drawLinePoint(Canvas canvas, List<Integer> rect_list, List<Float> landmarkImgPoints5, int num) {
        Paint point = getLPaint(context.getResources().getColor(R.color.white_trans_face), null, false);
        float faceDrawLine = getRadiusFloat(rect_list);
        for (int i = 0; i < num; i++) {
            // k also steps in the body, so it visits only even indices: 0, 2, 4 and so on. A
            // window therefore draws the even indices inside it: 48 to 51 gives pairs at 48 and
            // 50, 57 to 59 only 58, 192 to 209 the nine pairs from 192 to 208. The loop restarts
            // at 0 for each face but only face i's window tests can match.
            for (int k = 0; k < (i + 1) * 210; k++) {
                if (k >= ((i * 210) + 0) && k < ((i * 210) + 4)) {
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);//左眉--1
                }
                if (k >= ((i * 210) + 23) && k < ((i * 210) + 27)) {
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);
                }
                if (k >= ((i * 210) + 48) && k < ((i * 210) + 52)) {
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);//左眼--1
                }
                if (k >= ((i * 210) + 57) && k < ((i * 210) + 60)) {
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);//左眼--duilei
                }
                if (k >= ((i * 210) + 71) && k < ((i * 210) + 74)) {
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);//右眼--duilei
                }
                if (k >= ((i * 210) + 79) && k < ((i * 210) + 84)) {//右眉眼--1
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);
                }
                if (k >= ((i * 210) + 89) && k < ((i * 210) + 92)) {
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);//鼻--duilei
                }
                if (k >= ((i * 210) + 103) && k < ((i * 210) + 106)) {
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);//嘴--duilei
                }
                if (k >= ((i * 210) + 114) && k < ((i * 210) + 116)) {
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);//左耳--1
                }
                if (k >= ((i * 210) + 119) && k < ((i * 210) + 124)) {
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);//右耳--1
                }
                if (k >= ((i * 210) + 124) && k < ((i * 210) + 128)) {//鼻--1
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);
                }
                if (k >= ((i * 210) + 131) && k < ((i * 210) + 134)) {//嘴--1
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);
                }
                if (k >= ((i * 210) + 149) && k < ((i * 210) + 152)) {//眼眉--1
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);
                }
                if (k >= ((i * 210) + 192) && k < ((i * 210) + 210)) {
                    canvas.drawCircle(landmarkImgPoints5.get(k), landmarkImgPoints5.get(k + 1), faceDrawLine, point);
                }
                k++;
            }
        }
    }

    /**
     * Draws one point for each (x, y) pair, with i advanced twice per pass so it always sits on an
     * x index. The loops share i and their bounds rise, from num times 48 up to num times 210, so
     * together they draw every even index below num times 210. Example: num 2 draws 210 points
     * from 420 values. num 0 draws nothing.
     */
    private void drawPoint(Canvas canvas, List<Float> rect_list, int num, Paint rectPaint2) {
        int i;
        for (i = 0; i < (num * 48); i++) {
            canvas.drawPoint(rect_list.get(i), rect_list.get(i + 1), rectPaint2);//左眉--1
            i++;
        }
        for (; i < (num * 112); i++) {//右眉眼--1
            canvas.drawPoint(rect_list.get(i), rect_list.get(i + 1), rectPaint2);
            i++;
        }
        for (; i < (num * 124); i++) {//鼻--1
            canvas.drawPoint(rect_list.get(i), rect_list.get(i + 1), rectPaint2);
            i++;
        }
        for (; i < (num * 192); i++) {//嘴--1
            // i here is below num times 192, which is never beyond num times 210, so this test
            // holds on every pass.
            if (i < (num * 210)) {
                canvas.drawPoint(rect_list.get(i), rect_list.get(i + 1), rectPaint2);
                i++;
            }
        }
        for (; i < (num * 210); i++) {
            canvas.drawPoint(rect_list.get(i), rect_list.get(i + 1), rectPaint2);
            i++;
        }
    }

    /**
     * Encodes at quality 100 in the given format and returns the bytes; the bitmap itself is left
     * unchanged.
     */
    private byte[] Bitmap2Bytes(Bitmap.CompressFormat format, Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(format, 100, baos);
        return baos.toByteArray();
    }


    /**
     * 将本地图片转换为byte[]类型
     */
    public byte[] getBitmapByte(Context context, String ImgPath) {
        // A null path gives null; otherwise the bitmap loaded by FaceFileUtils is re-encoded as
        // JPEG at quality 100, so the bytes are not the file's original bytes.
        if (ImgPath == null) {
            return null;
        }
        Bitmap bm = FaceFileUtils.getInstance(context).getLocalBitmap(ImgPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * One-pixel outline paint, used for the face boxes and the landmark points.
     */
    private Paint getPaint(int color) {
        Paint rectPaint2 = new Paint();
        rectPaint2.setColor(color);//框线颜色
        rectPaint2.setAntiAlias(true); //抗锯齿
        rectPaint2.setStyle(Paint.Style.STROKE); //空心
        rectPaint2.setStrokeWidth(1); // 设置线宽
        return rectPaint2;
    }

    /**
     * Outline stroke width follows the first face's box diagonal divided by 120: width 300 and
     * height 400 give a diagonal of 500 and a stroke of about 4.17. isheight forces 4.5. With no
     * list the paint is filled, with width 1.
     */
    private Paint getLPaint(int color, List<Integer> rect_list, boolean isheight) {
        Paint rectPaint2 = new Paint();
        rectPaint2.setColor(color);//框线颜色
        rectPaint2.setAntiAlias(true); //抗锯齿
        rectPaint2.setAntiAlias(true); //抗锯齿
        rectPaint2.setStyle(Paint.Style.STROKE); //空心
        if (rect_list != null) {
            // Entries 2 and 3 are the first face's width and height; the root is truncated to int
            // before the division.
            int rectw = (int) Math.sqrt(rect_list.get(2) * rect_list.get(2) + rect_list.get(3) * rect_list.get(3));//获得对角线长度
            Log.e("MEASURE___", "" + String.valueOf(rect_list.get(2)));
            Log.e("MEASURE___", "" + String.valueOf(rect_list.get(3)));
            Log.e("MEASURE___", "" + rectw);
            if (isheight) {
                rectPaint2.setStrokeWidth((float) 4.5);// 设置线宽
            } else {
                rectPaint2.setStrokeWidth((float) (rectw / 120.0));// 设置线宽
            }
        } else {
            rectPaint2.setStyle(Paint.Style.FILL); //实心
            rectPaint2.setStrokeWidth(1);// 设置线宽
        }
        return rectPaint2;
    }

    /**
     * Radius is the first face's box diagonal divided by 100, so 300 by 400 gives 500 and a radius
     * of 5.0. A null list keeps the default of 4.
     */
    private float getRadiusFloat(List<Integer> rect_list) {
        float faceDrawLine = 4;
        if (rect_list != null) {
            int rectw = (int) Math.sqrt(rect_list.get(2) * rect_list.get(2) + rect_list.get(3) * rect_list.get(3));//获得对角线长度
            Log.e("MEASURE___", "" + String.valueOf(rect_list.get(2)));
            Log.e("MEASURE___", "" + String.valueOf(rect_list.get(3)));
            Log.e("MEASURE___", "" + rectw);
            faceDrawLine = (float) (rectw / 100.0);
        }
        return faceDrawLine;
    }

    /**
     * 获取每个人脸的坐标比例
     */
    public void OnTouch(ImageView faceImg, MeasureBean bean, OnTouchInterface touchListener) {
        // One-element array so the anonymous listener can change the flag; true means a face is
        // shown enlarged and the next tap should close it.
        final boolean[] measureBig = {false};
        faceImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Only finger-down events are handled; all events are consumed by returning true.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // While a face is enlarged, any tap sends 0 and clears the flag, without a hit
                    // test. With a null listener the flag is never set, so this branch is only
                    // reached with a listener present.
                    if (measureBig[0]) {
                        if (touchListener != null) {
                            touchListener.onTouch(0);
                            measureBig[0] = false;
                        }
                        return true;
                    }
                    //处理坐标,和bitmap匹配
                    float downX = motionEvent.getX();
                    // Tap coordinates are in view pixels and must be scaled to the saved bitmap's
                    // pixels before comparing them with the rect list.
                    float downY = motionEvent.getY();
                    //得到ImageView的宽高
                    float imageW = faceImg.getWidth();
                    float imageH = faceImg.getHeight();
                    try {
                        Bitmap bitmap = BitmapFactory
                                .decodeFile(FaceFileUtils.getInstance(context)
                                        .getFilePath() + FaceFileUtils.FaceMeasureImgName);
                        //得到原始帧的宽高
                        float frameWidth = bitmap.getWidth();
                        float frameHeight = bitmap.getHeight();
                        //计算宽和高的比例值
                        float widthScale = imageW / frameWidth;
                        float heightScale = imageH / frameHeight;
                        int facenum = bean.getRows().getFace_num();
                        List<Integer> rect_list = bean.getRows().getFace_rect();
                        // Faces are tested in list order and the first hit wins; a tap outside
                        // every box does nothing but consume the event.
                        for (int i = 0; i < (facenum * 4); i += 4) {
                            float rectx = rect_list.get(i) * widthScale;
                            float rectxw = rect_list.get(i) * widthScale + rect_list.get(i + 2) * widthScale;
                            float recty = rect_list.get(i + 1) * heightScale;
                            float rectyh = recty + rect_list.get(i + 3) * heightScale;
                            // The bounds are strict, so a tap exactly on a box edge does not count
                            // as a hit.
                            if (downX > rectx && downX < rectxw && downY > recty && downY < rectyh) {
                                if (touchListener != null) {
                                    // i is the flat rect offset (0, 4, 8, ...), not the face
                                    // count, and it is passed on to drawPointBigToBytes as offset.
                                    touchListener.onTouch(i);
                                    measureBig[0] = true;
                                }
                                //存入整张人脸
                                byte[] bytes = drawPointBigToBytes(bean, FaceFileUtils.getInstance(context).getFilePath() + FaceFileUtils.FaceMeasureImgName, i, false, false);
                                BmpToFile(context, BitmapFactory.decodeByteArray(bytes, 0, bytes.length), 0);
                                return true;
                            }
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    /**
     * wife--兼容
     */
    public void OnTouchWife(ImageView faceImg, MeasureBean bean, OnTouchInterface touchListener) {
        // Same flow as OnTouch, but for the wife photo: it reads the wife image file, tests
        // getRows1 and keeps its own toggle flag.
        final boolean[] wifeBig = {false};
        faceImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (wifeBig[0]) {
                        if (touchListener != null) {
                            touchListener.onTouch(0);
                            wifeBig[0] = false;
                        }
                        return true;
                    }
                    //处理坐标,和bitmap匹配
                    float downX = motionEvent.getX();
                    float downY = motionEvent.getY();
                    //得到ImageView的宽高
                    float imageW = faceImg.getWidth();
                    float imageH = faceImg.getHeight();
                    try {
                        Bitmap bitmap = BitmapFactory
                                .decodeFile(FaceFileUtils.getInstance(context)
                                        .getFilePath() + FaceFileUtils.FaceWifeImgName);
                        //得到原始帧的宽高
                        float frameWidth = bitmap.getWidth();
                        float frameHeight = bitmap.getHeight();
                        //计算宽和高的比例值
                        float widthScale = imageW / frameWidth;
                        float heightScale = imageH / frameHeight;
                        int facenum = bean.getRows1().getFace_num();
                        List<Integer> rect_list = bean.getRows1().getFace_rect();
                        // i is the flat rect offset 0, 4, 8 and so on, and it is passed to both
                        // the listener and the crop.
                        for (int i = 0; i < (facenum * 4); i += 4) {
                            float rectx = rect_list.get(i) * widthScale;
                            float rectxw = rect_list.get(i) * widthScale + rect_list.get(i + 2) * widthScale;
                            float recty = rect_list.get(i + 1) * heightScale;
                            float rectyh = recty + rect_list.get(i + 3) * heightScale;
                            if (downX > rectx && downX < rectxw && downY > recty && downY < rectyh) {
                                if (touchListener != null) {
                                    touchListener.onTouch(i);
                                    wifeBig[0] = true;
                                }
                                //存入整张人脸
                                byte[] bytes = drawPointBigToBytes(bean, FaceFileUtils.getInstance(context).getFilePath() + FaceFileUtils.FaceWifeImgName, i, false, true);
                                BmpToFile(context, BitmapFactory.decodeByteArray(bytes, 0, bytes.length), 1);
                                return true;
                            }
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 判断是否为2的幂
     */
    private boolean power2(int num) {
        // A power of two has one set bit, so subtracting one clears it and the AND is 0: 8 and 7
        // give 0, 6 and 5 give 4. Zero is excluded by the second test.
        return (num & num - 1) == 0 && num != 0;
    }

    /**
     * Counts upward to the smallest power of two at or above a: 7 gives 8, 8 stays 8, and 0 or a
     * negative value ends at 1.
     */
    private int get2Mi(int a) {
        while (true) {
            //判断是否为2的幂
            if (power2(a)) {
                return a;
            } else {
                a++;
            }
        }
    }

}
