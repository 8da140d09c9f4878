/*
 * Robolectric UI tests for the exam screens: choosing a subject, sitting, handing in and reviewing
 * real papers, composing a free paper, wrong-question practice, history and error reports, all run
 * against the in-process server that AppRunner provides. Each test signs in through the real login
 * screen, opens a screen, taps views and then follows the intent that screen started, waiting with
 * AppRunner.idleUntil whenever the app works asynchronously. The helpers at the end share the idea
 * that question pages are fragment views keyed by question number, and that row 0 of an option
 * list is the question trunk. Which user is signed in lives in preferences, so a later login
 * replaces an earlier one within the same test.
 */
package com.talrivel.yly;

import static com.talrivel.yly.CourseTest.click;
import static com.talrivel.yly.CourseTest.list;
import static com.talrivel.yly.CourseTest.open;
import static com.talrivel.yly.CourseTest.popup;
import static com.talrivel.yly.CourseTest.rowWith;
import static com.talrivel.yly.CourseTest.shows;
import static com.talrivel.yly.CourseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.MainActivity;
import com.talrivel.yly.activity.SubmitOrderActivity;
import com.talrivel.yly.exam.acticity.BackstageReviewActivity;
import com.talrivel.yly.exam.acticity.ErrorCorrectionActivity;
import com.talrivel.yly.exam.acticity.ExamAnalysisActivity;
import com.talrivel.yly.exam.acticity.ExamBeginAcitivity;
import com.talrivel.yly.exam.acticity.ExamErrorTestActivity;
import com.talrivel.yly.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.yly.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.yly.exam.acticity.ExamFreeTestPaperNextActivity;
import com.talrivel.yly.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.yly.exam.acticity.ExamPhotoActivity;
import com.talrivel.yly.exam.acticity.ExamPracticeActivity;
import com.talrivel.yly.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.yly.exam.acticity.ExamSubjectNewAct;
import com.talrivel.yly.exam.fragment.ExamAnalysisFragment;
import com.talrivel.yly.exam.fragment.ExamContentFragment;
import com.talrivel.yly.main.ExamMainNewFragment;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/** Exams: the subject, real and free papers, wrong-question practice, history, error correction. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExamTest {

    @Test
    public void choosingASubjectShowsItOnTheExamTabAndItsPointsInThePractice() {
        // User 3 is signed in; the exam tab loads its data asynchronously, which is why the wait
        // below polls subjectIds until it stops being null.
        login("13800000003", "wangwu123", 3);
        Activity main = open(MainActivity.class, new Intent());
        // Tapping this view brings up the exam tab, whose fragment then fetches the exam data that
        // fills lastSelectSubjectIds.
        click(main.findViewById(R.id.main_three_lin));
        assertTrue("the tab's first exam data", AppRunner.idleUntil(() -> subjectIds(main) != null));
        TextView label = main.findViewById(R.id.to_subject_major);
        click(label);
        // The picker is launched by hand from the captured intent so that the same intent can
        // later be handed back to the main screen with receiveResult.
        Intent pick = started(main, ExamSubjectNewAct.class);
        Activity subjects = AppRunner.launch(ExamSubjectNewAct.class, pick);
        click(rowWith(list(subjects, R.id.exam_subject_major_recyclerView), R.id.item_subject_name, "建筑工程"));
        click(rowWith(list(subjects, R.id.exam_subject_child_recyclerView), R.id.item_subject_name, "一级建造师"));
        // Picking a major and then one of its subjects makes the picker finish with RESULT_OK,
        // which the next line checks.
        assertTrue(AppRunner.idleUntil(subjects::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(subjects).getResultCode());
        // Robolectric does not pass a finished activity's result back on its own, so the result is
        // delivered to the main screen for the original request intent.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
        assertTrue(AppRunner.idleUntil(() -> "建筑工程/一级建造师".equals(label.getText().toString())));
        // The field is compared as one whole string, so both the ids and their order must match
        // what the exam data gives for the new choice.
        assertTrue("the practice tile goes by the exam data", AppRunner.idleUntil(() -> "2,21".equals(subjectIds(main))));

        click(main.findViewById(R.id.test_sites));
        Activity practice = AppRunner.launch(ExamPracticeActivity.class, started(main, ExamPracticeActivity.class));
        shows(practice, "工程经济", "资金时间价值");
        // The absent heading shows that points outside the chosen subject are not listed.
        assertFalse(AppRunner.texts(practice).contains("会计概述"));
    }

    @Test
    public void aRealPaperIsAnsweredHandedInScoredAndAnalysedAndThenRefusesNewAnswers() {
        // Signs in as user 2 and starts the mock paper; answers go to option A of question 1 and
        // option B of question 2.
        Activity begin = beginRealPaper("2026年一建工程经济模拟卷");
        assertTrue(begin instanceof ExamBeginAcitivity);
        shows(begin, "2026年一建工程经济模拟卷");
        answer(begin, 1, 0);
        answer(begin, 2, 1);
        // The newest exam record of user 2 is the one this sitting created; its items fill in as
        // each answer is saved to the server.
        JsonObject record = lastRecord(2);
        JsonArray items = record.getAsJsonArray("items");
        assertTrue("both answers saved", AppRunner.idleUntil(() -> items.get(0).getAsJsonObject().has("answer") && items.get(1).getAsJsonObject().has("answer")));

        click(begin.findViewById(R.id.exam_put_question));
        // Handing in asks for confirmation in a popup, and the report opens only after "yes".
        click(popup().getContentView().findViewById(R.id.confirm_yes));
        assertTrue(AppRunner.idleUntil(() -> shadowOf(begin).peekNextStartedActivity() != null));
        Activity report = AppRunner.follow(begin);
        assertTrue(report instanceof ExamExerciseReportActivity);
        shows(report, "得分率 50.0%");
        // The report rows are compared in list order, one label per row.
        assertEquals(Arrays.asList("2/2", "0/2"), texts(list(report, R.id.exam_report_list_view), R.id.exam_report_option));

        click(report.findViewById(R.id.exam_report_analysis));
        assertTrue(AppRunner.idleUntil(() -> shadowOf(report).peekNextStartedActivity() != null));
        Activity analysis = AppRunner.follow(report);
        assertTrue(analysis instanceof ExamAnalysisActivity);
        TreeMap<Integer, View> pages = pages(analysis, ExamAnalysisFragment.class);
        // Page keys are question numbers, so page 1 is question 1 (answered right) and page 2 is
        // question 2 (answered wrong).
        assertEquals(R.drawable.exam_answer_right, icon(pages.get(1)));
        assertEquals(R.drawable.exam_answer_wrong, icon(pages.get(2)));

        // Answering on the exam screen after hand-in: the server refuses the save, the app logs
        // the failure under tag "zqerror", and the reopened report still shows the same 50.0%.
        answer(begin, 2, 0);
        assertTrue(AppRunner.idleUntil(() -> ShadowLog.getLogsForTag("zqerror").stream().anyMatch(l -> l.msg.equals("保存答案失败"))));
        Activity again = open(ExamExerciseReportActivity.class, new Intent().putExtra(Constant.EXAM_RECORD_ID, record.get("id").getAsInt()));
        shows(again, "得分率 50.0%");
    }

    @Test
    public void theExamClockKeepsItsPaceAfterTheUserChoosesToGoOnAnswering() {
        Activity begin = beginRealPaper("2026年一建工程经济模拟卷");
        // Pressing back opens a leave-or-stay popup; choosing "no" keeps the exam running.
        click(begin.findViewById(R.id.exam_back));
        click(popup().getContentView().findViewById(R.id.confirm_no));
        // One second is idled first so the clock has already ticked since the popup closed before
        // the reading is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView clock = begin.findViewById(R.id.exam_answer_time);
        int before = seconds(clock.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The clock counts down: with "29:50" (1790 seconds) first, ten idled seconds must give
        // "29:40" (1780).
        assertEquals("ten seconds later", before - 10, seconds(clock.getText().toString()));
    }

    @Test
    public void aBackstageMarkedPaperShowsItsQuestionPictureLargeAndGoesToReviewWhenHandedIn() {
        Activity begin = beginRealPaper("2026年一建工程经济案例卷");
        // Question 2 of the case paper holds a picture in its trunk as a ClickableSpan; clicking
        // the first span is what a tap on the picture does.
        TextView essay = pages(begin, ExamContentFragment.class).get(2).findViewById(R.id.exam_question_content_tv);
        Spanned trunk = (Spanned) essay.getText();
        trunk.getSpans(0, trunk.length(), ClickableSpan.class)[0].onClick(essay);
        // The click starts the photo viewer with the picture's path in EXAM_PHOTOS.
        Intent photo = shadowOf(begin).getNextStartedActivity();
        assertEquals(ExamPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertTrue(photo.getStringExtra(Constant.EXAM_PHOTOS).endsWith("/img/q13.png"));

        click(begin.findViewById(R.id.exam_put_question));
        click(popup().getContentView().findViewById(R.id.confirm_yes));
        assertTrue(AppRunner.idleUntil(() -> shadowOf(begin).peekNextStartedActivity() != null));
        // For this paper, handing in leads to the review screen rather than the score report.
        assertTrue(AppRunner.follow(begin) instanceof BackstageReviewActivity);
    }

    @Test
    public void aPaidPaperStaysLockedAndOffersTheOrderButAMemberMayStartIt() {
        // User 2 is not a member, so the paid paper's start button is hidden and the buy button is
        // offered instead.
        login("13800000002", "lisi2026", 2);
        Activity real = open(ExamRealTopicTestActivity.class, new Intent());
        View paid = rowWith(list(real, R.id.real_topic_recyclerView), R.id.exam_real_name, "2025年初级会计实务真题");
        assertFalse(paid.findViewById(R.id.exam_now_in).isShown());
        TextView buy = paid.findViewById(R.id.buy_now);
        assertEquals("立即报名", buy.getText().toString());
        click(buy);
        Intent order = shadowOf(real).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives the paper's id under EXAM_TRUE_ID and the exam order type.
        assertEquals(2, order.getExtras().getInt(Constant.EXAM_TRUE_ID));
        assertEquals(Constant.ORDER_EXAM, order.getExtras().getString(Constant.ORDER_TYPE_KEY));

        // Signing in as user 1 replaces user 2 in preferences, and a freshly opened list then
        // shows the start button for that same paper.
        login("13800000001", "abc12345", 1);
        Activity member = open(ExamRealTopicTestActivity.class, new Intent());
        View open = rowWith(list(member, R.id.real_topic_recyclerView), R.id.exam_real_name, "2025年初级会计实务真题");
        assertTrue(open.findViewById(R.id.exam_now_in).isShown());
    }

    @Test
    public void aFreePaperIsComposedPerQuestionTypeAndStartsWithItsNameAndTime() {
        login("13800000001", "abc12345", 1);
        Activity free = open(ExamFreeTestPaperActivity.class, new Intent());
        shows(free, "初级会计");
        ((EditText) free.findViewById(R.id.free_exam_name)).setText("单选专练");
        ((EditText) free.findViewById(R.id.free_exam_time)).setText("99999999999");
        click(free.findViewById(R.id.freedom_next_step));
        assertEquals("a time past any int: refused", "请输入考试时长(分钟)", ShadowToast.getTextOfLatestToast());
        ((EditText) free.findViewById(R.id.free_exam_time)).setText("30");
        // The custom-question option is tapped before the next step.
        click(free.findViewById(R.id.question_custom_ll));
        click(free.findViewById(R.id.freedom_next_step));
        Activity next = AppRunner.follow(free);
        assertTrue(next instanceof ExamFreeTestPaperNextActivity);
        View single = rowWith(list(next, R.id.free_exam_RecyclerView), R.id.free_test_type_name, "单选题");
        click(next.findViewById(R.id.freedom_begin_exam));
        // With every type's seek bar at zero no question is chosen, so starting is refused.
        assertEquals("nothing chosen: refused", "请多添加几道试题", ShadowToast.getTextOfLatestToast());
        ((SeekBar) single.findViewById(R.id.free_test_type_seek)).setProgress(1);
        click(next.findViewById(R.id.freedom_begin_exam));
        assertTrue(AppRunner.idleUntil(() -> shadowOf(next).peekNextStartedActivity() != null));
        Activity begin = AppRunner.follow(next);
        assertTrue(begin instanceof ExamBeginAcitivity);
        // The name typed earlier becomes the title, and 30 minutes shows as "30:00".
        shows(begin, "单选专练", "30:00");
        TreeMap<Integer, View> pages = pages(begin, ExamContentFragment.class);
        assertEquals(1, pages.size());
        assertEquals("单选题", ((TextView) pages.get(1).findViewById(R.id.exam_typeName)).getText().toString());
    }

    @Test
    public void wrongQuestionPracticeHoldsTheQuestionsAnsweredWrong() {
        login("13800000001", "abc12345", 1);
        // The wrong-question screen reads its subject from the "subjectIds" extra.
        Activity wrong = open(ExamErrorTestActivity.class, new Intent().putExtra("subjectIds", "11"));
        click(wrong.findViewById(R.id.error_test_practice));
        assertTrue(AppRunner.idleUntil(() -> shadowOf(wrong).peekNextStartedActivity() != null));
        Activity begin = AppRunner.follow(wrong);
        shows(begin, "错题练习");
        List<String> trunks = new ArrayList<>();
        for (View page : pages(begin, ExamContentFragment.class).values()) {
            RecyclerView options = page.findViewById(R.id.exam_option_recyclerView);
            // Row 0 of each page's option list is the question trunk, so the first text of the
            // list is the trunk itself.
            trunks.add(texts(options, R.id.exam_option_content).get(0));
        }
        assertTrue(trunks.toString(), trunks.containsAll(Arrays.asList("企业库存现金的清查方法是（　）。", "下列属于流动资产的有（　）。")));
        // A question the user never answered must not appear among the wrong ones.
        assertFalse("never answered", trunks.contains("资产 = 负债 +（　）。"));
    }

    @Test
    public void historyListsTheFinishedPapersWithTheirScoresAndOpensTheAnalysisAndTheReport() {
        login("13800000001", "abc12345", 1);
        Activity history = open(ExamMyHistoryActivity.class, new Intent());
        RecyclerView rows = list(history, R.id.exam_history_recyclerView);
        View paper = rowWith(rows, R.id.exam_history_name, "2026年初级会计实务模拟卷（一）");
        // User 1's seeded history carries a score for each finished paper, shown as "得分：" followed
        // by the score with one decimal.
        assertEquals("得分：6.0", ((TextView) paper.findViewById(R.id.exam_history_score)).getText().toString());
        assertEquals("得分：4.0", ((TextView) rowWith(rows, R.id.exam_history_name, "资金时间价值专项练习")
                .findViewById(R.id.exam_history_score)).getText().toString());
        click(paper.findViewById(R.id.exam_history_analysis));
        assertTrue(AppRunner.idleUntil(() -> shadowOf(history).peekNextStartedActivity() != null));
        Intent analysis = shadowOf(history).getNextStartedActivity();
        assertEquals(ExamAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        // The analysis is opened for the row's exam record, id 1, passed as EXAM_RECORD_ID.
        assertEquals(1, analysis.getIntExtra(Constant.EXAM_RECORD_ID, 0));

        click(paper.findViewById(R.id.exam_history_report));
        assertTrue(AppRunner.idleUntil(() -> shadowOf(history).peekNextStartedActivity() != null));
        Activity report = AppRunner.follow(history);
        assertTrue(report instanceof ExamExerciseReportActivity);
        shows(report, "得分率 60.0%");
    }

    @Test
    public void anErrorReportNeedsADescriptionAndIsStoredForTheQuestion() {
        login("13800000001", "abc12345", 1);
        Activity correction = open(ErrorCorrectionActivity.class, new Intent().putExtra(Constant.EXAM_QUESTION_ID_KEY, 4));
        click(correction.findViewById(R.id.put_error_question_btn));
        // An empty description is refused with a toast, and the screen stays open.
        assertTrue(AppRunner.idleUntil(() -> "请描述题目的错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(correction.isFinishing());
        ((EditText) correction.findViewById(R.id.error_correction_describe)).setText("选项B也对");
        click(correction.findViewById(R.id.put_error_question_btn));
        assertTrue(AppRunner.idleUntil(correction::isFinishing));
        // The report is stored in the server's "corrections" table with the question id from the
        // intent and the typed text.
        assertTrue(AppRunner.server().store().table("corrections").stream()
                .anyMatch(c -> c.get("questionId").getAsInt() == 4 && "选项B也对".equals(c.get("content").getAsString())));
    }

    @Test
    public void anErrorReportWithOnePictureStoresJustThatPicture() throws Exception {
        login("13800000001", "abc12345", 1);
        Activity correction = open(ErrorCorrectionActivity.class, new Intent().putExtra(Constant.EXAM_QUESTION_ID_KEY, 5));
        File picture = File.createTempFile("shot", ".png");
        // A small temporary file with a .png name serves as the chosen picture.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Both permissions are granted up front so that tapping the image slot goes straight to
        // the photo picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Row 0 of the image grid is the slot that opens the picker for a result.
        click(CourseTest.row(correction.findViewById(R.id.error_correction_imgSet), 0));
        Intent pick = shadowOf(correction).peekNextStartedActivityForResult().intent;
        // The result intent is built with the picker library's own newIntent, carrying the one
        // temporary file's path as the selection.
        shadowOf(correction).receiveResult(pick, Activity.RESULT_OK, BGAPhotoPickerActivity.newIntent(correction,
                picture.getParentFile(), 4, new ArrayList<>(Arrays.asList(picture.getPath())), false));
        ((EditText) correction.findViewById(R.id.error_correction_describe)).setText("图和题不符");
        click(correction.findViewById(R.id.put_error_question_btn));
        assertTrue(AppRunner.idleUntil(correction::isFinishing));
        JsonObject stored = AppRunner.server().store().table("corrections").stream()
                .filter(c -> c.get("questionId").getAsInt() == 5).findFirst().get();
        String images = stored.get("images").getAsString();
        // Several pictures would be joined with commas in "images", so one .png name with no comma
        // means exactly one picture was stored.
        assertTrue(images, images.endsWith(".png") && !images.contains(","));
    }

    // ---- helpers ----

    /** Signs in through the login screen. */
    static void login(String mobile, String password, int id) {
        // The user id in preferences is awaited rather than the screen closing, so a second login
        // within one test waits for its own user and not for the one already stored.
        Activity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_account_edt)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_pwd_edt)).setText(password);
        click(login.findViewById(R.id.login_tv));
        assertTrue(AppRunner.idleUntil(() -> PreferencesUtils.getInt(login, Constant.USERIDKEY) == id));
    }

    /** The activity of the type that {@code from} started, passing over others (the main screen's permission request). */
    static Intent started(Activity from, Class<? extends Activity> type) {
        // Each intent that does not match is taken off the queue and dropped; when the queue runs
        // out the test fails.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** The subject ids that the exam tab's tiles go by, from its latest exam data (null before any came). */
    private static String subjectIds(Activity main) throws Exception {
        // The fragment's private field is read by reflection; it stays null until the tab has
        // received its first exam data.
        Field ids = ExamMainNewFragment.class.getDeclaredField("lastSelectSubjectIds");
        ids.setAccessible(true);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamMainNewFragment) {
                return (String) ids.get(f);
            }
        }
        // No exam-tab fragment attached yet also counts as "no data".
        return null;
    }

    /** Taps option {@code option} (0 = A) of question {@code number} on the exam screen. */
    private static void answer(Activity begin, int number, int option) {
        RecyclerView options = pages(begin, ExamContentFragment.class).get(number).findViewById(R.id.exam_option_recyclerView);
        // Row 0 of the option list is the trunk, so option 0 (A) is row 1.
        click(CourseTest.row(options, option + 1));
    }

    /** The views of all the question pages of the type (all built at once), by question number. */
    private static TreeMap<Integer, View> pages(Activity screen, Class<? extends Fragment> type) {
        // Pages are collected again on each poll, so views from an earlier, incomplete attempt are
        // never mixed in.
        TreeMap<Integer, View> out = new TreeMap<>();
        assertTrue(AppRunner.idleUntil(() -> {
            for (int id : new int[]{R.id.exam_viewpager, R.id.analysis_viewpager}) {
                if (screen.findViewById(id) != null) {
                    ((ViewPager) screen.findViewById(id)).setOffscreenPageLimit(20);
                }
            }
            out.clear();
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    // EXAM_NOW_NUM in the fragment's arguments is its question number, used as the
                    // key.
                    out.put(f.getArguments().getInt(Constant.EXAM_NOW_NUM), f.getView());
                }
            }
            // The wait ends once every question has a view: with a total label of "2", pages 1 and
            // 2 must both be present.
            return !out.isEmpty() && out.size() == total(out);
        }));
        return out;
    }

    private static int total(TreeMap<Integer, View> pages) {
        // The total is read from the first page; exam pages and analysis pages label it under
        // different ids.
        View page = pages.firstEntry().getValue();
        TextView count = page.findViewById(R.id.exam_totalquestionCount);
        return Integer.parseInt((count != null ? count : (TextView) page.findViewById(R.id.analysis_totalquestionCount)).getText().toString());
    }

    /** Signs in as 李四 and starts the named paper from the real-paper list. */
    private Activity beginRealPaper(String paper) {
        // User 2 is the account these real-paper tests sit as.
        login("13800000002", "lisi2026", 2);
        Activity real = open(ExamRealTopicTestActivity.class, new Intent());
        View row = rowWith(list(real, R.id.real_topic_recyclerView), R.id.exam_real_name, paper);
        click(row.findViewById(R.id.exam_now_in));
        // The start button launches the exam screen asynchronously, so the started intent is
        // awaited before it is followed.
        assertTrue(AppRunner.idleUntil(() -> shadowOf(real).peekNextStartedActivity() != null));
        return AppRunner.follow(real);
    }

    /** Seconds of a clock label, "mm:ss" or "hh:mm:ss". */
    private static int seconds(String clock) {
        int out = 0;
        for (String part : clock.split(":")) {
            // Each part shifts the sum one base-60 place: "01:02:03" gives ((0×60+1)×60+2)×60+3 =
            // 3723 and "29:50" gives 1790.
            out = out * 60 + Integer.parseInt(part);
        }
        return out;
    }

    private static int icon(View page) {
        // Robolectric records which drawable resource the image was created from, which is then
        // compared with the right and wrong icon ids.
        return shadowOf(((ImageView) page.findViewById(R.id.exam_is_right)).getDrawable()).getCreatedFromResId();
    }

    private static JsonObject lastRecord(int userId) {
        // The store lists the user's records in table order, so the last one is the newest; a user
        // with no record makes get throw.
        List<JsonObject> mine = AppRunner.server().store().where("examRecords", "userId", userId);
        return mine.get(mine.size() - 1);
    }
}
