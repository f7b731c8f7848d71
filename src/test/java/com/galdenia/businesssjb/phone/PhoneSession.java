/*
 * Runs the app under Robolectric for one phone session and drives it from typed lines. main hands
 * the server URL to the test through a system property, since JUnitCore starts run() itself with
 * no arguments. run() restores the saved preferences, launches the app and prints its screen. Each
 * line then becomes one Device call, after which the screen is printed again. A failing command
 * prints its exception and the session goes on. When input ends, "quit" arrives or top() returns
 * null, the preferences are written back for the next run.
 */
package com.galdenia.businesssjb.phone;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One run of the app, as a phone process (started by Phone): runs the app under Robolectric and
 * reads the phone's commands from standard input (see Phone). The app's preferences are kept
 * between runs in target/phone-state.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSession {
    private static final File STATE = new File("target/phone-state");

    /** Argument: the server's URL. */
    public static void main(String[] args) {
        System.setProperty("phone.server", args[0]);
        // Failures are only printed; the exit status stays 0 either way.
        for (Failure failure : new JUnitCore().run(PhoneSession.class).getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws IOException, ClassNotFoundException {
        Device device = new Device();
        if (STATE.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(STATE))) {
                // The map is read back with an unchecked cast; it is what savePrefs returned at
                // the end of the last run.
                device.restorePrefs((Map<String, Map<String, ?>>) in.readObject());
            }
        }
        device.setServerUrl(System.getProperty("phone.server"));
        device.launch();
        System.out.print(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // A limit of three keeps spaces inside the last word, so "type note hello world" types
            // "hello world" into note.
            String[] words = line.split("\\s+", 3);
            try {
                if (line.isEmpty()) {
                    continue;
                } else if (words[0].equals("quit")) {
                    break;
                } else if (words[0].equals("tap") && words.length > 1) {
                    // Everything after "tap" is the key, so "tap Save changes" taps the key "Save
                    // changes".
                    device.tap(line.substring(4).trim());
                } else if (words[0].equals("type") && words.length > 2) {
                    device.type(words[1], words[2]);
                } else if (words[0].equals("photo") && words.length > 1) {
                    device.photo(words[1]);
                } else if (words[0].equals("pull") && words.length > 1) {
                    device.pull(words[1]);
                } else if (words[0].equals("scroll") && words.length > 1) {
                    // A count that is not a number throws NumberFormatException, which the catch
                    // below prints as "! ...".
                    device.scroll(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                } else if (words[0].equals("wheel") && words.length > 2) {
                    device.wheel(words[1], Integer.parseInt(words[2]));
                } else if (words[0].equals("remake")) {
                    if (words.length > 1 && words[1].equals("camera")) {
                        device.shortOfMemory = true;
                    } else {
                        device.remake();
                    }
                } else if (words[0].equals("back")) {
                    device.back();
                } else if (words[0].equals("js") && words.length > 2) {
                    // Four parts keep JSON with spaces whole in call[3]; without JSON the page
                    // gets "{}".
                    String[] call = line.split("\\s+", 4);
                    for (String answer : device.js(call[1], call[2], call.length > 3 ? call[3] : "{}")) {
                        System.out.println("page got: " + answer);
                    }
                } else if (words[0].equals("wait")) {
                    // Seconds become milliseconds: "wait 0.5" settles for 500 ms, and a bare
                    // "wait" for 2500 ms.
                    device.settle((long) (1000 * (words.length > 1 ? Double.parseDouble(words[1]) : 2.5)));
                } else if (!words[0].equals("screen")) {
                    System.out.println("commands: tap KEY | type KEY TEXT | wheel KEY ROWS | pull KEY | scroll KEY [SCREENS] | photo NAME | remake [camera] | back | js PLUGIN METHOD [JSON] | wait [SECONDS] | screen | quit");
                    // An unknown command prints the help and skips the screen that every other
                    // command prints.
                    continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            System.out.print(device.screen());
            if (device.top() == null) {
                break;
            }
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(STATE))) {
            out.writeObject(new HashMap<>(device.savePrefs()));
        }
    }
}
