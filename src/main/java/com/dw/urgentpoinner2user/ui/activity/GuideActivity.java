/*
 * Builds the guide pages on demand from three parallel arrays indexed by page position and shows
 * the enter button only on the last page. A tap on that button stores the seen marker and swaps
 * this screen for MainActivity. initData and initListener have nothing to do; all setup happens in
 * initView through the adapter.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.tool.SharedPreferencesUtils;

/**
 * First-run guide. The enter button on the last page marks the guide as seen under "first"
 * (what SplashActivity checks) and opens the main screen.
 */
public class GuideActivity extends BaseDialogActivity {

    /**
     * TITLES, DESCS and COLORS are read at the same index, so they must keep the same length; the
     * page count comes from TITLES.
     */
    private static final String[] TITLES = {"附近美食", "极速配送", "优惠多多"};
    private static final String[] DESCS = {"周边商家一网打尽，想吃什么点什么", "骑手就近接单，美食准时送达", "红包、代金券、包邮卡，越吃越省"};
    private static final int[] COLORS = {0xFFFF6600, 0xFF3CB371, 0xFF1E90FF};

    private ViewPager viewPager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own key object, since instantiateItem returns the page view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(GuideActivity.this).inflate(R.layout.view_guide_page, container, false);
                page.setBackgroundColor(COLORS[position]);
                ((TextView) page.findViewById(R.id.guidePage_title)).setText(TITLES[position]);
                ((TextView) page.findViewById(R.id.guidePage_desc)).setText(DESCS[position]);
                // Only the last page wires the enter button; other pages keep the visibility the
                // layout gives it.
                if (position == TITLES.length - 1) {
                    View enter = page.findViewById(R.id.guidePage_enter);
                    enter.setVisibility(View.VISIBLE);
                    enter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterMain();
                        }
                    });
                }
                // The page is inflated with attachToRoot false, so it has to be added here before
                // being returned.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are dropped when they leave the pager's kept range and inflated again when
                // revisited.
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    private void enterMain() {
        SharedPreferencesUtils.saveObject(getApplicationContext(), "first", "1");
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the guide, so Back from the main screen does not return to it.
        finish();
    }
}
