/*
 * Covers the shop's life across registration, platform review and the shop tab's management
 * screens. Tests either register a fresh account and submit a shop through fillShopForm and
 * pickPhoto, or start from loginAsShopkeeper or a shop made directly on the server. Console
 * commands such as approve, reject, certify and wechat then stand for the platform's side. The
 * checks read the screen and the server's records through shopOf, and uploaded files are found by
 * stripping the host from stored URLs. Device flags and helpers stand in for the camera, the
 * gallery and the system ending activities.
 */
package com.galdenia.businesssjb.activitys.shop;

import com.galdenia.businesssjb.activitys.NavigationTabActivity;
import com.galdenia.businesssjb.activitys.WebViewActivity;
import com.galdenia.businesssjb.phone.AppTest;

import org.junit.Test;

import replacementserver.Accounts;
import replacementserver.Shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop jobs: create and resubmit a shop, the shop tab and its notices, shop management, edit,
 * bank card, staff. Photos are taken into the phone's gallery and chosen through the photo chooser,
 * or through the crop chooser and uCrop.
 */
public class ShopJobsTest extends AppTest {

    /** Takes a picture into the phone's gallery and chooses it through the view that opens the photo chooser. */
    private void pickPhoto(String view) {
        // nanoTime gives each call a new picture name, so repeated picks add distinct gallery
        // files.
        device.photo("photo" + System.nanoTime());
        device.tap(view);
        device.settle(1000);
        // Ticks a photo's box, and the chooser's confirm text sends the choice back.
        device.tap("checkBox");
        device.tap("chooseToast_TextView");
        device.settle(300);
    }

    /**
     * Takes a picture and crops it through the view that opens the crop chooser: its second tile (the
     * first is the camera), then uCrop's crop button with the frame as uCrop places it.
     */
    private void cropPhoto(String view) {
        device.photo("photo" + System.nanoTime());
        device.tap(view);
        device.settle(1000);
        // Suffix #2 addresses the second view with that id, skipping the camera tile.
        device.tap("choosePhotoItem_SimpleDraweeView#2");
        device.settle(1000);
        device.tap("menu_crop");
        device.settle(1000);
    }

    private Shops.Shop shopOf(String mobile) {
        // Goes from mobile to account to shop; a user without a shop gives null, as one test
        // asserts.
        return server.shops.shopOfUser(server.accounts.byMobile.get(mobile));
    }

    /** The create form filled and sent: name, the region picker's first region, address, licence photo. */
    private void submitShop(String name) {
        fillShopForm(name);
        pickPhoto("iv_pic");
        device.tap("btn_create");
        device.settle(1000);
    }

    /** The create form but its photo: name, region, address. */
    private void fillShopForm(String name) {
        device.tap("btn_create");
        device.type("et_shopname", name);
        device.tap("tv_address");
        // 确定 accepts the region picker's default, which these tests expect to be 江苏省 and 南京市.
        device.tap("确定");
        device.type("et_shopaddress", "中山路1号");
    }

    @Test
    public void createShopAfterRegisteringThenThePlatformApprovesIt() {
        startToLoginChoice();
        register("13900000001", "abc12345");
        // An account with no shop that tries to join one is told to ask a shopkeeper.
        device.tap("btn_add");
        assertTrue(screen().contains("toast: 请联系店长将你添加进店铺"));
        fillShopForm("小王的店");
        // The licence from the chooser's camera tile, while the system ends the chooser behind the camera.
        device.shortOfMemory = true;
        device.tap("iv_pic");
        device.settle(1000);
        device.tap("choosePhotoItem_SimpleDraweeView");
        device.settle(1000);
        device.tap("btn_create");
        device.settle(1000);
        String shown = screen();
        assertTrue(shown, shown.contains("toast: 提交成功，请等待平台审核") && shown.contains("您的店铺正在审核中"));
        Shops.Shop shop = shopOf("13900000001");
        assertEquals(Shops.AUDIT, shop.status);
        assertEquals("江苏省", shop.provName);
        // Stripping the scheme and host leaves the path the uploads store is keyed by, and a
        // non-empty file proves the picture arrived.
        assertTrue(server.uploads.file(shop.licenseUrl.replaceAll("^http://[^/]+", "")).length > 0);

        // After approval, backing out of the review screen lands on the main tabs with the shop's
        // name.
        server.console("approve " + shop.code);
        device.back();
        device.settle(1500);
        assertEquals(NavigationTabActivity.class, device.top().getClass());
        device.tap("我的");
        assertTrue(screen().contains("#tv_title AppCompatTextView \"小王的店\""));
    }

    /** A photo tapped in the chooser (not its box) opens in the preview; chosen there and taken with the preview's 完成, it is the one sent, never the camera tile. */
    @Test
    public void aTappedPhotoOpensInThePreviewAndIsTheOneChosen() {
        startToLoginChoice();
        register("13900000013", "abc12345");
        device.photo("first");
        device.photo("second");
        fillShopForm("小李的店");
        device.tap("iv_pic");
        device.settle(1000);
        // Tapping a tile's picture, not its box, opens the preview, where the photo is checked.
        device.tap("choosePhotoItem_SimpleDraweeView#2");
        device.tap("chooseImage_CheckBox");
        assertTrue(screen().contains("\"完成(1/1)\""));
        device.back();
        String grid = screen();
        // Back in the grid, the first box is checked and a later box is not, so the preview's
        // choice carried over.
        assertTrue(grid, grid.matches("(?s).*#checkBox AppCompatCheckBox \\[checked].*#checkBox AppCompatCheckBox \\[unchecked].*"));
        device.tap("choosePhotoItem_SimpleDraweeView#2");
        device.tap("chooseToast_TextView");
        device.tap("btn_create");
        device.settle(1000);
        Shops.Shop shop = shopOf("13900000013");
        assertTrue(server.uploads.file(shop.licenseUrl.replaceAll("^http://[^/]+", "")).length > 0);
    }

    @Test
    public void rejectedShopIsResubmittedFromTheVisitorTab() {
        // A second account exists only to show that resubmitting never attaches the shop to it.
        Accounts.User user = server.accounts.create("13900000002", "abc12345");
        startToLoginChoice();
        register("13900000003", "abc12345");
        submitShop("旧名字");
        // The reject reason is shown on the visitor's 店铺 tab, where the form is resubmitted.
        server.console("reject " + shopOf("13900000003").code + " 营业执照不清晰");
        device.back();
        device.settle(1500);
        device.tap("店铺");
        device.settle(1000);
        assertTrue(screen().contains("审核不通过：营业执照不清晰"));
        device.type("et_shopname", "新名字");
        device.tap("保  存");
        device.settle(1000);
        assertTrue(screen().contains("您的店铺正在审核中"));
        assertEquals(Shops.AUDIT, shopOf("13900000003").status);
        assertEquals("新名字", shopOf("13900000003").name);
        // The other account still has no shop.
        assertEquals(null, server.shops.shopOfUser(user));
    }

    @Test
    public void shopTabShowsNoticesInTheTickerAndTheList() {
        for (int i = 1; i <= 11; i++) {
            // Eleven notices, each linking to a page on the local server.
            server.console("notice 公告" + i + " http://127.0.0.1:" + server.port() + "/n" + i + " 第" + i + "条");
        }
        loginAsShopkeeper("13900000004");
        device.tap("我的");
        String tab = screen();
        // The ticker shows the newest notice, 公告11, and a shopkeeper sees 店员管理.
        assertTrue(tab, tab.contains("\"测试小店\"") && tab.contains("公告11") && tab.contains("店员管理"));
        device.tap("公告11");
        assertEquals(MessageListActivity.class, device.top().getClass());
        device.settle(1000);
        String list = screen();
        // The list shows the newest notice's text and older titles, and tapping one opens its page
        // in the web view.
        assertTrue(list, list.contains("第11条") && list.contains("公告9"));
        device.tap("公告10");
        assertEquals(WebViewActivity.class, device.top().getClass());
    }

    @Test
    public void editTheShopFromShopManagement() {
        loginAsShopkeeper("13900000005");
        device.tap("我的");
        device.tap("店铺管理");
        device.settle(1000);
        String manage = screen();
        assertTrue(manage, manage.contains("店铺编号：S10001") && manage.contains("未认证") && manage.contains("未绑卡")
                && manage.contains("未授权"));
        device.tap("ll_name");
        // Clearing the name gives the first refusal, and the region is checked before the address
        // or contact.
        device.type("tv_name", "");
        device.tap("保  存");
        assertTrue(screen().contains("toast: 门店名称不能为空"));
        device.type("tv_name", "大王的店");
        device.tap("保  存");
        assertTrue(screen().contains("toast: 请选择店铺地区"));
        device.tap("tv_city");
        device.tap("确定");
        device.type("tv_address", "人民路8号");
        device.type("tv_contacts", "王五");
        device.tap("保  存");
        device.settle(1000);
        assertTrue(screen().contains("toast: 修改成功"));
        device.settle(1000);
        assertTrue(screen().contains("\"大王的店\""));
        // The stored contact and city show the save reached the server.
        assertEquals("王五", shopOf("13900000005").contactName);
        assertEquals("南京市", shopOf("13900000005").cityName);
    }

    @Test
    public void bindTheShopsBankCardAfterAWrongCardNumber() {
        loginAsShopkeeper("13900000006");
        device.tap("我的");
        device.tap("店铺管理");
        device.settle(1000);
        device.tap("ll_bank");
        device.settle(1000);
        device.type("tv_name", "王小二");
        device.type("tv_id_num", "11010519491231002X");
        // The bank picker is confirmed with its default choice.
        device.tap("tv_bank_name");
        device.settle(500);
        device.tap("确定");
        device.type("tv_bank_card", "6222020200112233444");
        device.type("tv_create_bank_name", "南京中山路支行");
        device.tap("tv_city");
        device.tap("确定");
        device.tap("btn_right");
        String wrong = screen();
        assertTrue(wrong, wrong.contains("toast: 请输入正确的银行卡卡号"));
        // This number differs from the refused one only in its last digit.
        device.type("tv_bank_card", "6222020200112233446");
        device.tap("btn_right");
        device.settle(1000);
        assertTrue(screen().contains("toast: 绑定银行卡成功"));
        device.settle(1000);
        assertTrue(screen().contains("已绑卡"));
        // The server's console shows the bound card with all but its last four digits masked.
        assertTrue(printed("bank card (\\S+ \\*\\*\\*\\*3446) bound to S10001") != null);
    }

    @Test
    public void aNewShopkeeperAddsAStaffMemberChangesTheRoleAndDeletesThem() {
        // A registered account that can be added as staff.
        server.accounts.create("13900000008", "abc12345");
        startToLoginChoice();
        register("13900000007", "abc12345");
        submitShop("小王的店");
        server.console("approve " + shopOf("13900000007").code);
        device.back();
        device.settle(1500);
        device.tap("我的");
        device.tap("店员管理");
        device.settle(1000);
        assertTrue(screen().contains("暂无店员,请添加"));
        device.tap("添加");
        device.tap("保  存");
        assertTrue(screen().contains("toast: 请输入店员商家邦账号"));
        // Ten digits fail the phone format check before any request; 13900000009 passes it but has
        // no account.
        device.type("tv_account", "1390000000");
        device.tap("保  存");
        assertTrue(screen().contains("toast: 请输入正确的手机号"));
        device.type("tv_account", "13900000009");
        device.tap("保  存");
        device.settle(1000);
        assertTrue(screen().contains("toast: 该手机号未注册商家邦账号"));
        device.type("tv_account", "13900000008");
        device.tap("保  存");
        device.settle(1500);
        assertTrue(screen().contains("toast: 添加店员成功"));
        Shops.Shop shop = shopOf("13900000007");
        // A new staff member is stored with role "2", and choosing 管理员 changes it to "1".
        assertEquals("2", shop.staff.get(server.accounts.byMobile.get("13900000008")));

        device.tap("13900000008");
        device.tap("rbtn_admin");
        device.tap("确定");
        device.settle(1000);
        assertTrue(screen().contains("toast: 修改角色成功"));
        assertEquals("1", shop.staff.get(server.accounts.byMobile.get("13900000008")));
        // Tapping the role that is already checked asks nothing, so no confirm dialog appears.
        device.tap("rbtn_admin");
        assertTrue(screen(), screen().contains("#rbtn_admin AppCompatRadioButton \"管理员\" [checked]") && !screen().contains("是否确认设置店员为管理员"));
        device.tap("删除店员");
        device.tap("确定");
        device.settle(1000);
        assertTrue(screen().contains("toast: 删除成功"));
        assertTrue(shop.staff.isEmpty());
    }

    @Test
    public void aStaffMemberSeesTheShopWithTheRolesPrivileges() {
        Accounts.User owner = server.accounts.create("13900000010", "abc12345");
        Shops.Shop shop = server.shops.open(owner, "老李的店");
        // The staff member is put on the server with role "2", without going through the app.
        shop.staff.put(server.accounts.create("13900000011", "abc12345"), "2");
        startToLoginChoice();
        logIn("13900000011", "abc12345");
        device.tap("我的");
        String tab = screen();
        // A role "2" member sees orders but not staff management.
        assertTrue(tab, tab.contains("\"老李的店\"") && !tab.contains("店员管理") && tab.contains("订单管理"));
        device.tap("店铺管理");
        device.settle(1000);
        device.tap("ll_name");
        String refused = screen();
        assertTrue(refused, refused.contains("toast: 您没有该权限"));
        // The wait lets the first refusal toast go, so the second check sees a toast from 银行卡 and
        // not a leftover one.
        device.settle(2500);
        device.tap("ll_bank");
        assertTrue(screen().contains("toast: 您没有该权限"));
        assertEquals(ShopManageActivity.class, device.top().getClass());
    }

    @Test
    public void bannerCertificationAndWechatFromShopManagement() {
        loginAsShopkeeper("13900000012");
        device.tap("我的");
        device.tap("店铺管理");
        device.settle(1000);
        device.tap("ll_shop_edit");
        device.tap("保  存");
        // Saving the banner with no image chosen is refused before any upload.
        assertTrue(screen().contains("toast: 请先选择图片"));
        cropPhoto("tv_choose");
        device.tap("保  存");
        device.settle(1000);
        String saved = screen();
        assertTrue(saved, saved.contains("toast: 上传店招成功"));
        // The stored banner URL points at a non-empty uploaded file.
        String banner = shopOf("13900000012").banner;
        assertTrue(banner, server.uploads.file(banner.replaceAll("^http://[^/]+", "")).length > 0);

        device.settle(1000);
        device.tap("ll_certified");
        device.tap("确认并提交");
        assertTrue(screen().contains("toast: 请输入店铺名称"));
        device.type("tv_name", "南京小王商贸有限公司");
        device.tap("确认并提交");
        assertTrue(screen().contains("toast: 请选择身份证正面照片"));
        pickPhoto("sdv_id_front");
        pickPhoto("sdv_id_back");
        device.tap("确认并提交");
        assertTrue(screen().contains("toast: 请输入短信验证码"));
        // Asking for the SMS code first requires the picture code that the server prints for this
        // device.
        device.tap("btn_code");
        device.settle(1000);
        device.type("et_pic", printed("picture code for device \\w+: (\\d+)"));
        device.tap("确定");
        device.settle(1000);
        device.type("tv_code", printed("验证码 (\\d+) \\(auth\\)"));
        // Gives the activity a focused view on the code field, the way it would be after typing.
        shadowOf(device.top()).setCurrentFocus(device.find("tv_code"));
        device.tap("确认并提交");
        device.settle(1500);
        assertTrue(screen().contains("toast: 上传认证信息成功"));
        device.settle(1000);
        assertTrue(screen().contains("待认证"));
        server.console("certify S10001");
        // The server's certify command sets the shop's authStatus to "1".
        assertEquals("1", shopOf("13900000012").authStatus);

        // With WeChat turned on for the shop on the server, 微信 on the management screen opens the
        // web view.
        server.console("wechat S10001 on");
        device.settle(1000);
        device.tap("ll_wechat");
        assertEquals(WebViewActivity.class, device.top().getClass());
    }
}
