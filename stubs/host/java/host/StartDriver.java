// Stand-in for the Android host (launcher, activity manager, screen and touch): starts the app under Robolectric.
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The README's start command: stand-in server, then SplashActivity under Robolectric, driven from standard input. */
public final class StartDriver {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        StubServer server = StubServer.start();
        System.setProperty("healthcontrol.api", server.baseUrl());
        System.out.println("stand-in server: " + server.baseUrl());
        org.junit.runner.Result result = JUnitCore.runClasses(Session.class);
        for (Failure f : result.getFailures()) {
            System.out.println("session failed: " + f.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** One run of the app (a Robolectric "test", so that MyApplication comes from the manifest). */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public static class Session {
        private static final String PKG = "com.midelin.healthcontrol.";
        private static final String HELP = "commands: tap <id|text>, text <id> <text>, tapitem <id> <position>, back,"
                + " wait <ms>, show, shot <file.png>, start <activity> [key=value ...], quit";
        private final LinkedList<ActivityController<? extends Activity>> stack = new LinkedList<>();
        private final Map<Activity, Integer> requests = new IdentityHashMap<>();
        private final Set<PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
        private Application app;
        private int toasts;

        @Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            System.out.println(HELP);
            launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, PKG + "activity.SplashActivity"), -1);
            settle();
            show();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                line = line.trim();
                if (line.isEmpty()) continue;
                System.out.println("> " + line);
                try {
                    if (!command(line)) continue;
                } catch (Throwable e) {
                    report(e);
                }
                settle();
                show();
            }
        }

        /** Runs one command; false when there is nothing new to show. */
        private boolean command(String line) throws Exception {
            String[] w = line.split("\\s+", 2);
            String rest = w.length > 1 ? w[1] : "";
            switch (w[0]) {
                case "tap": {
                    View v = find(rest);
                    if (v == null) return false;
                    while (!v.isClickable() && !v.hasOnClickListeners() && v.getParent() instanceof View) {
                        v = (View) v.getParent();
                    }
                    v.performClick();
                    return true;
                }
                case "text": {
                    String[] p = rest.split(" ", 2);
                    View v = find(p[0]);
                    if (v == null) return false;
                    if (!(v instanceof TextView)) return say(p[0] + " is no text field");
                    ((TextView) v).setText(p.length > 1 ? p[1] : "");
                    return true;
                }
                case "tapitem":
                    return tapItem(rest);
                case "back": {
                    Dialog d = dialog();
                    if (d != null) d.onBackPressed();
                    else if (current() != null) current().onBackPressed();
                    return true;
                }
                case "wait":
                    ShadowLooper.idleMainLooper(Long.parseLong(rest), TimeUnit.MILLISECONDS);
                    return true;
                case "show":
                    return true;
                case "shot":
                    shot(rest);
                    return false;
                case "start":
                    return start(rest.split("\\s+"));
                default:
                    return say(HELP);
            }
        }

        private boolean tapItem(String rest) {
            String[] p = rest.split("\\s+");
            if (p.length != 2) return say("tapitem <id> <position>");
            View v = find(p[0]);
            if (v == null) return false;
            int pos = Integer.parseInt(p[1]);
            if (v instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) v;
                rv.scrollToPosition(pos);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
                if (h == null) return say("no item " + pos + " in " + p[0]);
                View item = h.itemView;
                if (!item.hasOnClickListeners()) {
                    View c = firstClickable(item);
                    if (c != null) item = c;
                }
                item.performClick();
            } else if (v instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) v;
                if (pos >= av.getCount()) return say("no item " + pos + " in " + p[0]);
                View item = av.getChildAt(pos - av.getFirstVisiblePosition());
                av.performItemClick(item, pos, av.getItemIdAtPosition(pos));
            } else {
                return say(p[0] + " is no list");
            }
            return true;
        }

        private boolean start(String[] p) {
            Class<?> cls = load(p[0]);
            if (cls == null) cls = load(PKG + p[0].replaceFirst("^\\.", ""));
            if (cls == null || !Activity.class.isAssignableFrom(cls)) {
                return say("no activity " + p[0] + " in the build");
            }
            try {
                app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return say(cls.getName() + " is not declared in the manifest");
            }
            Intent intent = new Intent(app, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            for (int i = 1; i < p.length; i++) {
                String[] kv = p[i].split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
            launch(intent, -1);
            return true;
        }

        // ---- the activity manager's part ----

        private Activity current() {
            return stack.isEmpty() ? null : stack.getLast().get();
        }

        /** Creates, starts and resumes the activity of an Intent on top of the stack. */
        private void launch(Intent intent, int requestCode) {
            ComponentName c = intent.getComponent();
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                return; // answered by grantPermissions()
            }
            if (c == null) {
                ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
                if (ri == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
                    say("not followed (no activity of the app handles it): " + intent);
                    return;
                }
                c = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                intent = new Intent(intent).setComponent(c);
            }
            Class<?> cls = load(c.getClassName());
            if (cls == null) {
                Bundle extras = intent.getExtras();
                say("not in the build, staying: " + c.getClassName() + (extras == null ? "" : " " + extras));
                return;
            }
            int flags = intent.getFlags();
            int from = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 ? 0 : stack.size();
            for (int i = 0; i < stack.size() && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0; i++) {
                if (stack.get(i).get().getClass() == cls) from = i;
            }
            for (int i = from; i < stack.size(); i++) stack.get(i).get().finish();
            ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.getLast();
            if (top != null) top.pause();
            ActivityController<? extends Activity> ctl =
                    Robolectric.buildActivity(cls.asSubclass(Activity.class), intent);
            requests.put(ctl.get(), requestCode);
            try {
                stack.add(ctl.setup());
            } catch (RuntimeException e) {
                requests.remove(ctl.get());
                if (top != null) top.resume();
                throw e;
            }
            if (top != null) top.stop();
        }

        /** Drops finished activities; the one below a finished top gets its result and comes back. */
        private void sweep() {
            ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.getLast();
            Integer requestCode = null;
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    it.remove();
                    Integer code = requests.remove(c.get());
                    if (c == top) requestCode = code;
                    if (c == top && !c.get().isDestroyed()) c.pause().stop();
                    if (!c.get().isDestroyed()) c.destroy();
                }
            }
            if (top != null && !stack.isEmpty() && stack.getLast() != top) {
                if (requestCode != null && requestCode >= 0) {
                    shadowOf(stack.getLast().get()).receiveResult(top.get().getIntent(),
                            shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
                }
                stack.getLast().restart().resume();
            }
        }

        /** Lets the main looper and pending HTTP calls settle, following started and finished activities. */
        private void settle() {
            for (int round = 0; round < 20; round++) {
                try {
                    idle();
                    boolean granted = grantPermissions();
                    List<IntentForResult> started = new ArrayList<>();
                    for (IntentForResult i; (i = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
                        started.add(i);
                    }
                    shadowOf(app).clearNextStartedActivities();
                    Collections.reverse(started);
                    int size = stack.size();
                    Activity top = current();
                    for (IntentForResult i : started) launch(i.intent, i.requestCode);
                    sweep();
                    if (!granted && started.isEmpty() && size == stack.size() && top == current()) return;
                } catch (Throwable e) {
                    report(e);
                }
            }
        }

        /** The system's permission dialog, answered "allow". */
        private boolean grantPermissions() {
            Activity a = current();
            PermissionsRequest r = a == null ? null : shadowOf(a).getLastRequestedPermission();
            if (r == null || !answered.add(r)) return false;
            shadowOf(app).grantPermissions(r.requestedPermissions);
            int[] results = new int[r.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
            say("permissions granted: " + Arrays.toString(r.requestedPermissions));
            a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
            return true;
        }

        private static void idle() throws InterruptedException {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            long end = System.currentTimeMillis() + 2000;
            for (int quiet = 0; quiet < 4 && System.currentTimeMillis() < end; ) {
                boolean busy = !main.isIdle() || httpInFlight();
                main.idle();
                quiet = busy ? 0 : quiet + 1;
                Thread.sleep(50);
            }
        }

        /** OkHttp names its worker thread after the URL while a call is running. */
        private static boolean httpInFlight() {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().startsWith("OkHttp http")) return true;
            }
            return false;
        }

        // ---- the screen ----

        /** The latest showing dialog of the current activity. */
        private Dialog dialog() {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Context c = shown.get(i).getContext();
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (shown.get(i).isShowing() && (c == current() || !(c instanceof Activity))) return shown.get(i);
            }
            return null;
        }

        /** The shown views (on the screen only, or also those scrolled out of it), the showing dialog's first. */
        private List<View> views(boolean onScreen) {
            List<View> out = new ArrayList<>();
            if (dialog() != null) collect(dialog().getWindow().getDecorView(), out, onScreen);
            if (current() != null) collect(current().getWindow().getDecorView(), out, onScreen);
            return out;
        }

        private static void collect(View v, List<View> out, boolean onScreen) {
            if (!v.isShown() || onScreen && !v.getGlobalVisibleRect(new Rect())) return;
            out.add(v);
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out, onScreen);
            }
        }

        /** A view by id name, else a TextView by its text; on the screen first (pages of a ViewPager share ids). */
        private View find(String key) {
            for (int pass = 0; pass < 4; pass++) {
                for (View v : views(pass % 2 == 0)) {
                    if (pass < 2 ? key.equals(idName(v))
                            : v instanceof TextView && key.equals(((TextView) v).getText().toString())) return v;
                }
            }
            say("no visible view " + key);
            return null;
        }

        private static View firstClickable(View v) {
            if (v.hasOnClickListeners()) return v;
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                View c = firstClickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
            return null;
        }

        private static String idName(View v) {
            int id = v.getId();
            if (id == View.NO_ID) return null;
            try {
                Resources r = v.getResources();
                return "android".equals(r.getResourcePackageName(id)) ? null : r.getResourceEntryName(id);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }

        private void show() {
            Activity a = current();
            System.out.println("== " + (a == null ? "(no activity)" : a.getClass().getName()));
            if (a != null) print(a.getWindow().getDecorView());
            Dialog d = dialog();
            if (d != null) {
                System.out.println("-- dialog " + d.getClass().getName());
                print(d.getWindow().getDecorView());
            }
            if (ShadowToast.shownToastCount() != toasts) {
                toasts = ShadowToast.shownToastCount();
                Toast t = ShadowToast.getLatestToast();
                String text = ShadowToast.getTextOfLatestToast();
                if (text == null && t != null && t.getView() != null) {
                    StringBuilder b = new StringBuilder();
                    texts(t.getView(), b);
                    text = b.toString().trim();
                }
                System.out.println("toast: " + text);
            }
        }

        private static void texts(View v, StringBuilder b) {
            if (v instanceof TextView) b.append(((TextView) v).getText()).append(' ');
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }

        private static void print(View root) {
            List<View> all = new ArrayList<>();
            collect(root, all, true);
            for (View v : all) {
                String id = idName(v);
                String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
                boolean target = !(v instanceof ViewGroup) || v.isClickable() || v.hasOnClickListeners()
                        || v instanceof RecyclerView || v instanceof AdapterView;
                if (text.isEmpty() && (id == null || !target)) continue;
                StringBuilder b = new StringBuilder("  ").append(id == null ? "-" : id).append("  ");
                String name = v.getClass().getSimpleName();
                b.append(name.isEmpty() ? v.getClass().getName() : name);
                if (!text.isEmpty() || v instanceof EditText) {
                    b.append("  \"").append(text.replace("\n", "\\n")).append('"');
                }
                if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) {
                    b.append(" (hint: ").append(((EditText) v).getHint()).append(')');
                }
                if (v instanceof CompoundButton) b.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
                if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                    b.append(" (").append(((RecyclerView) v).getAdapter().getItemCount()).append(" items)");
                }
                if (v instanceof AdapterView) b.append(" (").append(((AdapterView<?>) v).getCount()).append(" items)");
                System.out.println(b);
            }
        }

        private void shot(String file) throws Exception {
            View root = current() != null ? current().getWindow().getDecorView() : null;
            if (root == null || root.getWidth() == 0) {
                say("nothing to draw");
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (dialog() != null) {
                View d = dialog().getWindow().getDecorView();
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            say("saved " + file + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        }

        private static Class<?> load(String name) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                return null;
            }
        }

        private static boolean say(String s) {
            System.out.println(s);
            return false;
        }

        private static void report(Throwable e) {
            System.out.println("error: " + e);
            e.printStackTrace();
        }
    }
}
