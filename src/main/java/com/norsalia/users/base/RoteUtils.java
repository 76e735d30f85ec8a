/*
 * Turns a tapped push notification into a screen launch: rotePage reads the numeric type string
 * from a JpushValueBean, matches it against the type codes declared below, and starts the matching
 * activity with the extras that screen reads. The class keeps no state. Each launching branch
 * builds a fresh Intent, copies whatever relId, title or url it needs from the bean, and starts it
 * from the given Context. Codes with no case, and the codes whose cases hold only a break, launch
 * nothing.
 */
package com.norsalia.users.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norsalia.users.activitys.BargainGroupOrderDetailAct;
import com.norsalia.users.activitys.CouponOrderDetailAct;
import com.norsalia.users.activitys.MessageDetailAct;
import com.norsalia.users.activitys.MyAppriseAct;
import com.norsalia.users.activitys.MyCouponAct;
import com.norsalia.users.activitys.MyPublicAct;
import com.norsalia.users.activitys.PinTuanOrderDetailAct;
import com.norsalia.users.activitys.RunOrderInfoAct;
import com.norsalia.users.activitys.TOrderDetailAct;
import com.norsalia.users.activitys.WOrderDetailAct;
import com.norsalia.users.activitys.NoX5WebViewAct;
import com.norsalia.users.activitys.ZhyeAct;
import com.norsalia.users.activitys.taobao.MyFansAct;
import com.norsalia.users.beans.JpushValueBean;

/**
 * 点击推送跳转
 */

public class RoteUtils {

    /**
     * Type codes arrive in string form in JpushValueBean.getType(). rotePage compares the parsed
     * int against these, so a sender's value must match one exactly to reach its screen.
     */
    private static final int JPUSH_OTHER = 0;        //通知自定义
    private static final int JPUSH_ORDER_WAIMAI = 1;        //外卖唤醒
    private static final int JPUSH_ORDER_TUANGOU = 2;       //团购唤醒
    private static final int JPUSH_APPRISE_WAIMAI = 3;      //外卖评价
    private static final int JPUSH_APPRISE_TUANGOU = 4;     //团购评价
    private static final int JPUSH_DISPATCH = 5;            //分配运力

    private static final int JPUSH_TUANGOU_COUPON = 7;     //团购提货

    private static final int JPUSH_ACTIVITY_NOTIFY = 14;     //活动通知
    private static final int JPUSH_OTHER_NOTIFY = 15;     //其他通知
    private static final int JPUSH_SAY_COUNT = 18;     //播报更新
    private static final int JPUSH_ORDER_RUN = 19;     //跑腿订单
    /**
     * Codes 30 and 32 share one case below, and 67 repeats the same launch, so all three open
     * MyCouponAct with no extras.
     */
    private static final int COUPON_FLAG = 30;  // 优惠券
    private static final int JINGZHUN_YOUHUIQUAN_OLD = 32;  //精准营销优惠券
    private static final int PINTUAN_ORDER = 36;  //拼团
    private static final int KANJIA_ORDER = 38;  //砍价
    private static final int CITY_CIRCLE_ADUIT_STATE = 63;  //小区圈子审核状态
    private static final int MY_FANS_STATE = 64;  //关注状态
    private static final int MY_ZHYE = 66;  //账户余额
    private static final int JINGZHUN_YOUHUIQUAN = 67;  //精准营销


    /**
     * Requires a non-null bean, because getType() is called on it first. Context may be any
     * Context, not only an Activity, because each launch adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void rotePage(Context context, JpushValueBean jpushValueBean) {
        // A null or empty type skips routing entirely, so the method returns without launching
        // anything.
        if (!TextUtils.isEmpty(jpushValueBean.getType())) {
            // Integer.parseInt throws NumberFormatException for text such as "abc" or " 14". It is
            // not caught here, so the exception reaches the caller.
            int type = Integer.parseInt(jpushValueBean.getType());
            Bundle bundle;
            Intent intent;
            switch (type) {
                // Codes 0, 5 and 18 match a case but only break, so they end the same way an
                // unknown code does.
                case JPUSH_OTHER:
                    //其他没处理
                    break;

                // Passes the push title and url, plus an empty sharePic and isShowShare set to
                // false.
                case JPUSH_ACTIVITY_NOTIFY:
                    //活动通知
                    bundle = new Bundle();
                    bundle.putString("title", jpushValueBean.getTitle());
                    bundle.putString("sharePic", "");
                    bundle.putString("url", jpushValueBean.getUrl());
                    bundle.putBoolean("isShowShare", false);
                    intent = new Intent(context, NoX5WebViewAct.class);
                    intent.putExtras(bundle);
                    // Android rejects startActivity from a non-Activity Context, such as an
                    // application or receiver context, unless FLAG_ACTIVITY_NEW_TASK is set, so
                    // each launching branch sets it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case JPUSH_OTHER_NOTIFY:
                    //其他通知
                    bundle = new Bundle();
                    // The message id passed to MessageDetailAct is the bean's relId, stored under
                    // the key msgId.
                    bundle.putSerializable("msgId", jpushValueBean.getRelId());
                    intent = new Intent(context, MessageDetailAct.class);
                    intent.putExtras( bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case JPUSH_ORDER_RUN:
                    //跑腿订单
                    intent = new Intent(context, RunOrderInfoAct.class);
                    // This branch uses the lowercase key orderid, while the other order screens
                    // use orderId. It also puts the value directly on the Intent rather than
                    // through a Bundle, so RunOrderInfoAct must read exactly this key.
                    intent.putExtra("orderid", jpushValueBean.getRelId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case JPUSH_ORDER_WAIMAI:
                    //外卖跳转
                    bundle = new Bundle();
                    // Delivery, group-buy and pickup orders all pass relId as the orderId string,
                    // so only the activity class decides which detail screen opens.
                    bundle.putString("orderId", jpushValueBean.getRelId());
                    intent = new Intent(context, WOrderDetailAct.class);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case JPUSH_ORDER_TUANGOU:
                    //团购跳转
                    bundle = new Bundle();
                    bundle.putString("orderId", jpushValueBean.getRelId());
                    intent = new Intent(context, TOrderDetailAct.class);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case JPUSH_DISPATCH:
                    //分配运力
                    break;

                case JPUSH_APPRISE_WAIMAI:
                    //外卖评价
                    bundle = new Bundle();
                    // The flag value equals the push code, 3 here and 4 in the next case, so
                    // MyAppriseAct receives the same number the push carried.
                    bundle.putInt("flag", 3);
                    intent = new Intent(context, MyAppriseAct.class);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case JPUSH_APPRISE_TUANGOU:
                    //团购评价
                    bundle = new Bundle();
                    bundle.putInt("flag", 4);
                    intent = new Intent(context, MyAppriseAct.class);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case JPUSH_TUANGOU_COUPON:
                    //团购提货
                    bundle = new Bundle();
                    bundle.putString("orderId", jpushValueBean.getRelId());
                    intent = new Intent(context, CouponOrderDetailAct.class);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case JPUSH_SAY_COUNT:
                    //播报更新
                    break;

                // Fallthrough: code 30 has no statements of its own, so it runs the code 32
                // branch.
                case COUPON_FLAG:
                case JINGZHUN_YOUHUIQUAN_OLD:
                    //精准营销优惠券，
                    bundle = new Bundle();
                    intent = new Intent(context, MyCouponAct.class);
                    // The Bundle is empty, so putExtras adds nothing and the coupon screen gets no
                    // arguments from the push.
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case JINGZHUN_YOUHUIQUAN:
                    //精准营销优惠券，
                    bundle = new Bundle();
                    intent = new Intent(context, MyCouponAct.class);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case PINTUAN_ORDER:
                    // This branch and the next put relId straight onto the Intent under orderId,
                    // without a Bundle.
                    intent = new Intent(context, PinTuanOrderDetailAct.class);
                    intent.putExtra("orderId", jpushValueBean.getRelId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case KANJIA_ORDER:
                    intent = new Intent(context, BargainGroupOrderDetailAct.class);
                    intent.putExtra("orderId", jpushValueBean.getRelId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case CITY_CIRCLE_ADUIT_STATE:
                    //申请小区-审核状态-跳转到社区-审核状态
                    bundle = new Bundle();
                    // Nothing from the bean is passed here, only the fixed showPos of 1.
                    bundle.putInt("showPos", 1);
                    intent = new Intent(context, MyPublicAct.class);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                // Opens MyFansAct with no extras, so the push's relId is not used.
                case MY_FANS_STATE:
                    intent = new Intent(context, MyFansAct.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                    case MY_ZHYE:
                        // The ZhyeAct screen opens only when ContactUtils.USERKEY holds a
                        // non-empty value. Otherwise the tap ends with no launch and no message.
                        if (!TextUtils.isEmpty(ContactUtils.USERKEY)){
                            intent = new Intent(context, ZhyeAct.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        break;
            }
        }
    }

}
