/*
 * Stand-in for the device, as a console: starts the backend stand-in, runs the Activity named by
 * -Ddevice.activity under Robolectric (and each Activity it starts) and takes typed commands on stdin:
 *   screen | tap TEXT | type HINT-OR-ID TEXT | js [BRIDGE.]METHOD [ARG...] | back | wait SECONDS | home | return | quit
 * (js: the top web page calls BRIDGE.METHOD(ARG...) of its JavaScript bridge, mayaWebUtils where no BRIDGE is named,
 * with string arguments, "" for an empty one, as the page would)
 * A started Activity is closed when it finishes; when the first one finishes, it is closed and the console ends.
 * home and return send the first one to the background (pause, stop) and bring it back (restart, start, resume).
 */
package standin.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import standin.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceConsole {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(DeviceConsole.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void session() throws Exception {
        int port = Backend.start();
        String name = System.getProperty("device.activity");
        System.out.println("backend on 127.0.0.1:" + port + ", starting " + name);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<? extends Activity> first =
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup();
        List<ActivityController<? extends Activity>> taken = new ArrayList<ActivityController<? extends Activity>>();
        Device.settle(1);
        System.out.println("ready: screen | tap TEXT | type HINT-OR-ID TEXT | js [BRIDGE.]METHOD [ARG...] | back | wait SECONDS | home | return | quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "screen":
                    for (String text : Device.screen()) {
                        System.out.println("  " + text);
                    }
                    break;
                case "tap":
                    System.out.println(Device.tap(rest) ? "tapped " + rest : "no view " + rest);
                    break;
                case "type":
                    String[] parts = rest.split("\\s+", 2);
                    System.out.println(Device.type(parts[0], parts.length > 1 ? parts[1] : "")
                            ? "typed into " + parts[0] : "no text field " + parts[0]);
                    break;
                case "js":
                    System.out.println(Device.js(rest) ? "page called " + rest : "no page bridge method " + rest);
                    break;
                case "back":
                    Device.back();
                    System.out.println("back");
                    break;
                case "wait":
                    Device.settle(Double.parseDouble(rest));
                    System.out.println("waited " + rest + "s");
                    break;
                case "home":
                    first.pause().stop();
                    System.out.println("in the background");
                    break;
                case "return":
                    first.restart().start().resume();
                    System.out.println("back in front");
                    break;
                case "quit":
                    return;
                case "":
                    break;
                default:
                    System.out.println("commands: screen | tap TEXT | type HINT-OR-ID TEXT | js [BRIDGE.]METHOD [ARG...] | back | wait SECONDS | home | return | quit");
            }
            Device.settle(0.5);
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (started.getComponent() == null) {
                    continue;
                }
                System.out.println("started " + started.getComponent().getClassName() + " " + started.getExtras());
                taken.add(Robolectric.buildActivity(
                        (Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started).setup());
                Device.settle(0.5);
            }
            for (Iterator<ActivityController<? extends Activity>> it = taken.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> controller = it.next();
                if (controller.get().isFinishing()) {
                    controller.pause().stop().destroy();
                    it.remove();
                }
            }
            if (first.get().isFinishing()) {
                first.close();
                System.out.println("closed " + name);
                return;
            }
        }
    }
}
