/*
 * Replacement server (see Server): images that the app uploads (/sw/upload/image, base64), kept in
 * memory and served back from the URLs that the upload answers, and other files it serves.
 */
package replacementserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Uploads {
    private final Server server;
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    Uploads(Server server) {
        this.server = server;
        server.route("/sw/upload/image", false, r -> {
            if (r.json == null || !r.json.has("picList") || r.json.getAsJsonArray("picList").size() == 0) {
                throw new Server.ApiError("请选择图片");
            }
            List<String> urls = new ArrayList<>();
            for (JsonElement pic : r.json.getAsJsonArray("picList")) {
                urls.add(put(Base64.getMimeDecoder().decode(pic.getAsString()), "jpg"));
            }
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("imgUrl", urls);
            return res;
        });
    }

    /** Keeps a file and gives its URL on this server. */
    public String put(byte[] content, String extension) {
        String path = "/files/" + (files.size() + 1) + "." + extension;
        files.put(path, content);
        return "http://127.0.0.1:" + server.port() + path;
    }

    /** Serves a file at a fixed path of this server (a web page that the app opens), replacing what was there. */
    public void serve(String path, byte[] content) {
        files.put(path, content);
    }

    public byte[] file(String path) {
        return files.get(path);
    }
}
