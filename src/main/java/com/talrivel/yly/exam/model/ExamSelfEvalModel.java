/*
 * Sends self-marking for an exam record and loads its answer card. Each call is forwarded
 * unchanged to the shared API on the io scheduler, and results are delivered on the main thread.
 */
package com.talrivel.yly.exam.model;

import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.entity.ExamCardEntity2;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamSelfEvalModel {

    /**
     * Acts on a whole exam record; the reply is only the generic PublicEntity.
     */
    public Observable<PublicEntity> examMark(String privateKey, String sign, String timeStamp, String userId, String examRecordId) {
        return RetrofitUtil.getDemoApi().examMark(privateKey, sign, timeStamp, userId, examRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Scores a single item: id, type and index locate it, and score is sent as text, so the caller
     * formats the number.
     */
    public Observable<PublicEntity> examMarkScore(String privateKey, String sign, String timeStamp, String userId, String id, String type, String index, String score) {
        return RetrofitUtil.getDemoApi().examMarkScore(privateKey, sign, timeStamp, userId, id, type, index, score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same userId and examRecordId pair as examMark.
     */
    public Observable<ExamCardEntity2> getExamCard(String privateKey, String sign, String timeStamp, String userId, String examRecordId) {
        return RetrofitUtil.getDemoApi().getExamCard(privateKey, sign, timeStamp, userId, examRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
