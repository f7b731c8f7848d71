package com.galdenia.businesssjb.phone;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import replacementserver.Server;

/**
 * The start command: starts the replacement server on 127.0.0.1:PORT (default 8080) and the app
 * as a phone process (PhoneSession), then reads typed lines. "server ..." goes to the server's
 * console, "restart" ends the app's process and starts it again (the server keeps running),
 * "quit" ends both; every other line is a command of the phone:
 * tap KEY | type KEY TEXT | wheel KEY ROWS | pull KEY | scroll KEY [SCREENS] | photo NAME | back | wait [SECONDS] | screen,
 * where KEY is a view's id name, text or hint.
 */
public class Phone {
    public static void main(String[] args) throws IOException, InterruptedException {
        Server server = new Server(System.out).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Process app = startApp(server.port());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            line = line.trim();
            if (line.startsWith("server ")) {
                server.console(line.substring(7));
            } else if (line.equals("restart")) {
                stop(app);
                app = startApp(server.port());
            } else if (!app.isAlive()) {
                System.out.println("(the app is not running: restart or quit)");
            } else {
                Writer toApp = new OutputStreamWriter(app.getOutputStream(), StandardCharsets.UTF_8);
                toApp.write(line + "\n");
                toApp.flush();
            }
        }
        stop(app);
        server.stop();
    }

    private static Process startApp(int port) throws IOException {
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Drobolectric.usePreinstrumentedJars=false", "--add-opens=java.base/java.io=ALL-UNNAMED",
                "-cp", System.getProperty("java.class.path"), PhoneSession.class.getName(), "http://127.0.0.1:" + port + "/")
                .redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT).start();
    }

    private static void stop(Process app) throws IOException, InterruptedException {
        if (app.isAlive()) {
            app.getOutputStream().write("quit\n".getBytes(StandardCharsets.UTF_8));
            app.getOutputStream().flush();
        }
        app.waitFor();
    }
}
