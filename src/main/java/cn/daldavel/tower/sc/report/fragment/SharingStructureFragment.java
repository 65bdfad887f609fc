/*
 * Shows a company's shareholders or its investments as an expandable tree in a list, and can
 * render that tree into an image for sharing. The arguments read in onAttach fix the company and
 * which of the two directions to show, and onCreate picks the hosting activity or parent fragment
 * as the not-found listener and creates the handle list. onContentViewCreated builds a fresh root
 * node and adapter, and the first time the fragment is both visible and has a view,
 * loadSharingStructure fills the root's children. Every request handle is kept in disposables and
 * is disposed in onDestroy, together with each node's own load.
 */
package cn.daldavel.tower.sc.report.fragment;

import a.a.h_2;
import a.a.j;
import a.a.b.b_2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.daldavel.core.api.ErrorMessages;
import cn.daldavel.core.api.exception.ApiException;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.view.SharingStructureNode;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.network.view.NotFoundView;
import cn.daldavel.tower.sc.report.adapter.SharingStructureAdapter;
import cn.daldavel.tower.sc.share.ImageFiles;
import cn.daldavel.tower.sc.share.PrintScreenContactActivity;
import cn.daldavel.tower.sc.ui.dialog.LoadingHelper;

import java.util.ArrayList;
import java.util.List;

public class SharingStructureFragment extends BaseFragment {
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.btn_restore)
    TextView btnRestore;
    @BindView(R.id.btn_download)
    TextView btnDownload;
    /**
     * Legend labels in the order listed; initViews addresses them by index 0 to 2.
     */
    @BindViews({
            R.id.txt_type,
            R.id.txt_type_1,
            R.id.txt_type_2,
    })
    List<TextView> txtTypes;
    
    /**
     * Makes the first load happen at most once per content view, whichever of onViewCreated or
     * setUserVisibleHint first sees the fragment visible.
     */
    boolean hasLoaded;
    
    /**
     * True shows shareholders, false shows investments; it also reduces the legend to a single
     * label. Missing arguments leave it false.
     */
    boolean isShareHolder;
    /**
     * Told whether the report was not found; null when neither the activity nor the parent
     * fragment implements NotFoundView.
     */
    NotFoundView callback;
    /**
     * Handles of the list loads and screenshot jobs, created in onCreate and disposed together in
     * onDestroy.
     */
    List<b_2> disposables;
    LoadingHelper loadingHelper;
    CompanyInfo companyInfo;
    /**
     * Level-0 node whose children are the first layer. The adapter is given this same instance, so
     * the load fills it in place and then notifies the adapter.
     */
    SharingStructureNode rootNode;
    SharingStructureAdapter adapter;
    
    @OnClick(R.id.btn_restore)
    void restore() {
        // Nothing to reset before onContentViewCreated has made the adapter.
        if (adapter != null) {
            adapter.clearExpanded();
            // The whole list is redrawn because clearing the expanded state can make many rows
            // appear or vanish at once.
            adapter.notifyDataSetChanged();
            recyclerView.ct(0);
        }
    }
    
    private void loadSharingStructure() {
        // Picks the shareholder or investment request for the report id. The first lambda turns
        // the responses into first-layer nodes, the second updates the views, and the
        // RequestCallback handles errors.
        b_2 disposable = (isShareHolder ?
                ApiClient.getInstance().getShareholders(companyInfo.getReportId()) :
                ApiClient.getInstance().getInvestments(companyInfo.getReportId()))
                .d(a.a.i.a_2.zs())
                .b(responses -> {
                    // Each response becomes a layer-1 node tagged with the report id and
                    // direction, and only the final one is marked last: with three responses,
                    // index 2 is last. An empty list yields no children.
                    List<SharingStructureNode> nodes = new ArrayList<>();
                    for (int i = 0; i < responses.size(); i++) {
                        SharingStructureNode sharingStructureNode = new SharingStructureNode();
                        sharingStructureNode.setId(companyInfo.getReportId());
                        sharingStructureNode.setShareHolder(isShareHolder);
                        sharingStructureNode.setDetail(responses.get(i));
                        sharingStructureNode.setCurLayer(1);
                        sharingStructureNode.setLast(i == responses.size() - 1);
                        nodes.add(sharingStructureNode);
                    }
                    // Marks the root expanded, loaded and at layer 0 with the new children. The
                    // returned flag is true only when at least one response came back.
                    rootNode.setId(companyInfo.getReportId());
                    rootNode.setNextNodes(nodes);
                    rootNode.setExpand(true);
                    rootNode.setLoading(false);
                    rootNode.setLoadCompleted(true);
                    rootNode.setCurLayer(0);
                    rootNode.setShareHolder(isShareHolder);
                    return !responses.isEmpty();
                })
                .c(a.a.a.b.a_2.yC())
                .a(aBoolean -> {
                    adapter.notifyDataSetChanged();
                    // The empty image shows only when the flag is false, and any earlier not-found
                    // state is cleared.
                    imgEmpty.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
                    if (callback != null) {
                        callback.showNotFound(false);
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {
                        imgEmpty.setVisibility(View.GONE);
                        // An ApiException with 404 as either its error code or its response code
                        // reports not found, and other API errors report found. Any error when
                        // there is no callback, or any other error type, shows a toast and leaves
                        // the not-found state alone.
                        if (callback != null && t instanceof ApiException) {
                            callback.showNotFound(((ApiException) t).getErrorCode() == 404 || ((ApiException) t).getResponseCode() == 404);
                        } else {
                            Toast.makeText(getContext(), ErrorMessages.describe(t), Toast.LENGTH_SHORT).show();
                        }
                    }
                    
                    @Override
                    public void doAfterLogin() {
                        // Runs the same load again, which adds another handle to disposables.
                        loadSharingStructure();
                    }
                });
        disposables.add(disposable);
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments an empty CompanyInfo is used and isShareHolder stays false.
        if (getArguments() != null) {
            companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
            isShareHolder = getArguments().getBoolean("BUNDLE_KEY_BOOLEAN");
        } else {
            companyInfo = new CompanyInfo();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof NotFoundView) {
            callback = ((NotFoundView) getActivity());
        }
        // Checked second, so a parent fragment that implements NotFoundView takes precedence over
        // the activity.
        if (getParentFragment() instanceof NotFoundView) {
            callback = ((NotFoundView) getParentFragment());
        }
        loadingHelper = new LoadingHelper(getContext());
        disposables = new ArrayList<>();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtCompanyName.setText(companyInfo.getCompanyName());
        // Starts the load here when the fragment is already visible as its view is made; otherwise
        // setUserVisibleHint starts it when it becomes visible.
        if (getUserVisibleHint() && !hasLoaded && companyInfo != null) {
            hasLoaded = true;
            loadSharingStructure();
            Log.v(ActualControllerFragment.class.toString(), "刷新");
        }
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.v(ActualControllerFragment.class.toString(), "isVisibleToUser = " + isVisibleToUser);
        // Loads once per view. Later visibility changes see hasLoaded and do nothing.
        if (getUserVisibleHint() && companyInfo != null && !hasLoaded) {
            hasLoaded = true;
            loadSharingStructure();
            Log.v(ActualControllerFragment.class.toString(), "刷新");
        }
    }
    
    @Override
    public void onContentViewCreated() {
        // Each new content view gets a fresh root and adapter and clears hasLoaded, so a recreated
        // view loads again.
        rootNode = new SharingStructureNode();
        hasLoaded = false;
        adapter = new SharingStructureAdapter(getContext(), rootNode);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
    
    @Override
    public void initViews() {
        // Investments use a single legend entry: the first label is relabelled, recoloured and
        // given the blue-purple icon, and the other two are hidden.
        if (!isShareHolder) {
            txtTypes.get(0).setText("全资子公司");
            txtTypes.get(0).setTextColor(ThemeColors.BLUE_PURPLE);
            txtTypes.get(0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_blue_purple, 0, 0, 0);
            txtTypes.get(1).setVisibility(View.GONE);
            txtTypes.get(2).setVisibility(View.GONE);
        }
        btnRestore.setVisibility(View.VISIBLE);
        btnDownload.setVisibility(View.VISIBLE);
    }
    
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_sharing_structure;
    }
    
    @OnClick(R.id.btn_download)
    void downloadScreenPrint() {
        if (getContext() == null) {
            return;
        }
        // A screenshot is made only when the root has at least one child; otherwise a toast says
        // there is no information.
        if (rootNode != null && rootNode.getNextNodes() != null && !rootNode.getNextNodes().isEmpty()) {
            loadingHelper.show(R.string.info_shot, false);
            
            // A separate header layout, not attached to any parent, is filled to match the
            // on-screen header and legend and then passed with the list to
            // ImageFiles.saveScreenshot.
            View printView = LayoutInflater.from(getContext()).inflate(R.layout.item_print_screen_sharing_structure, null, false);
            
            TextView txtCompanyName = printView.findViewById(R.id.txt_company_name);
            txtCompanyName.setText(this.txtCompanyName.getText());
            
            if (!isShareHolder) {
                TextView textView;
                textView = printView.findViewById(R.id.txt_type);
                textView.setText("全资子公司");
                textView.setTextColor(ThemeColors.BLUE_PURPLE);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_blue_purple, 0, 0, 0);
                printView.findViewById(R.id.txt_type_1).setVisibility(View.GONE);
                printView.findViewById(R.id.txt_type_2).setVisibility(View.GONE);
            }
            
            // Renders the header and the list into an image off the main thread
            b_2 disposable = h_2.a((j<String>) e -> e.aQ(ImageFiles.saveScreenshot(getContext(), recyclerView, printView)))
                    .d(a.a.i.a_2.zs())
                    .c(a.a.a.b.a_2.yC())
                    .a(s -> {
                        // The string from saveScreenshot is passed to PrintScreenContactActivity,
                        // which opens with custom in and out animations.
                        loadingHelper.hide();
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(getContext(), R.anim.anim_activity_in, R.anim.anim_activity_out);
                        ActivityCompat.startActivity(getContext(), PrintScreenContactActivity.createIntent(getContext(), s), optionsCompat.toBundle());
                    }, t -> {
                        // Any failure hides the loader and shows the same image-too-large toast.
                        loadingHelper.hide();
                        Toast.makeText(getContext(), "图片太大了，无法生成", Toast.LENGTH_SHORT).show();
                    });
            disposables.add(disposable);
        } else {
            Toast.makeText(getContext(), "没有信息", Toast.LENGTH_SHORT).show();
            return;
        }
        
    }
    
    // Disposes the pending loads of every node below the given ones
    private void disposeNodes(List<SharingStructureNode> nodes) {
        // Walks depth first; a null or empty child list ends that branch.
        if (nodes != null && !nodes.isEmpty()) {
            for (SharingStructureNode sharingStructureNode : nodes) {
                RxUtils.dispose(sharingStructureNode.getDisposable());
                disposeNodes(sharingStructureNode.getNextNodes());
            }
        } else {
            return;
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the list and screenshot jobs, then the root's own load and every descendant's.
        // rootNode is null if no content view was ever created.
        RxUtils.disposeAll(disposables);
        if (rootNode != null) {
            RxUtils.dispose(rootNode.getDisposable());
            disposeNodes(rootNode.getNextNodes());
        }
    }
}
