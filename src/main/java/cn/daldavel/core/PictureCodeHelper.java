/*
 * Fetches a picture captcha from the core API and shows it in an ImageView with Glide.
 * fetchPictureCode requests on the IO scheduler, then switches to the main thread. There it passes
 * the captcha string through Base64Util.decode, shows the bytes with loadPictureInto and emits the
 * uid to the subscriber.
 */
package cn.daldavel.core;

import android.content.Context;
import android.widget.ImageView;

import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.PictureCodeResponse;
import cn.daldavel.core.network.CoreApiHelper;
import cn.daldavel.core.utils.Base64Util;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class PictureCodeHelper {
    /**
     * Forwards unchanged to loadPictureInto; fetchPictureCode displays each decoded captcha
     * through this method.
     */
    public static void showPictureCode(Context context, byte[] bitmapData,ImageView img_picture_code) {
        loadPictureInto(context, bitmapData, img_picture_code);
    }

    public static Observable<String> fetchPictureCode(final Context context, final ImageView img_picture_code) {

        // The map comes after observeOn, so apply runs on the main thread, where Glide requires
        // into() to be called.
        return CoreApiHelper.getServiceApi().getPictureCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<PictureCodeResponse>, String>() {
                    @Override
                    public String apply(BaseResponse<PictureCodeResponse> response) {
                        PictureCodeResponse pictureCodeResponse = response.getData();
                        // With no data the ImageView is left as it was and an empty uid is emitted
                        // instead of an error.
                        if (pictureCodeResponse == null) {
                            return "";
                        }
                        showPictureCode(context, Base64Util.decode(response.getData().getCaptcha()), img_picture_code);
                        return pictureCodeResponse.getUid();
                    }
                });
    }


    /**
     * The Glide calls are not chained, so each configures the same builder before into() starts
     * the load. thumbnail(0.1f) shows a copy at a tenth of the size first, and RESULT caches the
     * fitted image on disk rather than the source bytes.
     */
    public static void loadPictureInto(Context context, byte[] data,ImageView img_picture_code) {
        DrawableRequestBuilder<byte[]> requestBuilder = Glide.with(context)
                .load(data);
        requestBuilder.thumbnail(0.1f);
        requestBuilder.fitCenter();
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESULT);
        requestBuilder.into(img_picture_code);
    }

}
