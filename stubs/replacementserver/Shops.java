/*
 * Replacement server (see Server): the shop part — shops, their review, staff and roles,
 * notices, bank cards (/sw/shop/*, /sw/bank/*).
 */
package replacementserver;

public class Shops {
    /** A shop; its code is what the app sends as shopCode. */
    public static class Shop {
        public final String code;
        public String name;
        public final Accounts.User owner;

        Shop(String code, String name, Accounts.User owner) {
            this.code = code;
            this.name = name;
            this.owner = owner;
        }
    }

    private final Server server;

    Shops(Server server) {
        this.server = server;
    }

    /** The shop that the request's shopCode names, which its user must work in. */
    public Shop shopOf(Server.Request r) {
        throw new Server.ApiError("B4002", "店铺不存在");
    }
}
