/*
 * Keeps one shared list of screen fragments, filled once in the static block when the class first
 * loads, and hands them out by integer index. Each int constant is meant as an index into that
 * list, so getFragment(FREELIVE) returns the element at position 0. The order of the add calls and
 * the constant values must therefore agree. Callers that need several screens, for example for
 * tabs, pass several indices to getFragments and get them back in the order asked.
 */
package com.talrivel.yly.fragment;

import android.support.v4.app.Fragment;

import com.talrivel.yly.community.fragment.ClassAllListFragment;
import com.talrivel.yly.community.fragment.ClassHotFragment;
import com.talrivel.yly.community.fragment.ClassMyFragment;

import java.util.ArrayList;

public class FragmentFactory {

    //0：直播
    public static final int FREELIVE = 0;
    //1：我的课程
    public static final int MYCOURSE = 1;
    //2：离线下载
    public static final int DOWNLAOD = 2;
    //3：学习记录
    public static final int STUDY = 3;
    //4：选课
    public static final int CHOOSELESSON = 4;
    //5：考试
    public static final int EXAM = 5;
    //6：班级
    public static final int CLAZZ = 6;
    //7：我的
    public static final int ME = 7;
    //8：推荐
    public static final int RECOMMEND = 8;
    //9：分类
    public static final int CLASSIFICATION = 9;
    //10：专家
    public static final int EXPER = 10;
    //12：动态
    public static final int DONGTAI = 12;
    //11：推进
    public static final int TUIJIN = 11;
    //13：课程详情：详情
    public static final int COURSEDETAIL_DETAIL = 13;
    //14：课程详情：目录
    public static final int COURSEDETAIL_DIRECTORY = 14;
    //15：课程详情：反馈
    public static final int COURSEDETAIL_FEEDBACK = 15;
    //16：忘记密码
    public static final int FORGETPWD_ONE = 16;
    //17：忘记密码
    public static final int FORGETPWD_TWO = 17;
    //18：忘记密码
    public static final int FORGETPWD_THREE = 18;
    //19:引导页选课
    public static final int GUIDE_CHOOSE_LESSON_ONE = 19;
    //20:引导页选课
    public static final int GUIDE_CHOOSE_LESSON_TWO = 20;
    //21:班级-我的班级
    public static final int CLASS_MY = 21;

    /**
     * Position in this list is the lookup key. Entries are only appended, in the static block, so
     * each element's index is fixed by its place in the add sequence. Each entry comes from its
     * class's getInstance; FreeLiveFragment's version returns one cached object, so every caller
     * gets that same fragment.
     */
    private static ArrayList<Fragment> fragments = new ArrayList<>();

    static {
        //0
        fragments.add(FreeLiveFragment.getInstance());
        //1
        fragments.add(MyCourseFragment.getInstance());
        //2
        fragments.add(DownloadFragment.getInstance());
        //3
        fragments.add(StudyFragment.getInstance());
        //4
        fragments.add(ChooseLessonFragment.getInstance());
        //5
        fragments.add(ExamFragment.getInstance());
        //6
        fragments.add(ClassFragment.getInstance());
        //7
        fragments.add(MeFragment.getInstance());
        //8
        fragments.add(ChooseLessonRecommendFragment.getInstance());
        //9
        fragments.add(ChooseLessonClassificationFragment.getInstance());
        //10
        fragments.add(ChooseLessonExperFragment.getInstance());
        //11
        fragments.add(ClassAllListFragment.getInstance());
        //12
        fragments.add(ClassHotFragment.getInstance());
        //13
        fragments.add(CourseDetailFragment.getInstance());
        //14
        fragments.add(CourseDetailDirectoryFragment.getInstance());
        //15
        fragments.add(CourseDetailFeedbackFragment.getInstance());
        //16
        fragments.add(ForgetPwdFragmentOne.getInstance());
        //17
        fragments.add(ForgetPwdFragmentTwo.getInstance());
        //18
        fragments.add(ForgetPwdFragmentThree.getInstance());
        //19
        fragments.add(GuideChooseLessonOne.getInstance());
        //20
        fragments.add(GuideChooseLessonTwo.getInstance());
        //21
        fragments.add(ClassMyFragment.getInstance());
    }

    /**
     * Plain index lookup. A position outside 0..21 makes ArrayList.get throw
     * IndexOutOfBoundsException. Example: getFragment(CLASS_MY) reads index 21, which holds the
     * ClassMyFragment entry.
     */
    public static Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * Builds a new list holding the entries at the given indices, in argument order. A repeated
     * index yields the same object twice, and no arguments yield an empty list. Example:
     * getFragments(RECOMMEND, CLASSIFICATION, EXPER) returns the entries at 8, 9 and 10. Any bad
     * index throws, as in getFragment.
     */
    public static ArrayList<Fragment> getFragments(int... values) {
        ArrayList<Fragment> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            list.add(fragments.get(values[i]));
        }
        return list;
    }
}
