/*
 * Binds a flat list of downloaded courses, one row per DownloadedEntity, showing the course name,
 * the count of downloaded items and a cover image loaded into a Fresco SimpleDraweeView.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.DownloadedEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

import java.util.List;

public class DownloadedAdapter extends BaseQuickAdapter<DownloadedEntity, BaseViewHolder> {

    public DownloadedAdapter( @LayoutRes int layoutResId,@Nullable List< DownloadedEntity > data ) {
        super( layoutResId, data );
    }

    @Override
    protected void convert( BaseViewHolder helper, DownloadedEntity item ) {
        // The count goes through String.valueOf because an int passed to setText would be read as
        // a string resource id.
        helper.setText( R.id.downloaded_courseName, item.getCourseName() )
                .setText( R.id.downloaded_num, String.valueOf( item.getHasDownloadNum() ) );
        // 网络图片加载
        SimpleDraweeView imageView = helper.getView( R.id.download_img );
        imageView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImgUrl()));
    }
}
