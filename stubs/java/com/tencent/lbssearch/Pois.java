// Stand-in for the Tencent search SDK's place data: the small list of places (in and around
// Shijiazhuang, coordinates approximate) that TencentSearch searches in.
package com.tencent.lbssearch;

import java.util.Arrays;
import java.util.List;

/**
 * These nine fixed entries are the only places that any search or reverse geocode in TencentSearch
 * can return, whereas the SDK answers from Tencent's full place data over the network.
 */
final class Pois {

    static final class Poi {
        final String title;
        final String address;
        final double latitude;
        final double longitude;
        final String province;
        final String city;
        final String district;
        /** Administrative code of the district; the city's is its first four digits + "00". */
        final String adcode;

        Poi(String title, String address, double latitude, double longitude,
            String province, String city, String district, String adcode) {
            this.title = title;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
            this.province = province;
            this.city = city;
            this.district = district;
            this.adcode = adcode;
        }
    }

    static final List<Poi> ALL = Arrays.asList(
            new Poi("北国商城", "河北省石家庄市长安区中山东路188号", 38.0437, 114.5222,
                    "河北省", "石家庄市", "长安区", "130102"),
            new Poi("河北博物院", "河北省石家庄市长安区东大街4号", 38.0436, 114.5304,
                    "河北省", "石家庄市", "长安区", "130102"),
            new Poi("长安公园", "河北省石家庄市长安区中山东路与体育北大街交叉口", 38.0460, 114.5356,
                    "河北省", "石家庄市", "长安区", "130102"),
            new Poi("人民广场", "河北省石家庄市长安区中山东路", 38.0437, 114.5150,
                    "河北省", "石家庄市", "长安区", "130102"),
            new Poi("石家庄站", "河北省石家庄市桥西区中华南大街", 38.0113, 114.4817,
                    "河北省", "石家庄市", "桥西区", "130104"),
            new Poi("石家庄北站", "河北省石家庄市新华区北站路", 38.0705, 114.4927,
                    "河北省", "石家庄市", "新华区", "130105"),
            new Poi("河北师范大学", "河北省石家庄市裕华区南二环东路20号", 38.0010, 114.5250,
                    "河北省", "石家庄市", "裕华区", "130108"),
            new Poi("裕彤体育中心", "河北省石家庄市裕华区槐安东路", 38.0211, 114.5453,
                    "河北省", "石家庄市", "裕华区", "130108"),
            new Poi("石家庄正定国际机场", "河北省石家庄市正定县机场路", 38.2807, 114.6973,
                    "河北省", "石家庄市", "正定县", "130123"));

    private Pois() {
    }
}
