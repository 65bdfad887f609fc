/*
 * Fetches per-module statistic counts for one company report and pushes them into a
 * ReportDetailAdapter as completed ReportStatistic rows. checkAllChanges compares the previous and
 * new PollCompletedBean flags. For each module whose flag has just turned true, it starts a
 * request through ApiHelper keyed by companyInfo's report id. Each load method subscribes on the
 * io scheduler, unwraps the BaseResponse data, and on the Android main thread calls
 * updateStatistic and then notifyDataSetChanged; on error it writes zero counts instead (stock
 * rows take the values of an empty StockStatisticResponse). Every subscription is added to the
 * shared disposables list. setCompanyInfo must run before any method that builds a request.
 */
package cn.daldavel.report.util;

import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.ResultInteger;
import cn.daldavel.core.bean.StockType;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.report.adapter.ReportDetailAdapter;
import cn.daldavel.report.bean.PollCompletedBean;
import cn.daldavel.report.bean.statistic.BasicStatisticBean;
import cn.daldavel.report.bean.statistic.InvestPositionStatistic;
import cn.daldavel.report.bean.statistic.PledgeStatisticBean;
import cn.daldavel.report.bean.statistic.ReportStatistic;
import cn.daldavel.report.bean.statistic.RiskCorpStatisticBean;
import cn.daldavel.report.bean.statistic.SingleCountBean;
import cn.daldavel.report.bean.statistic.StockStatisticResponse;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.enums.ReportModuleTag;
import cn.daldavel.report.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no statistic values of its own: every result goes straight into the adapter, and the only
 * state here is the report identity and the punishment latch.
 */
public class GetStatisticUtil {
    /**
     * Receives every statistic row, always from main-thread callbacks, because each chain calls
     * observeOn(AndroidSchedulers.mainThread()) before subscribing.
     */
    public ReportDetailAdapter adapter;
    /**
     * Owned by the caller and only appended to here. A re-subscription after login adds a further
     * entry rather than replacing the old one, so the list grows with each retry.
     */
    public List<Disposable> disposables;
    /**
     * Null until setCompanyInfo is called; any check or load method that reads getReportId() on it
     * before then throws a NullPointerException on the calling thread.
     */
    public CompanyInfo companyInfo;

    /**
     * Latch that lets checkPunishChanges request a punishment statistic at most once, until
     * resetPunishFlag clears it.
     */
    public boolean punishRequested;


    /**
     * companyInfo is not set here, so setCompanyInfo must follow before any request is built.
     */
    public GetStatisticUtil(ReportDetailAdapter adapter, List<Disposable> disposables) {
        this.adapter = adapter;
        this.disposables = disposables;
    }

    /**
     * One response fills three rows: abnormal operation, check message and illegal counts.
     */
    public final void loadRiskCorpStatistic(Observable<BaseResponse<RiskCorpStatisticBean>> observable) {
        // subscribeOn moves the network call off the caller's thread; the map step runs there too,
        // so a null getData() fails on the io thread and reaches the error handler.
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<RiskCorpStatisticBean>, RiskCorpStatisticBean>() {
                    @Override
                    public RiskCorpStatisticBean apply(BaseResponse<RiskCorpStatisticBean> riskCorpStatisticBean) throws Exception {
                        return riskCorpStatisticBean.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RiskCorpStatisticBean>() {
                               @Override
                               public void accept(RiskCorpStatisticBean riskCorpStatisticBean) throws Exception {
                                   // All three rows are updated before a single
                                   // notifyDataSetChanged, so the list redraws once per response.
                                   adapter.updateStatistic(createStatistic(ReportHomeInfoType.CORP_ABNORMAL, riskCorpStatisticBean.getAbnormalOperation()));
                                   adapter.updateStatistic(createStatistic(ReportHomeInfoType.CORP_CHECK, riskCorpStatisticBean.getCheckMessage()));
                                   adapter.updateStatistic(createStatistic(ReportHomeInfoType.ILLEGAL, riskCorpStatisticBean.getIllegal()));
                                   adapter.notifyDataSetChanged();
                               }
                           },
                        new NetworkExceptionHandler() {
                            @Override
                            public void onError(Throwable throwable) {
                                // On failure the three rows are still written, as completed with a
                                // total of 0, so the UI shows zero rather than staying in a
                                // pending state.
                                adapter.updateStatistic(createStatistic(ReportHomeInfoType.CORP_ABNORMAL, 0));
                                adapter.updateStatistic(createStatistic(ReportHomeInfoType.CORP_CHECK, 0));
                                adapter.updateStatistic(createStatistic(ReportHomeInfoType.ILLEGAL, 0));
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void doAfterLogin() {
                                // Re-subscribes the same observable after a login and adds another
                                // disposable to the shared list.
                                loadRiskCorpStatistic(observable);
                            }
                        });
        disposables.add(disposable);
    }

    /**
     * Loads only the top-ten shareholder row from the stock endpoint that matches stockType. The
     * shareholder statistic for investment offices is always requested. A null stockType makes the
     * switch throw a NullPointerException before any request starts.
     */
    public void loadStockStatistics(StockType stockType) {

        List<ReportHomeInfoType> infoTypes = new ArrayList<>();
        // A single-entry list, so applyStockStatistic updates only STOCK_SHARE_HOLDER even though
        // the response also carries other stock fields.
        infoTypes.add(ReportHomeInfoType.STOCK_SHARE_HOLDER);

        switch (stockType) {
            case A:
            case B:
                // A and B share the A-share endpoint. The null tag has no effect here because
                // STOCK_NOTICE is not in infoTypes.
                loadStockStatistic(infoTypes, ApiHelper.getReportServiceApi().getStockAStatistic(companyInfo.getReportId()), null);
                break;
            case NEEQ:
                loadStockStatistic(infoTypes, ApiHelper.getReportServiceApi().getStockXsbStatistic(companyInfo.getReportId()), null);
                break;
        }

        // Runs whatever the stock type, including types the switch does not match.
        loadResult(ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER, ApiHelper.getReportServiceApi().getShareholderStatistic(companyInfo.getReportId()));
    }

    /**
     * For endpoints that return a SingleCountBean, its dataCount becomes the row total. An
     * exception in map, such as null data, goes to the error handler like a network failure.
     */
    public final void loadSingleCount(ReportHomeInfoType infoType, Observable<BaseResponse<SingleCountBean>> observable) {
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<SingleCountBean>, Integer>() {
                    @Override
                    public Integer apply(BaseResponse<SingleCountBean> singleCountBean) throws Exception {
                        return singleCountBean.getData().getDataCount();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public void accept(Integer count) throws Exception {
                                   // The Integer is unboxed into createStatistic's int parameter.
                                   adapter.updateStatistic(createStatistic(infoType, count));
                                   adapter.notifyDataSetChanged();
                               }
                           },
                        new NetworkExceptionHandler() {
                            @Override
                            public void onError(Throwable throwable) {
                                // The failure path records a completed row with total 0 for the
                                // same infoType.
                                adapter.updateStatistic(createStatistic(infoType, 0));
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void doAfterLogin() {
                                loadSingleCount(infoType, observable);
                            }
                        });
        disposables.add(disposable);
    }

    /**
     * infoTypes selects which rows of the shared stock response to update; reportModuleTag decides
     * whether STOCK_NOTICE reads the new or the plain announcement count.
     */
    public final void loadStockStatistic(final List<ReportHomeInfoType> infoTypes, Observable<BaseResponse<StockStatisticResponse>> observable, final ReportModuleTag reportModuleTag) {
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<StockStatisticResponse>, StockStatisticResponse>() {

                    @Override
                    public StockStatisticResponse apply(BaseResponse<StockStatisticResponse> stockStatisticResponse) throws Exception {
                        return stockStatisticResponse.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockStatisticResponse>() {
                    @Override
                    public void accept(StockStatisticResponse stockStatisticResponse) throws Exception {
                        // Applies the response to exactly the rows collected by the caller, so
                        // rows not newly completed in this poll keep their earlier values.
                        applyStockStatistic(infoTypes, stockStatisticResponse, reportModuleTag);
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable throwable) {
                        // An error writes every requested row from a freshly built
                        // StockStatisticResponse. The null tag makes STOCK_NOTICE read
                        // getAnnouncement and store no tag, even when the request was for new
                        // announcements.
                        applyStockStatistic(infoTypes, new StockStatisticResponse(), null);
                    }

                    @Override
                    public void doAfterLogin() {
                        // The retry keeps the original row list and tag.
                        loadStockStatistic(infoTypes, observable, reportModuleTag);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Reopens the latch so the next checkPunishChanges call can start another punishment request.
     */
    public void resetPunishFlag() {
        punishRequested = false;
    }

    /**
     * Boolean availability fields become totals of 1 or 0, while the manager, notice and report
     * fields are copied as counts. Types outside this switch are skipped. notifyDataSetChanged
     * runs once after the loop, even for an empty list.
     */
    public final void applyStockStatistic(List<ReportHomeInfoType> infoTypes, StockStatisticResponse stockStatisticResponse, ReportModuleTag reportModuleTag) {
        for (ReportHomeInfoType infoType : infoTypes) {
            switch (infoType) {
                case STOCK_BASIC:
                    adapter.updateStatistic(createStatistic(infoType, stockStatisticResponse.isBasic() ? 1 : 0));
                    break;
                case STOCK_SHARE_HOLDER:
                    adapter.updateStatistic(createStatistic(infoType, stockStatisticResponse.isTenHolders() ? 1 : 0));
                    break;
                case STOCK_CIRCLE_HOLDER:
                    adapter.updateStatistic(createStatistic(infoType, stockStatisticResponse.isCircleHolders() ? 1 : 0));
                    break;
                case STOCK_MANAGER:
                    adapter.updateStatistic(createStatistic(infoType, stockStatisticResponse.getManager()));
                    break;
                case STOCK_NOTICE:
                    // Example: with tag NEW_STOCK_ANNOUNCEMENT the row takes getNewAnnouncement()
                    // and keeps that tag; with any other tag, including null, it takes
                    // getAnnouncement() and stores the tag as given.
                    adapter.updateStatistic(createTaggedStatistic(infoType, ReportModuleTag.NEW_STOCK_ANNOUNCEMENT == reportModuleTag ? stockStatisticResponse.getNewAnnouncement() : stockStatisticResponse.getAnnouncement(), reportModuleTag));
                    break;
                case STOCK_FINANCE:
                    adapter.updateStatistic(createStatistic(infoType, stockStatisticResponse.isFinance() ? 1 : 0));
                    break;
                case STOCK_REPORT:
                    adapter.updateStatistic(createStatistic(infoType, stockStatisticResponse.getReport()));
                    break;
            }
        }

        adapter.notifyDataSetChanged();
    }

    public void setCompanyInfo(CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    /**
     * Does nothing unless bondI is true. Each of the two bond rows is requested only on a
     * false-to-true flag change.
     */
    public final void checkBondChanges(PollCompletedBean oldBean, PollCompletedBean newBean, boolean bondI) {
        if (!bondI) {
            return;
        }
        // Rising-edge test. Example: old false and new true starts the request; true and true does
        // nothing, so a module already loaded is not fetched again on every poll.
        if (newBean.isBondAnnouncement() && !oldBean.isBondAnnouncement()) {
            loadResult(ReportHomeInfoType.STOCK_BOND_ANNOUNCEMENT, ApiHelper.getReportServiceApi().getBondAnnouncementStatistic(companyInfo.getReportId()));
        }
        if (newBean.isBondList() && !oldBean.isBondList()) {
            loadResult(ReportHomeInfoType.STOCK_BOND_INFO, ApiHelper.getReportServiceApi().getBondListStatistic(companyInfo.getReportId()));
        }
    }

    /**
     * Compares three corporate flags. The detail flag feeds two rows through loadBasicStatistic,
     * and the check flag feeds three rows through loadRiskCorpStatistic.
     */
    public final void checkCorpChanges(PollCompletedBean oldPollCompletedBean, PollCompletedBean newPollCompletedBean) {
        if (newPollCompletedBean.isCorpDetail() && !oldPollCompletedBean.isCorpDetail()) {
            loadBasicStatistic(ApiHelper.getReportServiceApi().getOthersStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isCorpCheck() && !oldPollCompletedBean.isCorpCheck()) {
            loadRiskCorpStatistic(ApiHelper.getReportServiceApi().getCorpCheckStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isAnnualReport() && !oldPollCompletedBean.isAnnualReport()) {
            loadResult(ReportHomeInfoType.ANNUAL_REPORT, ApiHelper.getReportServiceApi().getAnnualReportStatistic(companyInfo.getReportId()));
        }
    }

    /**
     * Each of the seven court flags is tested on its own, so a single poll can start up to seven
     * independent requests.
     */
    public final void checkLegalChanges(PollCompletedBean oldPollCompletedBean, PollCompletedBean newPollCompletedBean) {
        if (newPollCompletedBean.isCourtAnnouncement() && !oldPollCompletedBean.isCourtAnnouncement()) {
            loadResult(ReportHomeInfoType.LEGAL_ANNOUNCEMNET, ApiHelper.getReportServiceApi().getLawAnnouncementStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isCourtNotice() && !oldPollCompletedBean.isCourtNotice()) {
            loadResult(ReportHomeInfoType.LEGAL_NOTICE, ApiHelper.getReportServiceApi().getLawNoticeStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isCourtDishonesty() && !oldPollCompletedBean.isCourtDishonesty()) {
            loadResult(ReportHomeInfoType.LEGAL_DISHONESTY, ApiHelper.getReportServiceApi().getLawDishonestyStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isCourtExecute() && !oldPollCompletedBean.isCourtExecute()) {
            loadResult(ReportHomeInfoType.LEGAL_EXECUTE, ApiHelper.getReportServiceApi().getLawExecutedStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isCourtJudgement() && !oldPollCompletedBean.isCourtJudgement()) {
            loadResult(ReportHomeInfoType.LEGAL_JUDGE, ApiHelper.getReportServiceApi().getJudgeDocStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isCourtJudicialSale() && !oldPollCompletedBean.isCourtJudicialSale()) {
            loadResult(ReportHomeInfoType.COURT_AUCTION, ApiHelper.getReportServiceApi().getJudicialSaleStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isCourtCase() && !oldPollCompletedBean.isCourtCase()) {
            // Court cases come back in the SingleCountBean shape, so they go through
            // loadSingleCount instead of loadResult.
            loadSingleCount(ReportHomeInfoType.COURT_CASE, ApiHelper.getReportServiceApi().getCourtCaseStatistic(companyInfo.getReportId()));
        }
    }

    /**
     * At most one punishment request per latch cycle, and the new-punish source takes precedence
     * over the plain one.
     */
    public final void checkPunishChanges(PollCompletedBean oldPollCompletedBean, PollCompletedBean newPollCompletedBean) {
        if (punishRequested) {
            return;
        }

        if (newPollCompletedBean.isNewPunish() && !oldPollCompletedBean.isNewPunish()) {
            // The latch is set when the request starts, not when it succeeds, so a failed request
            // still blocks later punishment requests until resetPunishFlag is called.
            punishRequested = true;
            loadTaggedResult(ReportHomeInfoType.PUNISHMENT, ApiHelper.getReportServiceApi().getLawNewPunishStatistic(companyInfo.getReportId()), ReportModuleTag.NEW_PUNISH);
        } else if (newPollCompletedBean.isPunish() && !oldPollCompletedBean.isPunish()) {
            loadResult(ReportHomeInfoType.PUNISHMENT, ApiHelper.getReportServiceApi().getLawPunishStatistic(companyInfo.getReportId()));
            punishRequested = true;
        }
    }

    // Loads the statistics of every module that has completed since the previous poll.
    public void checkAllChanges(PollCompletedBean oldPollCompletedBean, PollCompletedBean newPollCompletedBean, StockType stockType, boolean bondInfo) {
        // Corporate, legal, punishment and bond checks run first, then the single-module checks
        // below, and the stock checks run last.
        checkCorpChanges(oldPollCompletedBean, newPollCompletedBean);
        checkLegalChanges(oldPollCompletedBean, newPollCompletedBean);
        checkPunishChanges(oldPollCompletedBean, newPollCompletedBean);
        checkBondChanges(oldPollCompletedBean, newPollCompletedBean, bondInfo);
        if (newPollCompletedBean.isTaxation() && !oldPollCompletedBean.isTaxation()) {
            loadResult(ReportHomeInfoType.TAXATION, ApiHelper.getReportServiceApi().getTaxStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isPledgeEquity() && !oldPollCompletedBean.isPledgeEquity()) {
            loadPledgeStatistic(ApiHelper.getReportServiceApi().getPledgeStatistic(companyInfo.getReportId()));
        }
        // One investment flag starts two requests: the management investment row and the
        // investment office row.
        if (newPollCompletedBean.isInvPos() && !oldPollCompletedBean.isInvPos()) {
            loadInvestPosition(ApiHelper.getReportServiceApi().getInvPositionStatistic(companyInfo.getReportId()));
            loadResult(ReportHomeInfoType.INVEST_OFFICE, ApiHelper.getReportServiceApi().getEntinvStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isNews() && !oldPollCompletedBean.isNews()) {
            loadResult(ReportHomeInfoType.NEWS, ApiHelper.getReportServiceApi().getOtherNewsStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isOperationBidding() && !oldPollCompletedBean.isOperationBidding()) {
            loadResult(ReportHomeInfoType.BIDDING, ApiHelper.getReportServiceApi().getOtherBiddingStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isOperationPatent() && !oldPollCompletedBean.isOperationPatent()) {
            loadResult(ReportHomeInfoType.PATENT, ApiHelper.getReportServiceApi().getPatentStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isMovables() && !oldPollCompletedBean.isMovables()) {
            // Movables and chattel finance return the SingleCountBean shape, like court cases.
            loadSingleCount(ReportHomeInfoType.MOVABLES, ApiHelper.getReportServiceApi().getMovablesStatistic(companyInfo.getReportId()));
        }
        if (newPollCompletedBean.isChattelFinance() && !oldPollCompletedBean.isChattelFinance()) {
            loadSingleCount(ReportHomeInfoType.CHATTEL_FINANCE, ApiHelper.getReportServiceApi().getChattelFinanceStatistic(companyInfo.getReportId()));
        }

        // Stock rows depend on the listing type, so they are delegated with stockType.
        checkStockChanges(oldPollCompletedBean, newPollCompletedBean, stockType);
    }

    /**
     * Gathers every A-share stock row that turned true in this poll into one list, so a single
     * request to the A-share endpoint serves all of them.
     */
    public final void checkStockAChanges(PollCompletedBean oldPollCompletedBean, PollCompletedBean newPollCompletedBean) {
        List<ReportHomeInfoType> infoTypes = new ArrayList<>();
        // Stays null unless the new-announcement flag changed. A null tag makes
        // applyStockStatistic read the plain announcement count.
        ReportModuleTag tag = null;
        if (newPollCompletedBean.isStockABasic() && !oldPollCompletedBean.isStockABasic()) {
            infoTypes.add(ReportHomeInfoType.STOCK_BASIC);
        }
        if (newPollCompletedBean.isStockATenHolders() && !oldPollCompletedBean.isStockATenHolders()) {
            infoTypes.add(ReportHomeInfoType.STOCK_SHARE_HOLDER);
        }
        if (newPollCompletedBean.isStockACircleHolders() && !oldPollCompletedBean.isStockACircleHolders()) {
            infoTypes.add(ReportHomeInfoType.STOCK_CIRCLE_HOLDER);
        }
        if (newPollCompletedBean.isStockAManager() && !oldPollCompletedBean.isStockAManager()) {
            infoTypes.add(ReportHomeInfoType.STOCK_MANAGER);
        }
        // The new-announcement flag is checked first. If both announcement flags turn true
        // together, STOCK_NOTICE is added once, tagged, and reads the new count.
        if (newPollCompletedBean.isStockANewAnnouncement() && !oldPollCompletedBean.isStockANewAnnouncement()) {
            infoTypes.add(ReportHomeInfoType.STOCK_NOTICE);
            tag = ReportModuleTag.NEW_STOCK_ANNOUNCEMENT;
        } else if (newPollCompletedBean.isStockAAnnouncement() && !oldPollCompletedBean.isStockAAnnouncement()) {
            infoTypes.add(ReportHomeInfoType.STOCK_NOTICE);
        }
        if (newPollCompletedBean.isStockAFinance() && !oldPollCompletedBean.isStockAFinance()) {
            infoTypes.add(ReportHomeInfoType.STOCK_FINANCE);
        }
        if (newPollCompletedBean.isStockAReport() && !oldPollCompletedBean.isStockAReport()) {
            infoTypes.add(ReportHomeInfoType.STOCK_REPORT);
        }

        // No request is made when nothing changed, so a poll with no stock changes costs no
        // network call.
        if (!infoTypes.isEmpty()) {
            loadStockStatistic(infoTypes, ApiHelper.getReportServiceApi().getStockAStatistic(companyInfo.getReportId()), tag);
        }
    }

    /**
     * The switch has no default case, so a stock type other than A, B or NEEQ triggers no stock
     * request, and a null stockType throws a NullPointerException.
     */
    public final void checkStockChanges(PollCompletedBean oldPollCompletedBean, PollCompletedBean newPollCompletedBean, StockType stockType) {
        switch (stockType) {
            case A:
            case B:
                checkStockAChanges(oldPollCompletedBean, newPollCompletedBean);
                break;
            case NEEQ:
                checkStockXSBChanges(oldPollCompletedBean, newPollCompletedBean);
                break;
        }
    }

    /**
     * Same shape as checkStockAChanges, but the NEEQ flags cover no circle-holder or report rows,
     * so those two rows are never queued from here.
     */
    public final void checkStockXSBChanges(PollCompletedBean oldPollCompletedBean, PollCompletedBean newPollCompletedBean) {
        List<ReportHomeInfoType> infoTypes = new ArrayList<>();
        ReportModuleTag tag = null;
        if (newPollCompletedBean.isStockXSBBasic() && !oldPollCompletedBean.isStockXSBBasic()) {
            infoTypes.add(ReportHomeInfoType.STOCK_BASIC);
        }
        if (newPollCompletedBean.isStockXSBTenHolders() && !oldPollCompletedBean.isStockXSBTenHolders()) {
            infoTypes.add(ReportHomeInfoType.STOCK_SHARE_HOLDER);
        }
        if (newPollCompletedBean.isStockXSBManager() && !oldPollCompletedBean.isStockXSBManager()) {
            infoTypes.add(ReportHomeInfoType.STOCK_MANAGER);
        }
        if (newPollCompletedBean.isStockXSBNewAnnouncement() && !oldPollCompletedBean.isStockXSBNewAnnouncement()) {
            infoTypes.add(ReportHomeInfoType.STOCK_NOTICE);
            tag = ReportModuleTag.NEW_STOCK_ANNOUNCEMENT;
        } else if (newPollCompletedBean.isStockXSBAnnouncement() && !oldPollCompletedBean.isStockXSBAnnouncement()) {
            infoTypes.add(ReportHomeInfoType.STOCK_NOTICE);
        }
        if (newPollCompletedBean.isStockXSBFinance() && !oldPollCompletedBean.isStockXSBFinance()) {
            infoTypes.add(ReportHomeInfoType.STOCK_FINANCE);
        }
        // An empty list skips the NEEQ request altogether.
        if (!infoTypes.isEmpty()) {
            loadStockStatistic(infoTypes, ApiHelper.getReportServiceApi().getStockXsbStatistic(companyInfo.getReportId()), tag);
        }
    }

    /**
     * One response fills the corporate change count and the corporate info row.
     */
    public final void loadBasicStatistic(Observable<BaseResponse<BasicStatisticBean>> observable) {
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BasicStatisticBean>, BasicStatisticBean>() {
                    @Override
                    public BasicStatisticBean apply(BaseResponse<BasicStatisticBean> basicStatisticBean) throws Exception {
                        return basicStatisticBean.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasicStatisticBean>() {
                               @Override
                               public void accept(BasicStatisticBean basicStatisticBean) throws Exception {
                                   adapter.updateStatistic(createStatistic(ReportHomeInfoType.CORP_ALTER, basicStatisticBean.getCorpAlter()));
                                   // The corporate info row is stored as a presence flag, 1 when
                                   // isCorpBasic is true and 0 otherwise.
                                   adapter.updateStatistic(createStatistic(ReportHomeInfoType.CORP_INFO, basicStatisticBean.isCorpBasic() ? 1 : 0));
                                   adapter.notifyDataSetChanged();
                               }
                           },
                        new NetworkExceptionHandler() {
                            @Override
                            public void onError(Throwable throwable) {
                                adapter.updateStatistic(createStatistic(ReportHomeInfoType.CORP_ALTER, 0));
                                adapter.updateStatistic(createStatistic(ReportHomeInfoType.CORP_INFO, 0));
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void doAfterLogin() {
                                loadBasicStatistic(observable);
                            }
                        });
        disposables.add(disposable);
    }

    /**
     * Untagged form of loadTaggedResult, for endpoints that return a ResultInteger.
     */
    public final void loadResult(final ReportHomeInfoType infoType, Observable<BaseResponse<ResultInteger>> observable) {
        loadTaggedResult(infoType, observable, null);
    }

    /**
     * The ResultInteger's result becomes the row total. The tag is attached only on success.
     */
    public final void loadTaggedResult(final ReportHomeInfoType infoType, Observable<BaseResponse<ResultInteger>> observable, final ReportModuleTag reportModuleTag) {
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<ResultInteger>, Integer>() {
                    @Override
                    public Integer apply(BaseResponse<ResultInteger> resultIntegerBaseResponse) throws Exception {
                        return resultIntegerBaseResponse.getData().getResult();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public void accept(Integer result) throws Exception {
                                   adapter.updateStatistic(createTaggedStatistic(infoType, result, reportModuleTag));
                                   adapter.notifyDataSetChanged();
                               }
                           },
                        new NetworkExceptionHandler() {
                            @Override
                            public void onError(Throwable throwable) {
                                // The failure row uses createStatistic, so it is stored untagged
                                // even when a tag was passed in.
                                adapter.updateStatistic(createStatistic(infoType, 0));
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void doAfterLogin() {
                                // The retry carries the original tag, so a successful retry stores
                                // the tagged row.
                                loadTaggedResult(infoType, observable, reportModuleTag);
                            }
                        });
        disposables.add(disposable);
    }

    /**
     * Of the investment position response, only the management investment count is used.
     */
    public final void loadInvestPosition(Observable<BaseResponse<InvestPositionStatistic>> observable) {
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<InvestPositionStatistic>, InvestPositionStatistic>() {
                    @Override
                    public InvestPositionStatistic apply(BaseResponse<InvestPositionStatistic> investPositionStatisticBaseResponse) throws Exception {
                        return investPositionStatisticBaseResponse.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InvestPositionStatistic>() {
                               @Override
                               public void accept(InvestPositionStatistic investPositionStatistic) throws Exception {
                                   adapter.updateStatistic(createStatistic(ReportHomeInfoType.INVEST_OFFICE_MANAGEMENT, investPositionStatistic.getManagementInvCount()));
                                   adapter.notifyDataSetChanged();
                               }
                           },
                        new NetworkExceptionHandler() {
                            @Override
                            public void onError(Throwable throwable) {
                                adapter.updateStatistic(createStatistic(ReportHomeInfoType.INVEST_OFFICE_MANAGEMENT, 0));
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void doAfterLogin() {
                                loadInvestPosition(observable);
                            }
                        });
        disposables.add(disposable);
    }

    /**
     * Transfer and impawn rows come from one response. The impawn row reads
     * getNewSharesImpawnCount.
     */
    public final void loadPledgeStatistic(Observable<BaseResponse<PledgeStatisticBean>> observable) {
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<PledgeStatisticBean>, PledgeStatisticBean>() {
                    @Override
                    public PledgeStatisticBean apply(BaseResponse<PledgeStatisticBean> pledgeStatisticBeanBaseResponse) throws Exception {
                        return pledgeStatisticBeanBaseResponse.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PledgeStatisticBean>() {
                               @Override
                               public void accept(PledgeStatisticBean pledgeStatisticBean) throws Exception {
                                   adapter.updateStatistic(createStatistic(ReportHomeInfoType.SHARES_TRANSFER, pledgeStatisticBean.getSharesTransferCount()));
                                   adapter.updateStatistic(createStatistic(ReportHomeInfoType.SHARES_IMPAWN, pledgeStatisticBean.getNewSharesImpawnCount()));
                                   adapter.notifyDataSetChanged();
                               }
                           },
                        new NetworkExceptionHandler() {
                            @Override
                            public void onError(Throwable throwable) {
                                adapter.updateStatistic(createStatistic(ReportHomeInfoType.SHARES_TRANSFER, 0));
                                adapter.updateStatistic(createStatistic(ReportHomeInfoType.SHARES_IMPAWN, 0));
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void doAfterLogin() {
                                loadPledgeStatistic(observable);
                            }
                        });
        disposables.add(disposable);
    }


    /**
     * Untagged shortcut used by most rows and by every failure path.
     */
    public final ReportStatistic createStatistic(ReportHomeInfoType type, int total) {
        return createTaggedStatistic(type, total, null);
    }

    /**
     * Builds a fresh row marked completed every time, including the zero rows written on errors,
     * so the adapter cannot tell a failed load from a real total of 0.
     */
    public final ReportStatistic createTaggedStatistic(ReportHomeInfoType type, int total, ReportModuleTag tag) {
        ReportStatistic stat = new ReportStatistic();
        stat.setCompleted(true);
        stat.setTotal(total);
        stat.setInfoType(type);
        stat.setTag(tag);
        return stat;
    }
}
