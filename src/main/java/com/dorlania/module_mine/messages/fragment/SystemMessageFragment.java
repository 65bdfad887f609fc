/*
 * Shows the current user's stored system messages, each rendered as a version upgrade notice, and
 * sends every tap to the app download page. createRefreshObservable reads the list from the local
 * MessageStatus store for the user id obtained through ARouter and emits it to the base list
 * fragment, which fills SystemAdapter. Binding writes the received time and the version followed
 * by a fixed suffix. It also writes the detail text, split on "&&" into separate lines.
 */
package com.dorlania.module_mine.messages.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.WebViewActivity;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.network.ApiPathConfig;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_mine.R;
import com.dorlania.module_mine.bean.jpush.JPushExtrasSystem;
import com.dorlania.module_mine.database.MessageStatus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageFragment extends BaseListFragment<JPushExtrasSystem> {

    @Override
    public BaseListAdapter<JPushExtrasSystem> createAdapter() {
        return new SystemAdapter(new ArrayList<JPushExtrasSystem>(), getContext());
    }

    @Override
    public int getDefaultBackgroundColor() {
        return getResources().getColor(R.color.color_background_gray);
    }

    @Override
    public Observable<List<JPushExtrasSystem>> createRefreshObservable() {
        // The store is read only at subscription, with no scheduler applied here, and the list is
        // sent in a single onNext.
        return Observable.create(new ObservableOnSubscribe<List<JPushExtrasSystem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<JPushExtrasSystem>> emitter) throws Exception {
                List<JPushExtrasSystem> systems = MessageStatus.getInstance(getContext()).getSystems(ARouter.getInstance().navigation(IUserInfoProvider.class).getId());
                emitter.onNext(systems);
            }
        });
    }

    @Override
    public void showError(Throwable e) {
        // No default ErrorType is supplied here; getErrorType maps the throwable on its own.
        showErrorPanel(ShowErrorHelper.getErrorType(e));
    }


    public class SystemAdapter extends BaseListAdapter<JPushExtrasSystem> {

        public SystemAdapter(List<JPushExtrasSystem> data, Context context) {
            super(data, context);
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new SystemVH(LayoutInflater.from(context).inflate(R.layout.item_message_system_detail, parent, false));
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SystemVH) {
                ((SystemVH) holder).time.setText(DateUtils.reformatDate(data.get(position).getReceivedTime(), "yyyy-MM-dd HH:mm", ""));
                ((SystemVH) holder).version.setText(data.get(position).getVersion());
                ((SystemVH) holder).version.append("版本升级");
                // A null detail hides the content view. Holders are recycled, so visibility is set
                // in both branches.
                if (data.get(position).getDetail() != null) {
                    ((SystemVH) holder).content.setVisibility(View.VISIBLE);
                    // Detail lines are separated by "&&"; show them one per line
                    String[] contents = data.get(position).getDetail().split("&&");
                    // split drops trailing empty strings, so a detail made only of separators,
                    // such as "&&&&", yields zero parts and the raw detail is shown instead. An
                    // empty detail yields one empty part.
                    if (contents.length > 0) {
                        StringBuilder str = new StringBuilder();
                        for (String content : contents) {
                            str.append(content);
                            str.append("\n");
                        }
                        // Removes the newline added after the last part. The loop ran at least
                        // once, so the builder is never empty here: "a&&b" builds "a\nb\n" and
                        // ends as "a\nb".
                        str.deleteCharAt(str.length() - 1);
                        ((SystemVH) holder).content.setText(str.toString());
                    } else {
                        ((SystemVH) holder).content.setText(data.get(position).getDetail());
                    }
                } else {
                    ((SystemVH) holder).content.setVisibility(View.GONE);
                }
                ((SystemVH) holder).line.setVisibility(View.INVISIBLE);
                ((SystemVH) holder).action.setVisibility(View.VISIBLE);
            }
        }

        public class SystemVH extends RecyclerView.ViewHolder {
            public TextView time;
            public TextView version;
            public TextView content;
            public View line;
            public TextView action;

            public SystemVH(View itemView) {
                super(itemView);
                time = (TextView) itemView.findViewById(R.id.txt_time);
                version = (TextView) itemView.findViewById(R.id.txt_version);
                content = (TextView) itemView.findViewById(R.id.txt_content);
                line = itemView.findViewById(R.id.view_line);
                action = (TextView) itemView.findViewById(R.id.txt_action);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps are ignored while getAdapterPosition() is NO_POSITION. Otherwise every row opens the
                        // same download URL.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // Opens WebViewActivity using the adapter's context, with the app download
                        // URL from ApiPathConfig and an empty third argument.
                        startActivity(WebViewActivity.createIntent(context, ApiPathConfig.getAppDownloadUrl(), ""));
                    }
                });
            }

        }
    }

    /**
     * Only refresh flags are overridden here; every stored message arrives in the single refresh
     * emission above.
     */
    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isKeepRefreshEnabled() {
        return true;
    }

}
