/*
 * A lazily loaded tree node for a shareholding or investment structure shown as expandable rows.
 * Expanding a node and calling loadingNextNodes fetches its children once, on an io thread, and
 * builds child nodes one layer deeper. It then reports to loadingListener on the main thread.
 * calculatePosition maps a flat row index to a node by walking only expanded branches depth-first.
 * pickUp and expand return how many rows disappear or appear. isExpand, isLoading and
 * isLoadCompleted are shared between the toggle, load and error paths.
 */
package cn.daldavel.report.bean;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.report.network.ApiHelper;
import cn.daldavel.report.port.AdapterLoadingListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SharingStructureNode {
    /**
     * Nesting depth. Children created by a load get curLayer + 1.
     */
    public int curLayer;
    public SharingStructureResponse detail;
    public Disposable disposable;
    public boolean isExpand;
    /**
     * Set on the final child of each loaded sibling list.
     */
    public boolean isLast;
    public boolean isLoadCompleted;
    public boolean isLoading;
    public boolean isShareHolder;
    /**
     * Copied unchanged to every child and sent with each extend request.
     */
    public long id;
    /**
     * Children. setNextNodes appends to this list rather than replacing it.
     */
    public List<SharingStructureNode> nextNodes = new ArrayList<>();
    public AdapterLoadingListener loadingListener;

    /**
     * 递归计算相对位置
     *
     * @param target   目标位置
     * @param selfDeep 自身深度
     * @return 返回ViewDetail对象
     */
    private ViewDetail calculatePosition(int selfDeep, int target) {
        // Counts visible descendants in pre-order, starting at selfDeep. It returns either the
        // matching node or the next free index, so the caller keeps counting from there. For
        // example, if the root is expanded with children A (expanded, holding A1) and B, then
        // target 0 gives A, 1 gives A1 and 2 gives B.
        if (isExpand) {
            int deep = selfDeep;
            for (SharingStructureNode node : nextNodes) {
                if (deep == target)
                    return new ViewDetail(deep, node);
                deep++;
                ViewDetail viewDetail = node.calculatePosition(deep, target);
                // Resumes counting after all rows that the child's subtree used.
                deep = viewDetail.deep;
                if (null != viewDetail.node)
                    return viewDetail;
            }
            return new ViewDetail(deep, null);
        }
        // A collapsed node adds no rows beyond its own.
        return new ViewDetail(selfDeep, null);
    }

    /**
     * 递归计算pickUp的收起数量
     *
     * @return 返回总数量
     */
    public int pickUp() {
        // Returns the number of direct children plus all rows under expanded descendants, and
        // collapses those descendants as it goes. It does not clear this node's own isExpand. For
        // example, three children, one of them expanded with two children, returns 5.
        if (null != nextNodes && !nextNodes.isEmpty()) {
            int counter = nextNodes.size();
            for (int i = 0; i < nextNodes.size(); i++) {
                SharingStructureNode node = nextNodes.get(i);
                if (node.isExpand()) {
                    node.setExpand(false);
                    counter += node.pickUp();
                }
            }
            return counter;
        } else
            return 0;
    }

    /**
     * Counts only direct children, because pickUp left every descendant collapsed.
     */
    public int expand() {
        if (null != nextNodes && !nextNodes.isEmpty() && isExpand())
            return nextNodes.size();
        else
            return 0;
    }

    /**
     * Sends the shareholder name in shareholder mode and the entity name otherwise. detail must be
     * set before loading.
     */
    private void loadingForNetwork() {
        String name;
        if (isShareHolder)
            name = detail.getShareholderName();
        else
            name = detail.getEntName();
        // Stored so the owner can dispose of an in-flight request.
        disposable = (isShareHolder
                ? ApiHelper.getReportServiceApi().getShareLoopExtend(id, name)
                : ApiHelper.getReportServiceApi().getInvLoopExtend(id, name))
                .subscribeOn(Schedulers.io()).map(new Function<BaseResponse<BaseListResponse<SharingStructureResponse>>, List<SharingStructureResponse>>() {
            @Override
            public List<SharingStructureResponse> apply(BaseResponse<BaseListResponse<SharingStructureResponse>> soleShareResponseBaseResponse) throws Exception {
                return soleShareResponseBaseResponse.getData().getContent();
            }
        }).map(new Function<List<SharingStructureResponse>, Boolean>() {
            @Override
            public Boolean apply(List<SharingStructureResponse> sharingStructureResponses) throws Exception {
                List<SharingStructureNode> nodes = new ArrayList<>();
                // Runs on the io thread. Clearing first is needed because setNextNodes appends.
                getNextNodes().clear();
                for (int i = 0; i < sharingStructureResponses.size(); i++) {
                    SharingStructureNode node = new SharingStructureNode();
                    node.setId(id);
                    node.setShareHolder(isShareHolder);
                    node.setDetail(sharingStructureResponses.get(i));
                    node.setCurLayer(curLayer + 1);
                    node.setLast(i == sharingStructureResponses.size() - 1);
                    nodes.add(node);
                }
                setNextNodes(nodes);
                // Tells the subscriber whether any child arrived.
                return !nodes.isEmpty();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean hasChildren) throws Exception {
                isLoading = false;
                isLoadCompleted = true;
                if (null != loadingListener)
                    if (hasChildren)
                        loadingListener.onLoadStarted(expand());
                    else {
                        // No children: flips isExpand back, which collapses the node.
                        // isLoadCompleted is already true, so later toggles do not fetch again.
                        isExpand = !isExpand;
                        loadingListener.onLoadFinished(-1);
                    }
            }
        }, new NetworkExceptionHandler() {
            @Override
            public void doAfterLogin() {
                // Repeats the load through loadingNextNodes. It fetches only if the node is still
                // expanded and not yet loaded.
                loadingNextNodes();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(e);
                isLoading = false;
                isLoadCompleted = false;
                // Leaves isLoadCompleted false so that the next expansion retries, and flips
                // isExpand back.
                isExpand = !isExpand;
                if (null != loadingListener)
                    loadingListener.onLoadFinished(-1);
            }
        });
    }

    /**
     * Counting starts at 0 for the first child; this node itself has no index. Returns null when
     * target lies beyond the visible rows.
     */
    public SharingStructureNode calculatePosition(int target) {
        ViewDetail viewDetail = calculatePosition(0, target);
        return viewDetail.node;
    }

    public int getCurLayer() {
        return curLayer;
    }

    public SharingStructureResponse getDetail() {
        return detail;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public long getId() {
        return id;
    }

    public List<SharingStructureNode> getNextNodes() {
        return nextNodes;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isLoadCompleted() {
        return isLoadCompleted;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isShareHolder() {
        return isShareHolder;
    }

    /**
     * isExpand must already be true. When the node is loaded, nothing happens and isLoading is
     * left as it was.
     */
    public void loadingNextNodes() {
        if (isExpand) {
            if (!isLoadCompleted) {
                isLoading = true;
                loadingForNetwork();
            }
        } else
            isLoading = false;
    }

    public void setCurLayer(int curLayer) {
        this.curLayer = curLayer;
    }

    public void setDetail(SharingStructureResponse detail) {
        this.detail = detail;
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLoadCompleted(boolean loadCompleted) {
        isLoadCompleted = loadCompleted;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setLoadingListener(AdapterLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * Appends to the existing list. addAll throws NullPointerException when given null.
     */
    public void setNextNodes(List<SharingStructureNode> nextNodes) {
        this.nextNodes.addAll(nextNodes);
    }

    public void setShareHolder(boolean shareHolder) {
        isShareHolder = shareHolder;
    }

    /**
     * Pairs the running row index with the node found. A null node means that the target has not
     * been reached yet.
     */
    public static class ViewDetail {
        public int deep;
        public SharingStructureNode node;

        public ViewDetail(int deep, SharingStructureNode node) {
            this.deep = deep;
            this.node = node;
        }
    }
}
