/*
 * Checks the task plan of the user's own project: moving the dates, submitting, and seeing the
 * saved values when the screen opens again. setUp seeds a user and writes their userId and a
 * projectId derived from it into preferences. open() builds TaskPlanActivity with the person level
 * and own-project extras, then runs the looper so its data can load. The date arrows are pressed
 * through TestApp.click, which also idles after each click.
 */
package elredor.yingdongkeji.com.threeti;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elredor.yingdongkeji.com.threeti.Activity.TaskPlanActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tasks and progress: the dates and modules of one's own project are saved and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    @Before
    public void setUp() {
        TestApp.reset();
        server.Store.User user = TestApp.server().store().addUser("13800138100", "secret");
        SharedPrefUtil.putString(TestApp.app(), "userId", user.id);
        // The project id is built from the user id, so it is unique to each seeded user.
        SharedPrefUtil.putString(TestApp.app(), "projectId", "P-TASKS-" + user.id);
    }

    private TaskPlanActivity open() {
        Intent intent = new Intent(TestApp.app(), TaskPlanActivity.class)
                .putExtra("level", "person").putExtra("isMyProject", "Y");
        TaskPlanActivity activity = Robolectric.buildActivity(TaskPlanActivity.class, intent).setup().get();
        TestApp.idle();
        return activity;
    }

    @Test
    public void theDatesAndModulesAreSavedAndShownAgain() {
        TaskPlanActivity tasks = open();
        TestApp.click(tasks, R.id.img_end_time_right);
        TestApp.click(tasks, R.id.wancheng);
        // The submit click finishes the activity only after its save has gone through, so the
        // looper runs until isFinishing turns true.
        assertTrue(TestApp.idleUntil(tasks::isFinishing));
        assertEquals("数据提交成功！", TestApp.toast());

        TaskPlanActivity again = open();
        // After reopening, the end date reads one day after today, which means the single
        // right-arrow press was saved and loaded again.
        assertEquals(TimeUtils.getLastDay(TimeUtils.getCurrentNyr(), 0, 0, 1), TestApp.text(again, R.id.projrct_end_time));
        // The reopened plan lists three modules.
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.list_task)).getAdapter().getItemCount());
        assertEquals("0", TestApp.text(again, R.id.progress_time_progress));
    }

    @Test
    public void theStartCannotMovePastTheEnd() {
        TaskPlanActivity tasks = open();
        // The test expects pressing the start date's right arrow to be refused with the ordering
        // toast, leaving the start at today.
        TestApp.click(tasks, R.id.img_start_time_right);
        assertEquals("开始的时间应早于结束时间", TestApp.toast());
        assertEquals(TimeUtils.getCurrentNyr(), TestApp.text(tasks, R.id.project_start_tie));
        assertTrue(!tasks.isFinishing());
    }

    @Test
    public void theStartMovesBackAndForthUpToTheShownEnd() {
        TaskPlanActivity tasks = open();
        // One step back and one step forward leave the start at today. No ordering toast is
        // expected; the toast may also be null, since setUp cleared the toasts.
        TestApp.click(tasks, R.id.img_start_time_left);
        TestApp.click(tasks, R.id.img_start_time_right);
        assertEquals(TimeUtils.getCurrentNyr(), TestApp.text(tasks, R.id.project_start_tie));
        assertTrue(!"开始的时间应早于结束时间".equals(TestApp.toast()));
    }
}
