package com.brivofen.tuleyou.host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivofen.tuleyou.server.SignInRoutes;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: plays the device for Launch and the tests. It keeps the
 * activity stack as the system would (starts what the app starts, hands results back to the caller
 * when an activity finishes), runs the main looper's clock, and reads or touches what is on screen
 * in every window (activities, dialogs, popups).
 */
public class Device {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    /** Intents the app handed to other apps (no component here: installer, settings, browser). */
    public final List<Intent> handedOut = new ArrayList<>();

    private boolean servicesReady;
    /** A page of another app (settings, installer, browser) that the app opened is in front. */
    private boolean outside;

    /** The app's server calls under way (they run on RxJava's io threads), so idle() lets their answers land. */
    private static final AtomicInteger calls = new AtomicInteger();
    private static final ExecutorService io = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "app-io");
        t.setDaemon(true);
        return t;
    });

    static {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(r -> {
            calls.incrementAndGet();
            io.execute(() -> {
                try { r.run(); } finally { calls.decrementAndGet(); }
            });
        }));
    }

    /** Starts an activity as the system would (a launcher tap or an intent from outside). */
    public Device start(Class<? extends Activity> clz) {
        if (!servicesReady) bindableServices();
        push(new Intent(RuntimeEnvironment.getApplication(), clz), null);
        return idle();
    }

    /** bindService to a Service the manifest declares reaches that Service (created here) and its binder. */
    @SuppressWarnings("unchecked")
    private void bindableServices() {
        servicesReady = true;
        android.app.Application app = RuntimeEnvironment.getApplication();
        try {
            android.content.pm.ServiceInfo[] services = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services;
            for (android.content.pm.ServiceInfo info : services == null ? new android.content.pm.ServiceInfo[0] : services) {
                Class<? extends android.app.Service> clz = (Class<? extends android.app.Service>) Class.forName(info.name);
                Intent intent = new Intent(app, clz);
                android.app.Service service = Robolectric.buildService(clz, intent).create().get();
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                        new ComponentName(app, clz), service.onBind(intent));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void push(Intent intent, ShadowActivity.IntentForResult request) {
        Activity current = top();
        if (current != null) shadowOf(Looper.getMainLooper()).idle();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> clz = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(clz, intent);
            if (current != null) stack.get(stack.size() - 1).pause();
            stack.add(c);
            requests.add(request);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the server answer the calls under way (a local answer takes milliseconds of the device's
     * time), and the main looper run what is due now, then follows starts and finishes.
     */
    public Device idle() {
        long end = System.currentTimeMillis() + 5000;
        for (int guard = 0; guard < 50; guard++) {
            while (calls.get() > 0 && System.currentTimeMillis() < end) {
                try { Thread.sleep(2); } catch (InterruptedException e) { break; }
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!follow() && calls.get() == 0) break;
        }
        return this;
    }

    /** Moves the clock on, as waiting on the device would. */
    public Device waitMs(long ms) {
        for (long done = 0; done < ms; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - done)));
            idle();
        }
        return this;
    }

    /** Waits (on the real clock too, for the server's answers) until the screen shows the text. */
    public boolean waitFor(String text, long ms) {
        return until(() -> screenText().contains(text), ms);
    }

    /** Moves the clock on in small steps, with the server's answers (up to ms of real time), until the condition holds. */
    public boolean until(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            waitMs(50);
            if (condition.getAsBoolean()) return true;
            try { Thread.sleep(50); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    private boolean follow() {
        Activity top = top();
        if (top == null) return false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            if (r != null) {
                // Robolectric logs each start in both lists: drop its twin from the plain one
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (r.intent.getComponent() == null) {
                    handedOut.add(r.intent);
                    if (!outside) stack.get(stack.size() - 1).pause().stop();// that app's page covers ours until back
                    outside = true;
                    return true;
                }
                push(r.intent, r.requestCode >= 0 ? withCaller(r, i) : null);
                return true;
            }
        }
        Intent fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (fromApp != null && fromApp.getComponent() != null) {
            push(fromApp, null);
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                finishAt(i);
                return true;
            }
        }
        return false;
    }

    private ShadowActivity.IntentForResult withCaller(ShadowActivity.IntentForResult r, int caller) {
        r.intent.putExtra("host.caller", caller);
        return r;
    }

    private void finishAt(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        ShadowActivity.IntentForResult request = requests.remove(i);
        Activity done = c.get();
        boolean wasTop = i == stack.size();
        if (!done.isDestroyed()) {
            android.os.IBinder windowToken = done.getWindow().getDecorView().getWindowToken();
            android.os.IBinder activityToken = ReflectionHelpers.callInstanceMethod(done, "getActivityToken");
            if (wasTop) c.pause();
            c.stop().destroy();
            closeLeakedWindows(windowToken, done);
            closeLeakedWindows(activityToken, done);
        }
        if (request != null && !stack.isEmpty()) {
            int caller = Math.min(request.intent.getIntExtra("host.caller", stack.size() - 1), stack.size() - 1);
            shadowOf(stack.get(caller).get()).receiveResult(request.intent,
                    shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
            back.restart().resume();
        }
    }

    /** The popups and dialogs a destroyed activity left open go with it, as the system removes leaked windows. */
    private static void closeLeakedWindows(android.os.IBinder token, Activity done) {
        if (token == null) return;
        ReflectionHelpers.callInstanceMethod(windowManagerGlobal(), "closeAll",
                ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, token),
                ReflectionHelpers.ClassParameter.from(String.class, done.getClass().getName()),
                ReflectionHelpers.ClassParameter.from(String.class, "Activity"));
    }

    private static Object windowManagerGlobal() {
        return ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(Device.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
    }

    /** The root views of every window on screen, the newest last. */
    public List<View> windows() {
        List<View> views = ReflectionHelpers.getField(windowManagerGlobal(), "mViews");
        List<View> shown = new ArrayList<>();
        for (View v : views) if (v.isShown() || v.getVisibility() == View.VISIBLE) shown.add(v);
        return shown;
    }

    /** Every visible text on screen, one view a line: "id: text" (ids by name). */
    public String screenText() {
        StringBuilder sb = new StringBuilder();
        for (View root : windows()) collect(root, sb);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast == null && ShadowToast.getLatestToast() != null) toast = firstText(ShadowToast.getLatestToast().getView());
        if (toast != null) sb.append("toast: ").append(toast).append('\n');
        return sb.toString();
    }

    /** The first text in a view tree (a toast with its own view), or null. */
    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).length() > 0) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    private void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if ((t == null || t.length() == 0) && v instanceof EditText) t = ((EditText) v).getHint();
            if (t != null && t.length() > 0) sb.append(id == null ? "-" : id).append(": ").append(t).append('\n');
        } else if (id != null && !(v instanceof ViewGroup)) {
            sb.append(id).append(": [").append(v.getClass().getSimpleName()).append("]\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() <= 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** The newest visible view with this id name, in any window. */
    public View find(String idName) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), idName, null);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + idName + " on screen:\n" + screenText());
    }

    /** The newest visible view showing exactly this text, in any window. */
    public View findText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), null, text);
            if (v != null) return v;
        }
        throw new AssertionError("no text " + text + " on screen:\n" + screenText());
    }

    private static View find(View v, String idName, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (idName != null && idName.equals(idName(v))) return v;
        if (text != null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = find(g.getChildAt(i), idName, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps a view: an item of a list or grid gets an item click, any other view a click. */
    public Device click(View v) {
        View item = v;
        while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
            if (item.isClickable() || item.hasOnClickListeners()) break;
            item = (View) item.getParent();
        }
        if (item.getParent() instanceof AdapterView && !item.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) item.getParent();
            int pos = list.getPositionForView(item);
            list.performItemClick(item, pos, list.getItemIdAtPosition(pos));
        } else {
            item.performClick();
        }
        return idle();
    }

    public Device click(String idName) {
        return click(find(idName));
    }

    public Device clickText(String text) {
        return click(findText(text));
    }

    public Device type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        return idle();
    }

    /** Taps the index-th link (a ClickableSpan) of a text. */
    public Device link(String idName, int index) {
        TextView v = (TextView) find(idName);
        android.text.Spanned text = (android.text.Spanned) v.getText();
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[index].onClick(v);
        return idle();
    }

    public Device key(int code) {
        return keys(code);
    }

    /**
     * Keys held together (a gamepad chord): every key goes down in order, then every key comes up.
     * Keys go to the window on top that takes focus (a dialog, a focusable popup, else the
     * activity); an arrow that nothing there handles moves the focus in that window, as the system does.
     */
    public Device keys(int... codes) {
        View window = keyWindow();
        for (int code : codes) {
            if (!window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code))) moveFocus(window, code);
        }
        for (int code : codes) window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        return idle();
    }

    private View keyWindow() {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            ViewGroup.LayoutParams lp = roots.get(i).getLayoutParams();
            if (!(lp instanceof WindowManager.LayoutParams)
                    || (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) return roots.get(i);
        }
        throw new AssertionError("no window takes keys");
    }

    private static void moveFocus(View window, int code) {
        int direction = code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                : code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
        if (direction == 0) return;
        View focused = window.findFocus();
        View next = focused == null ? window.focusSearch(direction) : focused.focusSearch(direction);
        if (next != null) next.requestFocus(direction);
    }

    /** The user allows a permission (as on the system's permission dialog or settings page), e.g. android.permission.READ_PHONE_STATE. */
    public Device grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        if (permission.equals(android.Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        }
        return this;
    }

    /** The user reads the SMS the backend sent last and types its code into the view. */
    public Device sms(String idName) {
        return type(idName, SignInRoutes.lastSent());
    }

    /** The phone of this WeChat user scans the QR code on screen (waits up to 5 s for it) and allows the sign-in. */
    public Device scan(String wechatUser) {
        until(() -> DiffDevOAuthFactory.shownAuthCode() != null, 5000);
        String authCode = DiffDevOAuthFactory.shownAuthCode();
        if (authCode == null) throw new AssertionError("no WeChat QR code on screen:\n" + screenText());
        SignInRoutes.scanned(authCode, wechatUser);
        DiffDevOAuthFactory.scanShown();
        return idle();
    }

    /** BACK: leaves another app's page that the app opened (our top activity comes back), else goes to the window on top. */
    public Device back() {
        if (!outside) return key(KeyEvent.KEYCODE_BACK);
        outside = false;
        stack.get(stack.size() - 1).restart().resume();
        return idle();
    }

    /** One step of a step list: click:id, text:words, type:id=text, link:id=n, key:code, keys:code+code+..., back, grant:permission, wait:ms, until:text (waits up to 15 s of real time for the text). */
    public Device step(String step) {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (step.contains(":") ? step.substring(0, step.indexOf(':')) : step) {
            case "click": return click(arg);
            case "text": return clickText(arg);
            case "type": return type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            case "sms": return sms(arg);
            case "scan": return scan(arg);
            case "link": return link(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
            case "key": return key(Integer.parseInt(arg));
            case "keys": return keys(java.util.Arrays.stream(arg.split("\\+")).mapToInt(Integer::parseInt).toArray());
            case "back": return back();
            case "grant": return grant(arg);
            case "wait": return waitMs(Long.parseLong(arg));
            case "until": waitFor(arg, 15000); return this;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Draws the top window into a PNG (needs GraphicsMode NATIVE). */
    public File screenshot(String name) throws Exception {
        List<View> roots = windows();
        View root = roots.get(roots.size() - 1);
        int w = root.getWidth() > 0 ? root.getWidth() : 1280, h = root.getHeight() > 0 ? root.getHeight() : 720;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    public static ComponentName launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.getComponentName();
    }
}
