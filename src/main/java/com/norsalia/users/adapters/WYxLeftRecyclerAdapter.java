/*
 * Shows a column of shop categories with one row highlighted (white background, bold text) and the
 * rest grey. The selection is kept in two places that must agree: the selected position and each
 * category bean's selected flag. Every row's container shares this adapter as its click handler
 * and carries its position as a tag; a click tells the listener first and then moves the selection
 * through chooseType, which flips the old and new flags and redraws the list. While nothing is
 * selected, binding row 0 selects it.
 */
package com.norsalia.users.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.beans.YxShopBean;

import java.util.ArrayList;
import java.util.List;

public class WYxLeftRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    List<YxShopBean.Type> mTypes = new ArrayList<>();
    private OnTypeClickListener mListener;
    private Context mContext;
    private int selectBackColor;
    private int normalBackColor;
    /**
     * -1 means no row has been selected since the last setTypes.
     */
    private int mSelectPos = -1;  //当前选中的元素位置

    public WYxLeftRecyclerAdapter(Context context) {
        mContext = context;
        selectBackColor = mContext.getResources().getColor(android.R.color.white);
        normalBackColor = mContext.getResources().getColor(R.color.color_f2f2f2);
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        mListener = listener;
    }

    /**
     * Resets the selected position but neither clears the beans' flags nor refreshes, so the list
     * changes only after the caller sends a notify.
     */
    public void setTypes(List<YxShopBean.Type> types) {
        mTypes = types;
        mSelectPos = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TypeHolder typeHolder = new TypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_left_recycler, parent, false));
        // One listener, this adapter, serves every row; the row is identified by the tag set in
        // onBindViewHolder.
        typeHolder.typeRl.setOnClickListener(this);
        return typeHolder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        TypeHolder typeHolder = (TypeHolder) holder;
        // Stored as an Integer, which onClick unboxes.
        typeHolder.typeRl.setTag(holder.getAdapterPosition());
        YxShopBean.Type type = mTypes.get(position);
        typeHolder.typeTv.setText(type.getTypeName());
        // Marks row 0 selected the first time it binds after a reset, so a fresh list opens on its
        // first category.
        if (mSelectPos == -1 && position == 0) {
            type.setSelected(true);
            mSelectPos = 0;
        }
        if (type.isSelected()) {
            typeHolder.typeRl.setBackgroundColor(selectBackColor);
            typeHolder.typeTv.setTypeface(null,Typeface.BOLD);
        } else {
            typeHolder.typeRl.setBackgroundColor(normalBackColor);
            typeHolder.typeTv.setTypeface(null,Typeface.NORMAL);
        }
        //热销特殊商品
        if("-1".equals(type.getTypeId())){
            typeHolder.hotImg.setVisibility(View.VISIBLE);
        }else {
            typeHolder.hotImg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mTypes.size();
    }

    @Override
    public void onClick(View v) {
        // The listener hears about the click before the selection changes, even when the same row
        // is tapped again.
        int pos = (int) v.getTag();
        if (mListener != null) mListener.onTypeClick(pos);
        chooseType(pos);
    }

    /**
     * Lets callers select a row in code with the same listener call and highlight as a tap.
     */
    public void onClick(int pos) {
        if (mListener != null) mListener.onTypeClick(pos);
        chooseType(pos);
    }

    //点击的时候，修改选择状态, 选择位置不同时才修改
    public void chooseType(int pos) {
        // Tapping the selected row does nothing, and pos must be a valid index into mTypes.
        if (mTypes == null) return;
        if (mSelectPos == pos) return;
        // A stale position from a longer list is skipped rather than used.
        if (mSelectPos >= 0 && mSelectPos < mTypes.size()) {
            mTypes.get(mSelectPos).setSelected(false);
            //如果使用局部刷新
            notifyItemChanged(mSelectPos, false);
        }
        mTypes.get(pos).setSelected(true);
        notifyItemChanged(pos, true);

        mSelectPos = pos;

        // Redraws every row after the flags have changed.
        notifyDataSetChanged();
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_tv)
        TextView typeTv;
        @BindView(R.id.img)
        ImageView hotImg;
        @BindView(R.id.type_number_tv)
        TextView typeNumberTv;
        @BindView(R.id.type_rl)
        FrameLayout typeRl;

        TypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnTypeClickListener {
        void onTypeClick(int adapterPos);
    }
}
