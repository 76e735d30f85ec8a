/*
 * Lists categories in a RecyclerView, showing the selected row with a white background and bold
 * text and the others with the normal colour and typeface. The selection is kept both in
 * mSelectPos and in each bean's selected flag; onBindViewHolder reads the flag, and chooseType
 * updates both and redraws. Taps reach the adapter's own onClick, which reads the position stored
 * in the row's tag, tells the listener, then selects that row; onClick(int) does the same from
 * code.
 */
package com.norsalia.users.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.beans.MainTypeResultBean;

import java.util.ArrayList;
import java.util.List;

public class YxLeftRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    List<MainTypeResultBean.ResultBean.ListBean> mTypes = new ArrayList<>();
    /**
     * -1 means nothing chosen yet; the first bind of position 0 then marks that row selected.
     */
    private int mSelectPos = -1;
    private int selectBackColor;
    private int normalBackColor;
    private OnTypeClickListener mListener;

    public YxLeftRecyclerAdapter(Context context) {
        mContext = context;
        selectBackColor = mContext.getResources().getColor(android.R.color.white);
        normalBackColor = mContext.getResources().getColor(R.color.color_f2f2f2);
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Does not notify the RecyclerView, so callers must trigger a redraw; mSelectPos keeps its old
     * value across a new list.
     */
    public void setTypes(List<MainTypeResultBean.ResultBean.ListBean> types) {
        mTypes = types;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter itself handles clicks for every row; rows are told apart by the tag set in
        // onBindViewHolder.
        final TypeHolder typeHolder = new TypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_left_recycler, parent, false));
        typeHolder.typeRl.setOnClickListener(this);
        return typeHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TypeHolder typeHolder = (TypeHolder) holder;
        // Written on each bind so a recycled row reports the position it now shows.
        typeHolder.typeRl.setTag(holder.getAdapterPosition());
        MainTypeResultBean.ResultBean.ListBean bean = mTypes.get(position);
        typeHolder.typeTv.setText(bean.getTypeName());

        if (mSelectPos == -1 && position == 0) {
            bean.setSelected(true);
            mSelectPos = 0;
        }

        if (bean.isSelected()) {
            typeHolder.typeRl.setBackgroundColor(selectBackColor);
            typeHolder.typeTv.setTypeface(null, Typeface.BOLD);
        } else {
            typeHolder.typeRl.setBackgroundColor(normalBackColor);
            typeHolder.typeTv.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public int getItemCount() {
        return mTypes.size();
    }

    @Override
    public void onClick(View v) {
        // The listener is called before chooseType, so it hears taps even on the already selected
        // row, which chooseType then ignores.
        int pos = (int) v.getTag();
        if (null != mListener) {
            mListener.onTypeClick(pos);
        }
        chooseType(pos);
    }

    public void onClick(int pos) {
        if (null != mListener) {
            mListener.onTypeClick(pos);
        }
        chooseType(pos);
    }

    /**
     * Clears the old row's flag only when mSelectPos lies inside the list, then marks the new row
     * and stores pos; going from 2 to 5 clears row 2 and marks row 5. pos must be a valid index or
     * get throws.
     */
    public void chooseType(int pos) {
        if (mTypes == null) {
            return;
        }
        if (mSelectPos == pos) {
            return;
        }
        if (mSelectPos >= 0 && mSelectPos < mTypes.size()) {
            mTypes.get(mSelectPos).setSelected(false);
            notifyItemChanged(mSelectPos, false);
        }

        mTypes.get(pos).setSelected(true);
        notifyItemChanged(pos, true);

        mSelectPos = pos;
        notifyDataSetChanged();
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_tv)
        TextView typeTv;
        @BindView(R.id.type_number_tv)
        TextView typeNumberTv;
        @BindView(R.id.type_rl)
        FrameLayout typeRl;

        TypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTypeClickListener {
        public void onTypeClick(int pos);
    }
}
