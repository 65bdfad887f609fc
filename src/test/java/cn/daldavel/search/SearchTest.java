/*
 * Drives the company search screen against the stub server. Each test opens SearchActivity for a
 * search type through open, types or submits a keyword, and polls with App.await until the result,
 * suggestion, history or filter views reach an expected count. Before each test, the cached
 * SearchScanHistory is dropped and a seeded user logs in, because stored history is queried by
 * that user's id and a search type. Some tests insert extra companies into the store of the server
 * that the class rule shares across the class. Helpers open, search, tapFirstResult and cell are
 * reused across tests.
 */
package cn.daldavel.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.bean.enums.SearchType;
import cn.daldavel.core.utils.UiHelper;
import cn.daldavel.search.data.SearchScanHistory;
import cn.daldavel.search.fragment.SearchResultListFragment;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;
import com.alibaba.android.arouter.launcher.ARouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The company search screen against the stub server, after a login. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The stub server starts once for the class, so rows that a test inserts into its store stay
     * there for the tests that run after it.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void login() {
        // Drops the history object that an earlier test cached, so getInstance makes a new one for
        // this test's Application.
        SearchScanHistory.instance = null;
        App.login("13800000001");
    }

    /**
     * Always opens with REPORT as the application type; only the search type varies. No step here
     * finishes the activities this helper creates.
     */
    static SearchActivity open(SearchType type) {
        return Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createIntent(RuntimeEnvironment.getApplication(), type, PermissionEnum.REPORT))
                .setup().get();
    }

    /** Types the keyword and presses the keyboard's search key. */
    static void search(SearchActivity activity, String keyword) {
        // The text is set first, which alone starts suggestions (see typingShowsSuggestions); the
        // editor action then acts as the keyboard's search key.
        activity.keywordInput.setText(keyword);
        activity.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchListsMatchingCompanies() {
        SearchActivity activity = open(SearchType.ALL);
        // A blank keyword leaves the history shown and the results hidden, and the button keeps
        // its 搜索 label.
        search(activity, "  ");
        // Fragment changes are posted to the main looper, so it is run before isVisible is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.historyFragment.isVisible() && !activity.resultFragment.isVisible());
        assertEquals("搜索", activity.searchButton.getText().toString());
        search(activity, "明川");
        SearchResultListFragment results = activity.resultFragment;
        // Results arrive from the stub server asynchronously, so the count is polled; three seeded
        // companies match this keyword.
        App.await(() -> results.getItems().size() == 3);
        assertEquals("上海明川贸易有限公司", results.getItems().get(0).getCompany());
        // After a search the label turns to 筛选, and a press then opens the filter drawer, as
        // drawerFiltersNarrowTheResults relies on.
        assertEquals("筛选", activity.searchButton.getText().toString());
    }

    @Test
    public void theSearchButtonSearchesWhatWasJustTyped() {
        SearchActivity activity = open(SearchType.ALL);
        activity.keywordInput.setText("明川");
        // No editor action is sent: the button alone must search the current text.
        activity.searchButton.performClick();
        App.await(() -> activity.resultFragment.getItems().size() == 3);
    }

    @Test
    public void typingShowsSuggestions() {
        SearchActivity activity = open(SearchType.ALL);
        activity.keywordInput.setText("明川");
        // Only the text change runs here, yet four suggestion rows must appear.
        App.await(() -> activity.suggestFragment.recyclerView.getChildCount() == 4);
        assertTrue(activity.suggestFragment.isVisible());
        TextView first = (TextView) activity.suggestFragment.recyclerView.getChildAt(0);
        assertEquals("上海明川贸易有限公司", first.getText().toString());
        // Tapping the first suggestion searches that full company name, which matches one company.
        first.performClick();
        App.await(() -> activity.resultFragment.getItems().size() == 1);
    }

    @Test
    public void typingAfterAnEmptySearchShowsSuggestions() {
        SearchActivity activity = open(SearchType.ALL);
        // An empty search shows history; typing afterwards must still switch back to the
        // suggestion list.
        search(activity, "");
        activity.keywordInput.setText("明川");
        App.await(() -> activity.suggestFragment.isVisible() && activity.suggestFragment.recyclerView.getChildCount() == 4);
    }

    @Test
    public void historyIsKeptShownAndCleared() {
        // The first screen's search stores the keyword, so a second screen opened afterwards must
        // list it in its history.
        search(open(SearchType.ALL), "明川");
        SearchActivity again = open(SearchType.ALL);
        RecyclerView list = again.historyFragment.recyclerView;
        // The history holds two rows: the second is the stored keyword entry, which a tap searches
        // again, and the first holds the delete button used below.
        App.await(() -> list.getChildCount() == 2);
        assertEquals("明川", again.historyFragment.historyList.get(0).getKeyword());
        list.getChildAt(1).performClick();
        App.await(() -> again.resultFragment.getItems().size() == 3);
        assertEquals("明川", again.keywordInput.getText().toString());
        long typed = System.currentTimeMillis();
        search(again, "");
        // The text event of "" comes 500 ms later and reloads the history; a person clears after it.
        App.await(() -> System.currentTimeMillis() - typed > 1000 && again.historyFragment.isVisible() && list.getChildCount() == 2);
        // Deleting asks for confirmation, so the dialog's positive button is pressed before the
        // history empties.
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The adapter update is posted, so the looper runs before the item count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
        // Checks the stored history for this user and the ALL type as well, not only the list on
        // screen.
        assertTrue(SearchScanHistory.getInstance(again).queryHistory(
                ARouter.getInstance().navigation(IUserInfoProvider.class).getId(), "ALL").isEmpty());
    }

    @Test
    public void drawerFiltersNarrowTheResults() {
        SearchActivity activity = open(SearchType.ALL);
        search(activity, "明川");
        App.await(() -> activity.resultFragment.getItems().size() == 3);
        // With results shown, the button opens the filter drawer, and its sections load
        // asynchronously.
        activity.searchButton.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView sections = activity.moreFilterView.recyclerView;
        App.await(() -> sections.getChildCount() > 1);
        View shanghai = cell(sections, "上海市");
        shanghai.performClick();
        // Choosing the 上海市 cell narrows the three results to two.
        App.await(() -> activity.resultFragment.getItems().size() == 2);
        // The cell is looked up afresh; it must now be selected, and tapping it again clears the
        // choice, bringing back all three results.
        View chosen = cell(sections, "上海市");
        assertTrue(chosen.isSelected());
        chosen.performClick();
        App.await(() -> activity.resultFragment.getItems().size() == 3);
    }

    @Test
    public void moreThanEightValuesOpenTheFullList() {
        // Nine companies share one keyword and differ only in province, giving the drawer a single
        // section with nine values.
        String[] provinces = {"北京市", "天津市", "河北省", "山西省", "辽宁省", "吉林省", "安徽省", "福建省", "江西省"};
        for (String p : provinces) {
            SERVER.server().store().insert("companies", stubserver.StubServer.obj("companyName", p + "丙丁有限公司", "province", p));
        }
        SearchActivity activity = open(SearchType.ALL);
        search(activity, "丙丁");
        App.await(() -> activity.resultFragment.getItems().size() == 9);
        activity.searchButton.performClick();
        RecyclerView sections = activity.moreFilterView.recyclerView;
        App.await(() -> sections.getChildCount() == 1);
        ((android.view.ViewGroup) sections.getChildAt(0).findViewById(R.id.filter_values)).getChildAt(8).performClick();
        // Tapping the cell at index 8 makes allFilterView show a list of all nine values, taken as
        // its child at index 2; its row at index 8 is the last inserted province, which leaves one
        // result.
        RecyclerView all = (RecyclerView) activity.allFilterView.getChildAt(2);
        App.await(() -> all.getChildCount() == 9);
        all.getChildAt(8).performClick();
        App.await(() -> activity.resultFragment.getItems().size() == 1);
        assertEquals("江西省丙丁有限公司", activity.resultFragment.getItems().get(0).getCompany());
    }

    @Test
    public void anIndividualBusinessOpensItsReportAndIsKeptInHistory() {
        SearchActivity activity = open(SearchType.INDIVIDUAL);
        search(activity, "王");
        App.await(() -> activity.resultFragment.getItems().size() == 1);
        RecyclerView list = activity.resultFragment.recyclerView;
        // Child 1, not 0, is the first result row, as tapFirstResult also assumes.
        App.await(() -> list.getChildCount() >= 2);
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // The report screen's start is recorded on the Application's shadow, where this intent is
        // read from.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.daldavel.report.individual.IndividualActivity", started.getComponent().getClassName());
        long uid = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
        // The history keeps the tapped business's name under INDIVIDUAL, not the keyword that was
        // typed.
        assertEquals("杭州市西湖区青禾小吃店", SearchScanHistory.getInstance(activity).queryHistory(uid, "INDIVIDUAL").get(0).getKeyword());
    }

    @Test
    public void aResultTriesItsToolBehindThePaidCheck() {
        SearchActivity activity = open(SearchType.ALL);
        tapFirstResult(activity, "远帆");
        // The logged-in user of this class holds no REPORT service, so the tap shows this toast
        // and starts nothing.
        assertEquals("未开通企业报告的功能，无法进行跳转", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static void tapFirstResult(SearchActivity activity, String keyword) {
        search(activity, keyword);
        RecyclerView list = activity.resultFragment.recyclerView;
        App.await(() -> list.getChildCount() >= 2);
        // Earlier starts are cleared, so a caller that reads getNextStartedActivity sees only what
        // this tap started.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.getChildAt(1).performClick();
        // The looper runs so the click's posted work, such as a toast or a start, has happened
        // when the helper returns.
        ShadowLooper.idleMainLooper();
    }

    /** The value cell of the drawer that shows this text. */
    static View cell(RecyclerView sections, String text) {
        // The looper runs first so cells bound by posted work are in place before they are read.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < sections.getChildCount(); i++) {
            android.view.ViewGroup grid = sections.getChildAt(i).findViewById(R.id.filter_values);
            for (int j = 0; j < grid.getChildCount(); j++) {
                TextView content = grid.getChildAt(j).findViewById(R.id.txt_content);
                // The first cell with exactly this text wins, searching section by section.
                if (text.equals(content.getText().toString())) return grid.getChildAt(j);
            }
        }
        throw new AssertionError("no cell " + text);
    }

    @Test
    public void aToolsSearchOpensTheSearchScreenThroughItsRoute() {
        // The route starts the screen from outside any activity, so the intent is read from the
        // Application's shadow and built by hand.
        UiHelper.navigateSearch(PermissionEnum.REPORT);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        assertEquals(PermissionEnum.REPORT, activity.applicationType);
        // The REPORT application type must reach the screen together with its full-search hint.
        assertEquals(activity.getString(cn.daldavel.core.R.string.info_search_hint_all), activity.keywordInput.getHint().toString());
    }

    @Test
    public void resultsComePageByPage() {
        // Twelve matches need two pages: the first wait shows ten rows, and onLoadMore brings the
        // other two.
        for (int i = 1; i <= 12; i++) {
            SERVER.server().store().insert("companies", stubserver.StubServer.obj("companyName", "甲乙商贸" + i + "号有限公司"));
        }
        SearchActivity activity = open(SearchType.COMPANY_NAME);
        search(activity, "甲乙商贸");
        SearchResultListFragment results = activity.resultFragment;
        App.await(() -> results.getItems().size() == 10);
        results.onLoadMore();
        App.await(() -> results.getItems().size() == 12);
        // Index 11 must be the twelfth inserted company, so the second page is appended after the
        // first.
        assertEquals("甲乙商贸12号有限公司", results.getItems().get(11).getCompany());
    }
}
