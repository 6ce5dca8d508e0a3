package com.zenvotia.shop.userterminal.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Area tree for the address picker: province → cities (p_id) → districts (p_id). Ids are text.
 */
public class ProvienceBean {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Cities of this province; null when it has none.
     */
    @SerializedName("p_id")
    private List<CityDTO> pId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityDTO> getpId() {
        return pId;
    }

    public static class CityDTO {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        /**
         * Districts of this city; null when it has none.
         */
        @SerializedName("p_id")
        private List<DistrictDTO> pId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DistrictDTO> getpId() {
            return pId;
        }

        public static class DistrictDTO {
            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
