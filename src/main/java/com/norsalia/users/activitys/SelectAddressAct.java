/*
 * Lets the user build a delivery address from a picked saved address plus typed house details,
 * then posts it to the addAddress command. The map only centres on the app-wide last known
 * location. Picking from saved addresses fetches the list and shows it in an AddressDialog that
 * writes the choice into the location text. The inner Listener gives each request the same failure
 * toasts, leaving only success to implement.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.AddressItemBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.ui.AddressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择收货地址：地图上是当前位置；从已有的收货地址里选，或填写新地址，加上门牌号；确定后成为默认收货地址
 */
public class SelectAddressAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.detail_address_et)
    EditText detailAddressEt;
    @BindView(R.id.location_address_tv)
    TextView locationAddressTv;
    @BindView(R.id.choose_address_layout)
    LinearLayout chooseAddressLayout;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.my_location)
    ImageView myLocation;

    @Override
    public int getLayout() {
        return R.layout.act_select_address;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        titleTv.setText("选择收货地址");
        // The AMap MapView is created here and then driven through onResume, onPause and onDestroy
        // below. getMap is only used after this call.
        mMapView.onCreate(null);
        for (View v : new View[]{backIv, sureBtn, chooseAddressLayout, myLocation}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        showMyLocation();
    }

    /** 地图移到当前位置 */
    private void showMyLocation() {
        // Does nothing until a location has been stored in ContactUtils.baseLocation. With a
        // location, the map moves to it at zoom 16.
        if (ContactUtils.baseLocation != null) {
            mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(ContactUtils.baseLocation.getLatitude(),
                    ContactUtils.baseLocation.getLongitude()), 16));
        }
    }

    /** 已有的收货地址 */
    private void chooseAddress() {
        // Fetches the user's saved addresses and parses result.list into AddressItemBean objects
        // for the dialog.
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "address", "queryAddressList", new HashMap<String, String>(), new Listener() {
            @Override
            public void success(String json) {
                ArrayList<AddressItemBean> list = new ArrayList<>(JSON.parseObject(json).getJSONObject("result").getJSONArray("list").toJavaList(AddressItemBean.class));
                final AddressDialog dialog = new AddressDialog(mContext, R.style.MyDialogStyle).setAddress(list);
                dialog.setAddressItemClickListener(new AddressDialog.AddressItemClickListener() {
                    @Override
                    public void itemClick(AddressItemBean addressItemBean) {
                        // Only the address text of the picked item is kept.
                        locationAddressTv.setText(addressItemBean.getAddress());
                        dialog.dismiss();
                    }

                    @Override
                    public void moreClick() {
                        // The dialog's "more" action clears the location text so the user can type
                        // the whole address in the detail field.
                        locationAddressTv.setText("");
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.choose_address_layout:
                chooseAddress();
                break;
            case R.id.my_location:
                showMyLocation();
                break;
            case R.id.sure_btn:
                // The location text and the typed details are joined with no separator and then
                // trimmed, so an address made only of spaces counts as empty.
                String address = (locationAddressTv.getText().toString() + detailAddressEt.getText().toString()).trim();
                if (TextUtils.isEmpty(address)) {
                    toast("请选择或填写收货地址");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("address", address);
                // Sends only the joined address string. The activity returns RESULT_OK and closes
                // only after the server reports success. A failure leaves it open with a toast.
                OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "address", "addAddress", params, new Listener() {
                    @Override
                    public void success(String json) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Shared request callbacks. Nothing is shown on start or end, a server failure toasts its
     * message, and a connection failure toasts the bad_network string.
     */
    private abstract class Listener implements OkHttpListener {
        @Override
        public void start() {

        }

        @Override
        public void fail(String code, String msg) {
            toast(msg);
        }

        @Override
        public void logout() {

        }

        @Override
        public void connectFail(String msg) {
            toast(R.string.bad_network);
        }

        @Override
        public void end() {

        }
    }
}
