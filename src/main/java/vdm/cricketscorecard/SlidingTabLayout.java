/*
 * Keeps a row of title views in step with a ViewPager both ways: a title's click sets the pager's
 * item, and the pager's page-selected callback calls selectTab. selectTab records the index in
 * TabStrip, redraws it and scrolls that title into view, and TabStrip draws the underline from
 * that index and the colorizer. setViewPager must run after the pager has its adapter, and again
 * whenever the page count or titles change.
 */
package vdm.cricketscorecard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip with one title per page of a ViewPager. Tapping a title selects its page, and
 * the selected title, whether tapped or swiped to, is underlined in the colorizer's colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private TabColorizer tabColorizer;
    private boolean distributeEvenly;

    /**
     * A single listener instance, so setViewPager can remove exactly the one it added to an
     * earlier pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the visible width, which evenly
        // distributed titles need in order to share it.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** When true the titles share the strip's width; takes effect at the next setViewPager. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /** Builds one title per page from the pager's adapter; may be called again for a new binding. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Without this an earlier pager would keep driving the selection after the switch.
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 16dp in pixels, truncated; at density 2.0 that is 32 pixels on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(Color.WHITE);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            if (distributeEvenly) {
                // Width 0 with weight 1 gives each title an equal share of the strip's width.
                tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab);
        }
        pager.addOnPageChangeListener(pageListener);
        // The listener fires only on changes, so the current page is underlined here explicitly.
        selectTab(pager.getCurrentItem());
    }

    void selectTab(int position) {
        tabStrip.selected = position;
        tabStrip.invalidate();
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Scrolls so the title's left edge sits at the left of the visible area, clamped to
            // the scroll range.
            smoothScrollTo(tab.getLeft(), 0);
        }
    }

    class TabStrip extends LinearLayout {
        int selected;
        final Paint paint = new Paint();
        final int thickness = (int) (3 * getResources().getDisplayMetrics().density);

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default, so the underline would never be drawn
            // without this.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View tab = getChildAt(selected);
            if (tab != null && tabColorizer != null) {
                paint.setColor(tabColorizer.getIndicatorColor(selected));
                // A bar thickness pixels tall along the strip's bottom, spanning from the selected
                // title's left edge to its right edge.
                canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), paint);
            }
        }
    }
}
