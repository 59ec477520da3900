package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import server.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the stand-in server for this sandbox, running the main looper while the app's
 * HTTP answers arrive, and typing into and clicking the app's views.
 */
public final class TestApp {
    private static Server server;

    private TestApp() {
    }

    /** Grants the app's permissions and forgets its session singletons, which outlive a test in the same sandbox. */
    public static void reset() {
        // Answers still on their way to an earlier test in this sandbox are let in, and what they
        // start or show is dropped.
        long end = System.currentTimeMillis() + 5000;
        do {
            step();
        } while ((elredor.yingdongkeji.com.threeti.utils.RetrofitUtils.getClient().dispatcher().runningCallsCount() > 0
                || com.yanzhenjie.nohttp.NoHttp.getClient().dispatcher().runningCallsCount() > 0)
                && System.currentTimeMillis() < end);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // dropped
        }
        ShadowToast.reset();
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE);
        try {
            java.lang.reflect.Field instance = elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in server of this sandbox, started once; the app is pointed at it. */
    public static Server server() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("threeti.server", server.origin());
        return server;
    }

    /** The stand-in server's handler for an API path, so that a case can put it back after overriding it. */
    @SuppressWarnings("unchecked")
    public static Server.Handler route(String path) {
        try {
            Field field = Server.class.getDeclaredField("routes");
            field.setAccessible(true);
            return ((Map<String, Server.Handler>) field.get(server())).get(Server.API + path);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs steps while the stand-in server holds every request of an API path; once they have run,
     * answer answers the held requests and the path's own handler is back.
     */
    public static void whileHeld(String path, Server.Handler answer, Runnable steps) {
        CountDownLatch done = new CountDownLatch(1);
        Server.Handler own = route(path);
        server().api(path, req -> {
            done.await();
            return answer.handle(req);
        });
        try {
            steps.run();
        } finally {
            done.countDown();
            server().api(path, own);
        }
    }

    /** Runs the main looper (and its delayed tasks) for a while, giving HTTP answers time to arrive. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            step();
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The row of the list, laid out, that shows the text (in any of its views), or null. */
    public static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the view, or one inside it, is a text view whose text holds the text. */
    public static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
