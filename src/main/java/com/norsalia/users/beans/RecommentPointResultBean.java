/*
 * Models pickup-point search results as the parent status plus result.list of points. Each point
 * carries an id, name, address, logo and distance. Every field is text, so distance needs parsing
 * before sorting or formatting.
 */
package com.norsalia.users.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 自提点搜索结果，distance 为米
 */
public class RecommentPointResultBean extends com.norsalia.users.beans.ResultBean {

    /**
     * Typed as the nested ResultBean, which is why the superclass is written with its full package
     * name.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable, so one chosen point can be passed between screens as an Intent extra.
         */
        public static class ListBean implements Serializable {
            private String pickupPointId;
            private String name;
            private String address;
            private String logo;
            /**
             * Meters as text; for example "850" reads as 850 m and "2300" as 2.3 km after parsing,
             * while a lexical sort would wrongly put "2300" before "850".
             */
            private String distance;

            public String getPickupPointId() {
                return pickupPointId;
            }

            public void setPickupPointId(String pickupPointId) {
                this.pickupPointId = pickupPointId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }
    }
}
