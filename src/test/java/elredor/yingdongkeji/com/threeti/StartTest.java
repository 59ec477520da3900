/*
 * Finds the activity that the manifest marks MAIN/LAUNCHER through a package manager query, builds
 * it under Robolectric with native graphics and points it at a local server. The decor view is
 * rendered at a fixed 720x1280 into a PNG, and the visible texts are gathered by a recursive walk
 * and printed. The @After method stops the server that the test started.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertFalse;

/**
 * The start command (README): runs the activity that the manifest marks MAIN/LAUNCHER under
 * Robolectric against the stand-in server on loopback, writes the screen to target/start.png and
 * prints the texts on it. `mvn -B test -Dtest=StartTest`
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private Server server;

    @After
    public void stop() {
        // Stays null if Server.start threw, so there is nothing to stop.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void launcherShowsItsScreen() throws Exception {
        // Port 0 lets the system pick a free port; origin() then carries the port that was
        // actually bound.
        server = Server.start(0);
        // The property must be set before the activity is built so that its first requests go to
        // this server.
        System.setProperty("threeti.server", server.origin());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match; if the manifest declared no launcher activity, get(0) throws and
        // the test fails.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // Passing the MAIN intent gives the activity the same intent a launcher would send.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        TestApp.idle();

        View root = activity.getWindow().getDecorView();
        // The view is measured and laid out at exact sizes so that draw has real bounds matching
        // the 720x1280 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Launcher " + launcher.getName() + " shows (" + png.getAbsolutePath() + "): " + texts);
        // Fails only when the activity is finishing and shows no text at all; a finishing screen
        // that still shows text passes.
        assertFalse(activity.isFinishing() && texts.isEmpty());
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are skipped, so the list holds only texts that were actually
        // shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
