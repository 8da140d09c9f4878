/*
 * Builds the download screens' data from two sources: greenDAO OwnDownloadInfo records and the
 * DownloadManager platform list, where status 4 is treated as finished. getDownloadedData matches
 * local records to platform-finished ids and groups them by course name. getDownloadList then
 * picks one course, and generateDatas turns it into sorted parent and child items that
 * setShowDelete, getDownloadedNum and getDownloadedCheckDatas walk. The unfinished side takes
 * every record with status other than 4 and groups it by course, either as expandable entities or
 * as a flat header-and-item section list. Several results are static collections that each call
 * clears and refills, so a list returned earlier changes on the next call of the same method.
 */
package com.talrivel.yly.model;

import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.talrivel.yly.app.DemoApplication;
import com.talrivel.yly.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.yly.course96k.download.greendao.GreenDaoManager;
import com.talrivel.yly.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.yly.entity.DownloadedChildEntity;
import com.talrivel.yly.entity.DownloadedEntity;
import com.talrivel.yly.entity.DownloadedParentEntity;
import com.talrivel.yly.entity.DownloadingEntity;
import com.talrivel.yly.entity.DownloadingNewEntity;
import com.talrivel.yly.entity.DownloadingSection;
import com.talrivel.yly.entity.SubDownloadingEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class DownloadModel {

    /**
     * Refilled by getDownloadedData on every call from the platform entries whose status is 4.
     */
    private static List<String> downloadedIds;//下载平台中已下载完成的ID
    /**
     * Local records whose downloadId appears in downloadedIds, in platform order; rebuilt by
     * getDownloadedData.
     */
    private static List<OwnDownloadInfo> ownDownloadInfoData;//本地记录中已下载完成的数据
    /**
     * Holds the first record seen for each course name, which supplies the image url, course id
     * and course index for that course's DownloadedEntity.
     */
    private static Map<String, OwnDownloadInfo> groupingMap;//分组数据Map
    /**
     * getDownloadedData returns this map itself, so callers hold the same instance that the next
     * call clears.
     */
    private static HashMap<String, DownloadedEntity> resultMap;//最终数据Map


    /**
     * Unfinished records collected by getDownloadingList before grouping.
     */
    private static ArrayList<OwnDownloadInfo> ownDownloadingListTemp;
    /**
     * Kept apart from ownDownloadingListTemp, so a call to one downloading method does not clear
     * the other's input.
     */
    private static ArrayList<OwnDownloadInfo> ownDownloadingSectionListTemp;
    //正在下载的分组数据
    private static ArrayList<DownloadingSection> downloadingDatas;
    /**
     * Returned to callers of getDownloadingCheckDatas and cleared at the start of each call.
     */
    private static ArrayList<String> downloadingCheckIds;//删除的ID
    /**
     * Returned to callers of getDownloadedCheckDatas and cleared at the start of each call.
     */
    private static ArrayList<String> downloadedCheckIds;//删除的ID

    /**
     * Rebuilds the downloaded list for courseName from the database and sets the show-delete and
     * delete flags on every parent and child. Items returned by earlier calls are separate objects
     * and are not touched. An unknown course yields an empty list.
     */
    public static ArrayList<MultiItemEntity> setShowDelete(String courseName, boolean isShow, boolean isDel) {
        ArrayList<MultiItemEntity> items = getDownloadList(courseName);
        if (items.size() != 0) {
            for (MultiItemEntity multiItemEntity : items) {
                // Type 0 items are cast to DownloadedParentEntity and type 1 to
                // DownloadedChildEntity; generateDatas puts only parents at the top level, so
                // children get their flags through the parent branch.
                switch (multiItemEntity.getItemType()) {
                    case 0:
                        DownloadedParentEntity downloadedParentEntity = (DownloadedParentEntity) multiItemEntity;
                        List<DownloadedChildEntity> downloadedChildEntityList = downloadedParentEntity.getSubItems();
                        Log.i("downloaddata", "设置章节数据");
                        downloadedParentEntity.setShowDel(isShow);
                        downloadedParentEntity.setDel(isDel);
                        for (DownloadedChildEntity downloadedChildEntity : downloadedChildEntityList) {
                            Log.i("downloaddata", "设置节点数据");
                            downloadedChildEntity.setShowDel(isShow);
                            downloadedChildEntity.setDel(isDel);
                        }
                        break;
                    case 1:
                        DownloadedChildEntity downloadedChildEntity = (DownloadedChildEntity) multiItemEntity;
                        Log.i("downloaddata", "设置节点数据");
                        downloadedChildEntity.setShowDel(isShow);
                        downloadedChildEntity.setDel(isDel);
                        break;
                    default:
                        break;
                }
            }
        }
        return items;
    }


    public static int getDownloadingNum() {
        // Loads all stored records for every user; unlike getDownloadedData there is no userId
        // filter here.
        List<OwnDownloadInfo> ownDownloadInfoList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        Log.i("zqdown", "本地数据库下载数据" + ownDownloadInfoList.size());
        //统计未下载完成(status != 4)的数据
        int num = 0;
        for (OwnDownloadInfo downloadInfo : ownDownloadInfoList) {
            if (downloadInfo.getStatus() != 4) {
                num++;
            }
        }
        return num;
    }

    /**
     * Counts a parent only when it has a downloadId, and every child. Parents made in
     * generateDatas from a child's parent name are never given a downloadId. Example: a stored
     * chapter with two children plus a made-up chapter with one child gives 1 + 2 + 0 + 1 = 4.
     */
    public static int getDownloadedNum(ArrayList<MultiItemEntity> multiItemEntities) {
        int num = 0;
        for (MultiItemEntity entity : multiItemEntities) {
            switch (entity.getItemType()) {
                case 0://父布局
                    DownloadedParentEntity downloadedParentEntity = (DownloadedParentEntity) entity;
                    //父布局下面的下载item
                    if (downloadedParentEntity.getDownloadId() != null) {
                        num++;
                    }
                    List<DownloadedChildEntity> childEntities = downloadedParentEntity.getSubItems();
                    for (DownloadedChildEntity childEntity : childEntities) {
                        //下载子item
                        num++;
                    }
                    break;
                default:
                    break;
            }
        }
        return num;
    }


    public static ArrayList<String> getDownloadingCheckDatas() {
        if (downloadingCheckIds == null) {
            downloadingCheckIds = new ArrayList<>();
        } else {
            downloadingCheckIds.clear();
        }
        // Reads isCheck back from the database, so the result reflects
        // setDownloadingListAllChecked or any other update written before this call.
        List<OwnDownloadInfo> ownDownloadInfoList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        Log.i("zqdown", "本地数据库下载数据" + ownDownloadInfoList.size());
        //收集未下载完成且被选中的数据ID
        for (OwnDownloadInfo downloadInfo : ownDownloadInfoList) {
            // Only unfinished records with isCheck set are collected, in database load order.
            if (downloadInfo.getStatus() != 4 && downloadInfo.getIsCheck()) {
                downloadingCheckIds.add(downloadInfo.getDownloadId());
            }
        }
        return downloadingCheckIds;
    }

    /**
     * Collects the downloadIds of items whose delete flag is set, by setShowDelete or by later
     * per-item changes. The contains checks keep each id in the list at most once.
     */
    public static ArrayList<String> getDownloadedCheckDatas(ArrayList<MultiItemEntity> multiItemEntities) {
        if (downloadedCheckIds == null) {
            downloadedCheckIds = new ArrayList<>();
        } else {
            downloadedCheckIds.clear();
        }
        for (MultiItemEntity entity : multiItemEntities) {
            switch (entity.getItemType()) {
                case 0://父布局
                    DownloadedParentEntity downloadedParentEntity = (DownloadedParentEntity) entity;
                    //父布局下面的下载item
                    if (downloadedParentEntity.isDel() && !downloadedCheckIds.contains(downloadedParentEntity.getDownloadId()) && downloadedParentEntity.getDownloadId() != null) {
                        downloadedCheckIds.add(downloadedParentEntity.getDownloadId());
                    } else if (!downloadedParentEntity.isDel() && downloadedCheckIds.contains(downloadedParentEntity.getDownloadId()) && downloadedParentEntity.getDownloadId() != null) {
                        downloadedCheckIds.remove(downloadedParentEntity.getDownloadId());
                    }
                    List<DownloadedChildEntity> childEntities = downloadedParentEntity.getSubItems();
                    for (DownloadedChildEntity childEntity : childEntities) {
                        //下载子item
                        if (childEntity.isDel() && !downloadedCheckIds.contains(childEntity.getDownloadId())) {
                            downloadedCheckIds.add(childEntity.getDownloadId());
                        } else if (!childEntity.isDel() && downloadedCheckIds.contains(childEntity.getDownloadId())) {
                            downloadedCheckIds.remove(childEntity.getDownloadId());
                        }
                    }
                    break;
                default:
                    break;
            }

        }
        return downloadedCheckIds;
    }

    /**
     * 获取本地下载数据转化为显示格式
     *
     * @return 数据集合
     */
    public static ArrayList<MultiItemEntity> getDownloadList(String courseName) {
        // The map is rebuilt on every call, so this reads the database and the platform list each
        // time. A missing course and a null record list both give a new empty list.
        HashMap<String, DownloadedEntity> downloadedEntityHashMap = getDownloadedData();
        if (downloadedEntityHashMap.size() != 0 && downloadedEntityHashMap.get(courseName) != null) {
            List<OwnDownloadInfo> downloadInfos = downloadedEntityHashMap.get(courseName).getOwnDownloadInfoList();
            if (downloadInfos != null) {
                return generateDatas(downloadInfos);
            } else {
                return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 判断该地址已下载完成的数据是否正好为两条
     *
     * @return 是/否
     */
    public static boolean getIsAllType(String url) {
        // Counts, across all users, the records with status 4 whose url equals the argument. The
        // result is true only for a count of exactly two, so one or three such records give false.
        List<OwnDownloadInfo> ownDownloadInfoList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        int allSize = 0;
        for (OwnDownloadInfo downloadInfo : ownDownloadInfoList) {
            if (downloadInfo.getStatus() == 4 && downloadInfo.getUrl().equals(url)) {
                allSize++;
            }
        }
        if (allSize == 2) {
            return true;
        }
        return false;
    }

    /**
     * Returns the downloadId of the first stored record that shares the item's url but has a
     * different downloadId, or an empty string when there is none. isDownload picks which local
     * variable holds that id before it is returned.
     */
    public static String setAllType(DownloadedParentEntity item, boolean isDownload) {
        String downloadId = "", un = "";
        Log.i("zeb", "来了吗");
        List<OwnDownloadInfo> ownDownloadInfoList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        //查找同一地址下的另一条数据
        for (OwnDownloadInfo downloadInfo : ownDownloadInfoList) {
            if (isDownload) {
                if (downloadInfo.getUrl().equals(item.getUrl()) && !downloadInfo.getDownloadId().equals(item.getDownloadId())) {
                    downloadId = downloadInfo.getDownloadId();
                    Log.i("zeb", "获取到了" + downloadId);
                    break;
                }
            } else {
                if (downloadInfo.getUrl().equals(item.getUrl()) && !downloadInfo.getDownloadId().equals(item.getDownloadId())) {
                    un = downloadInfo.getDownloadId();
                    Log.i("zeb", "获取到了un");
                    break;
                }
            }
        }
        if (!isDownload) {
            return un;
        } else {
            return downloadId;
        }
    }


    /**
     * 格式化数据，并根据数据创建对应的item
     *
     * @param ownDownloadInfoList 本地下载数据集合
     * @return 数据集合
     */
    private static ArrayList<MultiItemEntity> generateDatas(List<OwnDownloadInfo> ownDownloadInfoList) {
        //最终数据集合
        ArrayList<MultiItemEntity> list = new ArrayList<>();


        // Records are first split into parents (isCatalog true) and children, copying the same
        // fields into each new entity.
        ArrayList<DownloadedParentEntity> parentEntities = new ArrayList<>();
        ArrayList<DownloadedChildEntity> childEntities = new ArrayList<>();
        //章节名字与父节点的映射
        Map<String, DownloadedParentEntity> downloadedParentEntityMap = new HashMap<>();

        for (int i = 0; i < ownDownloadInfoList.size(); i++) {
            OwnDownloadInfo ownDownloadInfo = ownDownloadInfoList.get(i);
            //判断是否为父级
            if (ownDownloadInfo.getIsCatalog()) {
                //创建父级节点
                DownloadedParentEntity downloadedParentEntity = new DownloadedParentEntity();
                downloadedParentEntity.setParentCatalogIndex(ownDownloadInfo.getParentCatalogIndex());
                downloadedParentEntity.setCatalogIndex(ownDownloadInfo.getCatalogIndex());
                downloadedParentEntity.setCatalog(ownDownloadInfo.getIsCatalog());
                downloadedParentEntity.setDownloadId(ownDownloadInfo.getDownloadId());
                downloadedParentEntity.setUrl(ownDownloadInfo.getUrl());
                downloadedParentEntity.setCatalogName(ownDownloadInfo.getCatalogName());
                downloadedParentEntity.setCourseNum(ownDownloadInfo.getCourseNum());
                downloadedParentEntity.setVideo(ownDownloadInfo.getIsVideo());
                downloadedParentEntity.setImageUrl(ownDownloadInfo.getImageUrl());
                downloadedParentEntity.setStatus(ownDownloadInfo.getStatus());
                downloadedParentEntity.setType(ownDownloadInfo.getType());
                //获取需要的数据添加初始化
                downloadedParentEntity.setCourseId(ownDownloadInfo.getCourseId());
                downloadedParentEntity.setCourseTitle(ownDownloadInfo.getCourseTitle());
                // This second setCourseNum replaces the value set from getCourseNum above, so the
                // entity ends up holding getCourseDoneNum; the child branch does the same.
                downloadedParentEntity.setCourseNum(ownDownloadInfo.getCourseDoneNum());

                parentEntities.add(downloadedParentEntity);
            } else {
                DownloadedChildEntity downloadedChildEntity = new DownloadedChildEntity();
                downloadedChildEntity.setParentCatalogIndex(ownDownloadInfo.getParentCatalogIndex());
                downloadedChildEntity.setCatalogIndex(ownDownloadInfo.getCatalogIndex());
                downloadedChildEntity.setCatalog(ownDownloadInfo.getIsCatalog());
                downloadedChildEntity.setDownloadId(ownDownloadInfo.getDownloadId());
                downloadedChildEntity.setUrl(ownDownloadInfo.getUrl());
                downloadedChildEntity.setCatalogName(ownDownloadInfo.getCatalogName());
                downloadedChildEntity.setCourseNum(ownDownloadInfo.getCourseNum());
                downloadedChildEntity.setVideo(ownDownloadInfo.getIsVideo());
                downloadedChildEntity.setImageUrl(ownDownloadInfo.getImageUrl());
                downloadedChildEntity.setStatus(ownDownloadInfo.getStatus());
                downloadedChildEntity.setType(ownDownloadInfo.getType());
                //获取需要的数据添加初始化
                downloadedChildEntity.setCourseId(ownDownloadInfo.getCourseId());
                downloadedChildEntity.setCourseTitle(ownDownloadInfo.getCourseTitle());
                downloadedChildEntity.setCourseNum(ownDownloadInfo.getCourseDoneNum());
                downloadedChildEntity.setParentName(ownDownloadInfo.getParentName());

                childEntities.add(downloadedChildEntity);
            }

        }


        // 根据章节名字建立父节点对应关系 key: 章节名字, value: 父节点对象
        for (DownloadedParentEntity parent : parentEntities) {
            // Parents are keyed by catalog name, so two parent records with the same name leave
            // only the later one in the map.
            downloadedParentEntityMap.put(parent.getCatalogName(), parent);
        }
        //如果章节数据为空的话根据子级进行补充
        for (DownloadedChildEntity children : childEntities) {
            String catalogDirName = children.getParentName();
            DownloadedParentEntity parent = downloadedParentEntityMap.get(catalogDirName);
            // A child whose parent name matches no parent record gets an empty parent with only
            // that name and the child's parentCatalogIndex. Because of this, every child belongs
            // to a group, and the childItemMap lookup below always finds a list.
            if (parent == null) {
                parent = new DownloadedParentEntity();
                parent.setCatalogName(catalogDirName);
                parent.setParentCatalogIndex(children.getParentCatalogIndex());
                downloadedParentEntityMap.put(catalogDirName, parent);
            }
        }

        parentEntities.clear();
        // Parents now come from HashMap values, so parents with equal parentCatalogIndex keep an
        // unspecified relative order after the sort.
        parentEntities.addAll(downloadedParentEntityMap.values());
        // 根据父级章节序号进行升序排序
        Collections.sort(parentEntities, new Comparator<DownloadedParentEntity>() {
            @Override
            public int compare(DownloadedParentEntity o1, DownloadedParentEntity o2) {
                if (o1.getParentCatalogIndex() < o2.getParentCatalogIndex()) {
                    return -1;
                } else if (o1.getParentCatalogIndex() == o2.getParentCatalogIndex()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        // This index is replaced by the flattened position assigned in the last loop.
        for (int i = 0; i < parentEntities.size(); i++) {
            DownloadedParentEntity parent = parentEntities.get(i);
            parent.setParentIndex(i);
        }

        // 根据章节名字建立对应集合的映射关系
        Map<String, ArrayList<DownloadedChildEntity>> childItemMap = new HashMap<>();

        // Creates one empty bucket per parent name, and that set of names already includes every
        // child's parentName.
        for (DownloadedParentEntity dir : parentEntities) {
            childItemMap.put(dir.getCatalogName(), new ArrayList<DownloadedChildEntity>());
        }

        // 将所有子集合添加到对应章节名字集合
        for (DownloadedChildEntity children : childEntities) {
            String catalogDirName = children.getParentName();
            ArrayList<DownloadedChildEntity> items = childItemMap.get(catalogDirName);
            items.add(children);
        }

        for (Map.Entry<String, ArrayList<DownloadedChildEntity>> entry : childItemMap.entrySet()) {
            // Orders the children within each chapter by catalogIndex, then numbers them from 0 as
            // childIndex, their position inside the chapter.
            Collections.sort(entry.getValue(), new Comparator<DownloadedChildEntity>() {
                @Override
                public int compare(DownloadedChildEntity o1, DownloadedChildEntity o2) {
                    if (o1.getCatalogIndex() < o2.getCatalogIndex()) {
                        return -1;
                    } else if (o1.getCatalogIndex() == o2.getCatalogIndex()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });

            for (int i = 0; i < entry.getValue().size(); i++) {
                DownloadedChildEntity children = entry.getValue().get(i);
                children.setChildIndex(i);
            }
        }

        // Assigns positions in a flattened list where each parent is followed by its children, and
        // each child stores its own position in parentIndex. Example: chapter A with two children
        // and chapter B with one gives A 0, its children 1 and 2, B 3, and B's child 4.
        int parentIndex = 0;
        for (int k = 0; k < parentEntities.size(); k++) {
            DownloadedParentEntity parent = parentEntities.get(k);
            int childIndex = parentIndex + 1;
            parent.setParentIndex(parentIndex);
            ArrayList<DownloadedChildEntity> items = childItemMap.get(parent.getCatalogName());
            for (DownloadedChildEntity children : items) {
                children.setParentIndex(childIndex);
                childIndex++;
            }
            parent.setSubItems(items);
            list.add(parent);
            parentIndex = childIndex;
        }
        // Only parents are added to the list; callers reach the children through getSubItems.
        return list;
    }

    /**
     * 获取本地数据库的已下载数据
     *
     * @return 数据集合
     */
    public static HashMap<String, DownloadedEntity> getDownloadedData() {
        //判断是否是本人的下载数据,要加上userId做区分
        List<OwnDownloadInfo> ownDownloadInfoList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder()
                .whereOr(OwnDownloadInfoDao.Properties.UserId.eq(String.valueOf(PreferencesUtils.getInt(DemoApplication.getAppContext().getApplicationContext(), Constant.USERIDKEY))),
                        OwnDownloadInfoDao.Properties.UserId.eq(""))
                .build().list();
        // The query above keeps records whose userId equals the stored user id as a string, or
        // equals the empty string. Records with any other userId never reach the grouping below.
        Log.i("zqdown", "本地数据库下载数据" + ownDownloadInfoList.size());
        if (ownDownloadInfoData == null) {
            ownDownloadInfoData = new ArrayList<>();
        } else {
            ownDownloadInfoData.clear();
        }
        if (downloadedIds == null) {
            downloadedIds = new ArrayList<>();
        } else {
            downloadedIds.clear();
        }

        /**
         * 遍历从本地下载平台获取已下载完成的数据集合
         */
        for (DownloadInfo downloadInfo : DownloadManager.listDownloadInfo()) {
            // Only platform entries with status 4 count. A local record whose platform entry is
            // missing or unfinished is left out of every course.
            if (downloadInfo.getStatus() == 4) {
                downloadedIds.add(downloadInfo.getId());
            }
        }

        // The outer loop runs over platform ids, so ownDownloadInfoData follows the platform's
        // order, and a downloadId matched by two local records adds both.
        for (int i = 0; i < downloadedIds.size(); i++) {
            for (int j = 0; j < ownDownloadInfoList.size(); j++) {
                if (ownDownloadInfoList.get(j).getDownloadId().equals(downloadedIds.get(i))) {
                    ownDownloadInfoData.add(ownDownloadInfoList.get(j));
                }
            }
        }

        if (groupingMap == null) {
            groupingMap = new HashMap<>();
        } else {
            groupingMap.clear();
        }
        // Only the first record of each course name is kept, so later records of that course don't
        // change the image or ids shown for it.
        for (OwnDownloadInfo downloadInfo : ownDownloadInfoData) {
            if (groupingMap.get(downloadInfo.getCourseName()) == null) {
                groupingMap.put(downloadInfo.getCourseName(), downloadInfo);
            }
        }

        if (resultMap == null) {
            resultMap = new HashMap<>();
        } else {
            resultMap.clear();
        }

        for (Map.Entry<String, OwnDownloadInfo> entry : groupingMap.entrySet()) {
            // Each course starts with a count of 0 and an empty LinkedList that the next loop
            // fills.
            resultMap.put(entry.getKey(), new DownloadedEntity(entry.getValue().getImageUrl(), entry.getKey(), entry.getValue().getCourseId(), entry.getValue().getCourseIndex(), 0, new LinkedList<OwnDownloadInfo>()));
        }

        // Every matched record is appended to its course and raises that course's count by one.
        // Example: records a and c in course X and b in course Y give X with [a, c] and count 2,
        // and Y with [b] and count 1. The get calls find an entry because groupingMap took its
        // keys from these same records.
        for (OwnDownloadInfo downloadInfo : ownDownloadInfoData) {
            resultMap.get(downloadInfo.getCourseName()).getOwnDownloadInfoList().add(downloadInfo);
            resultMap.get(downloadInfo.getCourseName()).setHasDownloadNum(resultMap.get(downloadInfo.getCourseName()).getHasDownloadNum() + 1);
        }
        return resultMap;

    }

    /**
     * 拿到需要的数据集合
     *
     * @return 数据结果集合
     */
    public static ArrayList<MultiItemEntity> getDownloadingList() {
        // Takes all users' records, keeps those with status other than 4, and groups them into one
        // DownloadingEntity per course.
        List<OwnDownloadInfo> ownDownloadInfoList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        Log.i("zqdown", "本地数据库下载数据" + ownDownloadInfoList.size());
        if (ownDownloadingListTemp == null) {
            ownDownloadingListTemp = new ArrayList<>();
        } else {
            ownDownloadingListTemp.clear();
        }

        for (OwnDownloadInfo info : ownDownloadInfoList) {
            if (info.getStatus() != 4) {
                ownDownloadingListTemp.add(info);
            }
        }
        return generateDownloadingDatas(ownDownloadingListTemp);
    }

    public static void setDownloadingListAllChecked(boolean allChecked) {
        // Sets isCheck on every unfinished record and writes each one back with update, so the
        // next getDownloadingSectionList or getDownloadingCheckDatas call sees the change.
        // Finished records keep their flag.
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        for (OwnDownloadInfo info : ownDownloadInfoDao.loadAll()) {
            if (info.getStatus() != 4) {
                info.setIsCheck(allChecked);
                ownDownloadInfoDao.update(info);
            }
        }
    }

    public static List<DownloadingSection> getDownloadingSectionList(boolean isShow) {
        // Uses the same status filter as getDownloadingList but produces the flat section list,
        // and isShow is copied to every item's showDel.
        List<OwnDownloadInfo> ownDownloadInfoList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        Log.i("zqdown", "本地数据库下载数据" + ownDownloadInfoList.size());
        if (ownDownloadingSectionListTemp == null) {
            ownDownloadingSectionListTemp = new ArrayList<>();
        } else {
            ownDownloadingSectionListTemp.clear();
        }
        for (OwnDownloadInfo info : ownDownloadInfoList) {
            if (info.getStatus() != 4) {
                ownDownloadingSectionListTemp.add(info);
            }
        }
        return generateDownloadingSectionDatas(ownDownloadingSectionListTemp, isShow);
    }

    private static ArrayList<DownloadingSection> generateDownloadingSectionDatas(ArrayList<OwnDownloadInfo> ownDownloadInfoList, boolean isShow) {
        //正在下载的课程名集合
        ArrayList<String> courseNameList = new ArrayList<>();
        // Collects course names in order of first appearance; the contains check makes this loop
        // quadratic in the number of records.
        for (int i = 0; i < ownDownloadInfoList.size(); i++) {
            if (!courseNameList.contains(ownDownloadInfoList.get(i).getCourseName())) {
                courseNameList.add(ownDownloadInfoList.get(i).getCourseName());
            }
        }

        if (downloadingDatas == null) {
            downloadingDatas = new ArrayList<>();
        } else {
            downloadingDatas.clear();
        }

        // Each course adds a header section followed by one item section per record of that
        // course, in record order. Example: records a(X), b(Y), c(X) give header X, a, c, then
        // header Y, b.
        for (int i = 0; i < courseNameList.size(); i++) {
            DownloadingSection downloadingSection = new DownloadingSection(true, courseNameList.get(i));
            downloadingDatas.add(downloadingSection);
            for (int j = 0; j < ownDownloadInfoList.size(); j++) {
                if (ownDownloadInfoList.get(j).getCourseName().equals(courseNameList.get(i))) {
                    OwnDownloadInfo ownDownloadInfo = ownDownloadInfoList.get(j);
                    //创建子节点
                    DownloadingNewEntity subDownloadingEntity = new DownloadingNewEntity();
                    subDownloadingEntity.setParentCatalogIndex(ownDownloadInfo.getParentCatalogIndex());
                    subDownloadingEntity.setCatalogIndex(ownDownloadInfo.getCatalogIndex());
                    subDownloadingEntity.setCatalog(ownDownloadInfo.getIsCatalog());
                    subDownloadingEntity.setDownloadId(ownDownloadInfo.getDownloadId());
                    subDownloadingEntity.setUrl(ownDownloadInfo.getUrl());
                    subDownloadingEntity.setCatalogName(ownDownloadInfo.getCatalogName());
                    subDownloadingEntity.setCourseNum(ownDownloadInfo.getCourseNum());
                    subDownloadingEntity.setVideo(ownDownloadInfo.getIsVideo());
                    subDownloadingEntity.setImageUrl(ownDownloadInfo.getImageUrl());
                    subDownloadingEntity.setStatus(ownDownloadInfo.getStatus());
                    subDownloadingEntity.setType(ownDownloadInfo.getType());
                    //获取需要的数据添加初始化
                    subDownloadingEntity.setCourseId(ownDownloadInfo.getCourseId());
                    subDownloadingEntity.setCourseTitle(ownDownloadInfo.getCourseTitle());
                    subDownloadingEntity.setCourseNum(ownDownloadInfo.getCourseDoneNum());
                    subDownloadingEntity.setSize(ownDownloadInfo.getSize());
                    subDownloadingEntity.setProgress(ownDownloadInfo.getProgress());
                    subDownloadingEntity.setShowDel(isShow);
                    // The check state comes from the stored isCheck that
                    // setDownloadingListAllChecked writes.
                    subDownloadingEntity.setCheck(ownDownloadInfo.getIsCheck());
                    DownloadingSection downloadingSectionSub = new DownloadingSection(subDownloadingEntity);
                    downloadingDatas.add(downloadingSectionSub);
                }
            }
        }
        // The returned list is the static downloadingDatas, which the next call clears.
        return downloadingDatas;
    }

    /**
     * 将本地数据格式化成需要的显示格式
     *
     * @param ownDownloadInfoList 本地下载数据
     * @return 正在下载的数据集合
     */
    private static ArrayList<MultiItemEntity> generateDownloadingDatas(List<OwnDownloadInfo> ownDownloadInfoList) {
        //正在下载的课程名集合
        ArrayList<String> courseNameList = new ArrayList<>();
        // Courses follow the same first-appearance order as in generateDownloadingSectionDatas.
        for (int i = 0; i < ownDownloadInfoList.size(); i++) {
            if (!courseNameList.contains(ownDownloadInfoList.get(i).getCourseName())) {
                courseNameList.add(ownDownloadInfoList.get(i).getCourseName());
            }
        }
        //最终数据返回
        ArrayList<MultiItemEntity> entities = new ArrayList<>();

        // Each DownloadingEntity holds its course's SubDownloadingEntity children in record order.
        // Unlike the section list, this result is a new list on each call.
        for (int i = 0; i < courseNameList.size(); i++) {
            DownloadingEntity entity = new DownloadingEntity();
            entity.setCourseName(courseNameList.get(i));
            for (int j = 0; j < ownDownloadInfoList.size(); j++) {
                if (ownDownloadInfoList.get(j).getCourseName().equals(courseNameList.get(i))) {
                    OwnDownloadInfo ownDownloadInfo = ownDownloadInfoList.get(j);
                    //创建子节点
                    SubDownloadingEntity subDownloadingEntity = new SubDownloadingEntity();
                    subDownloadingEntity.setParentCatalogIndex(ownDownloadInfo.getParentCatalogIndex());
                    subDownloadingEntity.setCatalogIndex(ownDownloadInfo.getCatalogIndex());
                    subDownloadingEntity.setCatalog(ownDownloadInfo.getIsCatalog());
                    subDownloadingEntity.setDownloadId(ownDownloadInfo.getDownloadId());
                    subDownloadingEntity.setUrl(ownDownloadInfo.getUrl());
                    subDownloadingEntity.setCatalogName(ownDownloadInfo.getCatalogName());
                    subDownloadingEntity.setCourseNum(ownDownloadInfo.getCourseNum());
                    subDownloadingEntity.setVideo(ownDownloadInfo.getIsVideo());
                    subDownloadingEntity.setImageUrl(ownDownloadInfo.getImageUrl());
                    subDownloadingEntity.setStatus(ownDownloadInfo.getStatus());
                    subDownloadingEntity.setType(ownDownloadInfo.getType());
                    //获取需要的数据添加初始化
                    subDownloadingEntity.setCourseId(ownDownloadInfo.getCourseId());
                    subDownloadingEntity.setCourseTitle(ownDownloadInfo.getCourseTitle());
                    subDownloadingEntity.setCourseNum(ownDownloadInfo.getCourseDoneNum());
                    subDownloadingEntity.setSize(ownDownloadInfo.getSize());
                    subDownloadingEntity.setProgress(ownDownloadInfo.getProgress());
                    entity.addSubItem(subDownloadingEntity);
                }
            }
            entities.add(entity);
        }
        return entities;

    }
}
