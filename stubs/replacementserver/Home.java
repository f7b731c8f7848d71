/*
 * Replacement server (see Server): the home part — dashboard figures, income and commission records, head office, version and update.
 */
package replacementserver;

public class Home {
    private final Server server;

    Home(Server server) {
        this.server = server;
    }
}
