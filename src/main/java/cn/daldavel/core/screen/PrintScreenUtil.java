/*
 * Renders a RecyclerView and extra views into one tall JPEG image, then stores it as an
 * app-private file or copies it into the public DCIM folder. composeLongImage drives the process.
 * It ensures the logo and QR bitmaps exist as cached files, and captureRecyclerView renders every
 * adapter item into one bitmap. It then stacks any temporary header and footer files around that
 * bitmap with mergeBitmaps, wraps the result between the logo and QR images, and saves it under a
 * timestamp name. Running out of memory along the way becomes PrintScreenOOMException. Many steps
 * recompress bitmaps through JPEG, and saveBitmapToFile recycles the bitmap it is given, so
 * callers must not reuse a bitmap after saving it.
 */
package cn.daldavel.core.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldavel.core.R;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.UiUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏工具类
 */
public class PrintScreenUtil {
    /**
     * Name of the private file holding the logo bitmap. It is filled by initLogoAndQrCode and read
     * by composeLongImage, so initialisation must come first.
     */
    public static String logoFileName;

    /**
     * Name of the private file holding the QR code bitmap, with the same lifecycle as
     * logoFileName.
     */
    public static String qrCodeFileName;

    /**
     * Four bytes per pixel, so a 1080 wide image at the 40000 pixel height cap needs about 173
     * million bytes before any merging.
     */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * 初始化并缓存截屏的logo和二维码
     */
    public static void initLogoAndQrCode(Context context) {
        // 判断是否已经有这个logo或二维码文件
        SharedPreferences sharedPreferences = context.getSharedPreferences("PrintScreen", Context.MODE_PRIVATE);
        // The empty default means the logo has not been cached yet.
        logoFileName = sharedPreferences.getString("FileLogo", "");
        qrCodeFileName = sharedPreferences.getString("FileQrCode", "");

        // 是否有缓存文件（是否第一次）
        if (logoFileName == null || logoFileName.isEmpty()) {
            // 创建一个只有header的item
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_print_screen_header, null, false);

            // The header is measured with no constraints, so it takes its natural size rather than
            // the screen width used for the footer below.
            Bitmap drawingCache = captureDrawingCache(inflate);

            // 缓存
            saveBitmapToFile(context, drawingCache, "PrintScreenLogo");
            logoFileName = "PrintScreenLogo";
        }
        if (qrCodeFileName == null || qrCodeFileName.isEmpty()) {
            // 创建一个只有footer的item
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_print_screen_footer, null);
            // The footer goes through viewToBitmap, so its width is forced to the screen width.
            Bitmap drawingCache = viewToBitmap(context, inflate);
            // 缓存
            saveBitmapToFile(context, drawingCache, "PrintScreenQRCode");
            qrCodeFileName = "PrintScreenQRCode";
        }
    }

    /**
     * 给view测量布局
     */
    public static void measureAndLayout(View view, int width, int height) {
        // 设置布局大小
        view.layout(0, 0, width, height);

        // 让viewHeader按照精确的宽高进行测量
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // Width is fixed exactly while height may shrink to the content. For example, a 120 px
        // tall header inside a 1920 px bound measures 120, and the second layout then uses that
        // size.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        view.measure(widthMeasureSpec, heightMeasureSpec);

        // 执行模拟测量之后，要执行测量后的布局，才会有大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }


    /**
     * 视图转bitmap
     *
     * @param context
     * @param view    需要转bitmap的视图，可以是inflate后的视图，也可以是单独的视图如text里面的内容
     */
    public static Bitmap viewToBitmap(Context context, View view) {
        // The screen size is the bound for layout, so any view passed here is rendered at full
        // screen width.
        measureAndLayout(view, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);

        // 根据布局大小生成bitmap。
        int bitmapWidth = view.getWidth();
        int bitmapHeight = view.getHeight();
        Bitmap viewBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, BITMAP_CONFIG);
        Canvas canvas = new Canvas(viewBitmap);
        // 计算背景颜色
        Drawable bgDrawable = view.getBackground();
        // Only a plain colour background can be copied as a flood fill; any other background gets
        // white underneath.
        if (bgDrawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) bgDrawable;
            int color = colorDrawable.getColor();
            canvas.drawColor(color);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // 渲染视图内容
        view.layout(0, 0, bitmapWidth, bitmapHeight);
        view.draw(canvas);

        // A new bitmap is returned, decoded from JPEG at quality 30, and viewBitmap itself is not
        // recycled here.
        return recompressBitmap(viewBitmap);
    }

    /**
     * 截屏 - 长图 - 包括头部尾部
     *
     * @param context         上下文
     * @param recyclerView    需要截屏的 recyclerView
     * @param includeLastItem 是否包括 recyclerView 的最后一条（比如网络请求失败的提示）
     * @param tempFileNames   头部和尾部文件名
     * @return 合并后的文件名
     * @throws PrintScreenOOMException 超出最长的图片
     */
    public static String composeLongImage(Context context, RecyclerView recyclerView, boolean includeLastItem, int headNum, String... tempFileNames) throws PrintScreenOOMException {
        //=====================初始化LOGO和二维码=====================
        PrintScreenUtil.initLogoAndQrCode(context);
        //=====================截屏=====================
        Bitmap viewBitmap = captureRecyclerView(recyclerView, includeLastItem);
        //=====================添加头部尾部=====================
        String resultFileName = null;
        // Any OutOfMemoryError while loading, merging or saving is caught below and turned into a
        // checked exception.
        try {
            if (tempFileNames.length > 0) {
                // header
                for (int i = 0; i < headNum && i < tempFileNames.length; i++) {
                    if (null != tempFileNames[i] && !tempFileNames[i].isEmpty()) {
                        Bitmap headerBitmap = loadBitmapFromFile(context, tempFileNames[i]);
                        viewBitmap = mergeBitmaps(headerBitmap, viewBitmap);
                        // Each temporary file is consumed once merged, so callers must not expect
                        // it to exist afterwards.
                        context.deleteFile(tempFileNames[i]);
                    }
                }
                // footer
                for (int i = headNum; i < tempFileNames.length; i++) {
                    if (null != tempFileNames[i] && !tempFileNames[i].isEmpty()) {
                        Bitmap footerBitmap = loadBitmapFromFile(context, tempFileNames[i]);
                        viewBitmap = mergeBitmaps(viewBitmap, footerBitmap);
                        context.deleteFile(tempFileNames[i]);
                    }
                }
                // logo
            }
            // The logo is merged after all headers, so it is always the topmost band.
            Bitmap headerLogoBitmap = PrintScreenUtil.loadBitmapFromFile(context, PrintScreenUtil.logoFileName);
            viewBitmap = PrintScreenUtil.mergeBitmaps(headerLogoBitmap, viewBitmap);
            // 二维码
            Bitmap footerQrCodeBitmap = PrintScreenUtil.loadBitmapFromFile(context, PrintScreenUtil.qrCodeFileName);
            viewBitmap = PrintScreenUtil.mergeBitmaps(viewBitmap, footerQrCodeBitmap);
            //=====================保存图片=====================
            resultFileName = PrintScreenUtil.saveBitmapToTempFile(context, viewBitmap);
            //=====================回收=====================
            if (!viewBitmap.isRecycled()) {
                viewBitmap.recycle();
            }

            return resultFileName;
        } catch (OutOfMemoryError e) {
            // A file saved before the error is removed so no partial output is left behind.
            if (null != resultFileName) {
                context.deleteFile(resultFileName);
            }
            if (null != viewBitmap && !viewBitmap.isRecycled()) {
                viewBitmap.recycle();
            }
            throw new PrintScreenOOMException();
        }
    }

    /**
     * listView带HeaderView分享截图
     */
    public static String captureListWithHeaderView(Context context, RecyclerView recyclerView, View listHeaderView) throws PrintScreenOOMException {
        // saveBitmapToTempFile returns null on failure. composeLongImage skips null names, so a
        // failed header or footer is simply left out.
        String headerFileName = saveBitmapToTempFile(context, PrintScreenUtil.viewToBitmap(context, listHeaderView));
        String footerFileName = saveBitmapToTempFile(context, createShareHintBitmap(context));

        // With headNum 1, the first name becomes the header and the second becomes the footer.
        return composeLongImage(context, recyclerView, true, 1, headerFileName, footerFileName);
    }

    /**
     * listView不带HeaderView分享截图
     *
     * @param context      上下文
     * @param recyclerView 需要截屏的 recyclerView
     * @return 合并后的文件名
     */
    public static String captureList(Context context, RecyclerView recyclerView) throws PrintScreenOOMException {
        // No extra names are passed, so only the list, logo and QR code are combined.
        return composeLongImage(context, recyclerView, true, 0);
    }

    /**
     * 列表带有标题，不包括最后一个item
     *
     * @param context      上下文
     * @param recyclerView 需要截屏的 recyclerView
     * @param title        标题
     * @return 合并后的文件名
     */
    public static String captureListWithTitle(Context context, RecyclerView recyclerView, String title) throws PrintScreenOOMException {
        // Passing false drops the adapter's last item from the capture, and the title bitmap is
        // the single header.
        return composeLongImage(context, recyclerView, false, 1, saveBitmapToTempFile(context, createTextHeaderBitmap(context, title)));
    }

    /**
     * 截图带有headerView和分享结构提示
     *
     * @param recyclerView   需要截屏的 recyclerView
     * @param listHeaderView 头部
     * @return 合并后的文件名
     */
    public static String captureListWithHeaderHint(Context context, RecyclerView recyclerView, View listHeaderView) throws PrintScreenOOMException {
        String headerFileName = saveBitmapToTempFile(context, PrintScreenUtil.viewToBitmap(context, listHeaderView));
        String footerFileName = saveBitmapToTempFile(context, createShareHintBitmap(context));

        return composeLongImage(context, recyclerView, true, 1, headerFileName, footerFileName);
    }


    /**
     * 列表的头部 - 显示文字
     */
    public static Bitmap createTextHeaderBitmap(Context context, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_print_screen_single_text_header, null, false);
        // The root gets screen width by 48 dp as layout params before viewToBitmap renders it.
        view.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, UiUtils.dpToPx(context.getResources(), 48.0F)));
        TextView textView = (TextView) view.findViewById(R.id.txt);
        textView.setText(title);
        return viewToBitmap(context, view);
    }

    /**
     * 列表的尾部 - 显示分享结构
     */
    public static Bitmap createShareHintBitmap(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.include_sharing_structure_hint, null, false);
        // The hint strip gets screen width by 40 dp as layout params.
        view.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, UiUtils.dpToPx(context.getResources(), 40.0F)));
        return viewToBitmap(context, view);
    }


    /**
     * 合并两张图片
     */
    public static Bitmap mergeBitmaps(Bitmap thisOneBitmap, Bitmap nextOneBitmap) {
        // The result takes the second bitmap's width, and the first one is rescaled to match it.
        int width = nextOneBitmap.getWidth();

        // 缩放比例
        float scaleWidth = (float) (nextOneBitmap.getWidth()) / thisOneBitmap.getWidth();

        Bitmap scaleHeaderBitmap = scaleBitmap(thisOneBitmap, scaleWidth);

        Bitmap viewBitmap = Bitmap.createBitmap(width, scaleHeaderBitmap.getHeight() + nextOneBitmap.getHeight(), BITMAP_CONFIG);

        Canvas canvas = new Canvas(viewBitmap);
        canvas.drawBitmap(scaleHeaderBitmap, 0, 0, null);
        canvas.drawBitmap(nextOneBitmap, 0, scaleHeaderBitmap.getHeight(), null);

        // Neither input is recycled here, so the caller keeps ownership of both inputs and gets a
        // new recompressed bitmap.
        return recompressBitmap(viewBitmap);
    }

    /**
     * 从文件中加载bitmap
     */
    public static Bitmap loadBitmapFromFile(Context context, String fileName) {
        FileInputStream fis;
        Bitmap bitmap = null;
        try {
            // The name is resolved in the app's private files directory, the same place
            // saveBitmapToFile writes to.
            fis = context.openFileInput(fileName);
            bitmap = BitmapFactory.decodeStream(fis);// 把数据流转化为图片
            fis.close();
        } catch (FileNotFoundException e) {
            LogUtil.logException(e);
        } catch (IOException e) {
            LogUtil.logException(e);
        }

        // Returns null if the file is missing or cannot be decoded. The exception is only logged.
        return bitmap;
    }

    /**
     * 保存图片到临时缓存文件，以时间戳命名
     */
    public static String saveBitmapToTempFile(Context context, Bitmap bitmap) {
        // The current time in milliseconds becomes the file name, so each call normally gets a
        // fresh name.
        String fileName = String.valueOf(System.currentTimeMillis());
        fileName = saveBitmapToFile(context, bitmap, fileName);
        return fileName;
    }

    /**
     * 保存图片到指定文件名的文件中
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap, String fileName) {
        FileOutputStream fos = null;
        ByteArrayOutputStream baos;

        try {
            // 写入流
            baos = compressToStream(bitmap, 100);

            // MODE_PRIVATE replaces any existing file of that name. The logo and QR caches rely on
            // this to keep fixed names.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(baos.toByteArray());
            fos.close();
            baos.close();

            // Writing takes ownership of the bitmap: it is recycled after a successful write and
            // must not be drawn again.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (FileNotFoundException e) {
            // Removes whatever partial file may have been created before returning null.
            context.deleteFile(fileName);
            LogUtil.logException(e);
            return null;
        } catch (IOException e) {
            LogUtil.logException(e);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            context.deleteFile(fileName);
            return null;
        }

        // null is returned on failure, after the file has been deleted.
        return fileName;
    }

    /*
     * 缩放Bitmap
     * */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleWidth) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // 通过Bitmap来产生缩放比例
        Matrix matrix = new Matrix();
        // The same factor on both axes keeps the aspect ratio, so height changes in step with
        // width.
        matrix.postScale(scaleWidth, scaleWidth);
        // 生成新的bitmap
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
    }

    /**
     * 截图 listView
     *
     * @param includeLastItem 是否包括最后一条 - 为 false 时最后一条（如 footerView）不用截屏
     */
    public static Bitmap captureRecyclerView(RecyclerView recyclerView, boolean includeLastItem) throws PrintScreenOOMException {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        // Runtime.maxMemory gives bytes, so this value is in kilobytes, and a quarter of it
        // becomes the cache size.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 使用最大可用内存的1/4作为缓存
        int cacheSize = maxMemory / 4;
        LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(cacheSize);
        Bitmap viewBitmap = null;
        int totalHeight = 0;
        if (adapter != null) {
            try {
                int bitmapWidth;
                int bitmapHeight;
                Bitmap drawingCache;// item布局的缓冲
                // Dropping the last position lets callers leave out a trailing item such as a
                // footer or error row.
                int childCount = includeLastItem ? adapter.getItemCount() : adapter.getItemCount() - 1;

                //计算生成的bitmap的大小
                for (int i = 0; i < childCount; i++) {
                    LogUtil.logVerbose("PrintScreen vh=", String.valueOf(i));
                    // 创建ViewHolder
                    RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                    // onBinderViewHolder
                    adapter.bindViewHolder(viewHolder, i);

                    // Width is forced to the RecyclerView's width and height is left free, so each
                    // item reports its natural height.
                    viewHolder.itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());

                    totalHeight += viewHolder.itemView.getMeasuredHeight();
                    LogUtil.logVerbose("PrintScreen item'h=", String.valueOf(totalHeight));
                    // The height cap is checked before the item's cache is built. With 300 px
                    // items, position 133 pushes the total to 40200, so childCount becomes 133,
                    // the total returns to 39900 and positions 0 to 132 are drawn.
                    if (totalHeight > 40000) {
                        childCount = i;
                        totalHeight -= viewHolder.itemView.getMeasuredHeight();
                        showToast("图片长度超过最大限制");
                        break;
                    }
                    // 视图内容要生成缓冲，才能绘制
                    viewHolder.itemView.setDrawingCacheEnabled(true);
                    // 生成缓冲
                    viewHolder.itemView.buildDrawingCache();
                    if (i < 60) {
                        // 放入内存缓存
                        drawingCache = viewHolder.itemView.getDrawingCache();
                        // getDrawingCache can return null, for example when the view is too large
                        // for its cache. The item is then drawn directly onto a white bitmap.
                        if (null == drawingCache) {
                            LogUtil.logVerbose("PrintScreen", i + "drawingCache = null");
                            drawingCache = drawViewToBitmap(viewHolder.itemView);
                        }
                        if (drawingCache != null) {
                            // Bitmaps are keyed by position as a string, which is how the drawing
                            // loop below finds them in order.
                            bitmapCache.put(String.valueOf(i), drawingCache);
                        }
                    } else {
                        // 放入内存缓存
                        drawingCache = viewHolder.itemView.getDrawingCache();
                        if (null == drawingCache) {
                            LogUtil.logVerbose("PrintScreen", i + "drawingCache = null");
                            drawingCache = drawViewToBitmap(viewHolder.itemView);
                        }
                        if (drawingCache != null) {
                            bitmapCache.put(String.valueOf(i), drawingCache);
                        }
                    }


                }


                LogUtil.logVerbose("PrintScreen bitmap h=", String.valueOf(totalHeight));
                // 创建对应大小的bitmap
                viewBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), Math.max(totalHeight, 1), BITMAP_CONFIG);

                final Canvas canvas = new Canvas(viewBitmap);
                // 计算背景颜色
                Drawable bgDrawable = recyclerView.getBackground();
                // Without a colour background the canvas is filled with white.
                if (bgDrawable instanceof ColorDrawable) {
                    ColorDrawable colorDrawable = (ColorDrawable) bgDrawable;
                    int color = colorDrawable.getColor();
                    canvas.drawColor(color);
                } else {
                    canvas.drawColor(Color.WHITE);
                }

                bitmapHeight = 0;
                Paint paint = new Paint();
                // The loop runs to childCount inclusive, but positions with no cached bitmap are
                // skipped. Each bitmap is stacked at x 0 below the previous one by adding its
                // height.
                for (int index = 0; index <= childCount; index++) {
                    //获取内存中bitmap缓存
                    drawingCache = bitmapCache.get(String.valueOf(index));
                    if (null != drawingCache) {
                        bitmapWidth = 0;
                        canvas.drawBitmap(drawingCache, bitmapWidth, bitmapHeight, paint);
                        bitmapHeight += drawingCache.getHeight();
                        // Each item bitmap is freed right after it is copied, so item bitmaps and
                        // the full image are not all held at once.
                        drawingCache.recycle();
                    }
                }


            } catch (OutOfMemoryError e) {
                if (null != viewBitmap && !viewBitmap.isRecycled()) {
                    viewBitmap.recycle();
                }
                // The partly built image is freed before the error becomes a checked exception.
                throw new PrintScreenOOMException();
            }

        }
        // Drops any references still held by the cache. A null adapter reaches here too and
        // returns a null bitmap.
        recycleCache(bitmapCache);
        return viewBitmap;
    }

    /**
     * bitmap转stream，再由stream转成bitmap，截取的时候少占用内存
     */
    public static Bitmap recompressBitmap(Bitmap viewBitmap) {
        // Passes null through, so captureDrawingCache can hand over a missing drawing cache
        // without checking.
        if (null == viewBitmap) {
            return null;
        }
        // The input is encoded to JPEG at quality 30 and decoded again, so the returned bitmap
        // loses any transparency and gains compression artefacts.
        ByteArrayOutputStream baos = compressToStream(viewBitmap, 30);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * 以JPEG格式压缩到流
     */
    public static ByteArrayOutputStream compressToStream(Bitmap bitmap, int quality) {
        if (null == bitmap) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas become opaque once the bitmap is
        // compressed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos;
    }

    /**
     * 释放内存缓存
     */
    public static void recycleCache(LruCache<String, Bitmap> bitmapCache) {
        //回收内存缓存
        if (bitmapCache != null && bitmapCache.size() > 0) {
            // evictAll only removes entries from the cache. It does not recycle the bitmaps.
            bitmapCache.evictAll();
        }
    }

    public static void showToast(String msg) {
        // The value is emitted on an io thread and observed on the main thread, so the toast is
        // shown on the UI thread whatever thread called this.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // With no current activity the message is dropped silently.
                        if (null != AppManager.getInstance().currentActivity())
                            Toast.makeText(AppManager.getInstance().currentActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * View绘制成Bitmap
     */
    public static Bitmap drawViewToBitmap(View view) {
        // The view must already be measured, since its measured size sets the bitmap size.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), BITMAP_CONFIG);
        Canvas canvas = new Canvas(bitmap);
        // White under the view, as the JPEG recompression below keeps no transparency.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return PrintScreenUtil.recompressBitmap(bitmap);
    }

    /**
     * View生成缓存
     */
    public static Bitmap captureDrawingCache(View view) {
        // 清除调用DrawingCache生成的缓冲，防止缓冲内容一直不更新，适用于在缓冲时改变了视图布局的情况
        view.destroyDrawingCache();
        // 测量布局
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measuring with no constraints lets the view choose both width and height.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // 视图内容要生成缓冲，才能绘制
        view.setDrawingCacheEnabled(true);

        // drawingCache是一份快照，而不是实时的，所以在draw后，后面改变布局，并不会影响drawingCache
        return PrintScreenUtil.recompressBitmap(view.getDrawingCache());
    }


    /**
     * 保存到图库
     */
    public static String saveToGallery(Context context, String bitmapFileName) {
        FileOutputStream fos = null;
        // A millisecond timestamp plus .jpg names the copy inside the public DCIM directory.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
        if (file.exists()) {
            // If an older file of that name cannot be removed, the save is abandoned with null.
            if (!file.delete()) {
                return null;
            }
        }
        try {
            fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            byte[] buffer = new byte[1024];
            int len;

            // 读入流
            BufferedInputStream in;
            // An empty source name leaves nothing to copy, so the just-created empty file is
            // removed.
            if (bitmapFileName.isEmpty()) {
                bos.close();
                file.delete();
                return null;
            }
            in = new BufferedInputStream(context.openFileInput(bitmapFileName));
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            in.close();
            bos.close();
            fos.close();

            // insertImage also registers the image with the MediaStore content provider. The
            // returned path is still the DCIM file written above.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            LogUtil.logException(e);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
                // The partly written file is removed only when the output stream had been opened.
                file.delete();
            }
        } catch (IOException e) {
            LogUtil.logException(e);
        }
        return null;
    }
}
