/*
 * Covers the invite page reached from the member page: invite count, commission, rule text, paged
 * records on two tabs, and the share of the mini program. openFromMember taps the member page
 * banner, builds InviteShareAct from the intent that tap fired and waits for the count, so every
 * test reads a loaded page. The static USERKEY is cleared after each test, so the sign-in does not
 * carry over.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.base.ContactUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InviteShareActTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void signOut() {
        ContactUtils.USERKEY = "";
    }

    /** 会员页点返利图，打开邀请页，等人数到了 */
    private InviteShareAct openFromMember(String userKey) throws Exception {
        return openFromMember(MemberOpenActTest.openFromStart(userKey).get());
    }

    private InviteShareAct openFromMember(MemberOpenAct member) throws Exception {
        member.bannerIv.performClick();
        // The page is built from the intent the banner tap started, so it gets whatever the member
        // page passes.
        InviteShareAct act = Robolectric.buildActivity(InviteShareAct.class, shadowOf(member).getNextStartedActivity()).setup().get();
        // The count text stays empty until the server answers; waiting on it keeps the reads below
        // from seeing an empty page.
        Backend.await(() -> act.inviteNumTv.getText().length() > 0);
        return act;
    }

    /** 第 page 页标签的列表，等 rows 行到了 */
    private RecyclerView list(InviteShareAct act, int page, int rows) throws Exception {
        // Each ViewPager child is one tab's page; waiting on its item count makes sure that page's
        // records have loaded.
        RecyclerView rv = act.vp.getChildAt(page).findViewById(R.id.rv);
        Backend.await(() -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    @Test
    public void showsCountsCommissionRuleRecordsAndSharesTheMiniProgram() throws Exception {
        InviteShareAct act = openFromMember("u1");
        // u1 has two records on tab 0, and 8 + 24 = 32 元 of commission. Tab 1 lists three records
        // whose amounts, 6 + 24 + 2, also make 32.
        assertEquals("2人", act.inviteNumTv.getText().toString());
        assertEquals("32元", act.yongjinTv.getText().toString());
        assertEquals("每成功邀请好友开通一个月会员，获得2元佣金，好友开通时间越长，获得佣金越多", act.descTv.getText().toString());
        assertEquals(Arrays.asList("阿花", "2021-07-02 10:20", "+8元", "小明", "2021-06-15 09:00", "+24元"),
                MemberOpenActTest.texts(list(act, 0, 2)));
        ((ViewGroup) act.tab).getChildAt(1).performClick();
        assertEquals(1, act.vp.getCurrentItem());
        assertEquals(Arrays.asList("阿花", "2021-07-02 10:20", "+6元", "小明", "2021-06-15 09:00", "+24元", "阿花", "2021-06-01 18:30", "+2元"),
                MemberOpenActTest.texts(list(act, 1, 3)));

        // shared is a static list of the shares made; clearing it makes index 0 this tap's share.
        ShareAction.shared.clear();
        act.shareLl.performClick();
        ShareAction share = ShareAction.shared.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        UMMin applet = (UMMin) share.media;
        assertEquals("邀请你开通幸福城市超级会员，领取5元无门槛优惠券！开通即领3张无门槛券", applet.title);
        // The path carries the user as JSON after userInfo=, which is 9 characters long, so the
        // substring from there parses as the user object.
        JSONObject userInfo = JSONObject.parseObject(applet.path.substring(applet.path.indexOf("userInfo=") + 9));
        assertEquals("u1", userInfo.getString("userId"));
        assertEquals("13800000001", userInfo.getString("phone"));
        assertEquals("幸福城市", userInfo.getString("appName"));
    }

    @Test
    public void signedInThroughLoginTheShareCarriesTheUsersName() throws Exception {
        // Signs in through the code login page rather than Backend.signIn, so the nickname from
        // the login answer is stored.
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        main.findViewById(R.id.member_tv).performClick();
        LoginByCodeAct login = Robolectric.buildActivity(LoginByCodeAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.phone_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.code_et)).setText("1234");
        login.findViewById(R.id.login_btn).performClick();
        Backend.await(login::isFinishing);
        // 再次启动读回登录时记下的昵称
        ContactUtils.NICKNAME = "";
        InviteShareAct act = openFromMember(MemberOpenActTest.openFromStart("u1").get());
        ShareAction.shared.clear();
        act.shareLl.performClick();
        UMMin applet = (UMMin) ShareAction.shared.get(0).media;
        // The stored nickname leads the share title and also goes into the userInfo JSON.
        assertEquals("小幸邀请你开通幸福城市超级会员，领取5元无门槛优惠券！开通即领3张无门槛券", applet.title);
        assertEquals("小幸", JSONObject.parseObject(applet.path.substring(applet.path.indexOf("userInfo=") + 9)).getString("nickName"));
    }

    @Test
    public void fixedRebateRuleAndRecordsOfOtherUsersAreNotCounted() throws Exception {
        // rebateType 1 switches the server to the fixed rule, which changes the rule text. u2's
        // count and commission come only from its own records.
        backend.server.data.getJSONObject("memberConfig").put("rebateType", "1");
        InviteShareAct act = openFromMember("u2");
        assertEquals("1人", act.inviteNumTv.getText().toString());
        assertEquals("6元", act.yongjinTv.getText().toString());
        assertEquals("每成功邀请一个好友开通，获得10元佣金", act.descTv.getText().toString());
    }

    @Test
    public void recordsComeInPagesUntilTheLast() throws Exception {
        // Adds twelve records for u1 at 2 元 each: the count becomes 2 + 12 = 14 and the commission
        // 32 + 24 = 56.
        for (int i = 0; i < 12; i++) {
            JSONObject record = new JSONObject();
            record.put("userKey", "u1");
            record.put("nickName", "好友" + i);
            record.put("createTime", "2021-08-01");
            record.put("rebateAmount", "2");
            backend.server.data.getJSONArray("invites").add(record);
        }
        InviteShareAct act = openFromMember("u1");
        assertEquals("14人", act.inviteNumTv.getText().toString());
        assertEquals("56元", act.yongjinTv.getText().toString());
        // Pages hold 10 records. Tab 1 now has 3 + 12 = 15 records, so the first page shows 10 and
        // one load-more brings the other 5.
        list(act, 1, 10);
        SmartRefreshLayout refresh = act.vp.getChildAt(1).findViewById(R.id.refresh_view);
        assertTrue(refresh.autoLoadmore());
        list(act, 1, 15);
        // With all 15 records shown, autoLoadmore returns false, and a refresh goes back to the
        // first 10.
        assertFalse(refresh.autoLoadmore());
        assertTrue(refresh.autoRefresh());
        list(act, 1, 10);
        // Tab 0 has 2 + 12 = 14 records and also starts with one page of 10.
        list(act, 0, 10);
    }
}
