/*
 * Popup that lists the catalog of one course out of a list of courses, and lets the user step
 * between courses and pick a section. The constructor inflates the layout and wires the
 * previous/next controls. setDirData then builds one flat list of catalog items per course through
 * generateDatas and shows the list at index. Picking an entry goes through onDirClick, which
 * forwards it to the registered OnDirItemClickLister, marks it as checked and dismisses the popup.
 * setUpDateUI lets the host move the check mark and the displayed course from outside, and relies
 * on dirsList having been built in the constructor.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.CourseDetailDirectoryAdapter;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AudioPlayDirPop extends BasePopupWindow implements View.OnClickListener, CourseDetailDirectoryAdapter.OnDirClickListener {
    /**
     * Source of course names and catalog ids. Its getEntity() list is indexed in parallel with
     * dirsList, so index n names the same course in both.
     */
    private final CourseDetailEntity.DirectoryEntity directoryEntity;
    //目录数据集合
    private List<MultiItemEntity> dirDatas;
    private final CourseDetailDirectoryAdapter courseDetailDirectoryAdapter;
    private final LinearLayoutManager manager;
    private OnDirItemClickLister listener;
    private final TextView courseNameTv;
    /**
     * Course currently displayed, starting at the position passed to the constructor. Every lookup
     * into getEntity() and dirsList uses it, so it must stay within 0..size-1.
     */
    private int index = 0;
    /**
     * parentID of the last entry forwarded to the listener. It is -1 before any click, so the
     * first click with a non-empty pricing passes the parentID check in onDirClick.
     */
    private int catalogId = -1;
    /**
     * The list that generateDatas clears, refills and returns.
     */
    private ArrayList<ArrayList<MultiItemEntity>> dirsDatas;
    /**
     * Holds the same object that generateDatas returns, so it also changes whenever generateDatas
     * runs again.
     */
    private ArrayList<ArrayList<MultiItemEntity>> dirsList;

    public AudioPlayDirPop(Context context, String type, CourseDetailEntity.DirectoryEntity directoryEntity, int position) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);
        this.directoryEntity = directoryEntity;
        if (dirDatas == null) {
            dirDatas = new ArrayList<>();
        } else {
            dirDatas.clear();
        }
        index = position;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.popup_audio_dir_recyclerView);
        RelativeLayout course_title = (RelativeLayout) findViewById(R.id.directory_title);
        ImageView title_last_img = (ImageView) findViewById(R.id.dir_title_last);
        TextView title_last_text = (TextView) findViewById(R.id.dir_title_last_tv);
        courseNameTv = (TextView) findViewById(R.id.dir_courseName);
        ImageView title_next_img = (ImageView) findViewById(R.id.dir_title_next);
        TextView title_next_text = (TextView) findViewById(R.id.dir_title_next_tv);
        title_last_img.setOnClickListener(this);
        title_last_text.setOnClickListener(this);
        title_next_img.setOnClickListener(this);
        title_next_text.setOnClickListener(this);
        // The title bar with the previous/next controls is visible only when type equals
        // Constant.PACKAGE; for any other type the popup shows one course's catalog with no way to
        // switch.
        if (type.equals(Constant.PACKAGE)) {
            course_title.setVisibility(View.VISIBLE);
        } else {
            course_title.setVisibility(View.GONE);
        }
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter starts over the empty dirDatas; setDirData at the end of the constructor
        // swaps in the real list for the course at index.
        courseDetailDirectoryAdapter = new CourseDetailDirectoryAdapter(dirDatas);
        courseDetailDirectoryAdapter.setOnDirClickListener(this);
        recyclerView.setAdapter(courseDetailDirectoryAdapter);
        recyclerView.setLayoutManager(manager);
        courseDetailDirectoryAdapter.expandAll();
        setDirData();
    }

    /**
     * 设置目录数据
     */
    private void setDirData() {
        // Throws if the constructor's position is outside the course list. It builds the lists for
        // all courses at once but hands only the current one to the adapter; expandAll after
        // setNewData makes the second-level entries visible.
        courseNameTv.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
        dirsList = generateDatas();
        courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
        courseDetailDirectoryAdapter.expandAll();
    }

    /**
     * 添加多布局数据
     */
    private ArrayList<ArrayList<MultiItemEntity>> generateDatas() {
        // The result list is cleared and refilled rather than replaced, so dirsList keeps
        // referring to the same object across calls.
        if (dirsDatas == null) {
            dirsDatas = new ArrayList<>();
        } else {
            dirsDatas.clear();
        }
        List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
        // One inner list per course, in course order, each holding only top-level catalog items.
        // For example, two courses with 3 and 5 chapters give inner lists of size 3 and 5,
        // whatever their sub-catalog counts.
        for (int j = 0; j < entity.size(); j++) {
            ArrayList<MultiItemEntity> res = new ArrayList<>();
            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = entity.get(j).getCourse().getCatalogList();
            for (int i = 0; i < catalogList.size(); i++) {
                res.add(catalogList.get(i));
                // Sub-catalogs are attached as sub-items of their chapter, and the adapter's
                // expandAll later shows them beneath it. The hasSubItem check stops a repeated
                // call from attaching the same children twice.
                if (catalogList.get(i).getSubCatalogList() != null && !catalogList.get(i).hasSubItem()) {
                    //如果有二级目录，添加子条目
                    for (int n = 0; n < catalogList.get(i).getSubCatalogList().size(); n++) {
                        catalogList.get(i).addSubItem(catalogList.get(i).getSubCatalogList().get(n));
                    }
                }
            }
            dirsDatas.add(res);
        }
        return dirsDatas;
    }

    /**
     * 下一门课程
     **/
    private void nextCourse() {
        // With 3 courses and index 2, only a toast is shown. Otherwise index advances and the new
        // course's name and list are shown; the adapter's check id is left as it was.
        if (index == dirsList.size() - 1) {
            ToastUtil.showShort("已经是最后一个课程!");
        } else {
            if (index < dirsList.size() - 1) {
                index++;
                courseNameTv.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
                courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
                courseDetailDirectoryAdapter.expandAll();
            }
        }
    }

    /**
     * 上一门课程
     **/
    private void lastCourse() {
        // Mirror of nextCourse. At index 0 only a toast is shown; otherwise index steps back and
        // the previous course's name and list replace the current ones.
        if (index == 0) {
            ToastUtil.showShort("已经是第一个课程!");
        } else {
            if (index > 0) {
                index--;
                courseNameTv.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
                courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
                courseDetailDirectoryAdapter.expandAll();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The arrow image and its label trigger the same step in each direction.
        switch (view.getId()) {
            case R.id.dir_title_last:
            case R.id.dir_title_last_tv:
                lastCourse();
                break;
            case R.id.dir_title_next:
            case R.id.dir_title_next_tv:
                nextCourse();
                break;
        }
    }

    @Override
    public void onDirClick(boolean isCatalog, int position, int subPosition, int parentID, String itemTitle, String pricing,
                           String resourceType, boolean isPayCourse, int coursePosition) {
        // An empty pricing means the section has no content, so a toast is shown instead of
        // forwarding. The popup is dismissed in every case.
        if (!TextUtils.isEmpty(pricing)) {
            // A click is forwarded only when its parentID differs from the last forwarded one, or
            // when pricing equals Constant.ARTICLE. For example, two taps in a row with parentID 7
            // forward only the first, unless pricing is ARTICLE.
            if (catalogId != parentID || pricing.equals(Constant.ARTICLE)) {
                // The listener gets this popup's index rather than the adapter's coursePosition
                // argument. It is called without a null check, so setOnOnDirItemClickLister has to
                // be called before the first click.
                listener.onDirItemClick(isCatalog, index, position, subPosition, parentID, itemTitle, pricing);
                // The check id is that of the tapped chapter, or of its sub-catalog at
                // subPosition, read from the course at index.
                if (isCatalog) {
                    courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(index).getCourse().getCatalogList().get(position).getId());
                } else {
                    courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(index).getCourse().getCatalogList().get(position).getSubCatalogList().get(subPosition).getId());
                }
                courseDetailDirectoryAdapter.notifyDataSetChanged();
                courseDetailDirectoryAdapter.expandAll();
                // Remembered so that a further tap with the same parentID is filtered out by the
                // check above.
                catalogId = parentID;
            }
        } else {
            ToastUtil.showShort("该节未上传任何内容");
        }
        dismiss();
    }

    /**
     * Syncs the popup with an item chosen elsewhere. ISCATALOG_NO marks the sub-catalog at
     * catalogPosition/subPosition, ISCATALOG_YES marks the chapter at catalogPosition, and any
     * other value keeps the old check id. It then shows the course at courseIndex. catalogId is
     * not updated, so onDirClick still compares against the last tap made inside the popup.
     */
    public void setUpDateUI(int catalogType, int courseIndex, int catalogPosition, int subPosition) {
        if (catalogType == Constant.ISCATALOG_NO) {
            courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(courseIndex).getCourse().getCatalogList().get(catalogPosition).getSubCatalogList().get(subPosition).getId());
        } else if (catalogType == Constant.ISCATALOG_YES) {
            courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(courseIndex).getCourse().getCatalogList().get(catalogPosition).getId());
        }
        index = courseIndex;
        courseNameTv.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
        courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
        courseDetailDirectoryAdapter.expandAll();
    }

    @Override
    protected Animation initShowAnimation() {
        // Slide-in animation, applied to the view returned by initAnimaView.
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_audio_play_dir);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        // No view is supplied for click-to-dismiss.
        return null;
    }

    /**
     * courseIndex is the popup's index at the moment of the click, which can differ from the
     * course that was open when the popup was built.
     */
    public interface OnDirItemClickLister {
        void onDirItemClick(boolean isCatalog, int courseIndex, int position, int subPosition, int parentID, String itemTitle, String pricing);
    }

    public void setOnOnDirItemClickLister(OnDirItemClickLister listener) {
        this.listener = listener;
    }
}
