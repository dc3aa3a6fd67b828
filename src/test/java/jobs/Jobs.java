package jobs;

import android.os.Looper;

import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import standin.backend.Backend;
import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests of every part share. */
public final class Jobs {

    private Jobs() {
    }

    /** Runs the main looper SECONDS ahead (the SDK's delays), then lets requests come back. */
    public static void pass(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        Device.settle(0.5);
    }

    public static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    public static int sent(String what) {
        int count = 0;
        for (String request : Backend.log()) {
            count += request.contains(what) ? 1 : 0;
        }
        return count;
    }

    public static void trapExit(Runnable action) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail("no System.exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }
}
