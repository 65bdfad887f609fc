/*
 * Displays an image in an ImageView, preferring a copy stored in the app's private files directory
 * and otherwise taking a Base64 string from an RxJava response, decoding it, saving it and handing
 * the bytes to Glide. Callers set the context, view, file name and data source through the
 * chaining setters, then call load, which checks them and starts loadFromCache. loadFromCache
 * looks the file up off the main thread, then either loads it with Glide or falls through to
 * loadRemote. If Glide cannot decode the stored file, loadListener deletes it and calls
 * loadRemote. The cacheFile field carries the lookup result from loadFromCache to loadRemote.
 */
package cn.daldavel.core.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;

import cn.daldavel.core.R;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.StringResponse;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

public class ImageLoadHelper {

    /**
     * When false, both loading paths call dontAnimate, so the image appears without Glide's
     * default transition.
     */
    public boolean animate = false;
    /**
     * Set by loadFromCache from the file lookup; loadRemote writes the downloaded bytes to disk
     * only while it is null.
     */
    public File cacheFile = null;
    public Context context;
    public String fileName;
    public ImageView imageView;
    /**
     * Target size in pixels passed to Glide's override for both the cached and the remote load.
     */
    public int width = 300;
    public int height = 300;
    public int errorResId = R.mipmap.ic_load_pic_error;
    public Observable<BaseResponse<StringResponse>> dataSource;
    /**
     * Used as the error callback of both pipelines and shows errorResId; it does nothing when no
     * image view has been set.
     */
    public Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            if (imageView != null) {
                imageView.setImageResource(errorResId);
            }
        }
    };
    public RequestListener<File, GlideDrawable> loadListener = new RequestListener<File, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
            // The cached file could not be decoded: drop it and fetch the image again
            deleteCachedFile(fileName);
            loadRemote();
            // Returning false lets Glide still put the error drawable on the target while the
            // remote load starts.
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // False leaves Glide to set the drawable on the target itself.
            return false;
        }
    };

    /**
     * The file check runs on an io thread, and the Glide request or the fallback to loadRemote
     * runs on the main thread. The returned Disposable covers only this lookup chain, not the
     * subscription that loadRemote makes.
     */
    public final Disposable loadFromCache() {
        return Observable.just(fileName)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        cacheFile = findCachedFile(fileName);
                        return cacheFile != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            DrawableRequestBuilder<File> requestBuilder = Glide.with(context).load(cacheFile);
                            requestBuilder.listener(loadListener)
                                    .error(errorResId)
                                    .thumbnail(0.1f)
                                    .override(width, height)
                                    .fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT);
                            if (animate) {
                                requestBuilder.into(imageView);
                            } else {
                                requestBuilder.dontAnimate().into(imageView);
                            }
                        } else {
                            loadRemote();
                        }
                    }
                }, errorHandler);
    }

    /**
     * Decoding and writing happen on whatever thread dataSource emits on, because no subscribeOn
     * is applied here; only the Glide request moves to the main thread.
     */
    public final void loadRemote() {
        dataSource.map(new Function<BaseResponse<StringResponse>, byte[]>() {
            @Override
            public byte[] apply(BaseResponse<StringResponse> stringResponseBaseResponse) {
                String base64Str = stringResponseBaseResponse.getData().getResult();
                // A null or empty payload becomes an empty array, which the main-thread consumer
                // turns into the error image instead of a Glide request.
                if (base64Str == null || base64Str.isEmpty()) return new byte[0];
                byte[] data = Base64Util.decode(base64Str);
                if (cacheFile == null) {
                    writeFile(fileName, data);
                }
                return data;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) {
                        if (bytes != null && bytes.length > 0) {
                            DrawableRequestBuilder<byte[]> requestBuilder = Glide.with(context).load(bytes);
                            requestBuilder.error(errorResId)
                                    .thumbnail(0.1f)
                                    .fitCenter()
                                    .override(width, height)
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT);
                            if (animate) {
                                requestBuilder.into(imageView);
                            } else {
                                requestBuilder.dontAnimate().into(imageView);
                            }
                        } else {
                            imageView.setImageResource(errorResId);
                        }
                    }
                }, errorHandler);
    }

    /**
     * Returns null when the file is absent. The file itself lives in the app's internal files
     * directory. writeFile uses the same directory, so lookups and writes agree.
     */
    public final File findCachedFile(String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            file = null;
        }
        return file;
    }

    public final void writeFile(String fileName, byte[] data) {
        try {
            // MODE_PRIVATE replaces any existing file of that name, in the same directory that
            // findCachedFile reads.
            FileOutputStream fos = context.openFileOutput(fileName,
                    Context.MODE_PRIVATE);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    public final void deleteCachedFile(String fileName) {
        // A null name is ignored rather than passed to deleteFile.
        if (fileName != null) {
            context.deleteFile(fileName);
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    public ImageLoadHelper setContext(Context context) {
        this.context = context;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public ImageLoadHelper setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public ImageLoadHelper setFileName(String fileName) {
        // Stores the hex MD5 of a fixed prefix plus the given name, with .jpg appended. A given
        // name therefore always maps to the same file, and when hashing succeeds the result is 32
        // hex characters plus .jpg, with no path characters.
        this.fileName = MD5Util.md5("SC_ANDROID" + fileName) + ".jpg";
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public ImageLoadHelper setDataSource(Observable<BaseResponse<StringResponse>> dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public ImageLoadHelper setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public ImageLoadHelper setAnimate(boolean animate) {
        this.animate = animate;
        return this;
    }

    public Disposable load() {
        Disposable disposable = null;
        try {
            // A missing context or view returns null without logging anything.
            if (context == null || imageView == null) return null;
            if (fileName == null || fileName.isEmpty()) {
                // Caught just below, logged, and turned into a null result.
                throw new IllegalStateException("图片文件名字不能为空");
            }
            disposable = loadFromCache();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return disposable;
    }
}
