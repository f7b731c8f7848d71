/*
 * Replacement server (see Server): the web pages that the app opens, and their bridge calls.
 */
package replacementserver;

public class Pages {
    private final Server server;

    Pages(Server server) {
        this.server = server;
    }
}
