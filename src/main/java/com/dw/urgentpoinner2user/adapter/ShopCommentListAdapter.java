/*
 * Lists store comments in a BaseAdapter. Each row shows the avatar, name, time, star score,
 * delivery minutes and text, plus an optional merchant reply and a strip of photos. The list
 * starts empty and only grows through add or addAll until clear, and each change refreshes the
 * view. getView reuses the row view and ViewHolder through the view tag. setData rebuilds the
 * photo strip on each bind, and tapping a photo opens ImageViewerActivity with that photo's URL.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.StoreCommentInfo;
import com.dw.urgentpoinner2user.customview.CircleImageView;
import com.dw.urgentpoinner2user.customview.StarBar;
import com.dw.urgentpoinner2user.tool.DisplayUtil;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;
import com.dw.urgentpoinner2user.ui.activity.ImageViewerActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter and never null, so getCount and getItem need no null checks.
     */
    private List<StoreCommentInfo.CommentBean> commentList = new ArrayList<>();

    public ShopCommentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the existing rows, so repeated calls add pages one after another; call clear
     * first to replace them.
     */
    public void addAll(List<StoreCommentInfo.CommentBean> mList) {
        this.commentList.addAll(mList);
        notifyDataSetChanged();
    }

    public void add(StoreCommentInfo.CommentBean comment) {
        this.commentList.add(comment);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it show only after the next
     * notifyDataSetChanged.
     */
    public List<StoreCommentInfo.CommentBean> getAll() {
        return commentList;
    }

    public void clear() {
        // Removing every element the list itself contains leaves it empty.
        commentList.removeAll(commentList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int i) {
        return commentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_comment, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.setData(commentList.get(i));

        return view;
    }

    class ViewHolder {
        /**
         * 头像
         */
        @BindView(R.id.item_shopComment_head)
        CircleImageView head;
        /**
         * 名字
         */
        @BindView(R.id.item_shopComment_name)
        TextView name;
        /**
         * 时间
         */
        @BindView(R.id.item_shopComment_time)
        TextView time;
        /**
         * 评分
         */
        @BindView(R.id.item_shopComment_starBar)
        StarBar starBar;
        /**
         * 送达时间
         */
        @BindView(R.id.item_shopComment_distributionTime)
        TextView distributionTime;
        /**
         * 内容
         */
        @BindView(R.id.item_shopComment_content)
        TextView content;
        /**
         * 图片父容器
         */
        @BindView(R.id.item_shopComment_img_parent)
        LinearLayout img_parent;
        /**
         * 商家回复
         */
        @BindView(R.id.item_shopComment_reply)
        TextView reply;
        /**
         * 分割线
         */
        @BindView(R.id.item_shopComment_border)
        View border;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

        private void setData(StoreCommentInfo.CommentBean data) {
            GlideImageLoader.load(context, head, data.getHead_portrait(), R.mipmap.ic_default_head);
            name.setText(data.getNickname());
            time.setText(data.getAdd_time());
            // The average score is turned into a double for the star bar.
            starBar.setStarMark(data.getAvg_score().doubleValue());
            // Delivery time label in minutes, for example a long_time of 30 shows as "送达时间：30分钟".
            distributionTime.setText("送达时间：" + data.getLong_time() + "分钟");
            content.setText(data.getContent());
            // The reply and its divider are shown together only when reply text exists, and both
            // are reset on each bind because rows are recycled. The reply time follows in
            // parentheses.
            if (!TextUtils.isEmpty(data.getReply_content())) {
                reply.setVisibility(View.VISIBLE);
                border.setVisibility(View.VISIBLE);
                reply.setText("商家回复：" + data.getReply_content() + "(" + data.getReply_time() + ")");
            }else {
                reply.setVisibility(View.GONE);
                border.setVisibility(View.GONE);
            }

            // Old photos are removed first; without this a recycled row would keep the previous
            // comment's images.
            img_parent.removeAllViews();
            // Expects getImg to return a list, empty when there are no photos.
            if (data.getImg().size() > 0) {
                for (int i = 0; i < data.getImg().size(); i++) {
                    final ImageView img = new ImageView(context);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideImageLoader.load(context, img, data.getImg().get(i), R.mipmap.ic_default_ad);
                    // Each photo is an 80dp square with a 5dp margin on every side, so it takes
                    // 90dp along the strip.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 80), DisplayUtil.dip2px(context, 80));
                    lp.setMargins(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5));
                    img.setLayoutParams(lp);
                    // The URL is stored in the tag and read back on click as the "url" extra for
                    // ImageViewerActivity.
                    img.setTag(data.getImg().get(i));
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(context, ImageViewerActivity.class);
                            mIntent.putExtra("url", (String) img.getTag());
                            context.startActivity(mIntent);
                        }
                    });
                    img_parent.addView(img);
                }
            }
        }
    }
}
