/*
 * Builds a paged grid of channel cells from a list. setList splits the list into pages of up to
 * eight cells in rows of four, adds one dot per page and sizes the ViewPager to the rows in use.
 * The adapter only serves the prebuilt views from the shared pages list, and the page-change
 * listener recolours the dots to mark the current page. Each cell loads its logo through
 * GlideImageLoader and forwards taps to the bean's own listener.
 */
package com.dw.urgentpoinner2user.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.ChannelInfoBean;
import com.dw.urgentpoinner2user.tool.DisplayUtil;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Category channels in pages of 4 x 2 cells (logo over title) with page dots. A tap calls the
 * channel's own listener with the channel's position in the whole list.
 */
public class GridViewGallery extends LinearLayout {

    /**
     * COLUMNS cells per row and PAGE_SIZE cells per page, so a page has at most two rows.
     */
    private static final int COLUMNS = 4;
    private static final int PAGE_SIZE = 8;

    private Context mContext;
    private ViewPager viewPager;
    private LinearLayout linearDots;
    /**
     * Page views built by setList and read by the adapter, which never builds views itself.
     */
    private List<View> pages = new ArrayList<>();

    public GridViewGallery(Context context) {
        super(context);
        initView(context);
    }

    public GridViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        // The pager's height starts at 0; setList sets it from the number of rows.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        linearDots = new LinearLayout(context);
        linearDots.setGravity(Gravity.CENTER);
        addView(linearDots, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 16)));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // POSITION_NONE makes the ViewPager drop and re-create every page after
            // notifyDataSetChanged, so a new list replaces the old pages instead of leaving stale
            // ones.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each dot's background must be the GradientDrawable that setList creates. The
                // selected page's dot turns orange and the others grey.
                for (int i = 0; i < linearDots.getChildCount(); i++) {
                    ((GradientDrawable) linearDots.getChildAt(i).getBackground()).setColor(i == position ? 0xFFFF6600 : 0xFFDDDDDD);
                }
            }
        });
    }

    /**
     * list must not be null. With 11 channels, pages start at 0 and 8: the first has two full
     * rows, the second one row of three cells that keep quarter widths because of the weight sum.
     * Two dots show, and the pager is two rows, 152dp, high. An empty list leaves no pages, hides
     * the dots and gives height 0.
     */
    public void setList(List<ChannelInfoBean> list) {
        pages.clear();
        linearDots.removeAllViews();
        int rowHeight = DisplayUtil.dip2px(mContext, 76);
        for (int start = 0; start < list.size(); start += PAGE_SIZE) {
            LinearLayout page = new LinearLayout(mContext);
            page.setOrientation(VERTICAL);
            LinearLayout row = null;
            for (int i = start; i < Math.min(start + PAGE_SIZE, list.size()); i++) {
                // A new row starts at every fourth cell, counted from the page's first index.
                if ((i - start) % COLUMNS == 0) {
                    row = new LinearLayout(mContext);
                    row.setWeightSum(COLUMNS);
                    page.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
                }
                // The cell gets i, the index in the whole list rather than within the page.
                row.addView(createCell(list.get(i), i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            pages.add(page);
            View dot = new View(mContext);
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(start == 0 ? 0xFFFF6600 : 0xFFDDDDDD);
            dot.setBackgroundDrawable(bg);
            int size = DisplayUtil.dip2px(mContext, 6);
            LayoutParams dotParams = new LayoutParams(size, size);
            // Half a dot's size on each side spaces neighbouring dots one dot apart.
            dotParams.leftMargin = size / 2;
            dotParams.rightMargin = size / 2;
            linearDots.addView(dot, dotParams);
        }
        linearDots.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
        // Any list longer than one row gives the pager two rows of height. Later pages never hold
        // more than that, but a shorter last page leaves empty space.
        int rows = list.size() > COLUMNS ? 2 : (list.size() > 0 ? 1 : 0);
        viewPager.getLayoutParams().height = rows * rowHeight;
        viewPager.setLayoutParams(viewPager.getLayoutParams());
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0);
    }

    private View createCell(final ChannelInfoBean bean, final int position) {
        LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        ImageView img = new ImageView(mContext);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = DisplayUtil.dip2px(mContext, 45);
        cell.addView(img, new LayoutParams(size, size));
        TextView tv = new TextView(mContext);
        tv.setText(bean.getTitle());
        tv.setTextSize(12);
        tv.setTextColor(0xFF333333);
        tv.setPadding(0, DisplayUtil.dip2px(mContext, 5), 0, 0);
        cell.addView(tv);
        GlideImageLoader.load(mContext, img, bean.getLogo(), R.mipmap.ic_default_img);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getOnClickListener() != null) {
                    bean.getOnClickListener().ongvItemClickListener(position);
                }
            }
        });
        return cell;
    }
}
