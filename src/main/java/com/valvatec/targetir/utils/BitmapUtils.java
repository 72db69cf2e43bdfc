/*
 * Static helpers for Android bitmaps: turning a frame of one-byte samples into an ARGB_8888 bitmap
 * through a color table, saving a bitmap as JPEG, reading sizes and downsampled images from
 * resources and files, masking rounded corners, and showing a video frame in an ImageView through
 * Glide. Only convertToBitmap keeps state: a pixel buffer and its last result live in static
 * fields, so successive calls reuse one buffer.
 */
package com.valvatec.targetir.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class BitmapUtils {
    /**
     * Allocated on the first convertToBitmap call, grown when a later frame needs more pixels, and
     * reused otherwise.
     */
    private static int[] mColorArray;
    private static Bitmap mBitmap;

    /** draw image view with bitmap */
    public static Bitmap convertToBitmap(int width, int height, int scale, int[] colors, byte[] dataBuffer) {
        // Output size is the input size divided by scale with integer division, so scale must be
        // positive (zero throws ArithmeticException) and leftover rows or columns are dropped: 641
        // by 481 with scale 2 gives 320 by 240.
        final int wid = width / scale;
        final int hei = height / scale;

        final int size = wid * hei;
        int value;
        // Reallocates only when the buffer is missing or too small; a larger buffer from an
        // earlier, bigger frame is kept and only its first size entries are filled.
        if (mColorArray == null || mColorArray.length < size) {
            mColorArray = new int[size];
        }

        int k = 0;
        // Takes one sample from the top-left of each scale-by-scale block, and hei * scale stops
        // before any partial block: width 640, height 480, scale 2 reads rows 0, 2, ..., 478 and
        // columns 0, 2, ..., 638.
        for (int y = 0; y < hei * scale; y += scale) {
            int off = y * width;  // in original scale
            for (int x = 0; x < wid * scale; x += scale) {
                // Masking with 0xff reads the byte as 0 to 255 instead of a signed -128 to 127, so
                // colors needs at least 256 entries, and a raw byte of -1 selects entry 255.
                value = dataBuffer[off] & 0xff;
                mColorArray[k++] = argb2abgr(colors[value]);
                off += scale;
            }
        }

        // createBitmap reads the first wid * hei values in row order as ARGB pixels, so the unused
        // tail of a larger reused buffer is ignored.
        mBitmap = Bitmap.createBitmap(mColorArray, wid, hei, Bitmap.Config.ARGB_8888);
        return mBitmap;
    }


    /**
     * 保存bitmap
     *
     * @param bit      bitmap
     * @param filePath 保存路径
     * @return 是否成功
     */
    public static boolean saveBitmap2file(Bitmap bit, String filePath) {
        // The output is always JPEG at quality 100, whatever extension filePath has.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        FileOutputStream stream = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            stream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        //  面向 Bitmap，随意转换成你需要的 format
        try {
            return bit.compress(format, 100, stream);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据资源ID读取图片的宽高
     *
     * @param context 内容提供者
     * @param imgID   图片资源id
     * @return 宽高数组，width 在前，height 在后
     */
    public static int[] getImageSize(Context context, int imgID) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With this flag set, decodeResource only fills outWidth and outHeight without loading
        // pixels, so its return value is not needed.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), imgID, opts);
        return new int[]{opts.outWidth, opts.outHeight};
    }

    /**
     * 计算 sampleSize
     *
     * @param options 配置项
     * @param reqWidth 请求的宽
     * @param reqHeight 请求宽
     * @return sampleSize，输出出来的图片的尺寸是原始尺寸/inSampleSize，结果取整
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Divides the shorter side by its requested size and rounds: 4000 by 3000 with an 800
            // by 600 request gives round(3000/600) = 5. A ratio under 0.5 rounds to 0, which
            // BitmapFactory treats as 1.
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }


    /**
     * 获取本地图片
     * 内存大小限制，常用于获取缩略图
     *
     * @param urlLocal 本地路径
     * @param width 宽
     * @param height 高
     * @return BitMap
     */
    public static Bitmap getImage(String urlLocal, int width, int height) {
        File localFile = new File(urlLocal);
        FileInputStream fileInputStream = null;
        Bitmap myBitmap = null;
        if (localFile.exists()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true; //对应的BitmapFactory.decode*系列方法不会真的解析图片，只是获取该图片的宽、高信息并不把图片加载到内存中
            BitmapFactory.decodeFile(urlLocal, opts);
            // Keeps a zero request away from calculateInSampleSize, whose float division would
            // produce infinity; with either size zero the image decodes at full size.
            if (width != 0 & height != 0)
                opts.inSampleSize = calculateInSampleSize(opts, width, height);
            opts.inJustDecodeBounds = false;
            opts.inDither = false;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inScaled = true;

            try {
                fileInputStream = new FileInputStream(localFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (fileInputStream != null) {
                try {
                    myBitmap = BitmapFactory.decodeFileDescriptor(fileInputStream.getFD(), null, opts);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // delete the file when it could not be decoded
        if (myBitmap == null) localFile.delete();
        // Returns null when the file is missing, cannot be opened or cannot be decoded; in the
        // last two cases the file has already been deleted.
        return myBitmap;
    }


    /**
     * 返回一个圆角矩形
     *
     * @param bitmap 原bitmap，需rectangle or square
     * @param radius 圆角半径
     * @return Bitmap
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        // Draws an opaque rounded rectangle as a mask on a transparent canvas of the same size,
        // then draws the source with SRC_IN, so only pixels inside the mask keep the source color
        // and the corners stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = radius;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * @param context  上下文
     * @param path  视频地址,本地地址/网络地址
     * @param imageView  imageView
     * @param frameTimeMicros  获取多少微秒的图片
     */
    public static void loadVideoScreenshot(
            final Context context, String path, ImageView imageView, long frameTimeMicros) {

        // Glide decodes the frame at frameTimeMicros; OPTION_CLOSEST asks MediaMetadataRetriever
        // for the frame nearest that time, not a nearby sync frame.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // This cache key part is built only from the package name and a fixed suffix,
                    // so it is the same on every call; if the encoding lookup fails, the trace is
                    // printed and this part is skipped.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 将argb色值转成abgr色值
     *
     * @param color 源色值
     * @return 转码色值
     */
    private static int argb2abgr(int color) {
        // Swaps bits 0 to 7 with bits 16 to 23 and keeps alpha and green in place: 0xFF112233
        // becomes 0xFF332211.
        return (color & 0x000000FF) << 16 |  //--b
                ((color >> 24) & 0x000000FF) << 24 |//--a
                ((color >> 8) & 0x000000FF) << 8 | //--g
                ((color >> 16) & 0x000000FF);//--r

    }
}
