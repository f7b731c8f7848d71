/*
 * Exercises the home screens against the test server. The @Before hook points the server's income
 * ledger at the incomes list, which each test fills through the income helper before logging in,
 * so the screens read exactly those records. The tests cover the shopkeeper tabs and push binding,
 * dashboard sums and the role switch for a head-office shop, the income list and a day's detail,
 * how settlement empties the unsettled list, the head-office views of a staff member, and the
 * per-member subsidy list. Incomes must be added before the screen that reads them loads.
 */
package com.galdenia.businesssjb.home;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;

import com.galdenia.businesssjb.activitys.MainCountActivity;
import com.galdenia.businesssjb.activitys.NavigationTabActivity;
import com.galdenia.businesssjb.activitys.home.InComeDetailActivity;
import com.galdenia.businesssjb.activitys.home.InComeListActivity;
import com.galdenia.businesssjb.activitys.home.InComeOfficeDetailActivity;
import com.galdenia.businesssjb.activitys.home.InComeOfficeListActivity;
import com.galdenia.businesssjb.activitys.home.StaffAchievementActivity;
import com.galdenia.businesssjb.phone.AppTest;

import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import replacementserver.Accounts;
import replacementserver.Home;
import replacementserver.Shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The home jobs: the tabs, the dashboard and its role switch, income lists and details, head-office
 * income and staff subsidies. Incomes are handed to the server as the order part hands them over.
 */
public class HomeJobsTest extends AppTest {
    /** The code of the first shop that a fresh server opens. */
    static final String SHOP = "S10001";
    /**
     * Milliseconds in a day. It is a long, so daysAgo * DAY is computed in long and does not
     * overflow int for larger day counts.
     */
    static final long DAY = 24L * 3600 * 1000;
    final List<Home.Income> incomes = new ArrayList<>();

    @Before
    public void feedIncomes() {
        // A supplier rather than a copy, so the server sees the list as it stands when the app
        // asks.
        server.home.ledger = () -> incomes;
    }

    /** An income of the shop, sold by the seller, some days ago. */
    static Home.Income income(String shop, String order, int daysAgo, boolean cross, int pieces, String commission, String seller) {
        Home.Income i = new Home.Income();
        i.shopCode = shop;
        i.orderCode = order;
        // Counted back from now, so 0 days is today and 40 days always falls in an earlier month.
        i.time = System.currentTimeMillis() - daysAgo * DAY;
        i.cross = cross;
        i.quantity = pieces;
        // The amount is ten times the commission: a commission of 4.50 gives 45.00, which the
        // record detail shows.
        i.amount = new BigDecimal(commission).multiply(BigDecimal.TEN);
        i.commission = new BigDecimal(commission);
        i.sellerId = seller;
        return i;
    }

    @Test
    public void shopTabsBindPushAndBackAsksAgain() {
        Accounts.User user = loginAsShopkeeper("13900000001");
        String tabs = screen();
        assertTrue(tabs.contains("\"货架\"") && tabs.contains("\"我的\""));
        // Gives the push client time to register and be bound to the user on the server.
        device.settle(5500);
        assertNotNull(user.clientId);
        assertNotNull(printed("push client (\\S+) bound to 13900000001"));
        device.tap("我的");
        // After the tab tap and a connectivity broadcast, the pager must still be on page 2, the
        // tab just tapped.
        device.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle(1000);
        assertEquals(2, ((ViewPager) device.find("vp_horizontal_ntb")).getCurrentItem());
        // The first back only asks for a second press instead of leaving.
        device.back();
        assertTrue(screen().contains("toast: 再次点击,退出应用"));
    }

    @Test
    public void dashboardShowsIncomeAndSwitchesRole() {
        // O1 is today at 4.50 and O2 is 40 days ago at 2.00. The month shows 4.50 only, while
        // unsettled sums both: 4.50 + 2.00 = 6.50.
        incomes.add(income(SHOP, "O1", 0, true, 3, "4.50", null));
        incomes.add(income(SHOP, "O2", 40, false, 1, "2.00", null));
        loginAsShopkeeper("13900000002");
        String home = screen();
        assertTrue(home, home.contains("\"本月收入\"") && home.contains("\"¥4.50\""));
        assertTrue(home, home.contains("\"待结算收入\"") && home.contains("\"¥6.50\"") && home.contains("\"累计收入\""));
        // The head office: the role chooser is in the header of a shopkeeper of a type "1" shop.
        server.console("shoptype " + SHOP + " 1");
        // The new shop type is read on login, so the saved account is cleared and the app quit,
        // forcing a fresh login.
        device.prefs("account_info").edit().clear().commit();
        device.quit();
        startToLoginChoice();
        logIn("13900000002", "abc12345");
        assertEquals(NavigationTabActivity.class, device.top().getClass());
        home = screen();
        assertTrue(home, home.contains("\"本月分润\"") && home.contains("\"测试小店\""));
        // The header opens the role chooser; picking shop income must bring back the shop
        // dashboard with its staff subsidy entry.
        device.tap("tv_head");
        device.settle(1000);
        device.tap("门店收入");
        device.settle(1000);
        home = screen();
        assertTrue(home, home.contains("\"本月收入\"") && home.contains("\"店员补贴\""));
    }

    @Test
    public void incomeListOpensRecordDetail() {
        incomes.add(income(SHOP, "O1", 0, true, 3, "4.50", null));
        // A negative commission nets against O1 on the same day, 4.50 − 1.00 = 3.50, while O3
        // shows alone at 2.00, still unsettled.
        incomes.add(income(SHOP, "O2", 0, false, 1, "-1.00", null));
        incomes.add(income(SHOP, "O3", 40, false, 1, "2.00", null));
        loginAsShopkeeper("13900000003");
        device.tap("累计收入");
        device.settle(1000);
        assertEquals(InComeListActivity.class, device.top().getClass());
        String list = screen();
        assertTrue(list, list.contains("+¥3.50") && list.contains("+¥2.00") && list.contains("待结算"));
        // List rows are labelled with the ISO date, so tapping today's date opens that day's
        // records, which exclude the 40-day-old O3.
        device.tap(LocalDate.now().toString());
        device.settle(1000);
        assertEquals(InComeDetailActivity.class, device.top().getClass());
        String detail = screen();
        assertTrue(detail, detail.contains("\"O1\"") && detail.contains("¥45.00") && !detail.contains("O3"));
    }

    @Test
    public void monthAndUnsettledListsFollowSettlement() {
        incomes.add(income(SHOP, "O1", 0, true, 3, "4.50", null));
        incomes.add(income(SHOP, "O3", 40, false, 1, "2.00", null));
        loginAsShopkeeper("13900000004");
        device.tap("本月收入");
        device.settle(1000);
        String month = screen();
        // Only today's 4.50 falls in the current month.
        assertTrue(month, month.contains("+¥4.50") && !month.contains("+¥2.00"));
        device.back();
        // Settling pays both unsettled incomes, 4.50 + 2.00 = 6.50, and the server prints that
        // amount.
        server.console("settle " + SHOP);
        assertEquals("6.50", printed("paid (\\S+) to " + SHOP));
        device.tap("待结算收入");
        device.settle(1000);
        assertTrue(screen().contains("暂无相关销售额列表"));
        device.back();
        device.tap("累计收入");
        device.settle(1000);
        assertTrue(screen().contains("已结算"));
    }

    @Test
    public void headOfficeStaffSeeOfficeIncomeAndItsDetail() {
        // The shops are built on the server directly. The owner opens a type "1" head office and a
        // branch, and a second user joins the office's staff with role "2" without owning it.
        Accounts.User owner = server.accounts.create("13900000005", "abc12345");
        Shops.Shop office = server.shops.open(owner, "总店");
        office.type = "1";
        Shops.Shop branch = server.shops.open(owner, "分店");
        Accounts.User clerk = server.accounts.create("13900000006", "abc12345");
        office.staff.put(clerk, "2");
        incomes.add(income(office.code, "O1", 0, true, 2, "3.00", null));
        incomes.add(income(branch.code, "O2", 0, false, 5, "7.00", null));
        startToLoginChoice();
        logIn("13900000006", "abc12345");
        // A head-office staff member lands on MainCountActivity, not on the shop tabs.
        assertEquals(MainCountActivity.class, device.top().getClass());
        String home = screen();
        // The dashboard sums both shops' commissions, 3.00 + 7.00 = 10.00, and lists the branch
        // with its amount 7.00 × 10 = 70.00.
        assertTrue(home, home.contains("\"¥10.00\"") && home.contains("分店") && home.contains("¥70.00"));
        device.tap("累计分润");
        device.settle(1000);
        assertEquals(InComeOfficeListActivity.class, device.top().getClass());
        device.tap(LocalDate.now().toString());
        device.settle(1000);
        assertEquals(InComeOfficeDetailActivity.class, device.top().getClass());
        String detail = screen();
        assertTrue(detail, detail.contains("\"O1\"") && detail.contains("\"总店\""));
    }

    @Test
    public void staffSubsidiesListEachMember() {
        Accounts.User owner = loginAsShopkeeper("13900000007");
        Accounts.User clerk = server.accounts.create("13900000008", "abc12345");
        clerk.name = "小王";
        // SHOP is the first shop a fresh server opens, here the one the owner just got on login.
        server.shops.byCode.get(SHOP).staff.put(clerk, "2");
        // Each income names its seller, so the owner's 3.00 and the clerk's 5.00 fall to different
        // members.
        incomes.add(income(SHOP, "O1", 0, true, 2, "3.00", owner.userId));
        incomes.add(income(SHOP, "O2", 0, false, 4, "5.00", clerk.userId));
        device.tap("店员补贴");
        device.settle(1000);
        assertEquals(StaffAchievementActivity.class, device.top().getClass());
        String staff = screen();
        assertTrue(staff, staff.contains("小王") && staff.contains("¥5.00") && staff.contains("¥3.00"));
        // A member field without a value must not be shown as the text null.
        assertFalse(staff.contains("null"));
    }
}
