/*
 * A node in an equity tree of shareholders or outward investments, shown as a flat, expandable
 * list. Each node keeps its children in nextNodes. expand and pickUp return how many rows to
 * insert or remove. calculatePosition maps a flat row index below this node to the node shown
 * there by walking expanded children depth-first. loadingNextNodes fetches children through
 * ApiClient and replaces nextNodes, then updates the loading flags and reports to the
 * NodeLoadingListener. Call setExpand(true) before loadingNextNodes, because a collapsed node
 * skips the fetch.
 */
package cn.daldavel.tower.sc.models.view;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.models.response.SharingStructureResponse;
import cn.daldavel.tower.sc.personalcheck.listener.NodeLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 股权穿透树形结构，节点类，每个item 包含一个list 成员
 */
public class SharingStructureNode {

    //当前节点所在层数
    private int curLayer;
    //当前节点返回的信息详情
    private SharingStructureResponse detail;
    //下一层级的节点信息
    private List<SharingStructureNode> nextNodes = new ArrayList<>();

    //数据请求的观察者
    private Disposable disposable;
    //数据请求的ID
    private long id;

    //是否为同层最后一个节点
    private boolean isLast;

    //是股东还是对外投资
    private boolean isShareHolder;
    //是否已经加载完毕
    private boolean isLoadCompleted;

    //是否在加载
    private boolean isLoading;
    //是否展开
    private boolean isExpand;

    //回调接口
    private NodeLoadingListener loadingListener;

    /**
     * Pairs a running row position (deep) with the node found at the target, or null, so one
     * recursive call can return both.
     */
    public static class ViewDetail {

        /**
         * 需要叠加
         */
        private int deep;
        private SharingStructureNode node;

        ViewDetail(int deep, SharingStructureNode node) {
            this.deep = deep;
            this.node = node;
        }
    }

    /**
     * 折叠，调用者获取到返回值之后，进行notify 相关的数控
     * @return 折叠个数
     */
    public int pickUp() {
        if (null == nextNodes || nextNodes.isEmpty()) {
            return 0;
        }
        // Counts every direct child, since all of them are visible while this node is open. Each
        // expanded child is collapsed and its own visible rows are added recursively. For example,
        // 3 children, one open with 2 leaves, gives 3 + 2 = 5. This node's own isExpand is left
        // unchanged.
        int pick = nextNodes.size();
        for (int i = 0; i < nextNodes.size(); i++) {
            SharingStructureNode structureNode = nextNodes.get(i);
            if (structureNode.isExpand) {
                structureNode.setExpand(false);
                pick += structureNode.pickUp();
            }
        }
        return pick;
    }

    /**
     * 展开，调用者获取到返回值后，进行 notify 相关的数控。
     * @return 展开个数
     */
    public int expand() {
        // Counts direct children only, and only while isExpand is true. A collapsed node, or one
        // with no children, returns 0.
        if (null == nextNodes || nextNodes.isEmpty()) {
            return 0;
        }
        if (isExpand) {

            return nextNodes.size();
        } else {
            return 0;
        }
    }

    /**
     * @param targetPosition 目标位置
     * @return 获取目标位置相关的node
     */
    public SharingStructureNode calculatePosition(int targetPosition) {

        // Starts counting at row 0. The result is null when this node is collapsed or the target
        // lies past its visible rows.
        return calculatePosition(0, targetPosition).node;
    }

    /**
     * 递归中的递归
     * 计算目标位置中的node
     */
    private ViewDetail calculatePosition(int position, int targetPosition) {

        // Each visible child takes the current row, then the recursion advances past its open
        // subtree. For example, with children A (open, holding A1 and A2) and B, the rows are A=0,
        // A1=1, A2=2, B=3. A target of 3 walks A, recurses through A1 and A2 to reach 3, then
        // matches B.
        if (isExpand) {
            for (SharingStructureNode nextNode : nextNodes) {
                if (position == targetPosition) {
                    return new ViewDetail(position, nextNode);
                }
                position++;
                ViewDetail detail = nextNode.calculatePosition(position, targetPosition);
                // Taking the child's returned position is what skips over that child's visible
                // rows.
                position = detail.deep;
                if (null != detail.node) {
                    return detail;
                }
            }
            return new ViewDetail(position, null);
        } else {
            // A collapsed node adds no rows and returns the position unchanged.
            return new ViewDetail(position, null);
        }
    }

    /**
     * 加载数据
     */
    public void loadingNextNodes() {
        // Fetches only when the node is open and not yet loaded. A collapsed node just clears
        // isLoading.
        if (isExpand) {
            if (isLoadCompleted) {
                return;
            }
            isLoading = true;
            loadingForNetwork();
        } else {
            isLoading = false;
        }
    }

    /**
     * 加载下一层级的数据
     */
    private void loadingForNetwork() {
        String companyName;
        // The request name follows the branch direction: shareholderName for shareholder trees,
        // entName for investment trees.
        if (isShareHolder) {
            companyName = detail.getShareholderName();
        } else {
            companyName = detail.getEntName();
        }
        //股东 或 对外投资
        disposable = (isShareHolder ? ApiClient.getInstance().getShareholderStructure(id, companyName)
                : ApiClient.getInstance().getInvestmentStructure(id, companyName))
                .d(a.a.i.a_2.zs())
                .b(new Function<List<SharingStructureResponse>, Boolean>() {

                    // Each child inherits this node's id and direction, sits one layer deeper, and
                    // is marked last only at the final index. For example, 3 responses mark only
                    // index 2. The result says whether any children came back.
                    @Override
                    public Boolean apply(List<SharingStructureResponse> sharingStructureResponses) throws Exception {
                        List<SharingStructureNode> sharingStructureNodes = new ArrayList<>();
                        // Clearing the old list also empties it for anyone still holding that
                        // reference. The new list is swapped in at 353.
                        getNextNodes().clear();
                        for (int i = 0; i < sharingStructureResponses.size(); i++) {
                            SharingStructureNode node = new SharingStructureNode();
                            node.setId(id);
                            node.setShareHolder(isShareHolder);
                            node.setDetail(sharingStructureResponses.get(i));
                            node.setCurLayer(curLayer + 1);
                            node.setLast(i == sharingStructureResponses.size() - 1);
                            sharingStructureNodes.add(node);
                        }
                        setNextNodes(sharingStructureNodes);
                        return !sharingStructureNodes.isEmpty();
                    }
                })
                .c(a.a.a.b.a_2.yC())
                .a(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean hasNext) {
                        // Marked complete even when empty, so later loads return early without a
                        // refetch. With children, the listener receives the direct-child count to
                        // insert. With none, the node is collapsed and reported through
                        // onLoadFailed(-1).
                        isLoading = false;
                        isLoadCompleted = true;

                        if (null != loadingListener) {
                            if (hasNext) {
                                loadingListener.onNodesLoaded(expand());
                            } else {
                                isExpand = false;
                                loadingListener.onLoadFailed(-1);
                            }
                        }
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        isLoading = false;
                        // Left incomplete so the next expansion refetches. The expansion is
                        // cleared.
                        isLoadCompleted = false;
                        isExpand = false;
                        if (null != loadingListener) {
                            loadingListener.onLoadFailed(-1);
                        }
                    }

                    @Override
                    public void doAfterLogin() {
                        // Retries through loadingNextNodes, which refetches only if the node is
                        // still open and not yet loaded.
                        loadingNextNodes();
                    }
                });
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isLast() {
        return isLast;
    }

    /**
     * The stored Disposable comes from the request chain, and callers can read it back through
     * getDisposable.
     */
    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public List<SharingStructureNode> getNextNodes() {
        return nextNodes;
    }

    public long getId() {
        return id;
    }

    public void setLoadingListener(NodeLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDetail(SharingStructureResponse detail) {
        this.detail = detail;
    }

    /**
     * Replaces the list reference, so pickUp, expand and calculatePosition read the new list from
     * then on.
     */
    public void setNextNodes(List<SharingStructureNode> nextNodes) {
        this.nextNodes = nextNodes;
    }

    public int getCurLayer() {
        return curLayer;
    }

    public void setCurLayer(int curLayer) {
        this.curLayer = curLayer;
    }

    public boolean isShareHolder() {
        return isShareHolder;
    }

    public void setShareHolder(boolean shareHolder) {
        isShareHolder = shareHolder;
    }

    public boolean isLoadCompleted() {
        return isLoadCompleted;
    }

    /**
     * Setting this to false makes the next loadingNextNodes on an open node fetch again.
     */
    public void setLoadCompleted(boolean loadCompleted) {
        isLoadCompleted = loadCompleted;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Only sets the flag; loading children still needs a call to loadingNextNodes afterwards.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public SharingStructureResponse getDetail() {
        return detail;
    }

    public Disposable getDisposable() {
        return disposable;
    }
}
