/*
 * Generic tag adapter for a flow layout; subclasses supply the tag views.
 */
package com.zenvotia.shop.userterminal.mine.adapter;

import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 热门搜索标签
 */
public abstract class TagAdapterHot<T> extends TagAdapter<T> {

    public TagAdapterHot(List<T> datas) {
        super(datas);
    }
}
