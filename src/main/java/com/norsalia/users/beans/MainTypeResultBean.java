/*
 * Models the category response as the parent status fields plus result.list of categories. Each
 * category carries an id, a display name and a selected flag that sits alongside the response
 * data. Screens can use that flag to mark one entry, but nothing here keeps the flags exclusive.
 */
package com.norsalia.users.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 优选商品分类
 */
public class MainTypeResultBean extends com.norsalia.users.beans.ResultBean {

    /**
     * The type is the nested ResultBean, which is why the superclass is written with its full
     * package name.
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
         * Serializable, so a single category can be put into an Intent or Bundle extra.
         */
        public static class ListBean implements Serializable {
            private String typeId;
            private String typeName;
            /**
             * Defaults to false; setting one entry does not clear the others, so callers must
             * reset the rest themselves.
             */
            private boolean selected;

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
