/*
 * Drives a grid of up to max picked images followed by one trailing add cell. Image cells show a
 * thumbnail and a delete button. The add cell opens ImgSelActivity for the remaining slots, using
 * IMAGE_PICKER as the request code so the host activity can pick out the result. Deleting first
 * notifies OnImageRemoveListener, which also receives image taps, then removes the image and
 * redraws. setImgs swaps in the caller's list. No views are recycled, so every getView inflates a
 * fresh item_image_list.
 */
package com.dw.urgentpoinner2user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.ShowImage;
import com.dw.urgentpoinner2user.tool.ImgSelConfigTool;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public  class MyGridViewImgAdapter extends BaseAdapter {
    private  Context mContext;
    /**
     * The cap is checked when the add cell is tapped, and it also limits how many images the
     * picker is asked for.
     */
    private  int max=3;//最多获取3张图片
    /**
     * Starts as an empty list, so the grid shows only the add cell until images are set.
     */
    private  List<ShowImage> imgs=null;
    private Activity activity;

    /**
     * Request code passed to ImgSelActivity; the host activity compares against it when the picker
     * result arrives.
     */
    public static int IMAGE_PICKER = 111;

    public MyGridViewImgAdapter(Context context, Activity activity) {
        this.activity=activity;
        this.mContext = context;
        this.imgs=new ArrayList<>();
    }

    //设置数据
    public void setImgs(List<ShowImage> imgs) {
        // Keeps the caller's list itself, so delete clicks also remove entries from that same
        // list.
        this.imgs = imgs;
        notifyDataSetChanged();
    }

    private OnImageRemoveListener onImageRemoveListener;

    public void setOnImageRemoveListener(OnImageRemoveListener onImageRemoveListener) {
        this.onImageRemoveListener = onImageRemoveListener;
    }

    @Override
    public int getCount() {
        // One cell more than the image count, for the add button: 2 images give 3 cells, and a
        // null list gives 1.
        return imgs == null ? 1 : imgs.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return imgs == null ? null : imgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View itemView =null;
        // Positions below imgs.size() are images; the position equal to the size is the add cell.
        if(imgs!=null&&i<imgs.size())
        {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_image_list, null);
            ImageView img=itemView.findViewById(R.id.img_gridview_img);
            ImageView del=itemView.findViewById(R.id.img_gridview_img_del);
            // NATIVE is a local file path loaded as a File. Any other type is passed to Glide as a
            // string.
            if(imgs.get(i).getType()==ShowImage.NATIVE)
            {
                Glide.with(activity)
                        .load(new File(imgs.get(i).getUrl()))
                        .error(R.mipmap.ic_default_ad)
                        .placeholder(R.mipmap.ic_default_ad)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img);
            }else
            {
                Glide.with(activity)
                        .load(imgs.get(i).getUrl())
                        .error(R.mipmap.ic_default_ad)
                        .placeholder(R.mipmap.ic_default_ad)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img);
            }
            //点击删除
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onImageRemoveListener != null) {
                        // The listener runs before the removal, so it still receives the image at
                        // i. Position i was captured when this cell was built, and
                        // notifyDataSetChanged rebuilds all cells afterwards.
                        onImageRemoveListener.remove(imgs.get(i),i);
                    }
                    imgs.remove(i);
                    notifyDataSetChanged();
                }
            });
            //点击图片
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onImageRemoveListener != null) {
                        onImageRemoveListener.onClick(imgs.get(i),i);
                    }
                }
            });
        }else
        {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_image_list, null);
            ImageView img=itemView.findViewById(R.id.img_gridview_img);
            ImageView del=itemView.findViewById(R.id.img_gridview_img_del);
            del.setVisibility(View.GONE);
            //添加图片
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At the cap a toast is shown instead of opening the picker, e.g. once 3
                    // images are present.
                    if(imgs!=null&&imgs.size()>=max)
                    {
                        Toast.makeText(mContext,"最多只能添加"+max+"张图片",Toast.LENGTH_SHORT).show();
                    }else
                    {
                        // Asks only for the remaining slots: with 1 image, check receives 3 - 1 =
                        // 2.
                        ImgSelActivity.startActivity(activity,
                                ImgSelConfigTool.check(mContext,max-(imgs==null?0:imgs.size())),
                                IMAGE_PICKER);
                    }
                }
            });
        }
        return itemView;
    }

    /**
     * remove is called on a delete tap, just before the adapter drops the image itself; onClick is
     * called on an image tap, with no change to the list.
     */
    public interface OnImageRemoveListener {
        void remove(ShowImage image, int postion);
        void onClick(ShowImage image, int postion);
    }


    private class ViewHolder
    {
        private ImageView img;
    }
}
