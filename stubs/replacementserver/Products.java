/*
 * Replacement server (see Server): the product part — the shop's products, SKUs, hot list, barcodes, categories.
 */
package replacementserver;

public class Products {
    private final Server server;

    Products(Server server) {
        this.server = server;
    }
}
