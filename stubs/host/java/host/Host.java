// Stand-in for the Android host (activity manager, screen and touch) over Robolectric; used by StartDriver and tests.
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.liteav.demo.play.TCVodCloud;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** The host's part: follows started and finished activities, answers permission requests, reads and touches views. */
public final class Host {
    /** One frame of the display: screens are drawn when the clock passes a frame, as on a device. */
    private static final Duration FRAME = Duration.ofMillis(16);
    private final LinkedList<ActivityController<? extends Activity>> stack = new LinkedList<>();
    private final Map<Activity, Integer> requests = new IdentityHashMap<>();
    private final Set<PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<Throwable> errors = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private Bitmap frame;

    private static final String WECHAT = "com.tencent.mm";
    /** The one user of the host's WeChat. */
    private static final String WECHAT_OPENID = "oWx7kHostUser01";
    private static boolean teamsRegistered;
    private final Map<WebView, String> pages = new WeakHashMap<>();

    public Host() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(FRAME);
        if (!teamsRegistered) registerTeams(); // once: the IM service outlives the app's process
        teamsRegistered = true;
        uploadVideos();
        installPaymentApps();
    }

    private static JsonObject seed() {
        return new JsonParser().parse(new InputStreamReader(Host.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The vendor uploaded its course videos (name, length) to Tencent Cloud VOD; the player finds them by file id. */
    private static void uploadVideos() {
        for (JsonElement e : seed().getAsJsonArray("course_series")) {
            JsonObject video = e.getAsJsonObject();
            TCVodCloud.upload(video.get("video_id").getAsString(), video.get("title").getAsString(),
                    video.get("video_duration").getAsInt());
        }
    }

    /** WeChat and Alipay count as installed: the host stands in for them, through the payment stand-in. */
    private void installPaymentApps() {
        for (String name : new String[] {WECHAT, "com.eg.android.AlipayGphone"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            p.signatures = new Signature[] {new Signature(name.getBytes(StandardCharsets.UTF_8))}; // the host's, not the maker's
            shadowOf(app.getPackageManager()).installPackage(p);
        }
    }

    /**
     * The vendor's backend keeps Tencent IM in step with its data: each of its people has an IM profile (nickname,
     * picture), each team an IM group (name, picture, custom info, members), and it posts its own messages (cards the
     * app reads) into a team's group. Here from the stand-in server's seed.
     */
    private static void registerTeams() {
        JsonObject seed = seed();
        List<JsonObject> people = new ArrayList<>();
        for (JsonElement u : seed.getAsJsonArray("users")) {
            people.add(u.getAsJsonObject());
            JsonObject advisor = u.getAsJsonObject().getAsJsonObject("advisor_info");
            if (advisor != null) {
                advisor.add("user_id", advisor.get("advisor_id"));
                people.add(advisor);
            }
        }
        for (JsonElement c : seed.getAsJsonArray("socials")) people.add(c.getAsJsonObject().getAsJsonObject("docker_info"));
        for (JsonElement d : seed.getAsJsonArray("personal_doctors")) people.add(d.getAsJsonObject());
        V2TIMManager im = V2TIMManager.getInstance();
        for (JsonObject p : people) {
            im.login(p.get("user_id").getAsString(), "backend", null);
            V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
            profile.setNickname(p.get("nick_name").getAsString());
            profile.setFaceUrl(p.get("avatar").getAsString());
            im.setSelfInfo(profile, null);
        }
        for (JsonElement e : seed.getAsJsonArray("teams")) {
            JsonObject team = e.getAsJsonObject();
            V2TIMGroupInfo group = new V2TIMGroupInfo();
            group.setGroupID(team.get("im_group_id").getAsString());
            group.setGroupName(team.get("name").getAsString());
            group.setFaceUrl(team.get("img_url").getAsString());
            Map<String, byte[]> custom = new HashMap<>();
            for (Map.Entry<String, JsonElement> c : team.getAsJsonObject("im_custom_info").entrySet()) {
                custom.put(c.getKey(), c.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
            group.setCustomInfo(custom);
            List<V2TIMCreateGroupMemberInfo> members = new ArrayList<>();
            for (JsonElement m : seed.getAsJsonArray("team_members")) {
                if (m.getAsJsonObject().get("team_id").equals(team.get("id"))) {
                    V2TIMCreateGroupMemberInfo member = new V2TIMCreateGroupMemberInfo();
                    member.setUserID(m.getAsJsonObject().get("user_id").getAsString());
                    members.add(member);
                }
            }
            V2TIMManager.getGroupManager().createGroup(group, members, null);
        }
        for (JsonElement e : seed.getAsJsonArray("team_messages")) { // what the backend posted into a team's group
            JsonObject m = e.getAsJsonObject();
            im.login(m.get("from_account").getAsString(), "backend", null);
            V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(
                    m.get("data").toString().getBytes(StandardCharsets.UTF_8), m.get("description").getAsString(), null);
            V2TIMManager.getMessageManager().sendMessage(msg, null, m.get("im_group_id").getAsString(),
                    V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, null);
        }
        im.logout(null);
    }

    public Application app() {
        return app;
    }

    /** What the app threw while the host was running it. */
    public List<Throwable> errors() {
        return errors;
    }

    // ---- the activity manager's part ----

    public Activity current() {
        return stack.isEmpty() ? null : stack.getLast().get();
    }

    public Activity launch(Class<? extends Activity> cls) {
        return launch(new Intent(app, cls));
    }

    /** Starts an Intent's activity, as the launcher or {@code am start} does, and lets the app settle. */
    public Activity launch(Intent intent) {
        launch(intent, -1);
        settle();
        return current();
    }

    /** Creates, starts and resumes the activity of an Intent on top of the stack. */
    private void launch(Intent intent, int requestCode) {
        ComponentName c = intent.getComponent();
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            return; // answered by grantPermissions()
        }
        if (answer(intent, requestCode) || answerWeChat(intent)) return;
        if (c == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            // On a device another app's activity would start, and startActivity would throw
            // ActivityNotFoundException when nothing resolves; here the Intent is only logged and
            // dropped.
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
        // Only CLEAR_TASK and CLEAR_TOP are read, and CLEAR_TASK acts without NEW_TASK, which
        // Android requires for it. SINGLE_TOP and the manifest's launchMode are ignored, so a
        // matching activity is always finished and recreated; Android would hand a singleTop one
        // the Intent through onNewIntent.
        int flags = intent.getFlags();
        int from = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 ? 0 : stack.size();
        for (int i = 0; i < stack.size() && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0; i++) {
            if (stack.get(i).get().getClass() == cls) from = i;
        }
        for (int i = from; i < stack.size(); i++) stack.get(i).get().finish();
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.getLast();
        if (top != null) top.pause();
        ActivityController<? extends Activity> ctl = Robolectric.buildActivity(cls.asSubclass(Activity.class), parceled(intent));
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

    /**
     * The system's camera and gallery, answered at once with a blank picture (the host has no camera and no photos):
     * the camera writes it to the Uri in EXTRA_OUTPUT, the gallery (ACTION_PICK, ACTION_GET_CONTENT for pictures)
     * gives its Uri; the activity that asked gets RESULT_OK.
     */
    private boolean answer(Intent intent, int requestCode) {
        Intent result = new Intent();
        String action = String.valueOf(intent.getAction());
        Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        boolean pick = action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT);
        try {
            // A camera Intent without EXTRA_OUTPUT is not answered here, whereas a device's camera
            // app returns a small thumbnail in the result's "data" extra.
            if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) && out != null) {
                try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
                    copyPhoto(o);
                }
                say("camera: took a picture into " + out);
            } else if (pick && forPictures(intent)) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File photo = new File(dir, "photo.jpg");
                dir.mkdirs();
                try (OutputStream o = new FileOutputStream(photo)) {
                    copyPhoto(o);
                }
                result.setData(Uri.fromFile(photo));
                say("gallery: picked " + result.getData());
            } else {
                return false;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Activity asker = current();
        if (asker != null && requestCode >= 0) shadowOf(asker).receiveResult(intent, Activity.RESULT_OK, result);
        return true;
    }

    /**
     * WeChat, whose one user approves each app's login request (SendAuth) at once: WeChat's OAuth server (the stand-in
     * server) gives a code for that user, and WeChat answers with it, through its SDK's message channel, to the asking
     * app's .wxapi.WXEntryActivity. Other WeChat requests (shares) are not answered.
     */
    private boolean answerWeChat(Intent intent) {
        ComponentName c = intent.getComponent();
        if (c == null || !c.getPackageName().equals(WECHAT)
                || intent.getIntExtra("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_SENDAUTH) return false;
        SendAuth.Req req = new SendAuth.Req(intent.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = wechatCode();
        resp.state = req.state;
        resp.transaction = req.transaction;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = intent.getStringExtra("_mmessage_appPackage");
        args.content = intent.getStringExtra("_mmessage_content");
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token"); // the SDK's mark of WeChat's messages
        say("WeChat: its user " + WECHAT_OPENID + " allowed the login (" + req.scope + ")");
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        }, args);
        return true;
    }

    /** A code from WeChat's OAuth server (the stand-in server at healthcontrol.api) for WeChat's user. */
    private static String wechatCode() {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("healthcontrol.api")
                    + "/sns/oauth2/authorize?openid=" + WECHAT_OPENID).openConnection();
            try (InputStream in = http.getInputStream()) {
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .getAsJsonObject("data").get("code").getAsString();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean forPictures(Intent intent) {
        String[] types = intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES);
        for (String t : types == null ? new String[] {String.valueOf(intent.getType())} : types) {
            if (t.startsWith("image/") || t.equals("*/*")) return true;
        }
        return false;
    }

    /** The picture, of one plain colour (stubs/data/photo.jpg). */
    private static void copyPhoto(OutputStream out) throws IOException {
        try (InputStream in = Host.class.getResourceAsStream("/photo.jpg")) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    /** An Intent as the system hands it to another screen: through a Parcel, so that its extras are a copy. */
    private static Intent parceled(Intent intent) {
        if (intent == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Drops finished activities (with those below one that finished its affinity: the app's task is one); the one below
     * a finished top gets its result and comes back.
     */
    private void sweep() {
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.getLast();
        for (int i = 0; i < stack.size(); i++) {
            if (ActivityShadow.affinityFinished(stack.get(i).get())) {
                for (int j = 0; j < i; j++) stack.get(j).get().finish();
            }
        }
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
                        shadowOf(top.get()).getResultCode(), parceled(shadowOf(top.get()).getResultIntent()));
            }
            stack.getLast().restart().resume();
        }
    }

    /** Lets the main looper and pending HTTP calls settle, following started and finished activities. */
    public void settle() {
        for (int round = 0; round < 20; round++) {
            try {
                idle();
                boolean answered = grantPermissions() | finishPageLoads();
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
                if (!answered && started.isEmpty() && size == stack.size() && top == current()) return;
            } catch (Throwable e) {
                report(e);
            }
        }
    }

    /**
     * The web engine's part: a page that a WebView of the current activity's windows was given has loaded, whatever
     * dialog shows over it (it draws nothing and runs no script).
     */
    private boolean finishPageLoads() {
        boolean any = false;
        List<View> shown = new ArrayList<>();
        if (current() != null) collect(current().getWindow().getDecorView(), shown, false);
        if (dialog() != null) collect(dialog().getWindow().getDecorView(), shown, false);
        for (View v : shown) {
            String url = v instanceof WebView ? shadowOf((WebView) v).getLastLoadedUrl() : null;
            if (url == null || url.equals(pages.get(v))) continue;
            WebView web = (WebView) v;
            if (url.startsWith("javascript:")) {
                say("to the page's script: " + url.substring("javascript:".length()));
                showPage(web, pages.get(web)); // the page stays shown; the app's next call to it is told apart
                continue;
            }
            pages.put(web, url);
            // Only onPageFinished and a progress of 100 arrive, at once and with nothing fetched;
            // a real WebView calls onPageStarted first and loads the page.
            if (shadowOf(web).getWebViewClient() != null) shadowOf(web).getWebViewClient().onPageFinished(web, url);
            if (shadowOf(web).getWebChromeClient() != null) shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            any = true;
        }
        return any;
    }

    /** The web engine keeps showing a page after running the app's script on it (javascript: URLs are no page). */
    private static void showPage(WebView web, String url) {
        try {
            for (String name : new String[] {"lastUrl", "originalUrl"}) { // what the app loaded last, and getUrl()
                Field field = ShadowWebView.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(shadowOf(web), url);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The page's script: calls a method of the interface that the shown WebView registered as "appNative", on the web
     * engine's own thread as a page does, with text arguments (the last one takes the rest of the line); then settles.
     */
    public boolean js(String line) {
        String[] w = line.trim().split("\\s+", 2);
        Object bridge = null;
        for (View v : views(false)) {
            if (bridge == null && v instanceof WebView) {
                bridge = shadowOf((WebView) v).getJavascriptInterface("appNative");
            }
        }
        if (bridge == null) return say("no page with the app's script interface (appNative) on the screen");
        for (Method m : bridge.getClass().getMethods()) {
            if (!m.getName().equals(w[0]) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
            int n = m.getParameterTypes().length;
            Object[] args = n == 0 ? new Object[0] : w.length > 1 ? w[1].split("\\s+", n) : new Object[0];
            if (args.length != n) return say(w[0] + " takes " + n + " text argument(s)");
            m.setAccessible(true); // the interfaces are the screens' inner classes
            Object target = bridge;
            Throwable[] thrown = new Throwable[1];
            Thread engine = new Thread(() -> {
                try {
                    m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    thrown[0] = e.getCause();
                } catch (ReflectiveOperationException | RuntimeException e) {
                    thrown[0] = e;
                }
            }, "JavaBridge");
            engine.start();
            try {
                engine.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (thrown[0] != null) report(thrown[0]);
            settle();
            return true;
        }
        return say("the page's script interface has no method " + w[0]);
    }

    /**
     * Lets time pass (delayed messages, timers), then settles. It goes from one due message to the next; where none
     * is due, a frame may be pending (a view that changed holds the queue until it is drawn): one frame is let pass
     * first, so a timer that updates a view keeps its pace.
     */
    public void advance(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        boolean framed = false;
        for (long now; (now = SystemClock.uptimeMillis()) < end; ) {
            long next = main.getNextScheduledTaskTime().toMillis();
            long step = next > 0 ? Math.max(next - now, 1) : framed ? end - now : FRAME.toMillis();
            framed = next == 0;
            main.idleFor(Math.min(step, end - now), TimeUnit.MILLISECONDS);
        }
        settle();
    }

    /** Finishes and destroys every activity (the end of a run). */
    public void close() {
        for (ActivityController<? extends Activity> c : stack) c.get().finish();
        settle();
    }

    /** The system's permission dialog, answered "allow". */
    private boolean grantPermissions() {
        Activity a = current();
        PermissionsRequest r = a == null ? null : shadowOf(a).getLastRequestedPermission();
        if (r == null || !answered.add(r)) return false;
        // Every request is granted with no dialog shown; on a device the user may deny, and a
        // denied permission's result is PERMISSION_DENIED (-1).
        shadowOf(app).grantPermissions(r.requestedPermissions);
        int[] results = new int[r.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        say("permissions granted: " + Arrays.toString(r.requestedPermissions));
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        return true;
    }

    /** Runs the main looper frame by frame until ~0.4 s of its time passed with nothing due and no HTTP call running. */
    private void idle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 3000;
        for (int quiet = 0; quiet < 25 && System.currentTimeMillis() < end; ) {
            boolean busy = !main.isIdle() || httpInFlight();
            main.idleFor(FRAME);
            draw();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(10);
        }
    }

    /** Draws the screen, as the display does each frame (scrolling and sliding views move on when drawn). */
    private void draw() {
        // Only the activity's window is drawn each frame, not a dialog's or a popup's, so views
        // that move on when drawn advance only in the activity.
        View root = current() == null ? null : current().getWindow().getDecorView();
        if (root == null || root.getWidth() == 0 || !root.isDirty()) return;
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(frame));
    }

    /** OkHttp names its worker thread after the URL while a call is running. */
    private static boolean httpInFlight() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) return true;
        }
        return false;
    }

    // ---- touch ----

    /**
     * Taps a shown view (by id name or text): clicks it or its nearest clickable parent; a view that only listens to
     * touches gets a finger down and up at its middle. Then settles.
     */
    public boolean tap(String idOrText) {
        View v = find(idOrText);
        if (v == null) return false;
        View c = v;
        while (!c.isClickable() && !c.hasOnClickListeners() && c.getParent() instanceof View
                && !(c.getParent() instanceof AdapterView)) {
            c = (View) c.getParent();
        }
        if (c.isClickable() || c.hasOnClickListeners()) {
            c.performClick();
        } else if (c.getParent() instanceof AdapterView) { // a list's row
            AdapterView<?> list = (AdapterView<?>) c.getParent();
            int pos = list.getPositionForView(c);
            list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
        } else {
            touch(v, v.getWidth() / 2f, v.getHeight() / 2f);
        }
        settle();
        return true;
    }

    /** Touches a point of a shown view (pixels from its top left), for what is drawn rather than built of views. */
    public boolean tap(String id, float x, float y) {
        View v = find(id);
        if (v == null) return false;
        if (x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) {
            return say(id + " is " + v.getWidth() + "x" + v.getHeight() + ", no point " + x + "," + y);
        }
        touch(v, x, y);
        settle();
        return true;
    }

    /** Drags a finger across a shown view from one of its points to another (a ruler, a slider); then settles. */
    public boolean drag(String id, float x1, float y1, float x2, float y2) {
        View v = find(id);
        if (v == null) return false;
        touch(v, x1, y1, x2, y2);
        settle();
        return true;
    }

    private static void touch(View v, float x, float y) {
        touch(v, x, y, x, y);
    }

    /** A finger down at a point of a view, moved to another and lifted, sent through its window as the screen does. */
    private static void touch(View v, float x1, float y1, float x2, float y2) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        int steps = x1 == x2 && y1 == y2 ? 0 : 10;
        for (int i = -1; i <= steps + 1; i++) {
            if (!root.isAttachedToWindow()) return; // the touch closed its window
            int action = i < 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            if (action == MotionEvent.ACTION_MOVE && steps == 0) continue;
            float f = Math.max(0, Math.min(steps, i)) / (float) Math.max(1, steps);
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action,
                    at[0] + x1 + (x2 - x1) * f, at[1] + y1 + (y2 - y1) * f, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Types into a shown text field; then settles. */
    public boolean text(String id, String s) {
        View v = find(id);
        if (v == null) return false;
        if (!(v instanceof TextView)) return say(id + " is no text field");
        ((TextView) v).setText(s);
        settle();
        return true;
    }

    /** Clicks the item at a position of a shown list (RecyclerView or AdapterView), scrolled in; then settles. */
    public boolean tapItem(String id, int pos) {
        View v = find(id);
        if (v == null) return false;
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.scrollToPosition(pos);
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
            if (h == null) return say("no item " + pos + " in " + id);
            View item = h.itemView;
            if (!item.hasOnClickListeners()) {
                View c = firstClickable(item);
                if (c != null) item = c;
            }
            if (!scrolledIn(item)) return say("item " + pos + " of " + id + " is not shown");
            item.performClick();
        } else if (v instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) v;
            if (pos >= av.getCount()) return say("no item " + pos + " in " + id);
            av.setSelection(pos);
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            View item = av.getChildAt(pos - av.getFirstVisiblePosition());
            if (item == null || !scrolledIn(item)) return say("item " + pos + " of " + id + " is not shown");
            av.performItemClick(item, pos, av.getItemIdAtPosition(pos));
        } else {
            return say(id + " is no list");
        }
        settle();
        return true;
    }

    /**
     * The back key, pressed and let go, to the window that has the focus: a focusable menu's, else the showing dialog's,
     * else the current activity's; then settles.
     */
    public void back() {
        PopupWindow p = popup();
        Dialog d = dialog();
        View root = p != null && p.isFocusable() ? p.getContentView().getRootView() : d != null
                ? d.getWindow().getDecorView() : current() != null ? current().getWindow().getDecorView() : null;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            if (root != null && root.isAttachedToWindow()) {
                root.dispatchKeyEvent(new KeyEvent(t, SystemClock.uptimeMillis(), action, KeyEvent.KEYCODE_BACK, 0));
            }
        }
        settle();
    }

    // ---- the screen ----

    /** The latest showing dialog of the current activity. */
    public Dialog dialog() {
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

    /**
     * The latest showing popup window (a menu) of the current activity, or null: a popup belongs to the window it was
     * shown over (the activity's or its dialog's) and is seen only while that one is on top.
     */
    private PopupWindow popup() {
        List<View> over = new ArrayList<>();
        if (current() != null) over.add(current().getWindow().getDecorView());
        if (dialog() != null) over.add(dialog().getWindow().getDecorView());
        PopupWindow latest = null;
        for (View root : windowRoots()) {
            Object p = field(root, "this$0"); // a PopupWindow's own window root is its inner PopupDecorView
            if (p instanceof PopupWindow && ((PopupWindow) p).isShowing() && root.isAttachedToWindow()) {
                Object parent = field(p, "mParentRootView");
                if (parent instanceof Reference && over.contains(((Reference<?>) parent).get())) {
                    latest = (PopupWindow) p;
                }
            }
        }
        return latest;
    }

    /** The root views of the app's windows, in the order they were added (the window manager's list). */
    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object wm = global.getMethod("getInstance").invoke(null);
            return new ArrayList<>((List<View>) field(wm, "mViews"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of an object (of its class or a superclass), or null. */
    private static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // the superclass's
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** The shown views (on the screen only, or also those scrolled out of it), the showing dialog's first. */
    private List<View> views(boolean onScreen) {
        List<View> out = new ArrayList<>();
        PopupWindow popup = popup();
        if (popup != null) collect(popup.getContentView(), out, onScreen);
        Dialog d = dialog();
        if (d != null) collect(d.getWindow().getDecorView(), out, onScreen); // a dialog covers its activity
        else if (current() != null) collect(current().getWindow().getDecorView(), out, onScreen);
        return out;
    }

    /** The shown views under one; a shown web page counts as on the screen, though its engine gives it no size here. */
    private static void collect(View v, List<View> out, boolean onScreen) {
        if (!v.isShown() || onScreen && !(v instanceof WebView) && !v.getGlobalVisibleRect(new Rect())) return;
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out, onScreen);
        }
    }

    /**
     * A view that a user sees, by id name, else by its text (a picture by its description, a field by its hint): shown,
     * with a size, inside the window; one that its scrolling parent holds out of the window is scrolled in, as a user
     * scrolls to it.
     */
    public View find(String key) {
        for (int pass = 0; pass < 4; pass++) {
            for (View v : views(pass % 2 == 0)) {
                if ((key.equals(pass < 2 ? handle(v) : label(v)) || pass > 1 && v instanceof EditText
                        && key.equals(String.valueOf(((EditText) v).getHint()))) && scrolledIn(v)) return v;
            }
        }
        say("no visible view " + key);
        return null;
    }

    /** Whether a view is on the screen, after scrolling its parents to show it (a view with no size never is). */
    private static boolean scrolledIn(View v) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return false;
        if (!v.getGlobalVisibleRect(new Rect())) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        }
        return v.getGlobalVisibleRect(new Rect());
    }

    /** A view's text, or for a picture its description. */
    private static String label(View v) {
        CharSequence s = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        return s == null ? "" : s.toString();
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
        if (id == View.NO_ID || id >>> 24 == 0) return null; // no resource id (set by code, generated)
        try {
            Resources r = v.getResources();
            return "android".equals(r.getResourcePackageName(id)) ? null : r.getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public int toastCount() {
        return ShadowToast.shownToastCount();
    }

    /** The text of the latest Toast (also of one with its own view), or null. */
    public String latestToast() {
        Toast t = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && t != null && t.getView() != null) {
            StringBuilder b = new StringBuilder();
            texts(t.getView(), b);
            text = b.toString().trim();
        }
        return text;
    }

    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append(' ');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** The current activity and its visible views (id, class, text), then the showing dialog's, one a line. */
    public String screenText() {
        StringBuilder b = new StringBuilder();
        Activity a = current();
        b.append("== ").append(a == null ? "(no activity)" : a.getClass().getName()).append('\n');
        Dialog d = dialog();
        if (a != null && d != null) b.append("(covered by the dialog below: read only)\n");
        if (a != null) print(a.getWindow().getDecorView(), b);
        if (d != null) {
            b.append("-- dialog ").append(d.getClass().getName()).append('\n');
            print(d.getWindow().getDecorView(), b);
        }
        PopupWindow popup = popup();
        if (popup != null) {
            b.append("-- popup\n");
            print(popup.getContentView(), b);
        }
        return b.toString();
    }

    private static void print(View root, StringBuilder out) {
        List<View> all = new ArrayList<>();
        collect(root, all, true);
        for (View v : all) {
            String id = handle(v);
            String text = label(v);
            boolean target = !(v instanceof ViewGroup) || v.isClickable() || v.hasOnClickListeners()
                    || v instanceof RecyclerView || v instanceof AdapterView || drawn(v) || v instanceof WebView;
            if (text.isEmpty() && !(v instanceof EditText) && (id == null || !target)) continue;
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
            if (drawn(v)) b.append(" (").append(v.getWidth()).append('x').append(v.getHeight()).append(')');
            if (v instanceof WebView) b.append(" (page ").append(shadowOf((WebView) v).getLastLoadedUrl()).append(')');
            out.append(b).append('\n');
        }
    }

    /**
     * A view of the app's or a library's own that draws what it shows (a calendar, a ruler, a wheel): listed with its
     * size, to touch its points.
     */
    private static boolean drawn(View v) {
        String name = v.getClass().getName();
        return !(v instanceof RecyclerView || v instanceof AdapterView || v instanceof TextView || v instanceof ImageView)
                && !name.startsWith("android.") && !name.startsWith("androidx.") && !name.startsWith("com.android.")
                && !name.startsWith("com.google.android.");
    }

    /** What names a view in the dump and for touch: its id name, or for a drawn view without one its class name. */
    private static String handle(View v) {
        String id = idName(v);
        return id == null && drawn(v) ? v.getClass().getSimpleName() : id;
    }

    /** A picture of the screen (and the showing dialog) as PNG. */
    public void shot(String file) throws Exception {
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
            // The dialog is drawn centred whatever its window's gravity, so a dialog placed
            // elsewhere on a device appears elsewhere than in this picture.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("saved " + file + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return null;
        }
    }

    static boolean say(String s) {
        System.out.println(s);
        return false;
    }

    void report(Throwable e) {
        errors.add(e);
        System.out.println("error: " + e);
        e.printStackTrace();
    }
}
