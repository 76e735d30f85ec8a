/*
 * Shows a centered dialog listing address entries in a vertical list, with a separate "more" text
 * below or beside it. Construction inflates the layout, binds the views, sizes the window and
 * wires the "more" tap, while setAddress later fills the list. Taps on a row or on "more" go to
 * the optional AddressItemClickListener. The listener is read at tap time, so it can be set before
 * or after setAddress.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.beans.AddressItemBean;
import com.norsalia.users.tools.Tools;

import java.util.ArrayList;

public class AddressDialog extends Dialog {

    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private LayoutInflater mInflater;
    private CommonAdapter<AddressItemBean> commonAdapter;

    /**
     * Optional receiver for row and "more" taps; each tap path checks it for null, so leaving it
     * unset makes taps do nothing.
     */
    private AddressItemClickListener addressItemClickListener;
    public AddressDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public AddressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }


    /**
     * 初始化Dialog
     */
    private void init() {
        mInflater = LayoutInflater.from(getContext());
        View contentView = mInflater.inflate(R.layout.layout_address, null);
        // Binding has to happen before initData, which uses moreTv and recyclerView; the fields
        // are resolved from the inflated view.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 90% of the display width, truncated to int; a display 1080 px wide gives 972
        // px. The height follows the content.
        params.width = (int) (defaultDisplay.getWidth() * 0.9);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);

        initData();
    }


    /**
     * Sets the list's layout manager, divider and "more" handler but no adapter, so the list shows
     * no rows until setAddress is called.
     */
    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL,ContextCompat.getColor(getContext(),R.color.color_f2f2f2),
                Tools.dip2px(getContext(),1)));
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getAddressItemClickListener() != null){
                    getAddressItemClickListener().moreClick();
                }
            }
        });
    }

    /**
     * Builds and installs a new adapter over the given list on every call, replacing any earlier
     * one, and returns this so the call can be chained with show().
     */
    public AddressDialog setAddress(ArrayList<AddressItemBean> addressItemBeans){
        commonAdapter = new CommonAdapter<AddressItemBean>(getContext(),R.layout.item_search_address,addressItemBeans) {
            @Override
            public void convert(ViewHolder holder, AddressItemBean itemBean) {
                // The shared row layout's choose and edit icons are hidden, leaving only the name
                // and the address.
                holder.setVisible(R.id.choose_iv,false);
                holder.setVisible(R.id.edit_address_iv,false);
                TextView textView = holder.getView(R.id.name_tv);
                    textView.setText(itemBean.getName());
                    holder.setText(R.id.address_tv,itemBean.getAddress());
                // The listener is reattached on every bind so it captures the bean for the row's
                // current position, since row views are reused.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAddressItemClickListener() != null)
                            getAddressItemClickListener().itemClick(itemBean);
                    }
                });
            }
        };
        recyclerView.setAdapter(commonAdapter);
        return this;
    }

    @Override
    public void show() {
        super.show();

    }

    public AddressItemClickListener getAddressItemClickListener() {
        return addressItemClickListener;
    }

    public void setAddressItemClickListener(AddressItemClickListener addressItemClickListener) {
        this.addressItemClickListener = addressItemClickListener;
    }

    public interface AddressItemClickListener{
        void itemClick(AddressItemBean addressItemBean);

        void moreClick();
    }
}
