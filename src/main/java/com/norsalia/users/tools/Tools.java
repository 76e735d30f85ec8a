/*
 * Stateless static helpers: dp-to-pixel conversion, device id, installed-app checks, dialer and
 * walking-navigation intents, Glide image loading in several shapes, showing the keyboard, photo
 * picking and QR bitmaps. No call depends on another or on earlier calls.
 */
package com.norsalia.users.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Color;
import android.graphics.Shader;
import android.net.Uri;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

/**
 * 常用工具
 */
public class Tools {

    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values. For example,
        // 150 dp at a density of 3.0 gives 450.5, which becomes 450.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** dp 转 px */
    public static int dp2px(Context context, float dpValue) {
        // Same result as dip2px.
        return dip2px(context, dpValue);
    }

    /** 设备标识 */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** 是否装了微信 */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /** 是否装了拼多多 */
    public static boolean isPddAvilible(Context context) {
        return isInstalled(context, "com.xunmeng.pinduoduo");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; the
            // catch turns that into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 打开拨号界面 */
    public static void callPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** 加载网络图片 */
    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** 加载到圆角/圆形控件（RoundedImageView）里 */
    public static void loadRoundImg(Context context, String url, ImageView imageView) {
        // dontAnimate sets the image without a fade-in.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /** 按控件的宽高加载到圆角控件（RoundedImageView）里 */
    public static void loadRoundImgWithDimen(String url, int width, int height, ImageView imageView) {
        // override loads the image at the given pixel size instead of the view's measured size.
        Glide.with(imageView.getContext()).load(url).override(width, height).dontAnimate().into(imageView);
    }

    /** 加载本地的 gif 图 */
    public static void loadGifDrawable(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).asGif().into(imageView);
    }

    /** 屏幕宽度（px） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 输入框获得焦点并弹出键盘 */
    public static void showSoftInputFromWindow(EditText editText) {
        // The field takes focus first so the keyboard is opened for it.
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    /** 加载为圆角图片，radius 为 px */
    public static void loadImgWithRoundCorners(Context context, String url, ImageView imageView, final int radius) {
        // CenterCrop runs first, so the corners are rounded on the already cropped bitmap.
        Glide.with(context).load(url).transform(new CenterCrop(context), new BitmapTransformation(context) {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // The shader paints the source only inside the rounded rectangle, so the corners
                // of the ARGB_8888 result stay transparent.
                Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
                return result;
            }

            @Override
            public String getId() {
                // Glide uses this id in its cache key, so each radius is cached separately.
                return "round" + radius;
            }
        }).into(imageView);
    }

    /** 步行导航：起点、终点为 "经度,纬度"，用高德地图（或网页） */
    public static void wapNavigation(Activity activity, String from, String fromName, String to, String toName) {
        // from and to are "longitude,latitude" strings. Only the names are URI-encoded, so spaces
        // and Chinese text survive.
        Uri uri = Uri.parse("https://uri.amap.com/navigation?from=" + from + "," + Uri.encode(fromName)
                + "&to=" + to + "," + Uri.encode(toName) + "&mode=walk&callnative=1");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** 从相册选图，最多 maxNum 张，结果回到 onActivityResult(PictureConfig.CHOOSE_REQUEST) */
    public static void chooseMutiPhotoWithTakeIconAndMaxNum(Activity activity, int maxNum) {
        // The chosen pictures come back in the calling activity's onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(activity).maxSelectNum(maxNum).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** 二维码图片，边长 size 像素 */
    public static Bitmap createQrcode(String content, int size) {
        try {
            // The matrix has the requested size on each side. RGB_565 is enough for black and
            // white; a size of 450 means 202,500 setPixel calls. A WriterException gives null, so
            // callers must handle a null bitmap.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
