/*
 * Drives the home screen against the test app's backend. The first test starts the app and builds
 * MainActivity. It checks that the home list's block types arrive in the server's order, then
 * works through the banner dots, category grid, search, hot-repair and hot-sale cards and the
 * bottom tabs in one pass. The second test hosts the category pager in a bare FragmentActivity to
 * check that its height follows the page in view and that a re-created page keeps its items. Each
 * click or scroll is followed by TestApp.settle() before its effect is asserted.
 */
package com.nordavia.android.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.testing.TestApp;
import com.nordavia.android.App.ui.activity.JsWebActivity;
import com.nordavia.android.App.ui.activity.MainActivity;
import com.nordavia.android.App.ui.activity.POrderActivity;
import com.nordavia.android.App.ui.activity.SearchActivity;
import com.nordavia.android.App.ui.adapter.HomeMultiNewAdapter;
import com.nordavia.android.App.ui.adapter.hot.ViewpagerAdapter;
import com.nordavia.android.App.ui.fragment.NatveFragment;
import com.nordavia.android.App.ui.widget.RecyclerViewPager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeListFollowsTheServerBlocksAndTabsSwitch() {
        // The backend must be running before the activity is built so the home request has
        // somewhere to go; settle afterwards lets the response reach the list.
        TestApp.start(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();

        RecyclerView list = activity.findViewById(R.id.mHomeRecyclerView);
        List<Integer> all = new ArrayList<>();
        // Collects every block's typeId in adapter order. Later, indexOf on this list gives the
        // adapter position to scroll to for a given block.
        for (Object o : ((HomeMultiNewAdapter) list.getAdapter()).getData()) all.add(((HomePageResponse.DataBean.ListBean) o).typeId);
        // banner, textNav, categoryNav, coupon, multipleImage h2 and plain, hotrepair, V2, V3, singleImage, storeInfo, notify, as the seed lists them
        List<Integer> types = new ArrayList<>(all);
        // retainAll keeps the order of the full list and drops any type not named here. The
        // comparison therefore checks both presence and relative order of these twelve blocks,
        // ignoring other blocks. A repeated type would also make it fail.
        types.retainAll(Arrays.asList(1, 4000, 500, 8000, 400, 40, 7, 120, 1204, 5, 900, 111));
        assertEquals(Arrays.asList(1, 4000, 500, 8000, 400, 40, 7, 120, 1204, 5, 900, 111), types);
        RecyclerView dots = activity.findViewById(R.id.mIndicatorRecycle); // the banner's two pages: small dots side by side
        View second = dots.getLayoutManager().findViewByPosition(1);
        // Dot 1 must start at or after dot 0's right edge and end inside the strip, so the dots
        // neither overlap nor get clipped.
        assertTrue(second.getLeft() >= dots.getChildAt(0).getRight() && second.getRight() <= dots.getWidth());
        ((ViewPager) ((ViewGroup) activity.findViewById(R.id.banner_x)).getChildAt(0)).setCurrentItem(1);
        TestApp.settle(); // the checked dot follows the page
        // getCreatedFromResId reports which drawable resource the background came from, so this
        // shows the second dot switched drawables after the page change.
        assertEquals(R.drawable.bg_bannner_ind1, shadowOf(dots.getLayoutManager().findViewByPosition(1).findViewById(R.id.mBannerIndicatorImg).getBackground()).getCreatedFromResId());
        // The type assertion above already proved block 500 is present, so indexOf cannot return
        // -1 here.
        list.scrollToPosition(all.indexOf(500));
        TestApp.settle();
        assertTrue(activity.findViewById(R.id.viewpager).getHeight() > 0); // the category grid's page

        activity.findViewById(R.id.home_head_search).performClick();
        TestApp.settle(); // ARouter's interceptors run off the main thread first
        // getNextStartedActivity removes the start it returns, so later checks see only the starts
        // that come after this one.
        assertEquals(SearchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        list.scrollToPosition(all.indexOf(7)); // the hot-repair card opens its order link
        TestApp.settle();
        ((RecyclerView) activity.findViewById(R.id.item_home_hotrepair_recycle)).getChildAt(0).performClick();
        TestApp.settle();
        assertEquals(POrderActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        list.scrollToPosition(all.indexOf(40)); // the plain image block: its three tiles side by side in one row
        TestApp.settle();
        assertEquals(activity.findViewById(R.id.itemTwoImg1).getTop(), activity.findViewById(R.id.itemTwoImg3).getTop());
        assertTrue(activity.findViewById(R.id.itemTwoImg3).getLeft() > activity.findViewById(R.id.itemTwoImg1).getRight());

        list.scrollToPosition(all.indexOf(120)); // the hot-sale list ends in a 更多 card that opens the block's moreUrl
        TestApp.settle();
        RecyclerView hot = activity.findViewById(R.id.item_home_hotrepair_recycle_new);
        // Position 2 is the trailing card the list ends with; it is scrolled into view so the
        // layout manager has a view to return for it.
        hot.scrollToPosition(2);
        TestApp.settle();
        View moreCard = hot.getLayoutManager().findViewByPosition(2);
        View more = moreCard.findViewById(R.id.hotrepair_t_more);
        assertTrue(more.getHeight() > 0);
        // isShown is false if the view or any ancestor is hidden, so the card must show only the
        // word.
        assertFalse(moreCard.findViewById(R.id.hotrepair_phone_des).isShown()); // only the word
        more.performClick();
        TestApp.settle();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JsWebActivity.class.getName(), web.getComponent().getClassName());
        // The extra must equal the block's moreUrl exactly.
        assertEquals("https://m.repairshop.example/hot/more", web.getStringExtra("url"));

        ViewPager pager = activity.findViewById(R.id.vpMain);
        activity.findViewById(R.id.mUserIndicator).performClick();
        // idleFor advances the main looper's clock by 300 ms and runs the tasks due by then,
        // including the page switch queued behind the press animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the tab's press animation
        // The user tab maps to page 2 and the phone tab to page 1.
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.mPhoneIndicator).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, pager.getCurrentItem());
    }

    /** The category grid's pages, ten items a page: the pager takes the height of the page in view. */
    @Test
    public void categoryPagerTakesItsPageHeightAndPagesKeepTheirItems() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerViewPager pager = new RecyclerViewPager(activity);
        pager.setId(R.id.viewpager);
        // Width is match_parent (-1) and height is wrap_content (-2), so the pager's height comes
        // from its own measuring and not from the window.
        activity.setContentView(pager, new ViewGroup.LayoutParams(-1, -2));
        List<Fragment> pages = new ArrayList<>();
        // Three full pages and a short last one, so a pager stuck at the first page's height would
        // fail on page 3.
        for (int n : new int[] {10, 10, 10, 3}) {
            List<HomePageResponse.DataBean.ListBean.ItemsBean> items = new ArrayList<>();
            while (items.size() < n) {
                items.add(new HomePageResponse.DataBean.ListBean.ItemsBean());
                items.get(items.size() - 1).imageUrl = "";
                items.get(items.size() - 1).text = "手机";
            }
            pages.add(NatveFragment.getInstance(items));
        }
        // One title per page.
        pager.setAdapter(new ViewpagerAdapter(activity.getSupportFragmentManager(), pages, new String[] {"0", "1", "2", "3"}));
        TestApp.settle();
        // Starting at 1 makes every pass a real page change.
        for (int i = 1; i < 4; i++) {
            pager.setCurrentItem(i);
            TestApp.settle();
            View page = pages.get(i).getView(); // its own height: two grid rows, the last page one
            // Measuring at the pager's exact width with unbounded height gives the height the page
            // wants on its own; the pager must equal it.
            page.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            assertEquals("page " + i, page.getMeasuredHeight(), pager.getHeight());
            assertTrue(pager.getHeight() > 0);
        }

        // Fragment.instantiate uses the no-argument constructor plus the arguments bundle, so the
        // items must survive in the arguments and not only in fields set by getInstance.
        Fragment again = Fragment.instantiate(activity, NatveFragment.class.getName(), pages.get(3).getArguments()); // as the system re-creates it
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        // The same three items the last page was built with.
        assertEquals(3, ((RecyclerView) again.getView().findViewById(R.id.recycle_grid_nateve)).getAdapter().getItemCount());
    }
}
