/*
 * Moves all content vertically by changing only the header's top margin. At rest it is minus the
 * header height; raising it to 0 reveals the header, and lowering it further lifts the content to
 * reveal the footer. onInterceptTouchEvent claims a drag past the touch slop at the content's top
 * or bottom edge. onTouchEvent moves the margin by 0.4 of the finger motion, and release either
 * starts a refresh and calls the listener or snaps back. The owner must call a complete method to
 * leave REFRESHING.
 */
package com.dw.urgentpoinner2user.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Vertical layout around one scrolling child: pulling down at its top shows a header and asks for
 * a refresh, pulling up at its bottom shows a footer and asks for more. The header sits above
 * the top with a negative top margin that the pull moves.
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * IDLE waits for a drag, PULL_DOWN and PULL_UP track an active pull, and REFRESHING blocks new
     * pulls until a complete method runs.
     */
    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;

    private LinearLayout mHeaderView;
    private LinearLayout mFooterView;
    private TextView mHeaderTextView;
    private TextView mHeaderUpdateTextView;
    private TextView mFooterTextView;
    private ProgressBar mHeaderProgressBar;
    private ProgressBar mFooterProgressBar;
    private View mContentView;
    /**
     * Header and footer heights in pixels: 60dp and 50dp, so 120 and 100 at density 2.
     */
    private int mHeaderViewHeight;
    private int mFooterViewHeight;
    private int mState = IDLE;
    /**
     * Raw screen Y of the last handled event. Raw coordinates keep deltas steady while the layout
     * shifts under the finger.
     */
    private int mLastMotionY;
    private int mTouchSlop;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefreshView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mHeaderViewHeight = (int) (60 * density);
        mFooterViewHeight = (int) (50 * density);

        mHeaderView = new LinearLayout(getContext());
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderProgressBar = new ProgressBar(getContext());
        mHeaderProgressBar.setVisibility(GONE);
        mHeaderView.addView(mHeaderProgressBar, new LayoutParams((int) (24 * density), (int) (24 * density)));
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        mHeaderTextView = new TextView(getContext());
        mHeaderTextView.setText("下拉刷新");
        mHeaderTextView.setTextColor(0xFF666666);
        mHeaderUpdateTextView = new TextView(getContext());
        mHeaderUpdateTextView.setTextColor(0xFF999999);
        mHeaderUpdateTextView.setTextSize(12);
        mHeaderUpdateTextView.setVisibility(GONE);
        texts.addView(mHeaderTextView);
        texts.addView(mHeaderUpdateTextView);
        mHeaderView.addView(texts);

        mFooterView = new LinearLayout(getContext());
        mFooterView.setGravity(Gravity.CENTER);
        mFooterProgressBar = new ProgressBar(getContext());
        mFooterProgressBar.setVisibility(GONE);
        mFooterView.addView(mFooterProgressBar, new LayoutParams((int) (24 * density), (int) (24 * density)));
        mFooterTextView = new TextView(getContext());
        mFooterTextView.setText("上拉加载更多");
        mFooterTextView.setTextColor(0xFF666666);
        mFooterView.addView(mFooterTextView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child inflated from XML becomes the content, captured before the header is
        // inserted in front of it. With no child, mContentView is null and no pull ever starts.
        mContentView = getChildAt(0);
        LayoutParams header = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
        // The negative margin places the header just above the visible top.
        header.topMargin = -mHeaderViewHeight;
        addView(mHeaderView, 0, header);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastMotionY is not updated here, so the delta grows from the down point until
                // it passes the slop.
                return isRefreshViewScroll(y - mLastMotionY);
        }
        return false;
    }

    private boolean isRefreshViewScroll(int deltaY) {
        if (mState == REFRESHING || mContentView == null || Math.abs(deltaY) < mTouchSlop) {
            return false;
        }
        // A pull down needs a header listener and content that cannot scroll up any further, that
        // is, content showing its top. A pull up likewise needs a footer listener and content at
        // its bottom.
        if (deltaY > 0 && mOnHeaderRefreshListener != null && !mContentView.canScrollVertically(-1)) {
            mState = PULL_DOWN;
            return true;
        }
        if (deltaY < 0 && mOnFooterRefreshListener != null && !mContentView.canScrollVertically(1)) {
            mState = PULL_UP;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Handles moves that reach this method directly rather than through interception,
                // where no pull state was chosen yet.
                if (mState == IDLE) {
                    isRefreshViewScroll(y - mLastMotionY);
                }
                int deltaY = y - mLastMotionY;
                if (mState == PULL_DOWN || mState == PULL_UP) {
                    // At density 2, starting from -120, a 300px pull down adds 120 and reaches 0,
                    // where release refreshes. A 250px pull up subtracts 100 and reaches -220, the
                    // footer threshold.
                    int margin = getHeaderTopMargin() + (int) (deltaY * 0.4f);
                    if (mState == PULL_DOWN) {
                        // Pulling down never moves the margin below its rest value, and pulling up
                        // never moves it above.
                        margin = Math.max(margin, -mHeaderViewHeight);
                        mHeaderTextView.setText(margin >= 0 ? "松开后刷新" : "下拉刷新");
                    } else {
                        margin = Math.min(margin, -mHeaderViewHeight);
                        mFooterTextView.setText(margin <= -mHeaderViewHeight - mFooterViewHeight ? "松开后加载" : "上拉加载更多");
                    }
                    setHeaderTopMargin(margin);
                }
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release decides by the margin reached. At or past the threshold the refresh
                // starts; otherwise the complete method snaps back to rest and IDLE. In IDLE or
                // REFRESHING, release does nothing.
                int topMargin = getHeaderTopMargin();
                if (mState == PULL_DOWN) {
                    if (topMargin >= 0) {
                        headerRefreshing();
                    } else {
                        onHeaderRefreshComplete();
                    }
                } else if (mState == PULL_UP) {
                    if (topMargin <= -mHeaderViewHeight - mFooterViewHeight) {
                        footerRefreshing();
                    } else {
                        onFooterRefreshComplete();
                    }
                }
                break;
        }
        // Always consumes the event, so the remaining moves of the gesture keep arriving.
        return true;
    }

    private void headerRefreshing() {
        mState = REFRESHING;
        // Margin 0 keeps the header fully shown while refreshing. The listener is called only
        // after the state and label have switched.
        setHeaderTopMargin(0);
        mHeaderProgressBar.setVisibility(VISIBLE);
        mHeaderTextView.setText("正在刷新...");
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerRefreshing() {
        mState = REFRESHING;
        // Lifting everything by header plus footer height keeps the footer fully shown while
        // loading.
        setHeaderTopMargin(-mHeaderViewHeight - mFooterViewHeight);
        mFooterProgressBar.setVisibility(VISIBLE);
        mFooterTextView.setText("加载中...");
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        mHeaderView.setLayoutParams(params);
    }

    public void onHeaderRefreshComplete() {
        setHeaderTopMargin(-mHeaderViewHeight);
        mHeaderProgressBar.setVisibility(GONE);
        mHeaderTextView.setText("下拉刷新");
        mState = IDLE;
    }

    public void onHeaderRefreshComplete(CharSequence lastUpdated) {
        setLastUpdated(lastUpdated);
        onHeaderRefreshComplete();
    }

    public void onFooterRefreshComplete() {
        // Footer completion also restores the header margin, since that margin is what lifted the
        // footer into view.
        setHeaderTopMargin(-mHeaderViewHeight);
        mFooterProgressBar.setVisibility(GONE);
        mFooterTextView.setText("上拉加载更多");
        mState = IDLE;
    }

    /**
     * A null text hides the update line; any other text shows it under the header label.
     */
    public void setLastUpdated(CharSequence lastUpdated) {
        if (lastUpdated != null) {
            mHeaderUpdateTextView.setVisibility(VISIBLE);
            mHeaderUpdateTextView.setText(lastUpdated);
        } else {
            mHeaderUpdateTextView.setVisibility(GONE);
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        mOnHeaderRefreshListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
        mOnFooterRefreshListener = footerRefreshListener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
