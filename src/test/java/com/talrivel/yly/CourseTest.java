/*
 * Robolectric tests that drive the app's course screens through their real views and check the
 * texts they show, their toasts, the intents they start, the video player's state and the rows in
 * the server's store. The data comes from a local server set up through AppRunner.server(). Each
 * test starts in freshEventBus, which clears the EventBus default instance and the DownloadBinder
 * singleton so no screen or context from an earlier test leaks in. Tests that change the store
 * (purchases, package records, comments) undo the change in a finally block. The helpers at the
 * bottom find list rows by their text after forcing a layout tall enough to attach every row, and
 * pair each click with a run of the main looper.
 */
package com.talrivel.yly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.LiveRoomActivity;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talrivel.yly.activity.ActivationCourseActivity;
import com.talrivel.yly.activity.CourseDetailActivity;
import com.talrivel.yly.activity.CourseExamActivity;
import com.talrivel.yly.activity.CourseListActivity;
import com.talrivel.yly.activity.DownloadSelectActivity;
import com.talrivel.yly.activity.DownloadingActivity;
import com.talrivel.yly.activity.DownloadedNewActivity;
import com.talrivel.yly.activity.ExpertDetailActivity;
import com.talrivel.yly.activity.FeedBackActivity;
import com.talrivel.yly.activity.HistoryLiveActivity;
import com.talrivel.yly.activity.InformationDetailsActivity;
import com.talrivel.yly.activity.InformationListActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.MainActivity;
import com.talrivel.yly.activity.MyPlayHisToryAct;
import com.talrivel.yly.activity.SearchCourseActivity;
import com.talrivel.yly.activity.SubmitOrderActivity;
import com.talrivel.yly.activity.SureOrderActivity;
import com.talrivel.yly.activity.TeacherActivity;
import com.talrivel.yly.binder.DownloadBinder;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.yly.fragment.CourseDetailDirectoryFragment;
import com.talrivel.yly.fragment.CourseDetailFragment;
import com.talrivel.yly.fragment.CourseDetailFeedbackFragment;
import com.talrivel.yly.fragment.DownloadFragment;
import com.talrivel.yly.fragment.FragmentFactory;
import com.talrivel.yly.fragment.LiveInteractiveFragment;
import com.talrivel.yly.main.LiveDetailNewAct;
import com.talrivel.yly.main.LiveListNewAct;
import com.talrivel.yly.model.DownloadModel;
import com.talrivel.yly.service.CourseAudioPlayService;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * Courses and what hangs off them: the course list (filter, sort), search, a course's detail and directory, free and
 * paid lessons, buying, feedback, teachers, articles, live courses, play history and downloads. Seeded user 1
 * (13800000001) bought course 1 and not course 3; lessons x.1 of course 3 are free.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CourseTest {

    /** Screens of earlier tests stay registered on the app-wide event bus; each test starts with a fresh bus. */
    @Before
    public void freshEventBus() throws Exception {
        // EventBus keeps its default instance in a private static field. Reflection reaches it,
        // and setting it to null makes the next EventBus.getDefault() build a new, empty bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // For a static field the first argument of Field.set is the receiver and is ignored, so
        // null works there.
        bus.set(null, null);
        // the download binder keeps the context (and so the signed-in user) of an earlier test's app
        Field binder = DownloadBinder.class.getDeclaredField("instance");
        binder.setAccessible(true);
        // Clearing the static instance means the binder cannot keep an earlier test's context, as
        // the comment above explains.
        binder.set(null, null);
    }

    @Test
    public void courseListShowsTheSeededCoursesAndTheFilterAndSortNarrowAndOrderThem() {
        // The list is opened with course id 0, and with that id this test expects all six seeded
        // courses.
        Activity list = open(CourseListActivity.class, new Intent().putExtra(Constant.COURSEID, 0));
        RecyclerView rows = list.findViewById(R.id.courseList_recyclerView);
        // idleUntil is used as a wait: the assertion fails if the list never reaches six named
        // rows.
        assertTrue(AppRunner.idleUntil(() -> names(rows).size() == 6));
        assertTrue(names(rows).containsAll(Arrays.asList("初级会计实务精讲", "经济法基础串讲", "一建工程经济", "中级会计专栏", "教师资格综合素质", "会计全科套餐")));

        list.findViewById(R.id.sort_layout).performClick();
        // popup() reads the latest popup window, which here is the sort menu the tap just opened.
        // Its option is clicked inside the popup's content view.
        popup().getContentView().findViewById(R.id.sort_price_low_to_high).performClick();
        // The expected order is from the lowest price to the highest, so the bundle course comes
        // last.
        assertTrue(AppRunner.idleUntil(() -> names(rows).equals(Arrays.asList(
                "教师资格综合素质", "中级会计专栏", "经济法基础串讲", "初级会计实务精讲", "一建工程经济", "会计全科套餐"))));

        list.findViewById(R.id.filter_layout).performClick();
        View filter = popup().getContentView();
        RadioGroup types = filter.findViewById(R.id.filter_type_group);
        // The filter type is chosen by its position: child 2 is the third radio button. Reordering
        // the group's children would change which type this test picks.
        types.check(types.getChildAt(2).getId());
        filter.findViewById(R.id.filter_ok).performClick();
        assertTrue(AppRunner.idleUntil(() -> names(rows).equals(Arrays.asList("经济法基础串讲"))));
    }

    @Test
    public void chooseLessonClassificationListsTheMajorsTheirSubjectsAndASubjectsCourses() {
        // 选课 hangs off none of MainActivity's tabs: it is hosted as FragmentFactory hands it out
        AppRunner.server();
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = page.get();
        // commitNow attaches the fragment at once, so its views exist for the findViewById calls
        // that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FragmentFactory.getFragment(FragmentFactory.CHOOSELESSON)).commitNow();
        // A TabLayout's first child holds the tab views, so child 1 of that holder is the second
        // tab.
        click(((ViewGroup) ((ViewGroup) host.findViewById(R.id.chooselesson_tablayout)).getChildAt(0)).getChildAt(1));
        RecyclerView majors = list(host, R.id.classification_major_recyclerView);
        RecyclerView subjects = list(host, R.id.classification_subject_recyclerView);
        assertTrue(AppRunner.idleUntil(() -> texts(majors, R.id.item_subject_name).equals(Arrays.asList("会计", "建筑工程", "教师资格"))));
        click(rowWith(majors, R.id.item_subject_name, "建筑工程"));
        assertEquals(Arrays.asList("一级建造师", "二级建造师"), texts(subjects, R.id.item_subject_name));
        click(rowWith(subjects, R.id.item_subject_name, "一级建造师"));
        // Tapping a subject starts a course list. follow returns that list so the subject's
        // courses can be read from it.
        RecyclerView courses = list(AppRunner.follow(host), R.id.courseList_recyclerView);
        assertTrue(AppRunner.idleUntil(() -> names(courses).equals(Arrays.asList("一建工程经济"))));
        click(rowWith(subjects, R.id.item_subject_name, "二级建造师"));
        // The second subject has no seeded course, so the started list shows the empty message
        // instead of rows.
        shows(AppRunner.follow(host), "没有相应的课程,请稍后再来");
        page.destroy(); // frees the shared 选课 fragments (the teacher list reuses the 专家 one)
    }

    @Test
    public void searchFindsTheCoursesWhoseNameHoldsTheWordsOrSaysThereAreNone() {
        Activity search = open(SearchCourseActivity.class, new Intent());
        click(search.findViewById(R.id.search_btn));
        // An empty search box is refused with a toast, before any request is made.
        assertEquals("请输入课程名称", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_course)).setText("量子力学");
        click(search.findViewById(R.id.search_btn));
        shows(search, "没有相应的课程,请稍后再来");
        ((EditText) search.findViewById(R.id.search_course)).setText("会计");
        click(search.findViewById(R.id.search_btn));
        RecyclerView rows = search.findViewById(R.id.search_recyclerView);
        assertTrue(AppRunner.idleUntil(() -> names(rows).size() == 3));
        assertTrue(names(rows).containsAll(Arrays.asList("初级会计实务精讲", "中级会计专栏", "会计全科套餐")));

        // performClick is used here instead of click(), and the started intent is read straight
        // from the shadow without following it.
        rowWith(rows, R.id.course_recommend_item_courseName_tv, "中级会计专栏").performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check, because the expected id is 4.
        assertEquals(4, next.getIntExtra(Constant.COURSEID, 0));
    }

    @Test
    public void openingACourseFromTheListShowsItsNameTeacherAndDirectory() throws Exception {
        login();
        Activity list = open(CourseListActivity.class, new Intent().putExtra(Constant.COURSEID, 0));
        RecyclerView rows = list.findViewById(R.id.courseList_recyclerView);
        assertTrue(AppRunner.idleUntil(() -> names(rows).size() == 6));
        rowWith(rows, R.id.course_recommend_item_courseName_tv, "初级会计实务精讲").performClick();
        Activity detail = AppRunner.follow(list);
        assertTrue(detail instanceof CourseDetailActivity);
        shows(detail, "初级会计实务精讲", "陈老师");
        // list() goes through view(), so a list that the screen's state view has wrapped is still
        // found.
        RecyclerView directory = list(detail, R.id.course_detail_directory_recyclerView);
        assertTrue(AppRunner.idleUntil(() -> texts(directory, R.id.dir_sub_catalog_name).equals(Arrays.asList(
                "1.1 会计的概念与目标", "1.2 会计基本假设", "2.1 货币资金", "2.2 应收款项", "2.3 本章讲义"))));
        // Chapter rows carry a different id from lesson rows, so texts() with each id reads the
        // two levels apart.
        assertEquals(Arrays.asList("第一章 会计概述", "第二章 资产"), texts(directory, R.id.dir_catalog_name));

        // The consulting button opens a screen that hosts a WebView.
        click(fragmentView(detail, CourseDetailFragment.class).findViewById(R.id.open_advisory));
        Activity advisory = AppRunner.follow(detail);
        ViewGroup page = advisory.findViewById(R.id.rl_parent);
        // The WebView is taken as the last child of the page's root layout. Its shadow gives the
        // URL it last loaded.
        String url = shadowOf((WebView) page.getChildAt(page.getChildCount() - 1)).getLastLoadedUrl();
        // The page behind the URL is fetched with java.net.URL. The \A delimiter makes Scanner
        // return the whole stream as one token, and that text must name the course.
        assertTrue(url, new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("初级会计实务精讲"));
    }

    @Test
    public void aPackageShowsTheDirectoryOfEachOfItsCoursesInTurn() {
        // Course 6 is opened with type PACKAGE, so the detail handles it as a bundle of courses.
        Activity pack = detail(6, "PACKAGE");
        RecyclerView directory = list(pack, R.id.course_detail_directory_recyclerView);
        TextView course = fragmentView(pack, CourseDetailDirectoryFragment.class).findViewById(R.id.dir_courseName);
        // The row lookup is only a wait for the first course's directory to load; then the course
        // title is read.
        rowWith(directory, R.id.dir_sub_catalog_name, "1.1 会计的概念与目标");
        assertEquals("初级会计实务精讲", course.getText().toString());
        // The next button moves the directory to the package's second course, whose first lesson
        // is a different one.
        click(fragmentView(pack, CourseDetailDirectoryFragment.class).findViewById(R.id.dir_title_next));
        rowWith(directory, R.id.dir_sub_catalog_name, "第一讲 总论");
        assertEquals("经济法基础串讲", course.getText().toString());
    }

    @Test
    public void selectAllOfAPackageChoosesEveryCourseAgainAfterEachTagWasUnchosen() {
        login();
        Activity pack = detail(6, "PACKAGE");
        View page = fragmentView(pack, CourseDetailFragment.class);
        TextView buy = page.findViewById(R.id.go_play);
        ViewGroup tags = page.findViewById(R.id.course_detail_tags);
        // The package holds two courses, so two tags are expected once the detail has loaded.
        assertTrue(AppRunner.idleUntil(() -> tags.getChildCount() == 2));
        // The button's price text with every course chosen is kept, so it can be compared after
        // choosing them all again.
        String whole = buy.getText().toString();
        click(tags.getChildAt(0));
        click(tags.getChildAt(1));
        // With both tags unchosen the price drops to 0.0.
        assertEquals("¥0.0立即报名", buy.getText().toString());
        // Select-all must choose every course again and bring back the full price, even after each
        // tag was unchosen on its own.
        click(page.findViewById(R.id.course_detail_tags_all));
        assertEquals(whole, buy.getText().toString());
    }

    @Test
    public void aBoughtPackageIsActivatedWithTheChosenCoursesWhoseLessonsThenPlay() {
        // The purchases list is read straight from the store and its size is noted, so the finally
        // block can drop the rows this test adds.
        List<JsonObject> purchases = AppRunner.server().store().table("purchases");
        // Package record 1 is fetched now, so its status can be set back to 0 afterwards and the
        // activation can run again.
        JsonObject record = AppRunner.server().store().byId("packageRecords", 1);
        int before = purchases.size();
        try {
            // User 2 signs in through the exam tests' helper. For this user the buy button leads
            // to the activation screen.
            ExamTest.login("13800000002", "lisi2026", 2);
            Activity pack = detail(6, "PACKAGE");
            click(fragmentView(pack, CourseDetailFragment.class).findViewById(R.id.go_play));
            Activity activation = AppRunner.follow(pack);
            assertTrue(activation instanceof ActivationCourseActivity);
            RecyclerView rows = list(activation, R.id.activation_recyclerView);
            View first = rowWith(rows, R.id.activation_course_name, "初级会计实务精讲");
            View second = rowWith(rows, R.id.activation_course_name, "经济法基础串讲");
            click(activation.findViewById(R.id.activation));
            // Activating with no course ticked is refused with a toast, and the screen stays open.
            assertEquals("请选择需要激活套餐", ShadowToast.getTextOfLatestToast());
            click(first.findViewById(R.id.activation_check));
            click(second.findViewById(R.id.activation_check));
            click(activation.findViewById(R.id.activation));
            // A successful activation finishes the activation screen, which is what the wait
            // checks.
            assertTrue(AppRunner.idleUntil(activation::isFinishing));

            Activity bought = detail(6, "PACKAGE");
            // The reopened package now offers to study instead of to buy.
            shows(bought, "立即学习");
            StandardGSYVideoPlayer player = bought.findViewById(R.id.detail_player);
            lesson(bought, "1.2 会计基本假设");
            // A lesson of a chosen course now reaches the playing state.
            assertTrue(AppRunner.idleUntil(() -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING));
        } finally {
            // Each pass removes the element at index before, and later rows shift down into it.
            // For example, with 5 rows before and 7 now, two passes remove the two added rows.
            while (purchases.size() > before) {
                purchases.remove(before);
            }
            // Status 0 puts the package record back to not activated for later runs.
            record.addProperty("status", 0);
        }
    }

    @Test
    public void aFreeLessonPlaysButAPaidOneOffersThePurchaseUntilTheCourseIsBought() {
        login();
        Activity notBought = detail(3, "VIDEO");
        StandardGSYVideoPlayer player = notBought.findViewById(R.id.detail_player);
        // Lessons x.1 of course 3 are free, so this one plays even though the user has not bought
        // the course.
        lesson(notBought, "1.1 利息的计算");
        assertTrue(AppRunner.idleUntil(() -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING));

        // The player is released so its state goes back to normal. The next assertion can then
        // show that the paid lesson did not start playing.
        player.release();
        lesson(notBought, "1.2 等值计算");
        // Tapping a paid lesson of a course the user has not bought shows a popup offering the
        // purchase.
        assertTrue(AppRunner.idleUntil(() -> popup() != null && popup().isShowing()));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        popup().getContentView().findViewById(R.id.exit_yes).performClick();
        // Confirming the popup starts the order screen for course 3.
        Intent buy = shadowOf(notBought).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(3, buy.getIntExtra(Constant.COURSEID, 0));

        Activity bought = detail(1, "VIDEO");
        StandardGSYVideoPlayer boughtPlayer = bought.findViewById(R.id.detail_player);
        lesson(bought, "1.2 会计基本假设");
        assertTrue(AppRunner.idleUntil(() -> boughtPlayer.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING));

        // an audio lesson opens the audio screen, whose play service (started here as the host would) plays it
        Activity course = detail(1, "VIDEO");
        // Lesson 2.2 is an audio lesson, so the tap starts a new screen instead of the video
        // player.
        lesson(course, "2.2 应收款项");
        assertTrue(AppRunner.idleUntil(() -> shadowOf(course).peekNextStartedActivity() != null));
        Activity audio = AppRunner.follow(course);
        shows(audio, "2.2 应收款项");
        // The service is built from the intent the app asked to start, then created and given a
        // start command with flags 0 and start id 1.
        Robolectric.buildService(CourseAudioPlayService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The play button disappears once audio is playing, and the test uses that as its sign
        // that playback started.
        assertTrue(AppRunner.idleUntil(() -> audio.findViewById(R.id.audio_play).getVisibility() == View.GONE));
    }

    @Test
    public void theCoursesLastLessonHeardAsAudioIsNotRequestedOverAndOverWhenItEnds() {
        Activity course = detail(5, "VIDEO");
        StandardGSYVideoPlayer player = course.findViewById(R.id.detail_player);
        lesson(course, "1.2 学生观");
        assertTrue(AppRunner.idleUntil(() -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING));
        // The player seeks 3000 ms into the lesson before switching to audio.
        player.seekTo(3000);
        ArrayList<View> toAudio = new ArrayList<>();
        // The switch-to-audio control is found by its label inside the player, and the first match
        // is used.
        player.findViewsWithText(toAudio, "音频", View.FIND_VIEWS_WITH_TEXT);
        click(toAudio.get(0));
        shows(AppRunner.follow(course), "1.2 学生观");
        CourseAudioPlayService service = Robolectric.buildService(CourseAudioPlayService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1).get();
        // the last lesson ends in list mode; the lesson that its end requests must not request it again when it ends
        service.onCompletion(null);
        // The first completion of the last lesson says there is no further lesson.
        assertEquals("已播放到最后一节", ShadowToast.getTextOfLatestToast());
        // The requests started by the first completion are allowed to finish, and then the
        // play-sign rows for catalog 5012 are counted.
        AppRunner.settle();
        int requested = AppRunner.server().store().where("playSigns", "catalogId", 5012).size();
        service.onCompletion(null);
        AppRunner.settle();
        // A second completion must not add another play-sign row for the same lesson.
        assertEquals(requested, AppRunner.server().store().where("playSigns", "catalogId", 5012).size());
    }

    @Test
    public void teacherListShowsTheTeachersAndATeacherShowsCareerEducationAndCourses() {
        Activity teachers = open(TeacherActivity.class, new Intent());
        RecyclerView rows = teachers.findViewById(R.id.chexper_rec);
        // Teachers are listed in the seeded order.
        assertTrue(AppRunner.idleUntil(() -> texts(rows, R.id.exper_name).equals(Arrays.asList("陈老师", "刘老师", "周老师"))));
        rowWith(rows, R.id.exper_name, "刘老师").performClick();
        Activity teacher = AppRunner.follow(teachers);
        assertTrue(teacher instanceof ExpertDetailActivity);
        // The teacher's screen shows the name, career line and education level.
        shows(teacher, "刘老师", "一级建造师，高级工程师", "本科");
        RecyclerView courses = teacher.findViewById(R.id.expert_course_recyclerView);
        // Only courses taught by this teacher are listed.
        assertTrue(AppRunner.idleUntil(() -> names(courses).equals(Arrays.asList("一建工程经济"))));
    }

    @Test
    public void articleListShowsTheArticlesAndAnArticleShowsItsTextAndTheOthers() {
        Activity articles = open(InformationListActivity.class, new Intent());
        RecyclerView rows = list(articles, R.id.information_recyclerView);
        // Three articles are seeded, so the wait ends when three titles are laid out.
        assertTrue(AppRunner.idleUntil(() -> texts(rows, R.id.item_information_title).size() == 3));
        rowWith(rows, R.id.item_information_title, "2027年初级会计考试报名时间公布").performClick();
        Activity article = AppRunner.follow(articles);
        assertTrue(article instanceof InformationDetailsActivity);
        // The article screen shows the chosen article's title and text, and also the titles of the
        // other two articles.
        shows(article, "2027年初级会计考试报名时间公布", "2027年初级会计考试报名将于1月初开始，请考生提前准备。",
                "一建备考：工程经济高频考点", "教师资格面试注意事项");
    }

    @Test
    public void liveListShowsTheLiveCoursesAndALiveCourseShowsItsTeacherAndLessonsButJoinsOnlyWhenBought() {
        login();
        Activity lives = open(LiveListNewAct.class, new Intent());
        RecyclerView rows = lives.findViewById(R.id.rec_live);
        // Course 2 is the only seeded live course.
        assertTrue(AppRunner.idleUntil(() -> texts(rows, R.id.live_course_name).equals(Arrays.asList("经济法基础串讲"))));
        rowWith(rows, R.id.live_course_name, "经济法基础串讲").performClick();
        Activity live = AppRunner.follow(lives);
        assertTrue(live instanceof LiveDetailNewAct);
        shows(live, "经济法基础串讲", "主讲：陈老师", "经济法基础直播");
        // view() unwraps the join button in case the state view has put it in a frame. User 1 has
        // not bought the course, so joining is refused with a toast.
        click(view(live, R.id.tv_joinBtn));
        assertEquals("请先报名购买", ShadowToast.getTextOfLatestToast());
        // the interactive tab's download opens the download choice; no course page sent its share data here
        ((ViewPager) live.findViewById(R.id.live_detail_viewpager)).setCurrentItem(3);
        // Idling the main looper lets the pager create the fragment for tab 3 before its view is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        click(fragmentView(live, LiveInteractiveFragment.class).findViewById(R.id.course_detail_directory_download_rbt));
        assertTrue(AppRunner.follow(live) instanceof DownloadSelectActivity);

        // 王五 owns the course: its lesson on now enters the live room
        ExamTest.login("13800000003", "wangwu123", 3);
        Activity again = open(LiveListNewAct.class, new Intent());
        rowWith(again.findViewById(R.id.rec_live), R.id.live_course_name, "经济法基础串讲").performClick();
        Activity owned = AppRunner.follow(again);
        // For the owning user, the detail marks the current lesson as being on now.
        shows(owned, "第二讲 劳动合同", "正在直播");
        click(view(owned, R.id.tv_joinBtn));
        assertTrue(AppRunner.idleUntil(() -> shadowOf(owned).peekNextStartedActivity() != null));
        Intent room = shadowOf(owned).getNextStartedActivity();
        // The started intent is resolved through the package manager and compared by class name,
        // so the check does not depend on the intent naming its component.
        assertEquals(LiveRoomActivity.class.getName(), owned.getPackageManager().resolveActivity(room, 0).activityInfo.name);
    }

    @Test
    public void aLiveCoursesFeedbackShowsAgainWhenItsTabIsOpenedAgain() {
        // This comment row on course 2's catalog 2011 by user 3 is added just for this test.
        JsonObject comment = new JsonObject();
        comment.addProperty("courseId", 2);
        comment.addProperty("catalogId", 2011);
        comment.addProperty("userId", 3);
        comment.addProperty("content", "串讲重点很清楚。");
        comment.addProperty("createTime", "2026-12-13 20:00:00");
        List<JsonObject> comments = AppRunner.server().store().table("courseComments");
        // The comments table list is kept, so the finally block can remove exactly this object
        // from it.
        AppRunner.server().store().insert("courseComments", comment);
        try {
            Activity live = open(LiveDetailNewAct.class, new Intent().putExtra("courseId", 2));
            ViewPager tabs = live.findViewById(R.id.live_detail_viewpager);
            // Tab 2 of the live detail holds the feedback list.
            tabs.setCurrentItem(2);
            RecyclerView rows = fragmentView(live, CourseDetailFeedbackFragment.class).findViewById(R.id.all_feedback_recyclerView);
            assertTrue(AppRunner.idleUntil(() -> texts(rows, R.id.feedback_content).contains("串讲重点很清楚。")));
            tabs.setCurrentItem(0);
            AppRunner.settle();
            tabs.setCurrentItem(2);
            // The feedback fragment's view is looked up again after coming back to the tab,
            // because the pager may have rebuilt it.
            RecyclerView again = fragmentView(live, CourseDetailFeedbackFragment.class).findViewById(R.id.all_feedback_recyclerView);
            assertTrue(AppRunner.idleUntil(() -> texts(again, R.id.feedback_content).contains("串讲重点很清楚。")));
        } finally {
            comments.remove(comment);
        }
    }

    @Test
    public void historyLiveListsTheChosenDaysLivesAndEmptiesOnADayWithout() {
        Activity history = open(HistoryLiveActivity.class, new Intent());
        RecyclerView rows = list(history, R.id.history_recyclerview);
        // The wait makes sure the first load has filled the list, so that emptying it later means
        // something.
        assertTrue(AppRunner.idleUntil(() -> !texts(rows, R.id.history_live_name).isEmpty()));
        // next month's 15th (always in the calendar's third week): no seeded live is that far off
        ViewGroup calendar = history.findViewById(R.id.calendarView);
        // Child 2 of the calendar's first row is tapped to move to the next month, as the comment
        // above says.
        click(((ViewGroup) calendar.getChildAt(0)).getChildAt(2));
        // The 15th always falls in the third week. If the month starts in the last column, week 1
        // holds only the 1st, week 2 the 2nd to the 8th, and week 3 the 9th to the 15th. The
        // calendar's child 4 is taken as that week's row.
        ViewGroup week = (ViewGroup) calendar.getChildAt(4);
        for (int i = 0; i < 7; i++) {
            // Only a cell showing 15 is tapped. The loop covers all seven cells of the week.
            if ("15".equals(((TextView) week.getChildAt(i)).getText().toString())) {
                click(week.getChildAt(i));
            }
        }
        // A day with no live course is reported by a toast.
        assertTrue(AppRunner.idleUntil(() -> "当天没有直播".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(texts(rows, R.id.history_live_name).isEmpty());
    }

    @Test
    public void theCoursePracticeOfASectionWithoutQuestionsSaysItHasNone() {
        // Catalog 1021 of course 1 is a lesson with no practice questions.
        Activity practice = open(CourseExamActivity.class, new Intent().putExtra(Constant.COURSEID, 1).putExtra(Constant.CATALOG_ID, 1021));
        shows(practice, "本节没有随堂练习");
    }

    @Test
    public void playHistoryListsThePlayedLessonsAndContinuesOneAtItsLesson() {
        login();
        Activity history = open(MyPlayHisToryAct.class, new Intent());
        RecyclerView rows = history.findViewById(R.id.rec_plau);
        // Both played lessons appear, so the history is for user 1 across more than one course.
        assertTrue(AppRunner.idleUntil(() -> texts(rows, R.id.play_history_catalog_name).containsAll(Arrays.asList("1.1 会计的概念与目标", "1.1 教育观"))));
        // The continue button inside the row opens the course, not a tap on the row itself.
        rowWith(rows, R.id.play_history_catalog_name, "1.1 会计的概念与目标").findViewById(R.id.toStudy).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(Constant.COURSEID, 0));
        // The intent carries the lesson as well as the course, so the detail can go on from that
        // lesson.
        assertEquals(1011, next.getIntExtra("catalogId", 0));
    }

    @Test
    public void buyingACourseCreatesAnOrderThatStaysUnpaidWhenAliPayDoesNotPay() {
        login();
        // The order screen is opened for course 3 as a video course with the course order type.
        Activity submit = open(SubmitOrderActivity.class, new Intent().putExtra(Constant.COURSEID, 3)
                .putExtra(Constant.COURSE_TYPE_KEY, "VIDEO").putExtra(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE));
        // The screen shows the course name and its price.
        shows(submit, "一建工程经济", "259.0");
        // The payment method is chosen before the pay button is used.
        click(submit.findViewById(R.id.pay_alipay_btn));
        click(submit.findViewById(R.id.pay_now_btn));
        assertTrue(AppRunner.idleUntil(() -> shadowOf(submit).peekNextStartedActivity() != null));
        Activity sure = AppRunner.follow(submit);
        assertTrue(sure instanceof SureOrderActivity);
        // Reaching the confirmation screen with an order number shows that the server created the
        // order.
        assertTrue(((TextView) sure.findViewById(R.id.sure_order_num)).getText().length() > 0);

        click(view(sure, R.id.order_pay_now));
        // The payment's outcome is only seen in the log under the payment tag, whose message
        // begins with the failure text.
        assertTrue(AppRunner.idleUntil(() -> ShadowLog.getLogsForTag("alipay").stream().anyMatch(l -> l.msg.startsWith("支付失败"))));
        // No further screen opens after a failed payment.
        assertNull("no pay success screen", shadowOf(sure).peekNextStartedActivity());
        Activity course = detail(3, "VIDEO");
        lesson(course, "1.2 等值计算");
        // The unpaid order does not unlock the course, so the paid lesson still offers the
        // purchase.
        assertTrue("the paid lesson stays locked", AppRunner.idleUntil(() -> popup() != null && popup().isShowing()));
    }

    @Test
    public void aBuyerCommentsOnALessonAndTheCommentShowsInTheFeedbackButOthersMustBuyFirst() {
        login();
        Activity notBought = detail(3, "VIDEO");
        lesson(notBought, "1.1 利息的计算");
        // Settling lets the lesson tap finish its work before the directory's feedback button is
        // used.
        AppRunner.settle();
        fragmentView(notBought, CourseDetailDirectoryFragment.class).findViewById(R.id.course_detail_directory_feedback_rbt).performClick();
        // A user who has not bought the course is refused with a toast, and no feedback screen is
        // started.
        assertEquals("请购买后再评价!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notBought).peekNextStartedActivity());

        Activity detail = detail(1, "VIDEO");
        lesson(detail, "1.1 会计的概念与目标");
        AppRunner.settle();
        fragmentView(detail, CourseDetailDirectoryFragment.class).findViewById(R.id.course_detail_directory_feedback_rbt).performClick();
        Activity feedback = AppRunner.follow(detail);
        assertTrue(feedback instanceof FeedBackActivity);
        ((EditText) feedback.findViewById(R.id.replay_edit)).setText("例题讲解很实用");
        feedback.findViewById(R.id.replay_put_btn).performClick();
        // Sending the comment closes the feedback screen.
        assertTrue(AppRunner.idleUntil(feedback::isFinishing));
        View comments = fragmentView(detail, CourseDetailFeedbackFragment.class);
        RecyclerView rows = (RecyclerView) comments.findViewById(R.id.all_feedback_recyclerView);
        // The new comment appears in the feedback tab of the course detail that is still open.
        assertTrue(AppRunner.idleUntil(() -> texts(rows, R.id.feedback_content).contains("例题讲解很实用")));
    }

    @Test
    public void aBoughtLessonDownloadedFromTheDirectoryFinishesAndShowsInTheDownloadedList() throws Exception {
        login();
        // Storage permissions are granted up front, so the download flow does not stop to ask for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        open(MainActivity.class, new Intent());
        Activity detail = detail(1, "VIDEO");
        // The row lookup waits for the directory to load before the download button is used.
        rowWith(list(detail, R.id.course_detail_directory_recyclerView), R.id.dir_sub_catalog_name, "1.2 会计基本假设");
        click(fragmentView(detail, CourseDetailDirectoryFragment.class).findViewById(R.id.course_detail_directory_download_rbt));
        Activity select = AppRunner.follow(detail);
        assertTrue(select instanceof DownloadSelectActivity);
        // The video part of lesson 1.2 is queued for download, which the toast confirms.
        click(rowWith(list(select, R.id.download_select_recyclerView), R.id.item_child_title, "1.2 会计基本假设").findViewById(R.id.item_child_video_layout));
        assertTrue(AppRunner.idleUntil(() -> "已加入下载列表".equals(ShadowToast.getTextOfLatestToast())));
        // Lesson 2.2 is audio, so its row offers an audio download that must be visible.
        View audio = rowWith(list(select, R.id.download_select_recyclerView), R.id.item_child_title, "2.2 应收款项").findViewById(R.id.item_child_audio_layout);
        assertEquals(View.VISIBLE, audio.getVisibility());
        click(audio);
        // Downloads are grouped under the course name, and the course's count must reach 2 once
        // both have finished.
        assertTrue("downloads finished, under the course", AppRunner.idleUntil(() -> DownloadModel.getDownloadedData().containsKey("初级会计实务精讲")
                && DownloadModel.getDownloadedData().get("初级会计实务精讲").getHasDownloadNum() == 2));
        // 管理 (the downloading list) takes size and progress from the download
        click(select.findViewById(R.id.download_select_manage));
        assertTrue(AppRunner.follow(select) instanceof DownloadingActivity);
        for (OwnDownloadInfo own : DownloadModel.getDownloadedData().get("初级会计实务精讲").getOwnDownloadInfoList()) {
            // Each finished download records a size of 4096 and a progress of 10000.
            assertEquals(4096, own.getSize());
            assertEquals(10000, own.getProgress());
        }

        // 离线下载 (the page StudyFragment shows) lists the finished downloads and opens one's lessons, with the stand-in out of reach.
        String server = System.getProperty(Address.SERVER_PROPERTY);
        // The server address is pointed at port 1 on the loopback address, so any request from the
        // offline pages fails. They have to work from what was downloaded.
        System.setProperty(Address.SERVER_PROPERTY, "http://127.0.0.1:1/");
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // The downloaded-courses fragment is hosted on its own in a plain FragmentActivity.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DownloadFragment.getInstance()).commitNow();
            rowWith(list(host, R.id.download_recyclerView), R.id.downloaded_courseName, "初级会计实务精讲").performClick();
            Activity downloaded = AppRunner.follow(host);
            assertTrue(downloaded instanceof DownloadedNewActivity);
            RecyclerView lessons = list(downloaded, R.id.downloaded_recyclerView);
            click(rowWith(lessons, R.id.downloaded_courseName, "1.2 会计基本假设"));
            StandardGSYVideoPlayer player = AppRunner.follow(downloaded).findViewById(R.id.local_video_player);
            assertTrue(AppRunner.idleUntil(() -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING));
            // The player keeps its source in a private field, and reflection reads it so the test
            // can check that it points to a file on disk.
            Field url = StandardGSYVideoPlayer.class.getDeclaredField("mUrl");
            url.setAccessible(true);
            assertTrue("plays the downloaded file", new File((String) url.get(player)).isFile());
            click(rowWith(lessons, R.id.downloaded_courseName, "2.2 应收款项"));
            AppRunner.follow(downloaded);
            // The logged message begins with an 8-character label, so substring(8) leaves the
            // audio path that must be an existing file.
            assertTrue("plays the downloaded file", ShadowLog.getLogsForTag("zq").stream().anyMatch(l -> l.msg.startsWith("解析后的音频地址") && new File(l.msg.substring(8)).isFile()));

            // a selection dropped by cancelling the edit is not deleted by the next edit's delete
            click(downloaded.findViewById(R.id.download_ed_edit));
            click(downloaded.findViewById(R.id.all_ckb));
            click(downloaded.findViewById(R.id.download_ed_edit));
            click(downloaded.findViewById(R.id.download_ed_edit));
            click(downloaded.findViewById(R.id.downloaded_del));
            assertTrue("nothing chosen, nothing deleted", DownloadModel.getDownloadedData().containsKey("初级会计实务精讲")
                    && DownloadModel.getDownloadedData().get("初级会计实务精讲").getHasDownloadNum() == 2);
        } finally {
            System.setProperty(Address.SERVER_PROPERTY, server);
        }

        // a paid lesson of a course not bought is refused, saying why
        Activity notBought = detail(3, "VIDEO");
        // The row lookup waits for course 3's directory before the download button is used.
        rowWith(list(notBought, R.id.course_detail_directory_recyclerView), R.id.dir_sub_catalog_name, "1.2 等值计算");
        click(fragmentView(notBought, CourseDetailDirectoryFragment.class).findViewById(R.id.course_detail_directory_download_rbt));
        Activity paid = AppRunner.follow(notBought);
        click(rowWith(list(paid, R.id.download_select_recyclerView), R.id.item_child_title, "1.2 等值计算").findViewById(R.id.item_child_video_layout));
        // The download screen opens, but the paid lesson is refused with a toast giving the
        // server's reason.
        assertTrue(AppRunner.idleUntil(() -> "获取课程播放码异常:请先购买该课程".equals(ShadowToast.getTextOfLatestToast())));
    }

    // ---- helpers ----

    /** Clicks and lets the main looper run, which also re-arms ButterKnife's one-click-at-a-time guard. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the view of the first fragment of the given type among the activity's own support
     * fragments. Child fragments are held by their parents' managers and are not searched. The
     * host must be a FragmentActivity, and an AssertionError names the type when no such fragment
     * is found.
     */
    static View fragmentView(Activity host, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens a course's detail the way the course list does. */
    static Activity detail(int courseId, String type) {
        return open(CourseDetailActivity.class, new Intent().putExtra(Constant.COURSEID, courseId).putExtra(Constant.COURSE_TYPE_KEY, type));
    }

    /** Taps the lesson with the name in the course's directory. */
    static void lesson(Activity detail, String name) {
        rowWith(list(detail, R.id.course_detail_directory_recyclerView), R.id.dir_sub_catalog_name, name).performClick();
    }

    /** Waits for the row whose view with the id shows the text. */
    static View rowWith(RecyclerView list, int id, String text) {
        // The wait fails with the text as its message if no row ever shows it.
        assertTrue(text, AppRunner.idleUntil(() -> texts(list, id).contains(text)));
        // The loop has no bound: the wait above has just proved that a laid-out child shows the
        // text, so a match is found.
        for (int i = 0; ; i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
    }

    static void login() {
        // Signs in as seeded user 1, the user who bought course 1 but not course 3.
        Activity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_account_edt)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd_edt)).setText("abc12345");
        login.findViewById(R.id.login_tv).performClick();
        // Sign-in counts as done once user id 1 is saved in the preferences.
        assertTrue(AppRunner.idleUntil(() -> PreferencesUtils.getInt(login, Constant.USERIDKEY) == 1));
    }

    /** Waits until the screen shows all the texts. */
    static void shows(Activity screen, String... texts) {
        List<String> wanted = Arrays.asList(texts);
        // On failure the message lists every text the screen showed, so a wrong or missing label
        // is easy to spot.
        assertTrue("shown: " + AppRunner.texts(screen), AppRunner.idleUntil(() -> AppRunner.texts(screen).containsAll(wanted)));
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        AppRunner.server();
        // setClass fills in the target, so callers pass a bare Intent with only their extras. The
        // server is set up before any screen starts.
        return AppRunner.launch(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
    }

    static PopupWindow popup() {
        // Returns null when no popup has been shown, which is why the waits check for null before
        // isShowing().
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static List<String> names(RecyclerView list) {
        // Course rows of the list, search and teacher screens share this name view id.
        return texts(list, R.id.course_recommend_item_courseName_tv);
    }

    /** Lays the list out tall enough for every row and returns the texts of the view with the id in each row. */
    static List<String> texts(RecyclerView list, int id) {
        // Without this layout the list attaches only the rows that fit its real size, and later
        // rows would be missed.
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(id);
            // Rows without a view of this id, such as chapter rows when reading lesson names, are
            // skipped rather than failing.
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    static RecyclerView list(Activity screen, int id) {
        return (RecyclerView) view(screen, id);
    }

    /** The view with the id, also when the screen's state view has wrapped it in a frame with its id. */
    static View view(Activity screen, int id) {
        View v = screen.findViewById(id);
        // Goes down while the first child of a group has the same id. It stops at a view that is
        // not a group, at a group with no children, or where the first child has another id.
        while (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 && ((ViewGroup) v).getChildAt(0).getId() == id) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        return v;
    }

    static View row(RecyclerView list, int position) {
        layout(list);
        // The list is laid out first, so the holder for the position is attached before it is
        // looked up.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(RecyclerView list) {
        // 720 px is the width of the 360dp screen at xhdpi, which is twice the density. The 20000
        // px height attaches every row of any list shorter than that.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
    }
}
