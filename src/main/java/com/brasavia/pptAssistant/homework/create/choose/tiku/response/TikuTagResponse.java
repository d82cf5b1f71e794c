/*
 * Carries the bank's filter tags under data: difficulties as CommonTagBean, question types and
 * provinces in their own bean types. Only data has a setter; the three lists have getters only and
 * stay null until they are filled from the response.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku.response;

import com.brasavia.pptAssistant.homework.create.choose.tiku.bean.CommonTagBean;
import com.brasavia.pptAssistant.homework.create.choose.tiku.bean.ItemTypesBean;
import com.brasavia.pptAssistant.homework.create.choose.tiku.bean.ProvincesBean;

import java.util.List;

/**
 * The filter tags of the question bank: difficulties, question types and provinces.
 */
public class TikuTagResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A CommonTagBean may carry sub-tags in child, so a difficulty entry is not always a leaf.
         */
        private List<CommonTagBean> difficulties;
        private List<ItemTypesBean> item_types;
        private List<ProvincesBean> provinces;

        public List<CommonTagBean> getDifficulties() {
            return difficulties;
        }

        public List<ItemTypesBean> getItem_types() {
            return item_types;
        }

        public List<ProvincesBean> getProvinces() {
            return provinces;
        }
    }
}
