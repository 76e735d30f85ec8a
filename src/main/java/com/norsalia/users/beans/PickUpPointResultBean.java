/*
 * Wraps a single YxHomeResult.ResultBean.PickupInfo as the result of a response bean; it stays
 * null until set.
 */
package com.norsalia.users.beans;

/**
 * 到点自取  自提点足迹返回
 */
public class PickUpPointResultBean extends ResultBean {
    private YxHomeResult.ResultBean.PickupInfo result;

    public YxHomeResult.ResultBean.PickupInfo getResult() {
        return result;
    }

    public void setResult(YxHomeResult.ResultBean.PickupInfo result) {
        this.result = result;
    }
}
