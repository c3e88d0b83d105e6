/*
 * Robolectric tests for shared UI pieces of the common library: a multi-type RecyclerView adapter,
 * the singleton loading dialog, a title-bar builder and a vertical text view. Most tests start a
 * themed BaseActivity through startActivity. closeLoading shuts the shared LoadingDialog after
 * each test, so a dialog left showing cannot leak into the next test.
 */
package com.company.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.company.common.base.BaseActivity;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.ui.widget.LoadingDialog;
import com.company.common.ui.widget.VerticalTextView;
import com.company.common.utils.SimpleTitleBarBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
/** Rules of the common library that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonRulesTest {

    /**
     * LoadingDialog is a process-wide singleton, so an open dialog would otherwise carry into
     * later tests' isShowing checks.
     */
    @After
    public void closeLoading() {
        LoadingDialog.getInstance().close();
    }

    private static BaseActivity startActivity(String title) {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        // The theme is set on the unstarted activity so it applies before setup runs.
        controller.get().setTheme(com.nordavia.android.App.R.style.AppTheme);
        BaseActivity activity = controller.setup().get();
        activity.setTitle(title);
        // The content is replaced with an empty FrameLayout, so each test starts from a bare
        // content view.
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    @Test
    public void multiAdapterInflatesTheLayoutOfEachItemType() {
        BaseActivity activity = startActivity("list");
        final List<String> bound = new ArrayList<>();
        // The two items pick their types by length: "short" has 5 characters and maps to type 1,
        // while "a long item" has 11 and maps to type 2.
        RBMultiAdapter<String> adapter = new RBMultiAdapter<String>(activity, Arrays.asList("short", "a long item")) {
            @Override
            protected void onInflateItemType() {
                addItemType(1, R.layout.common_tsnackbar);
                addItemType(2, R.layout.common_loading_dialog);
            }

            @Override
            public int getItemType(String data, int position) {
                return data.length() > 5 ? 2 : 1;
            }

            @Override
            protected void onInflateData(RBViewHolder holder, String data, int position) {
                bound.add(holder.getItemViewType() + ":" + data + "@" + position);
            }
        };
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // Holders are created and bound by hand rather than through a layout pass, so each
        // position is checked without measuring the RecyclerView.
        for (int position = 0; position < 2; position++) {
            int type = adapter.getItemViewType(position);
            RBViewHolder holder = adapter.createViewHolder(parent, type);
            adapter.bindViewHolder(holder, position);
            // Type 1's item view carries the snackbar text id, and type 2's contains the loading
            // message view, showing that each type inflated its own layout.
            if (type == 1) assertEquals(R.id.tv_snackbar_text, holder.itemView.getId());
            else assertNotNull(holder.itemView.findViewById(R.id.tv_loading_message));
        }
        // Each bind is recorded as type:data@position, so the expected list checks both the type
        // and the position passed to onInflateData.
        assertEquals(Arrays.asList("1:short@0", "2:a long item@1"), bound);
    }

    @Test
    public void loadingDialogToleratesRepeatedClose() {
        BaseActivity activity = startActivity("loading");
        activity.showLoading();
        assertTrue(LoadingDialog.getInstance().isShowing());
        activity.hideLoading();
        // A second close after hideLoading must not throw and leaves the dialog closed.
        LoadingDialog.getInstance().close();
        assertFalse(LoadingDialog.getInstance().isShowing());

        LoadingDialog.getInstance().show(activity, new LoadingDialog.Option().setMessage("上传中"));
        assertTrue(LoadingDialog.getInstance().isShowing());
        BaseActivity other = startActivity("other");
        other.showLoading();
        assertTrue(LoadingDialog.getInstance().isShowing());
        // This activity is built inline instead of through startActivity, so the test can drive
        // its lifecycle down to destroy.
        ActivityController<BaseActivity> first = Robolectric.buildActivity(BaseActivity.class);
        first.get().setTheme(com.nordavia.android.App.R.style.AppTheme);
        first.setup().get().showLoading();
        other.showLoading();
        first.pause().stop().destroy(); // the first screen closing leaves the other's dialog open
        assertTrue(LoadingDialog.getInstance().isShowing());
        LoadingDialog.getInstance().close();
        assertFalse(LoadingDialog.getInstance().isShowing());
    }

    @Test
    public void titleBarShowsTheActivityTitleAndGoesBack() {
        SimpleTitleBarBuilder.DefaultOptions options = new SimpleTitleBarBuilder.DefaultOptions();
        // The defaults are installed before attach so the new bar picks up this title colour.
        options.titleColor = 0xFF123456;
        SimpleTitleBarBuilder.initDefaultOptions(options);
        BaseActivity activity = startActivity("设置");
        SimpleTitleBarBuilder builder = SimpleTitleBarBuilder.attach(activity);
        TextView title = activity.findViewById(R.id.tv_simple_title_bar_title);
        // With no title text of its own, the bar shows the activity title given in startActivity.
        assertEquals("设置", title.getText().toString());
        assertEquals(0xFF123456, title.getCurrentTextColor());

        builder.setTitleText("版本信息");
        assertEquals("版本信息", title.getText().toString());
        activity.findViewById(R.id.fralay_simple_title_bar_left).performClick();
        // A left click does nothing to the activity until setLeftClickAsBack wires it to go back.
        assertFalse(activity.isFinishing());

        builder.setLeftClickAsBack();
        activity.findViewById(R.id.fralay_simple_title_bar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text size reaches the measured glyphs
    public void verticalTextMeasuresWithAnyTextAndCutChar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // free leaves the width unbounded, while wrap caps the height at 1000 px.
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int wrap = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        VerticalTextView view = new VerticalTextView(activity);
        view.measure(free, wrap); // no text yet: no height to take
        view.setText("维修");
        view.measure(free, wrap);
        assertTrue(view.getMeasuredHeight() > 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setText("维修店");
        assertTrue(view.isLayoutRequested()); // new text, new size
        view.setText("维修");
        // width comes from the last measure, of "维修", because setText alone does not measure
        // again.
        int width = view.getMeasuredWidth();
        view.setTextSize(112); // twice the default: wider words
        view.measure(free, wrap);
        assertTrue(view.getMeasuredWidth() > width);

        VerticalTextView one = new VerticalTextView(activity);
        one.setText("ab");
        one.measure(free, free);
        VerticalTextView cut = new VerticalTextView(activity);
        cut.setText("ab.cd");
        cut.setCutChar("."); // a piece a column: "ab" and "cd"
        cut.measure(free, free);
        // Each of the two pieces is as wide as the single column of "ab", so the total width
        // doubles, within 1 px.
        assertEquals(2 * one.getMeasuredWidth(), cut.getMeasuredWidth(), 1);
    }
}
