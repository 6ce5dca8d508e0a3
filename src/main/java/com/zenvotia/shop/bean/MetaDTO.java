package com.zenvotia.shop.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Paging info from "_meta", shared by the list beans. Its keys are camelCase, unlike the
 * snake_case keys elsewhere.
 */
public class MetaDTO {

    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("pageCount")
    private int pageCount;
    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("perPage")
    private int perPage;

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPerPage() {
        return perPage;
    }
}
