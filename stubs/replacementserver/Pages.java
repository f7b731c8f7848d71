/*
 * Replacement server (see Server): the web pages that the app opens (about, knowledge base, guide,
 * certification rule, WeChat authorization, the default demo page, notices), served under /html/.
 * The pages are the HTML files of stubs/replacementserver/pages/; they call the app through
 * galdenia.exec (the app's GaldeniaJSBridge.js). Pages that other parties publish (a notice) come
 * from the "page" command. The shop's own page (/shop/CODE) is built from the shop when asked for.
 * "stop" and "start" take the whole server down and up again.
 */
package replacementserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        server.uploads.serve("/html/" + name + ".html", html(title, Arrays.asList(text.split("\\\\n|\n"))));
        published.put(name, title);
        return url(name);
    }

    /**
     * The shop's page at /shop/CODE, where its link and its banner lead (and the share links of its
     * goods, /shop/CODE/product/SPU): its name, address, phone and what it sells with the prices;
     * null for an unknown shop.
     */
    public byte[] shop(String path) {
        Matcher m = Pattern.compile("/shop/([^/]+)(/product/[^/]+)?").matcher(path);
        synchronized (server) {
            Shops.Shop shop = m.matches() ? server.shops.byCode.get(m.group(1)) : null;
            if (shop == null) {
                return null;
            }
            Map<String, Object> info = server.shops.info(shop);
            List<String> paragraphs = new ArrayList<>();
            paragraphs.add("地址：" + info.get("address"));
            paragraphs.add("电话：" + info.get("phone"));
            for (Guide.Good good : server.guide.shelf(shop)) {
                for (Guide.Item item : good.items) {
                    paragraphs.add(good.name + " " + item.model + "：¥" + Guide.money(item.price));
                }
            }
            return html(shop.name, paragraphs);
        }
    }

    /** A plain page: the title, then the paragraphs. */
    private static byte[] html(String title, List<String> paragraphs) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n<title>")
                .append(escape(title)).append("</title>\n</head>\n<body>\n<h1>").append(escape(title)).append("</h1>\n");
        for (String paragraph : paragraphs) {
            html.append("<p>").append(escape(paragraph)).append("</p>\n");
        }
        html.append("</body>\n</html>\n");
        return html.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
