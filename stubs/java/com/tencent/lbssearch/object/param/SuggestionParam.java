// Stand-in for the Tencent search SDK (com.tencent.lbssearch.object.param.SuggestionParam): places
// to suggest for what has been typed so far, within a region (a city name).
package com.tencent.lbssearch.object.param;

public class SuggestionParam {

    private final String keyword;
    private final String region;

    public SuggestionParam(String keyword, String region) {
        this.keyword = keyword;
        this.region = region;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getRegion() {
        return region;
    }
}
