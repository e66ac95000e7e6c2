/*
 * Hosts the order screen: a fixed five-tab TabLayout bound to a ViewPager whose pages are
 * OrderListFragment instances, one per order type 0 to 4, with a count badge on tabs 1 to 4.
 * initData builds the page and title lists, initView hands them to the adapter and then attaches
 * the badges, and initListener forwards each tab selection to its page through setType. The pages
 * call setOrderBadge on this parent after each load, which is how the badges get their numbers.
 */
package com.dw.urgentpoinner2user.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.ViewPagerAdapter;
import com.dw.urgentpoinner2user.base.BaseUiFragment;
import com.dw.urgentpoinner2user.bean.OrderParentInfo;
import com.dw.urgentpoinner2user.tool.StatusBarUtil;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单fragment
 */
public class OrderFragment extends BaseUiFragment {

    @BindView(R.id.title_menu)
    TextView menu;
    @BindView(R.id.view_perch)
    View perch;
    @BindView(R.id.title_back)
    ImageView backIV;
    @BindView(R.id.title_name)
    TextView name;
    @BindView(R.id.order_tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.order_viewPager)
    ViewPager viewPager;

    private List<Fragment> fragments;
    private List<String > titles;
    private Context mContext;
    private ViewPagerAdapter pagerAdapter;

    /**
     * Set by newInstance and returned by getThis, so getThis gives the most recently created
     * instance, or null before newInstance has run.
     */
    private static OrderFragment orderFragment;

    /**
     * Badges for tabs 1 to 4 in order; they stay null until initBadge runs, and setOrderBadge
     * skips any that are null.
     */
    private BadgeView badgeNopay, badgeWait, badgeDoing, badgeComment;

    public static OrderFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("ARGS", content);
        orderFragment = new OrderFragment();
        orderFragment.setArguments(args);
        return orderFragment;
    }

    public static OrderFragment getThis(){
        return orderFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        mContext=getActivity();
        fragments=initFragments();
        titles=initTitles();
    }

    @Override
    protected void initView() {
        // Reads mContext and fragments, which initData sets, so initData must have run before this
        // method.
        StatusBarUtil.setTitleHeight(perch,mContext,R.color.colorPrimary,0);
        backIV.setVisibility(View.GONE);
        name.setText("我的订单");
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        // With five pages a limit of 5 covers every other page, so once created all five lists
        // stay alive across tab switches.
        viewPager.setOffscreenPageLimit(5);
        pagerAdapter=new ViewPagerAdapter(getContext(),getChildFragmentManager());
        pagerAdapter.setmFragments(fragments,titles);
        viewPager.setAdapter(pagerAdapter);
        tableLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Must follow setupWithViewPager, because initBadge looks up the tab views that call
        // creates.
        initBadge();
    }

    @Override
    protected void initListener() {
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position, list index and order type are the same number, since initFragments
                // adds pages in type order 0 to 4, and every page is an OrderListFragment, so the
                // cast holds. setType then reloads that page from page 1; reselecting the current
                // tab does nothing.
                viewPager.setCurrentItem(tab.getPosition());
                OrderListFragment fragment = (OrderListFragment) fragments.get(tab.getPosition()) ;
                fragment.setType(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    /**
     * Maps getOne to tab 1, getTwo to tab 2, getThree to tab 3 and getFour to tab 4. A null or
     * non-numeric count makes Integer.parseInt throw NumberFormatException, which stops the
     * remaining updates; a null order leaves every badge unchanged.
     */
    public void setOrderBadge(OrderParentInfo order){
        if(order!=null && badgeNopay!=null){
            badgeNopay.setBadgeCount(Integer.parseInt(order.getOne()));
        }
        if(order!=null && badgeWait!=null){
            badgeWait.setBadgeCount(Integer.parseInt(order.getTwo()));
        }
        if(order!=null && badgeDoing!=null){
            badgeDoing.setBadgeCount(Integer.parseInt(order.getThree()));
        }
        if(order!=null && badgeComment!=null){
            badgeComment.setBadgeCount(Integer.parseInt(order.getFour()));
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * The TabLayout's first child is the strip holding one view per tab, so getChildAt(i) on it is
     * tab i; tabs 1 to 4 get a badge and tab 0 gets none. Each starts at 0 with the same colour,
     * margins and text size.
     */
    private void initBadge(){
        badgeNopay = new BadgeView(mContext);
        badgeNopay.setTargetView(((ViewGroup)tableLayout.getChildAt(0)).getChildAt(1));
        badgeNopay.setBackground(8, Color.parseColor("#FF3737"));
        badgeNopay.setBadgeCount(0);
        badgeNopay.setBadgeMargin(0,8,5,0);
        badgeNopay.setTextSize(8f);
        badgeWait = new BadgeView(mContext);
        badgeWait.setTargetView(((ViewGroup)tableLayout.getChildAt(0)).getChildAt(2));
        badgeWait.setBackground(8, Color.parseColor("#FF3737"));
        badgeWait.setBadgeCount(0);
        badgeWait.setBadgeMargin(0,8,5,0);
        badgeWait.setTextSize(8f);
        badgeDoing = new BadgeView(mContext);
        badgeDoing.setTargetView(((ViewGroup)tableLayout.getChildAt(0)).getChildAt(3));
        badgeDoing.setBackground(8, Color.parseColor("#FF3737"));
        badgeDoing.setBadgeCount(0);
        badgeDoing.setBadgeMargin(0,8,5,0);
        badgeDoing.setTextSize(8f);
        badgeComment = new BadgeView(mContext);
        badgeComment.setTargetView(((ViewGroup)tableLayout.getChildAt(0)).getChildAt(4));
        badgeComment.setBackground(8, Color.parseColor("#FF3737"));
        badgeComment.setBadgeCount(0);
        badgeComment.setBadgeMargin(0,8,5,0);
        badgeComment.setTextSize(8f);
    }
    /**
     * The second argument is the order type and equals the index; initTitles must keep the same
     * labels in the same order, because both lists go to the adapter together.
     */
    private List<Fragment> initFragments() {
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(OrderListFragment.newInstance("全部",0));
        fragments.add(OrderListFragment.newInstance("待支付",1));
        fragments.add(OrderListFragment.newInstance("待受理",2));
        fragments.add(OrderListFragment.newInstance("派送中",3));
        fragments.add(OrderListFragment.newInstance("待评价",4));
        return fragments;
    }

    private List<String> initTitles() {
        List<String> titles=new ArrayList<>();
        titles.add("全部");
        titles.add("待支付");
        titles.add("待受理");
        titles.add("派送中");
        titles.add("待评价");
        return titles;
    }
}
