/*
 * Builds a fresh project in the server's Store before each test, with the chief as its creator and
 * the author added as a member. It also writes a small PNG into a temporary folder and publishes
 * that folder's path through the system property threeti.photos.dir. Helpers log a user in through
 * WelcomeActivity to HomeActivity, find child fragments of the log page, lay out RecyclerView rows
 * and search view trees. All instance helpers read store and project, so they need setUp to have
 * run first.
 */
package elredor.yingdongkeji.com.threeti.log;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.WelcomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.TestApp;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragmentPage;
import elredor.yingdongkeji.com.threeti.newlog.NewLogDetailActivity;
import elredor.yingdongkeji.com.threeti.newlog.NewLogListFragment;
import elredor.yingdongkeji.com.threeti.newlog.NewOthersLogFragment;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the Log tab tests share: two members of a project (the author, a department member, and
 * the chief, the unit representative who created it), a photo in the stand-in gallery, and
 * helpers to reach Home as one of them and to read the tab's pages.
 */
public abstract class LogTestBase {

    /**
     * TemporaryFolder deletes its folders after each test, so the photos folder and the property
     * pointing at it are only good within one test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Store store;
    protected Store.User author;
    protected Store.User chief;
    protected Store.Project project;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a reset app. RxBus is reached through a process-wide
        // getInstance(), so the projectFile registration left by an earlier Home is dropped here;
        // the schedule test repeats this pair before its second login.
        TestApp.reset();
        RxBus.getInstance().unregister("projectFile");
        store = TestApp.server().store();
        // The chief is created first because addProject takes the chief as the project's creator,
        // and the author can only be added once the project exists.
        chief = user("13900139001", "老王");
        author = user("13900139002", "小李");
        project = store.addProject(chief, "一号楼", "一号楼工程");
        store.addMember(project, author, null, null, 4);
        File photos = folder.newFolder("photos");
        // A blank 40 by 30 RGB image saved as site.png; the photo test reads these bytes back to
        // serve them.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(photos, "site.png"));
        // The property is set for the whole JVM and is not cleared after the test.
        System.setProperty("threeti.photos.dir", photos.getPath());
    }

    /**
     * Keeps only this project's schedules, in the order the store iterates them; the schedule
     * tests index the result as first and second entry.
     */
    protected List<Store.Schedule> schedules() {
        List<Store.Schedule> list = new ArrayList<>();
        for (Store.Schedule schedule : store.schedules) {
            if (schedule.projectId.equals(project.id)) {
                list.add(schedule);
            }
        }
        return list;
    }

    /** What the contact chooser answers when these people are picked. */
    protected static ArrayList<ContactInfoEntity> contacts(Store.User... users) {
        ArrayList<ContactInfoEntity> chosen = new ArrayList<>();
        for (Store.User user : users) {
            ContactInfoEntity contact = new ContactInfoEntity();
            contact.setUeeId(user.id);
            contact.setUserName(user.name);
            chosen.add(contact);
        }
        return chosen;
    }

    protected List<Store.Diary> diaries() {
        List<Store.Diary> list = new ArrayList<>();
        for (Store.Diary diary : store.diaries) {
            if (diary.projectId.equals(project.id)) {
                list.add(diary);
            }
        }
        return list;
    }

    /**
     * Puts the diary straight into the Store, not through the app, so the app sees it only when it
     * next fetches; call it before home() for the log to appear on the first load.
     */
    protected Store.Diary diary(Store.User user, String content, Store.User shownTo) {
        Store.Diary diary = new Store.Diary();
        diary.id = store.newId();
        diary.projectId = project.id;
        diary.userId = user.id;
        diary.diaryType = "diary";
        diary.title = content;
        diary.content = content;
        diary.createTime = System.currentTimeMillis();
        diary.updateTime = diary.createTime;
        // Only shownTo is added; passing the author as shownTo gives a log no one else sees.
        diary.lookUsers.add(shownTo.id);
        store.diaries.add(diary);
        return diary;
    }

    /** The text of the screen's GreenDotTextView tv_content. */
    protected static String content(Activity activity) {
        // find falls back to the root itself when no TextView lies below it, so a tv_content that
        // is itself a TextView is returned as is.
        return ((TextView) find(activity.findViewById(R.id.tv_content), TextView.class, null)).getText().toString();
    }

    /** The list's row at this position, after laying the list out. */
    protected static View item(RecyclerView list, int position) {
        // Without an exact measure and layout the RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition gives null. Only rows that fit in 2000 px get a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The log's detail, opened by the user from My logs (their own) or Others' logs. */
    protected NewLogDetailActivity detail(Store.User user) {
        HomeActivity home = home(user);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        RecyclerView logs;
        // The author reaches the log through My logs; any other user goes through Others' logs.
        // Either way exactly one log must be listed, or the wait below fails.
        if (user == author) {
            page.getView().findViewById(R.id.tv_tab_my_log).performClick();
            TestApp.idle();
            logs = list(child(page, NewLogListFragment.class));
        } else {
            page.getView().findViewById(R.id.tv_tab_others_log).performClick();
            TestApp.idle();
            logs = (RecyclerView) child(page, NewOthersLogFragment.class).getView().findViewById(R.id.log_my_log_recycle);
        }
        assertTrue(TestApp.idleUntil(() -> logs.getAdapter().getItemCount() == 1));
        item(logs, 0).performClick();
        // Takes the activity the row click started from home.
        return TestApp.next(home, NewLogDetailActivity.class);
    }

    /** The last view of this type (with this text, if given) under root. */
    protected static View find(View root, Class<? extends View> type, String text) {
        View found = null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = find(((ViewGroup) root).getChildAt(i), type, text);
                found = child == null ? found : child;
            }
        }
        if (found == null && type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            found = root;
        }
        return found;
    }

    protected Store.User user(String mobile, String name) {
        // Each user gets the password secret, a fixed profile and a topic with a fresh id.
        Store.User user = store.addUser(mobile, "secret");
        user.name = name;
        user.sex = "男";
        user.mainPic = "head.png";
        user.positionDesc = "北京";
        Store.Topic topic = new Store.Topic();
        topic.id = store.newId();
        topic.name = "施工";
        user.topics.add(topic);
        return user;
    }

    protected HomeActivity home(Store.User user) {
        // These preferences let WelcomeActivity skip first login and open Home as a logged-in
        // user, already in this project.
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", user.id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", user.mobile);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        SharedPrefUtil.putString(TestApp.app(), "projectId", project.id);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The results of both waits are not asserted here; a timeout shows up later, when
        // HomeActivity is taken or a list stays empty.
        TestApp.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        HomeActivity home = TestApp.next(welcome, HomeActivity.class);
        // Home is returned only after LocalDataPackage holds this project and reports its info
        // complete.
        TestApp.idleUntil(() -> project.id.equals(LocalDataPackage.getInstance().getProjectId())
                && LocalDataPackage.getInstance().isInfoComplete());
        return home;
    }

    protected static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first fragment of the type. A missing one fails the test with an
        // AssertionError naming the type and the parent.
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    protected static RecyclerView list(NewLogListFragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.log_my_log_recycle);
    }
}
