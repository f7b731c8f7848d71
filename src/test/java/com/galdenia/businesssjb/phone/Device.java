package com.galdenia.businesssjb.phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galdenia.businesssjb.netservers.NutriuntionNewWork;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part, on Robolectric: starts the app from its launcher, keeps the activity stack as
 * Android does (an activity that the app starts opens on top; one that finishes hands its result to
 * the one below), answers the app's image capture as the phone's camera app, runs started services,
 * and shows the screen as text. The interactive start command (Phone) and the tests both drive the
 * app through it.
 */
public class Device {
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    /** Set when the phone is short of memory: the system ends the activity under the camera app while that runs. */
    public boolean shortOfMemory;
    private final List<String> toasts = new ArrayList<>();
    public final Application app = RuntimeEnvironment.getApplication();

    public Device() {
        // One external storage with DCIM/Camera, as on a phone; Robolectric gives the public folders (DCIM) a storage of their own.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Gallery.folder().mkdirs();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** Takes a picture with the phone's camera app: it lands in the gallery. */
    public void photo(String name) {
        try {
            Gallery.take(name);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points the app's server setting at the replacement server, as the debug server dialog does. */
    public void setServerUrl(String url) {
        prefs("common_info").edit().putString("server_url", url).commit();
        NutriuntionNewWork.newInstance();
    }

    public SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Starts the MAIN/LAUNCHER activity of the manifest, as the home screen does; the user allows its permissions. */
    public void launch() {
        try {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle(300);
    }

    /** Ends the app: every activity is destroyed, as when its process ends. */
    public void quit() {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).controller.pause().stop().destroy();
        }
        settle(0);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    private void open(Intent intent, int requestCode) {
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            camera(intent, requestCode);
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                toasts.add("(no app here opens " + intent.getAction() + " " + intent.getDataString() + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + component.getClassName(), e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                Entry e = stack.remove(stack.size() - 1);
                e.controller.pause().stop().destroy();
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass() == type) {
                    while (stack.size() > i) {
                        stack.remove(stack.size() - 1).controller.pause().stop().destroy();
                    }
                    break;
                }
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && !stack.isEmpty()) {
            requestCode = stack.get(stack.size() - 1).requestCode;
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.controller.pause();
        }
        stack.add(new Entry(Robolectric.buildActivity(type, intent).setup(), requestCode));
        if (below != null) {
            below.controller.stop();
        }
    }

    /** The phone's camera app: opens over the app, takes a picture into the file that the app gives (EXTRA_OUTPUT) and answers OK. */
    private void camera(Intent intent, int requestCode) {
        try {
            Gallery.take(new File(((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> now = stack.get(stack.size() - 1).controller;
        now.pause().stop();
        if (shortOfMemory) {
            now = remade(stack.size() - 1);
        } else {
            now.restart();
        }
        shadowOf(now.get()).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
        now.resume().visible();
    }

    /** The system ends the top activity and, as the user comes back, makes it again from its saved state. */
    public void remake() {
        stack.get(stack.size() - 1).controller.pause().stop();
        remade(stack.size() - 1).resume().visible();
        settle(300);
    }

    /** Saves the state of the stopped activity at index, destroys it and creates a new one from that state, up to its restore. */
    private ActivityController<? extends Activity> remade(int index) {
        Entry old = stack.get(index);
        Bundle state = new Bundle();
        old.controller.saveInstanceState(state).destroy();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(old.controller.get().getClass(),
                old.controller.get().getIntent()).create(state).start().restoreInstanceState(state).postCreate(state);
        stack.set(index, new Entry(controller, old.requestCode));
        return controller;
    }

    private void close(int index) {
        Entry closing = stack.remove(index);
        Activity finished = closing.controller.get();
        if (index == stack.size()) {
            closing.controller.pause();
            if (!stack.isEmpty()) {
                Entry now = stack.get(stack.size() - 1);
                now.controller.restart();
                if (closing.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(finished);
                    shadowOf(now.controller.get()).callOnActivityResult(closing.requestCode, shadow.getResultCode(), shadow.getResultIntent());
                }
                now.controller.resume();
            }
        }
        closing.controller.stop().destroy();
    }

    /** Runs the main looper for the given time (as the clock moves on) and carries out what the app asked. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean changed;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                changed = false;
                List<ShadowActivity.IntentForResult> started = new ArrayList<>();
                for (ShadowActivity.IntentForResult next; (next = nextStartedActivity()) != null; ) {
                    started.add(0, next);
                }
                for (ShadowActivity.IntentForResult next : started) {
                    open(next.intent, next.requestCode);
                    changed = true;
                }
                List<Intent> startedServices = new ArrayList<>();
                for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                    startedServices.add(0, service);
                }
                for (Intent service : startedServices) {
                    runService(service);
                    changed = true;
                }
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).controller.get().isFinishing()) {
                        close(i);
                        changed = true;
                    }
                }
            } while (changed);
            sleep(50);
            for (View window : windows()) {
                scroll(window);
            }
        } while (System.currentTimeMillis() < end);
        Activity top = top();
        if (top != null) {
            // A phone's window always has a focused view; Robolectric's activity says none unless told.
            View decor = top.getWindow().getDecorView();
            if (decor.findFocus() == null) {
                decor.requestFocus();
            }
            shadowOf(top).setCurrentFocus(decor.findFocus());
        }
        for (String toast : ToastShadow.SHOWN) {
            toasts.add("toast: " + toast);
        }
        ToastShadow.SHOWN.clear();
    }

    /** The latest activity that the app started, from any context, with its request code. */
    private static ShadowActivity.IntentForResult nextStartedActivity() {
        try {
            Method next = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivityForResult");
            next.setAccessible(true);
            return (ShadowActivity.IntentForResult) next.invoke(Shadow.extract(InstrumentationRegistry.getInstrumentation()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    private void runService(Intent intent) {
        try {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, 1);
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();
                services.remove(name);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves scrolls on by the time passed, as drawing a frame does (Robolectric draws none). */
    private static void scroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The windows on the screen, topmost first: popups and dialogs over the top activity. */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        List<View> result = new ArrayList<>();
        Activity top = top();
        try {
            Field field = WindowManagerGlobal.class.getDeclaredField("mViews");
            field.setAccessible(true);
            List<View> roots = new ArrayList<>((List<View>) field.get(WindowManagerGlobal.getInstance()));
            for (View root : roots) {
                if (root.isShown() && !isActivityWindow(root)) {
                    result.add(0, root);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (top != null) {
            result.add(top.getWindow().getDecorView());
        }
        return result;
    }

    private boolean isActivityWindow(View root) {
        for (Entry e : stack) {
            if (e.controller.get().getWindow().getDecorView() == root) {
                return true;
            }
        }
        return false;
    }

    /** The screen as text: the top activity's visible views, then any dialog or popup, then new toasts. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        sb.append("== ").append(top == null ? "(no activity: the app has closed)" : top.getClass().getSimpleName()).append('\n');
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (i < windows.size() - 1 || top == null) {
                sb.append("-- window over it:\n");
            }
            dump(windows.get(i), sb);
        }
        for (String toast : toasts) {
            sb.append(toast).append('\n');
        }
        toasts.clear();
        return sb.toString();
    }

    /** Visible and not beside the screen (as a pager's other pages are). */
    private boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return view.getVisibility() == View.VISIBLE && at[0] < app.getResources().getDisplayMetrics().widthPixels
                && at[0] + view.getWidth() > 0;
    }

    private void dump(View view, StringBuilder sb) {
        if (!onScreen(view)) {
            return;
        }
        String line = describe(view);
        if (line != null) {
            sb.append("  ").append(line).append('\n');
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), sb);
            }
        }
    }

    private String describe(View view) {
        String id = idName(view);
        String text = null;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) {
                text = "\"" + tv.getText().toString().replace("\n", "\\n") + "\"";
            } else if (tv.getHint() != null) {
                text = "hint=\"" + tv.getHint() + "\"";
            }
        } else if (view instanceof WebView) {
            text = "url=" + ((WebView) view).getUrl() + " title=\"" + ((WebView) view).getTitle() + "\"";
        }
        if ((id == null && text == null) || (view instanceof ViewGroup && !(view instanceof WebView) && !view.isClickable())) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (id != null) {
            sb.append('#').append(id).append(' ');
        }
        sb.append(view.getClass().getSimpleName());
        if (text != null) {
            sb.append(' ').append(text);
        }
        if (view instanceof Checkable) {
            sb.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        if (!view.isEnabled()) {
            sb.append(" [disabled]");
        }
        return sb.toString();
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return app.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The first visible view whose id name, text or hint is the key: in the topmost window, which takes the touches.
     * "KEY#N" names the N-th such view on the screen (1-based), e.g. the button of a list's second row.
     */
    public View find(String key) {
        List<View> windows = windows();
        String name = key.matches(".+#\\d+") ? key.substring(0, key.lastIndexOf('#')) : key;
        int[] left = {name.length() < key.length() ? Integer.parseInt(key.substring(name.length() + 1)) : 1};
        View found = windows.isEmpty() ? null : find(windows.get(0), name, left);
        if (found != null) {
            return found;
        }
        throw new IllegalArgumentException("no view '" + key + "' on the screen");
    }

    private View find(View view, String key, int[] left) {
        if (!onScreen(view)) {
            return null;
        }
        if ((key.equals(idName(view)) || (view instanceof TextView && (key.equals(((TextView) view).getText().toString())
                || (((TextView) view).getText().length() == 0 && ((TextView) view).getHint() != null
                && key.equals(((TextView) view).getHint().toString()))))) && --left[0] == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view: the nearest clickable view that holds it, or the list row that holds it. */
    public void tap(String key) {
        View view = find(key);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle(500);
                return;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                settle(500);
                return;
            }
        }
        // Nothing that holds it takes taps: the finger lands on its middle, on what is shown there (a pager's page).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        settle(500);
    }

    /**
     * Touches a wheel picker the given rows below (negative: above) its middle, which turns it to that row. A row is
     * the wheel's row of text as the eye sees it (LoopView's itemHeight), whatever the wheel's height.
     */
    public void wheel(String key, int rows) {
        View wheel = find(key);
        float x = wheel.getWidth() / 2f, y;
        try {
            Field row = wheel.getClass().getDeclaredField("itemHeight");
            row.setAccessible(true);
            y = wheel.getHeight() / 2f + rows * row.getInt(wheel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(1000);
    }

    /** Pulls the view down with a finger from its top, as pull-to-refresh wants. */
    public void pull(String key) {
        View view = find(key);
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 40, 120, 400, 800};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        settle(1000);
    }

    /**
     * Swipes the scrollable view (a list, a RecyclerView, a scroll view) up by the screens (negative: back down) with
     * a finger through its window, a screen at a time, stopping before it lifts: the app's scroll listeners run.
     */
    public void scroll(String key, int screens) {
        View view = find(key);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, from = at[1] + (screens > 0 ? view.getHeight() - 1 : 1);
        float to = from + (screens > 0 ? -1 : 1) * (view.getHeight() + ViewConfiguration.get(app).getScaledTouchSlop());
        for (int i = 0; i < Math.abs(screens); i++) {
            long t = SystemClock.uptimeMillis();
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int j = 1; j <= 10; j++) {
                view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * j, MotionEvent.ACTION_MOVE, x, from + (to - from) * j / 10, 0));
            }
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 480, MotionEvent.ACTION_MOVE, x, to, 0));
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, to, 0));
            settle(500);
        }
    }

    /** Types text into a field found by its id name or hint, replacing what it held. */
    public void type(String key, String text) {
        View view = find(key);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("'" + key + "' is not a text field");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle(300);
    }

    /** The back key: closes a popup or dialog if one shows, else goes to the top activity. */
    public void back() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else if (dialog != null && dialog.isShowing()) {
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (top() != null) {
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle(300);
    }

    private int bridgeCalls;

    /**
     * A page's call to the app, galdenia.exec(success, error, PLUGIN, METHOD, PARAMS) of
     * GaldeniaJSBridge.js, made as the page makes it (Robolectric's WebView runs no JavaScript): the
     * JavascriptInterface "galdenia" of the WebView on the screen is called on a JavaBridge thread
     * with the callback names that the script passes. Gives the app's answers to the page (the
     * "javascript:" URLs that it ran).
     */
    public List<String> js(String plugin, String method, String params) {
        WebView page = null;
        for (View window : windows()) {
            page = page != null ? page : webView(window);
        }
        if (page == null) {
            throw new IllegalArgumentException("no web page on the screen");
        }
        WebViewShadow shadow = Shadow.extract(page);
        Object bridge = shadow.getJavascriptInterface("galdenia");
        int before = shadow.scripts.size();
        int n = ++bridgeCalls;
        RuntimeException[] failed = new RuntimeException[1];
        Thread thread = new Thread(() -> {
            try {
                bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class, String.class)
                        .invoke(bridge, "galdeniaSuccess" + n, "galdeniaError" + n, plugin, method, params);
            } catch (ReflectiveOperationException e) {
                failed[0] = new IllegalStateException("the bridge failed: " + (e.getCause() != null ? e.getCause() : e), e);
            }
        }, "JavaBridge");
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failed[0] != null) {
            throw failed[0];
        }
        settle(300);
        return new ArrayList<>(shadow.scripts.subList(before, shadow.scripts.size()));
    }

    private static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Saves every preferences file of the app, as the phone keeps them between starts. */
    public Map<String, Map<String, ?>> savePrefs() {
        Map<String, Map<String, ?>> all = new HashMap<>();
        String[] files = new File(app.getDataDir(), "shared_prefs").list();
        for (String file : files == null ? new String[0] : files) {
            String name = file.replaceAll("\\.xml$", "");
            all.put(name, new HashMap<>(prefs(name).getAll()));
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    public void restorePrefs(Map<String, Map<String, ?>> all) {
        for (Map.Entry<String, Map<String, ?>> file : all.entrySet()) {
            SharedPreferences.Editor editor = prefs(file.getKey()).edit();
            for (Map.Entry<String, ?> e : file.getValue().entrySet()) {
                Object v = e.getValue();
                if (v instanceof String) {
                    editor.putString(e.getKey(), (String) v);
                } else if (v instanceof Integer) {
                    editor.putInt(e.getKey(), (Integer) v);
                } else if (v instanceof Long) {
                    editor.putLong(e.getKey(), (Long) v);
                } else if (v instanceof Boolean) {
                    editor.putBoolean(e.getKey(), (Boolean) v);
                } else if (v instanceof Float) {
                    editor.putFloat(e.getKey(), (Float) v);
                } else if (v instanceof Set) {
                    editor.putStringSet(e.getKey(), (Set<String>) v);
                }
            }
            editor.commit();
        }
    }
}
