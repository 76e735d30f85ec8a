/*
 * Generic RecyclerView adapter for a single item layout: each holder inflates mLayoutId, and each
 * bind hands the item at that position to the subclass's convert. The data list is held by
 * reference, so changes made through it by the caller or remove show up in the adapter.
 */
package com.norsalia.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norsalia.users.ui.ViewHolder;

import java.util.List;

/**
 * 通用单布局列表适配器，子类在 convert 里填数据
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    /**
     * Shared with the caller; may be null, which getItemCount treats as empty.
     */
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the view itself while still using the
        // parent's layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be set before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setDatas(List<T> datas) {
        // No notify here; the caller must call notifyDataSetChanged after replacing the list.
        mDatas = datas;
    }

    public void remove(int position) {
        // Removes from the shared list and runs the removal animation for that one position.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public abstract void convert(ViewHolder holder, T t);
}
