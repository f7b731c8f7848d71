package com.galdenia.businesssjb.activitys.product;

import com.galdenia.businesssjb.phone.AppTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The server's product rules that the jobs rest on, asked as the app asks them (form posts with
 * the logged-in shopkeeper's token): the add checks, paging, the hot list.
 */
public class ProductRulesTest extends AppTest {

    @Before
    public void shopkeeper() {
        loginAsShopkeeper("13900000002");
    }

    private String desc(JsonObject answer) {
        return answer.get("desc").getAsString();
    }

    /** A product as the add form sends it, with one SKU. */
    private JsonObject add(String name, String type, String suggestPrice, String price, String categoryId) {
        String image = "[\"http://127.0.0.1/a.png\"]";
        return post("/sw/shop/product/add", "spuName", name, "imgUrlList", image, "type", type, "categoryId", categoryId,
                "desc", "描述", "picDetail", "http://127.0.0.1/d.png", "skuList",
                "[{\"model\":\"标准\",\"suggestPrice\":\"" + suggestPrice + "\",\"price\":\"" + price + "\",\"imgUrlList\":" + image + "}]");
    }

    private JsonArray list(String type, int page) {
        JsonObject res = post("/sw/shop/product/list", "productType", type, "page", "" + page, "pageSize", "10");
        return res.getAsJsonArray("prdList");
    }

    @Test
    public void addChecksPricesAndCategory() {
        assertEquals("请输入商品名称", desc(add("", "1", "10", "8", "101")));
        assertEquals("商品价格格式不正确", desc(add("茶", "1", "abc", "8", "101")));
        assertEquals("商品促销价格不能高于商品价格", desc(add("茶", "1", "10", "12", "101")));
        assertEquals("请选择商品分类", desc(add("茶", "1", "10", "8", "999")));
        assertEquals("100", add("茶", "1", "10", "8", "101").get("code").getAsString());
        assertEquals("8.00", list("1", 1).get(0).getAsJsonObject().get("price").getAsString());
    }

    @Test
    public void listsArePagedNewestFirst() {
        for (int i = 1; i <= 12; i++) {
            add("商品" + i, "1", "10", "8", "101");
        }
        JsonObject first = post("/sw/shop/product/list", "productType", "1", "page", "1", "pageSize", "10");
        assertEquals(2, first.get("totalPage").getAsInt());
        assertEquals(10, first.getAsJsonArray("prdList").size());
        assertEquals("商品12", first.getAsJsonArray("prdList").get(0).getAsJsonObject().get("spuName").getAsString());
        assertEquals(2, list("1", 2).size());
        assertEquals(0, list("2", 1).size());
    }

    @Test
    public void hotListHoldsAtMostFourProductsOnSale() {
        for (int i = 1; i <= 5; i++) {
            add("商品" + i, "1", "10", "8", "101");
        }
        add("仓库商品", "2", "10", "8", "101");
        String warehouse = list("2", 1).get(0).getAsJsonObject().get("spu").getAsString();
        JsonArray onSale = list("1", 1);
        JsonArray five = new JsonArray();
        for (int i = 0; i < 5; i++) {
            five.add(onSale.get(i).getAsJsonObject().get("spu"));
        }
        assertEquals("最多设置4个热销商品", desc(post("/sw/shop/product/hot/add", "spu", five.toString())));
        assertEquals("只有出售中的商品可以设为热销", desc(post("/sw/shop/product/hot/add", "spu", "[\"" + warehouse + "\"]")));
        five.remove(4);
        assertEquals("100", post("/sw/shop/product/hot/add", "spu", five.toString()).get("code").getAsString());
        assertEquals(4, list("3", 1).size());
        String first = five.get(0).getAsString();
        post("/sw/shop/product/operate", "productType", "2", "spu", first);
        assertEquals(3, list("3", 1).size());
        assertEquals("商品已在仓库中", desc(post("/sw/shop/product/operate", "productType", "2", "spu", first)));
    }
}
