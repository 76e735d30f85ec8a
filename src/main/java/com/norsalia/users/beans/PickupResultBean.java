/*
 * Carries two prompt texts, one for choosing a pickup time and one for a delivery time, inside a
 * nested ResultBean, which the outer class only stores and returns.
 */
package com.norsalia.users.beans;

public class PickupResultBean extends com.norsalia.users.beans.ResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The fields have package-private access, so other classes in this package can read and write
     * them directly, bypassing the setters.
     */
    public static class ResultBean {
        String canPickTime;//	String	可自提时间选择的提示文字
        String canDeliveryTime;//	String	可配送时间选择的提示文字

        public String getCanPickTime() {
            return canPickTime;
        }

        public void setCanPickTime(String canPickTime) {
            this.canPickTime = canPickTime;
        }

        public String getCanDeliveryTime() {
            return canDeliveryTime;
        }

        public void setCanDeliveryTime(String canDeliveryTime) {
            this.canDeliveryTime = canDeliveryTime;
        }
    }
}
