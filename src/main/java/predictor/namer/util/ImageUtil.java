/*
 * Wraps Glide to load images from URL strings, either synchronously into Bitmaps or asynchronously
 * into ImageViews, always through the GetNameApp instance. The avatar ("Head") loads attach a
 * StringSignature read from the "signatureGlide" preferences under "keyHead". removeCacheHead
 * stores the current time there, so later avatar loads get a new cache key and ignore images
 * cached under the old one. Avatars are made round by toRoundBitmap for synchronous loads and by
 * GlideCircleTransform for asynchronous ones.
 */
package predictor.namer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.ui.expand.faceRecognition.myview.GlideCircleTransform;

public class ImageUtil {

    /**
     * Name of the SharedPreferences file holding the avatar signature under key "keyHead".
     */
    private final static String signatureGlide = "signatureGlide";

    /**
     * 更新头像签名，使已缓存的头像失效
     */
    public static void removeCacheHead() {
        // Only loads started afterwards use the new value; ImageViews already showing an avatar
        // keep it until reloaded.
        signatureGlideHead(GetNameApp.getInstance(), String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 加载图片 同步 原始大小
     */
    public static Bitmap loadImageSync(String url) {
        try {
            // SIZE_ORIGINAL in both dimensions decodes at full size, and get() blocks the calling
            // thread until Glide finishes; any failure returns null.
            Bitmap bitmap = Glide.with(GetNameApp.getInstance()).load(url).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加载头像图片 同步 原始大小
     */
    public static Bitmap loadImageHeadSync(String url) {
        try {
            RequestManager requestManager = Glide.with(GetNameApp.getInstance());
            DrawableTypeRequest<String> drawableTypeRequest = requestManager.load(url);
            BitmapTypeRequest<String> bitmapTypeRequest = drawableTypeRequest.asBitmap();
            // Uses the same stored signature as the asynchronous avatar loads, so both share cache
            // entries until removeCacheHead changes it.
            BitmapRequestBuilder<String, Bitmap> signature = bitmapTypeRequest.signature(new StringSignature(signatureGlideHead(GetNameApp.getInstance())));
            FutureTarget<Bitmap> bitmapFutureTarget = signature.into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            Bitmap bitmap = bitmapFutureTarget.get();
            return toRoundBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加载图片 异步 原始大小
     */
    public static void loadImageAsync(String url, ImageView imageView) {
        Glide.with(GetNameApp.getInstance()).load(url).dontAnimate().into(imageView);
    }

    /**
     * 加载头像图片 异步 原始大小
     */
    public static void loadImageHeadAsync(String url, ImageView imageView) {
        // user_icon serves as placeholder while loading, as fallback for a null URL and as error
        // image on failure.
        Glide.with(GetNameApp.getInstance()).load(url).placeholder(R.drawable.user_icon).fallback(R.drawable.user_icon).error(R.drawable.user_icon).transform(new GlideCircleTransform(GetNameApp.getInstance())).dontAnimate().signature(new StringSignature(signatureGlideHead(GetNameApp.getInstance()))).into(imageView);
    }

    /**
     * 加载图片 异步 原始大小 默认图片
     *
     * @param placeDrawable 默认图片
     */
    public static void loadImageAsync(String url, ImageView imageView, int placeDrawable) {
        Glide.with(GetNameApp.getInstance()).load(url).placeholder(placeDrawable).fallback(placeDrawable).error(placeDrawable).dontAnimate().into(imageView);
    }

    /**
     * 加载头像图片 异步 原始大小 默认图片
     *
     * @param placeDrawable 默认图片
     */
    public static void loadImageHeadAsync(String url, ImageView imageView, int placeDrawable) {
        Glide.with(GetNameApp.getInstance()).load(url).placeholder(placeDrawable).fallback(placeDrawable).error(placeDrawable).transform(new GlideCircleTransform(GetNameApp.getInstance())).dontAnimate().signature(new StringSignature(signatureGlideHead(GetNameApp.getInstance()))).into(imageView);
    }

    private static void signatureGlideHead(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(signatureGlide, Context.MODE_PRIVATE).edit();
        editor.putString("keyHead", value);
        // commit writes synchronously, so the new value is stored before removeCacheHead returns.
        editor.commit();
    }

    private static String signatureGlideHead(Context context) {
        // "-1" stays the signature until removeCacheHead has been called once.
        return context.getSharedPreferences(signatureGlide, Context.MODE_PRIVATE).getString("keyHead", "-1");
    }


    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // Radii of half the width and half the height draw an ellipse filling the bitmap, a circle
        // only when it is square; e.g. 100x60 gives radii 50 and 30.
        canvas.drawRoundRect(rectF, width / 2, height / 2, paint);

        // SRC_IN keeps source pixels only where the opaque oval mask was drawn, leaving the
        // corners transparent; the mask colour itself never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return result;
    }
}
