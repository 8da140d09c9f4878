/*
 * Robolectric tests that drive the community screens end to end against the backend server from
 * AppRunner. Each test logs in, opens screens from intents and clicks views. It then runs the main
 * looper until the server's replies show up as text, toasts, started activities or stored rows.
 * The shared store is also read and edited directly, so a test that changes a record restores it
 * in a finally block. Helpers find a fragment's view by type and argument, nested fragments
 * included, and fill and send the comment dialog.
 */
package com.talrivel.yly;

import static com.talrivel.yly.CourseTest.click;
import static com.talrivel.yly.CourseTest.open;
import static com.talrivel.yly.CourseTest.rowWith;
import static com.talrivel.yly.CourseTest.shows;
import static com.talrivel.yly.CourseTest.texts;
import static com.talrivel.yly.ExamTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.yly.activity.MainActivity;
import com.talrivel.yly.activity.MyQuestionActivity;
import com.talrivel.yly.activity.MyTopicActivity;
import com.talrivel.yly.activity.PutQuestionActivity;
import com.talrivel.yly.community.ClassAllCommentActivity;
import com.talrivel.yly.community.ClassDetailsActivity;
import com.talrivel.yly.community.PublishTopicActivity;
import com.talrivel.yly.community.TopicDetailsActivity;
import com.talrivel.yly.community.fragment.ClassAllListFragment;
import com.talrivel.yly.fragment.MyQuestionFreeFragment;
import com.talrivel.yly.fragment.MyTopicFragment;
import com.talrivel.yly.util.Constant;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The community: classes, topics and their comments, questions to teachers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityTest {

    /**
     * Join gate: before joining, publish only toasts and starts no topic editor. After joining,
     * the member count and button change and publish opens PublishTopicActivity.
     */
    @Test
    public void theClassListOpensAClassWhichMustBeJoinedBeforePosting() {
        login("13800000003", "wangwu123", 3);
        Activity main = open(MainActivity.class, new Intent());
        // Opens the tab whose fragment holds the class list; fragmentView with a null key then
        // finds that fragment by type alone.
        click(main.findViewById(R.id.main_four_lin));
        RecyclerView classes = fragmentView(((FragmentActivity) main).getSupportFragmentManager(), ClassAllListFragment.class, null, 0)
                .findViewById(R.id.class_list_recyclerView);
        // Waits for exactly the served order, since the row clicked next must already be bound.
        assertTrue(AppRunner.idleUntil(() -> texts(classes, R.id.item_class_name).equals(Arrays.asList("初级会计冲刺班", "一建交流群", "教资互助小组"))));
        click(rowWith(classes, R.id.item_class_name, "教资互助小组"));
        // ExamTest.started supplies the intent that the click requested, and launch builds the
        // details screen from it.
        Activity details = AppRunner.launch(ClassDetailsActivity.class, ExamTest.started(main, ClassDetailsActivity.class));
        shows(details, "教资互助小组", "0人已加入", "加入班级");

        click(details.findViewById(R.id.class_details_publish));
        assertEquals("加入班级后才能发布话题", ShadowToast.getTextOfLatestToast());
        // Drains every intent recorded so far, so a PublishTopicActivity start anywhere in the
        // queue fails the test, not just the last one.
        for (Intent started; (started = shadowOf(details).getNextStartedActivity()) != null; ) {
            assertFalse(started.getComponent() != null && started.getComponent().getClassName().equals(PublishTopicActivity.class.getName()));
        }
        click(details.findViewById(R.id.class_details_join));
        shows(details, "1人已加入", "退出班级");
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        click(details.findViewById(R.id.class_details_publish));
        assertEquals(PublishTopicActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        click(details.findViewById(R.id.class_details_course));
        // The course click's intent may appear only after the looper runs. Peek leaves it in place
        // for follow to take.
        assertTrue(AppRunner.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null));
        shows(AppRunner.follow(details), "教师资格综合素质");
    }

    /**
     * Comments on topic 2 of class 1, then replies to that comment. The row's reply label must
     * change from none to a count of one, and clicking it opens the reply list.
     */
    @Test
    public void aCommentAndAReplyOnATopicShowUnderIt() {
        login("13800000001", "abc12345", 1);
        Activity topic = open(TopicDetailsActivity.class, new Intent().putExtra(Constant.TOPIC_ID, "2").putExtra(Constant.CLASS_ID_KEY, "1"));
        shows(topic, "打卡第十天", "坚持每天听两节课，做一套题。", "李四");
        RecyclerView comments = CourseTest.list(topic, R.id.topic_comment_list_view);
        click(topic.findViewById(R.id.topic_comment_num));
        send("坚持就是胜利");
        View comment = rowWith(comments, R.id.topic_comment_content, "坚持就是胜利");
        assertEquals("暂无回复", ((TextView) comment.findViewById(R.id.topic_comment_check)).getText().toString());

        click(comment.findViewById(R.id.topic_comment_reply));
        send("一起加油");
        assertTrue(AppRunner.idleUntil(() -> "查看1条回复".equals(((TextView) rowWith(comments, R.id.topic_comment_content, "坚持就是胜利")
                .findViewById(R.id.topic_comment_check)).getText().toString())));
        click(rowWith(comments, R.id.topic_comment_content, "坚持就是胜利").findViewById(R.id.topic_comment_check));
        Activity replies = AppRunner.follow(topic);
        assertTrue(replies instanceof ClassAllCommentActivity);
        shows(replies, "坚持就是胜利", "一起加油");
    }

    /**
     * Sets the stored topic's replyPermission to 2, so a user outside class 1 gets a toast and no
     * comment dialog. The finally block puts 0 back because the store is shared by later tests in
     * the same JVM.
     */
    @Test
    public void aTopicForClassmatesOnlyRefusesCommentsFromOutsideTheClass() {
        JsonObject seeded = AppRunner.server().store().byId("topics", 2);
        seeded.addProperty("replyPermission", 2);
        try {
            login("13800000003", "wangwu123", 3);
            Activity topic = open(TopicDetailsActivity.class, new Intent().putExtra(Constant.TOPIC_ID, "2").putExtra(Constant.CLASS_ID_KEY, "1"));
            shows(topic, "打卡第十天");
            click(topic.findViewById(R.id.topic_comment_num));
            assertEquals("该话题仅本班同学评论", ShadowToast.getTextOfLatestToast());
            // Passes both when no dialog was ever shown and when the latest one exists but is
            // closed.
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            seeded.addProperty("replyPermission", 0);
        }
    }

    /**
     * The first intent (IS_QUESTION 0, teacher 3) must be refused with a toast and leave the
     * screen open. A question to teacher 1 finishes the screen. It then appears in the fragment
     * with QUESTION_TYPE 1 but not in the one with type 3.
     */
    @Test
    public void aQuestionToATeacherShowsAmongMyUnansweredQuestionsButAClosedTeacherRefusesIt() {
        login("13800000001", "abc12345", 1);
        Activity closed = open(PutQuestionActivity.class, new Intent().putExtra(Constant.IS_QUESTION, 0).putExtra(Constant.TEACHERID_KEY, 3));
        ((EditText) closed.findViewById(R.id.put_question_describe)).setText("工程经济怎么复习？");
        click(closed.findViewById(R.id.put_question_btn));
        assertTrue(AppRunner.idleUntil(() -> "该讲师暂未开放提问".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(closed.isFinishing());

        Activity ask = open(PutQuestionActivity.class, new Intent().putExtra(Constant.IS_QUESTION, 1).putExtra(Constant.TEACHERID_KEY, 1));
        shows(ask, "会计实务");
        ((EditText) ask.findViewById(R.id.put_question_describe)).setText("会计分录怎么写？");
        click(ask.findViewById(R.id.put_question_btn));
        assertTrue(AppRunner.idleUntil(ask::isFinishing));
        assertEquals("提问成功!", ShadowToast.getTextOfLatestToast());

        Activity mine = open(MyQuestionActivity.class, new Intent());
        FragmentManager fm = ((FragmentActivity) mine).getSupportFragmentManager();
        RecyclerView all = fragmentView(fm, MyQuestionFreeFragment.class, Constant.QUESTION_TYPE, 1).findViewById(R.id.class_list_recyclerView);
        assertTrue(AppRunner.idleUntil(() -> texts(all, R.id.item_question_content).contains("会计分录怎么写？")));
        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.qa_viewpager)).setCurrentItem(2);
        AppRunner.settle();
        RecyclerView answered = fragmentView(fm, MyQuestionFreeFragment.class, Constant.QUESTION_TYPE, 3).findViewById(R.id.class_list_recyclerView);
        assertTrue(AppRunner.idleUntil(() -> texts(answered, R.id.item_question_content).contains("会计监督和会计核算是什么关系？")));
        // The new question has no answer yet, so it must not be listed among answered ones.
        assertFalse(texts(answered, R.id.item_question_content).contains("会计分录怎么写？"));
    }

    /**
     * Writes three tiny PNG files to the cache dir and puts their paths straight into the photo
     * grid instead of going through the picker. It then checks that the stored question's imageStr
     * holds three comma-separated entries.
     */
    @Test
    public void aQuestionWithThreePhotosKeepsAllThree() throws Exception {
        login("13800000001", "abc12345", 1);
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            File photo = new File(RuntimeEnvironment.application.getCacheDir(), "question" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(photo.getPath());
        }
        Activity ask = open(PutQuestionActivity.class, new Intent().putExtra(Constant.IS_QUESTION, 1).putExtra(Constant.TEACHERID_KEY, 1));
        ((BGASortableNinePhotoLayout) ask.findViewById(R.id.put_question_imgSet)).setData(photos);
        ((EditText) ask.findViewById(R.id.put_question_describe)).setText("三张图里的分录对吗？");
        click(ask.findViewById(R.id.put_question_btn));
        assertTrue(AppRunner.idleUntil(ask::isFinishing));
        // Reads the server's qa table directly; get() throws when no row has this text, which
        // fails the test.
        JsonObject asked = AppRunner.server().store().table("qa").stream()
                .filter(q -> "三张图里的分录对吗？".equals(q.get("context").getAsString())).findFirst().get();
        assertEquals(3, asked.get("imageStr").getAsString().split(",").length);
    }

    /**
     * The publish form rejects a missing title with a toast. Once titled, the topic shows in the
     * class's list and under MyTopicFragment with which = 1.
     */
    @Test
    public void aPublishedTopicShowsInTheClassAndInMyTopics() {
        login("13800000001", "abc12345", 1);
        Activity details = open(ClassDetailsActivity.class, new Intent().putExtra(Constant.CLASS_ID_KEY, "1").putExtra(Constant.CLASS_NAME, "初级会计冲刺班"));
        shows(details, "退出班级");
        click(details.findViewById(R.id.class_details_publish));
        Activity publish = AppRunner.follow(details);
        assertTrue(publish instanceof PublishTopicActivity);
        ((EditText) publish.findViewById(R.id.input_content)).setText("借贷记账法有什么口诀？");
        click(publish.findViewById(R.id.submit));
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.input_title)).setText("求记账口诀");
        click(publish.findViewById(R.id.submit));
        assertTrue(AppRunner.idleUntil(publish::isFinishing));
        rowWith(CourseTest.list(details, R.id.class_list_recyclerView), R.id.item_topic_title, "求记账口诀");

        Activity mine = open(MyTopicActivity.class, new Intent());
        RecyclerView published = fragmentView(((FragmentActivity) mine).getSupportFragmentManager(), MyTopicFragment.class, "which", 1)
                .findViewById(R.id.class_list_recyclerView);
        assertTrue(AppRunner.idleUntil(() -> texts(published, R.id.item_topic_title).contains("求记账口诀")));
    }

    // ---- helpers ----

    /** Types into the comment dialog on top and sends it. */
    private static void send(String text) {
        // The first wait covers a dialog that opens only after queued work runs. The wait for the
        // success toast lets callers look for the new comment only after the server has accepted
        // it.
        assertTrue(AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText(text);
        click(dialog.findViewById(R.id.send_cotense));
        assertTrue(AppRunner.idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The view of the fragment of the type (whose int argument {@code key} is {@code value}), also among child fragments. */
    static View fragmentView(FragmentManager fm, Class<? extends Fragment> type, String key, int value) {
        // Depth-first search: a match at this level wins before its children are searched, and
        // only added fragments are descended into. Returns null when nothing matches. With a null
        // key, the first fragment of the type matches.
        for (Fragment f : fm.getFragments()) {
            // With a key, matching fragments must carry arguments. getInt returns 0 for a missing
            // key, so a value of 0 would also match fragments that lack it.
            if (type.isInstance(f) && (key == null || f.getArguments().getInt(key) == value)) {
                return f.getView();
            }
            if (f.isAdded()) {
                View inner = fragmentView(f.getChildFragmentManager(), type, key, value);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
