/*
 * Checks the search, model search, repair ordering and repair-centre screens by building each
 * activity, reading its lists' item counts and row texts, and tapping rows. Screens are built with
 * the start helper. The row helpers index a list's attached children, so a position only works for
 * a row already laid out. Where a tap opens a page, the test reads the url extra of the next
 * intent the application recorded.
 */
package com.nordavia.android.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.nordavia.android.App.testing.TestApp;
import com.nordavia.android.App.ui.activity.KeepActivity;
import com.nordavia.android.App.ui.activity.POrderActivity;
import com.nordavia.android.App.ui.activity.SearchActivity;
import com.nordavia.android.App.ui.activity.SearchPhoneActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Search, model search, repair ordering, repair centres. */
@RunWith(RobolectricTestRunner.class)
public class SearchRepairTest {

    @Before
    public void setUp() {
        TestApp.start(RuntimeEnvironment.getApplication());
    }

    /**
     * A null intent is allowed; Robolectric then builds the activity with a default intent, which
     * the search screens need since they take no extras.
     */
    private Activity start(Class<? extends Activity> cls, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        TestApp.settle();
        return activity;
    }

    private static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /**
     * The position is an index among laid-out child views, not an adapter position; a row not yet
     * bound makes getChildAt return null.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        // performClick runs the row's click listener directly, with no touch events or hit
        // testing.
        list.getChildAt(position).performClick();
        TestApp.settle();
    }

    private static String openedUrl() {
        // Null when nothing was started; each read consumes one intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("url");
    }

    @Test
    public void searchListsHotItemsAndMatchesAsYouType() throws Exception {
        Activity a = start(SearchActivity.class, null);
        View root = a.getWindow().getDecorView();
        // The screen fills these three lists before anything is typed.
        assertEquals(3, list(root, R.id.recycle_rot).getAdapter().getItemCount());
        assertEquals(2, list(root, R.id.recycle_activity).getAdapter().getItemCount());
        assertEquals(2, list(root, R.id.recycleview).getAdapter().getItemCount());

        TextView edit = a.findViewById(R.id.mEditSearch);
        // Results are read only after settling; the first match is the row whose id, 101, the
        // opened url must carry.
        edit.setText("iphone");
        TestApp.settle();
        RecyclerView results = list(root, R.id.mRecycleSearch);
        assertEquals(3, results.getAdapter().getItemCount());
        assertEquals("Apple iPhone 13", text(results, 0, R.id.common_search_item_text));
        tap(results, 0);
        assertTrue(openedUrl().contains("deviceId=101"));

        edit.setText("zzz");
        TestApp.settle();
        // A query with no match shows the no-data block, whose message includes the typed text.
        assertEquals(View.VISIBLE, a.findViewById(R.id.mNoDataLl).getVisibility());
        assertTrue(((TextView) a.findViewById(R.id.mNoSearchTv)).getText().toString().contains("zzz"));

        // The first cancel leaves the results view and shows the idle page; only a second cancel
        // finishes the screen.
        a.findViewById(R.id.mTvCancel).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.mSearchData).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mSearchNoData).getVisibility());
        a.findViewById(R.id.mTvCancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void modelSearchWaitsForTypingToPause() throws Exception {
        Activity a = start(SearchPhoneActivity.class, null);
        ((TextView) a.findViewById(R.id.mEditSearch)).setText("mate");
        // Real time must pass after typing before the search runs, so the test sleeps 400 ms and
        // only then settles the queued work.
        Thread.sleep(400);
        TestApp.settle();
        RecyclerView results = a.findViewById(R.id.mRecycleSearch);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("HUAWEI Mate 40", text(results, 0, R.id.common_search_item_text));
    }

    @Test
    public void categoryBrandModelOpensTheRepairPage() throws Exception {
        Activity a = start(POrderActivity.class, new Intent().putExtra("categoryId", "1"));
        View root = a.getWindow().getDecorView();
        // Three category rows on the left; on the right, the brand row is the last child of the
        // row list.
        assertEquals(3, list(root, R.id.mLRecycle).getAdapter().getItemCount());
        RecyclerView rows = list(root, R.id.mRgRecycle);
        View select = rows.getChildAt(rows.getChildCount() - 1);
        RecyclerView brands = list(select, R.id.repair_select);
        assertEquals(3, brands.getAdapter().getItemCount());
        // Tapping the second brand replaces the last row with the models grouped by series.
        tap(brands, 1);
        // The row list's last child is read again after the tap because it now holds the model
        // groups; the first group's title is checked and the first model of the second group is
        // tapped.
        RecyclerView models = list(rows.getChildAt(rows.getChildCount() - 1), R.id.repair_list);
        assertEquals("Mate系列", ((TextView) models.getChildAt(0).findViewById(R.id.mPhName)).getText().toString());
        tap(list(models.getChildAt(1), R.id.mPhRecycleView), 0);
        String url = openedUrl();
        // The url carries both the tapped model's id and the category id passed in the intent.
        assertTrue(url, url.contains("deviceId=201") && url.contains("categoryId=1"));

        // The third category row shows a second list with two entries; a fresh screen opened
        // directly with id 3 keeps that list gone.
        tap(list(root, R.id.mLRecycle), 2);
        assertEquals(View.VISIBLE, root.findViewById(R.id.mRgRecycle2).getVisibility());
        assertEquals(2, list(root, R.id.mRgRecycle2).getAdapter().getItemCount());
        Activity pc = start(POrderActivity.class, new Intent().putExtra("categoryId", "3")); // not the "31,32" row
        assertEquals(View.GONE, pc.findViewById(R.id.mRgRecycle2).getVisibility());
    }

    @Test
    public void switchingCityListsThatCitysCentres() throws Exception {
        Activity a = start(KeepActivity.class, null);
        RecyclerView centres = a.findViewById(R.id.mKeepRecycleView);
        // The centres list starts with two entries for the city named in the location text.
        assertEquals(2, centres.getAdapter().getItemCount());
        assertEquals("北京市", ((TextView) a.findViewById(R.id.mKeepLocTv)).getText().toString());

        // The switch row opens a dialog with two lists: the left entry chosen fills the right one
        // with its cities.
        a.findViewById(R.id.mSwitchLl).performClick();
        TestApp.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap((RecyclerView) dialog.findViewById(R.id.mKeLeftRecycle), 1);
        RecyclerView cities = (RecyclerView) dialog.findViewById(R.id.mKeRightRecycle);
        assertEquals(2, cities.getAdapter().getItemCount());
        // Choosing the second city updates the screen's location text and reloads the centres to
        // the one that city has.
        tap(cities, 1);
        assertEquals("深圳市", ((TextView) a.findViewById(R.id.mKeepLocTv)).getText().toString());
        assertEquals(1, centres.getAdapter().getItemCount());
        assertEquals("深圳南山服务中心", text(centres, 0, R.id.mKName));
    }
}
