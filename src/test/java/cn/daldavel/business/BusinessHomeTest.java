package cn.daldavel.business;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import cn.daldavel.business.fragment.BusinessHomeFragment;
import cn.daldavel.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cn.daldavel.testing.App.await;
import static cn.daldavel.business.Biz.shows;
import static org.junit.Assert.assertTrue;

/** The BUSINESS tab: my three counts and the tiles to new, nearby and quality companies (the trade-area tile lies below the screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp") // the whole tab in one screen, below the status bar that the launcher measured
public class BusinessHomeTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void countsAndTiles() {
        Biz.login(server);
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BusinessHomeFragment()).commitNow();
        // The head view loads the counts whenever its window becomes visible, as when the tab is shown again.
        await(() -> a.findViewById(R.id.txt_first) != null);
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
        await(() -> "2".equals(text(a, R.id.txt_first)) && "1".equals(text(a, R.id.txt_second)) && "1".equals(text(a, R.id.txt_three)));
        assertTrue(shows(a, "我发现的商机") && shows(a, "分配给我的商机") && shows(a, "我分配的商机"));
        assertTrue(shows(a, "新设企业") && shows(a, "附近企业") && shows(a, "优质企业"));
    }

    private static String text(AppCompatActivity a, int id) {
        TextView view = a.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
