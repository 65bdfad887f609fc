/*
 * Connects a TabHomeFragment to its layout. It assigns the recycler view, header panel and
 * unread-count text, and turns taps on the search box and on the message-center view into
 * startSearch and startMessageCenter calls. The two clickable views are kept in fields only so
 * that unbind can detach their listeners. unbind dereferences those fields and then nulls them, so
 * it may run only once.
 */
package cn.daldavel.tower.sc.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class TabHomeFragment_ViewBinding<T extends TabHomeFragment> extends BaseFragment_ViewBinding<T> {
    private View searchView;
    private View messageCenterView;

    public TabHomeFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.headerPanel = Utils.findRequiredViewAsType(source, R.id.header_panel,
                "field 'headerPanel'", RelativeLayout.class);
        target.txtUnread = Utils.findRequiredViewAsType(source, R.id.txt_unread, "field 'txtUnread'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.edt_company_name, "method 'startSearch'");
        searchView = view;
        // The debouncing listener swallows rapid repeat taps, so a quick double tap starts the
        // search only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startSearch();
            }
        });

        view = Utils.findRequiredView(source, R.id.msg_center, "method 'startMessageCenter'");
        messageCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startMessageCenter();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mRecyclerView = null;
        target.headerPanel = null;
        target.txtUnread = null;

        // Removing the listeners releases the anonymous classes that hold the fragment, so the
        // views no longer reach it after unbind.
        searchView.setOnClickListener(null);
        searchView = null;
        messageCenterView.setOnClickListener(null);
        messageCenterView = null;
    }
}
