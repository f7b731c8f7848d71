/*
 * Replacement server (see Server): the web pages that the app opens (about, knowledge base, guide,
 * certification rule, WeChat authorization, the default demo page, notices), served under /html/.
 * The pages are the HTML files of stubs/replacementserver/pages/; they call the app through
 * galdenia.exec (the app's GaldeniaJSBridge.js). Pages that other parties publish (a notice) come
 * from the "page" command. "stop" and "start" take the whole server down and up again.
 */
package replacementserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class Pages {
    /** Where the page files are, from the project folder (the working folder of runs and tests). */
    static final File DIR = new File("stubs/replacementserver/pages");

    private final Server server;
    /** Published pages: name → title. */
    public final Map<String, String> published = new LinkedHashMap<>();
    private int port = -1;

    Pages(Server server) {
        this.server = server;
        File[] files = DIR.listFiles((dir, name) -> name.endsWith(".html"));
        for (File file : files == null ? new File[0] : files) {
            try {
                server.uploads.serve("/html/" + file.getName(), Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                throw new IllegalStateException("can't read " + file, e);
            }
        }
        server.command("page", "page NAME TITLE TEXT…: publish a web page (e.g. a notice) at /html/NAME.html and print its URL",
                args -> server.say(publish(args[0], args[1], String.join(" ", Arrays.copyOfRange(args, 2, args.length)))));
        server.command("stop", "the server goes down (no answers, pages fail to load) until start", args -> {
            if (port >= 0) {
                throw new IllegalArgumentException("the server is already down");
            }
            port = server.port();
            server.stop();
            server.say("down");
        });
        server.command("start", "the server comes up again after stop", args -> {
            if (port < 0) {
                throw new IllegalArgumentException("the server is up");
            }
            try {
                server.start(port);
            } catch (IOException e) {
                throw new IllegalArgumentException("can't listen on " + port + ": " + e.getMessage());
            }
            port = -1;
        });
    }

    /** The URL on this server of the page NAME (a file "NAME.html" or a published page). */
    public String url(String name) {
        return "http://127.0.0.1:" + server.port() + "/html/" + name + ".html";
    }

    /** Publishes a page with a title and a text (paragraphs split at "\n"); gives its URL. */
    public String publish(String name, String title, String text) {
        if (!name.matches("[A-Za-z0-9_-]+")) {
            throw new IllegalArgumentException("a page name is letters, digits, _ and -");
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n<title>")
                .append(escape(title)).append("</title>\n</head>\n<body>\n<h1>").append(escape(title)).append("</h1>\n");
        for (String paragraph : text.split("\\\\n|\n")) {
            html.append("<p>").append(escape(paragraph)).append("</p>\n");
        }
        html.append("</body>\n</html>\n");
        server.uploads.serve("/html/" + name + ".html", html.toString().getBytes(StandardCharsets.UTF_8));
        published.put(name, title);
        return url(name);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
