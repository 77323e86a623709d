// Stand-in for the Android host (launcher, activity manager, screen and touch): starts the app under Robolectric.
package host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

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
        private static final String HELP = "commands: tap <id|text>, tap <id> <x> <y>, drag <id> <x1> <y1> <x2> <y2>,"
                + " text <id> <text>, tapitem <id> <position>, back, wait <ms>, show, shot <file.png>,"
                + " start <activity> [key=value ...], quit";
        /** For a screen that shows a web page: what the page's script would call. */
        private static final String HELP_WEB = "          js <method> [arg ...] (the shown web page's script)";
        private Host host;
        private int toasts;

        @Test
        public void run() throws Exception {
            host = new Host();
            System.out.println(HELP + "\n" + HELP_WEB);
            host.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(host.app(), PKG + "activity.SplashActivity"));
            show();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                line = line.trim();
                if (line.isEmpty()) continue;
                System.out.println("> " + line);
                try {
                    if (!command(line)) continue;
                } catch (Throwable e) {
                    host.report(e);
                    host.settle();
                }
                show();
            }
        }

        /** Runs one command; false when there is nothing new to show. */
        private boolean command(String line) throws Exception {
            String[] w = line.split("\\s+", 2);
            String rest = w.length > 1 ? w[1] : "";
            switch (w[0]) {
                case "tap": {
                    String[] p = rest.split("\\s+");
                    boolean at = p.length == 3 && p[1].matches("\\d+") && p[2].matches("\\d+");
                    return at ? host.tap(p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2])) : host.tap(rest);
                }
                case "drag": {
                    String[] p = rest.split("\\s+");
                    return p.length == 5 ? host.drag(p[0], Float.parseFloat(p[1]), Float.parseFloat(p[2]),
                            Float.parseFloat(p[3]), Float.parseFloat(p[4])) : Host.say("drag <id> <x1> <y1> <x2> <y2>");
                }
                case "text": {
                    String[] p = rest.split(" ", 2);
                    return host.text(p[0], p.length > 1 ? p[1] : "");
                }
                case "tapitem": {
                    String[] p = rest.split("\\s+");
                    return p.length == 2 ? host.tapItem(p[0], Integer.parseInt(p[1])) : Host.say("tapitem <id> <position>");
                }
                case "back":
                    host.back();
                    return true;
                case "wait":
                    host.advance(Long.parseLong(rest));
                    return true;
                case "show":
                    return true;
                case "shot":
                    host.shot(rest);
                    return false;
                case "start":
                    return start(rest.split("\\s+"));
                case "js":
                    return host.js(rest);
                default:
                    return Host.say(HELP + "\n" + HELP_WEB);
            }
        }

        /** Android's {@code am start}: a declared activity of the app, with string extras. */
        private boolean start(String[] p) {
            Class<?> cls = Host.load(p[0]);
            if (cls == null) cls = Host.load(PKG + p[0].replaceFirst("^\\.", ""));
            if (cls == null || !Activity.class.isAssignableFrom(cls)) {
                return Host.say("no activity " + p[0] + " in the build");
            }
            try {
                host.app().getPackageManager().getActivityInfo(new ComponentName(host.app(), cls), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return Host.say(cls.getName() + " is not declared in the manifest");
            }
            Intent intent = new Intent(host.app(), cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Each extra goes in as a String, and a word without '=' gets an empty value;
            // Android's am start instead takes typed extras through flags such as --es and --ei.
            for (int i = 1; i < p.length; i++) {
                String[] kv = p[i].split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
            host.launch(intent);
            return true;
        }

        private void show() {
            System.out.print(host.screenText());
            if (host.toastCount() != toasts) {
                toasts = host.toastCount();
                System.out.println("toast: " + String.valueOf(host.latestToast()).replace("\n", "\\n"));
            }
        }
    }
}
