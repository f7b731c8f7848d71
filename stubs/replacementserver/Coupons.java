/*
 * Replacement server (see Server): the coupon part — coupons per shop, their codes and verification.
 */
package replacementserver;

public class Coupons {
    private final Server server;

    Coupons(Server server) {
        this.server = server;
    }
}
