// Working replacement of EasyRecyclerView's RecyclerArrayAdapter, written from the app's calls: a data list, a "more"
// footer that asks for the next page when it is shown, and item clicks by data index.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_MORE = -1024;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    protected List<T> mObjects = new ArrayList<T>();
    protected Context mContext;

    private int moreRes;
    private OnMoreListener moreListener;
    private boolean moreShown;
    private boolean loadingMore;
    private OnItemClickListener itemClickListener;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void setMore(int res, OnMoreListener listener) {
        moreRes = res;
        moreListener = listener;
        moreShown = !mObjects.isEmpty();
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void removeAllFooter() {
        moreListener = null;
        moreShown = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * An empty or null batch only hides the footer, so no further page is asked for. The library
     * can show a set no-more view in its place.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) mObjects.addAll(collection);
        loadingMore = false;
        moreShown = collection != null && !collection.isEmpty();
        notifyDataSetChanged();
    }

    public void remove(T object) {
        mObjects.remove(object);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        moreShown = false;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<T>(mObjects);
    }

    private boolean hasMoreFooter() {
        return moreListener != null && moreShown;
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= mObjects.size() ? TYPE_MORE : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(moreRes, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null) moreListener.onMoreClick();
                }
            });
            return new BaseViewHolder(view) {
            };
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_MORE) {
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (hasMoreFooter() && !loadingMore) {
                        loadingMore = true;
                        moreListener.onMoreShow();
                    }
                }
            });
            return;
        }
        holder.setData(mObjects.get(position));
    }
}
