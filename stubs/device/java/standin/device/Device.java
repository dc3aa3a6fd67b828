/*
 * Stand-in for the Android device: what a user does to the screen, done on Robolectric's windows.
 * Used by DeviceConsole (typed commands) and by the tests.
 */
package standin.device;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

public final class Device {

    private Device() {
    }

    /** Lets SECONDS of real time pass, running the main looper with its clock kept in step, to the full SECONDS. */
    public static void settle(double seconds) {
        long start = System.currentTimeMillis();
        long clock = SystemClock.uptimeMillis();
        long span = (long) (seconds * 1000);
        long passed;
        do {
            passed = Math.min(span, System.currentTimeMillis() - start);
            long behind = clock + passed - SystemClock.uptimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, behind)));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (passed < span);
    }

    /** The root views of the visible windows, bottom first (activity, dialogs, popups). */
    public static List<View> windows() {
        List<View> visible = new ArrayList<View>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown()) {
                visible.add(root);
            }
        }
        return visible;
    }

    public static View top() {
        List<View> windows = windows();
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    /** Every visible text (and web page address) of every window, then the last toast. */
    public static List<String> screen() {
        List<String> texts = new ArrayList<String>();
        for (View root : windows()) {
            collect(root, texts);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            texts.add("toast: " + toast);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            texts.add("web page: " + ((WebView) view).getUrl());
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (view instanceof EditText && text.getHint() != null) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The visible view, topmost window first, whose text, hint or id name is NAME. */
    public static View find(String name) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        if (name.equals(idName(view))) {
            return view;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (name.contentEquals(text.getText()) || (text.getHint() != null && name.contentEquals(text.getHint()))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Taps the view named NAME (the button it is a word on, its clickable parent, or its list row, where it has no
     * listener of its own).
     */
    public static boolean tap(String name) {
        View found = find(name);
        if (found == null) {
            return false;
        }
        View button = found.hasOnClickListeners() ? null : under(found);
        if (button != null) {
            button.performClick();
            return true;
        }
        View view = found;
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return true;
            }
            view = (View) view.getParent();
        }
        (view.hasOnClickListeners() ? view : found).performClick();
        return true;
    }

    /** The view with a listener that VIEW lies on as its word (a sibling under the middle of it), or null. */
    private static View under(View view) {
        if (!(view.getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        int x = (view.getLeft() + view.getRight()) / 2;
        int y = (view.getTop() + view.getBottom()) / 2;
        for (int i = parent.indexOfChild(view) - 1; i >= 0; i--) {
            View below = parent.getChildAt(i);
            if (below.isShown() && below.hasOnClickListeners() && below.getLeft() <= x && x < below.getRight()
                    && below.getTop() <= y && y < below.getBottom()) {
                return below;
            }
        }
        return null;
    }

    public static boolean type(String name, String text) {
        View view = find(name);
        if (!(view instanceof TextView)) {
            return false;
        }
        ((TextView) view).setText(text);
        return true;
    }

    /** The topmost window's web page, shown or still loading, or null. */
    public static WebView webPage() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            WebView page = webPage(windows.get(i));
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    private static WebView webPage(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView page = webPage(((ViewGroup) view).getChildAt(i));
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /**
     * The page calls its JavaScript bridge: CALL is METHOD (mayaWebUtils.METHOD()) or BRIDGE.METHOD ARG... (string
     * arguments, "" for an empty one); false where the bridge has no such method for pages.
     */
    public static boolean js(String call) {
        List<String> words = new ArrayList<String>();
        for (Matcher word = Pattern.compile("\"([^\"]*)\"|\\S+").matcher(call); word.find(); ) {
            words.add(word.group(1) != null ? word.group(1) : word.group());
        }
        String method = words.isEmpty() ? "" : words.remove(0);
        int dot = method.indexOf('.');
        Class<?>[] types = new Class<?>[words.size()];
        Arrays.fill(types, String.class);
        WebView page = webPage();
        Object bridge = page == null ? null
                : shadowOf(page).getJavascriptInterface(dot < 0 ? "mayaWebUtils" : method.substring(0, dot));
        try {
            Method found = bridge == null ? null : bridge.getClass().getMethod(method.substring(dot + 1), types);
            if (found == null || !found.isAnnotationPresent(JavascriptInterface.class)) {
                return false;
            }
            found.invoke(bridge, words.toArray());
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** The back key, sent to the topmost window that can take focus, as on a phone. */
    public static void back() {
        View top = null;
        for (View window : windows()) {
            if ((((WindowManager.LayoutParams) window.getLayoutParams()).flags
                    & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                top = window;
            }
        }
        long now = SystemClock.uptimeMillis();
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }
}
