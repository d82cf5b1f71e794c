/*
 * Gathers what belongs to one homework: its HomeWorkInfoBean, a list of big-question beans,
 * separate lists of HomeWorkResourceListBean for question and answer resources, a raw image list
 * and a pen-work url string. Unlike the beans it holds, it is not Parcelable and only stores
 * references through plain accessors.
 */
package com.brasavia.pptAssistant.homework.entity;

import java.util.List;

public class HomeWorkDetailModel {
    private HomeWorkInfoBean workInfo;
    private List<HomeWorkBigQuesBean> bigQuesList;
    /**
     * Shares its element type with answerResourceList, yet the two are kept as separate lists.
     */
    private List<HomeWorkResourceListBean> quesResourceList;
    private List<HomeWorkResourceListBean> answerResourceList;
    /**
     * Raw List, so its elements come back as Object with no compile-time type.
     */
    private List imgList;
    private String penWorkUrl;

    public List<HomeWorkResourceListBean> getAnswerResourceList() {
        return answerResourceList;
    }

    public List<HomeWorkBigQuesBean> getBigQuesList() {
        return bigQuesList;
    }

    public List getImgList() {
        return imgList;
    }

    public String getPenWorkUrl() {
        return penWorkUrl;
    }

    public List<HomeWorkResourceListBean> getQuesResourceList() {
        return quesResourceList;
    }

    public HomeWorkInfoBean getWorkInfo() {
        return workInfo;
    }

    public void setAnswerResourceList(List<HomeWorkResourceListBean> answerResourceList) {
        this.answerResourceList = answerResourceList;
    }

    public void setBigQuesList(List<HomeWorkBigQuesBean> bigQuesList) {
        this.bigQuesList = bigQuesList;
    }

    public void setImgList(List imgList) {
        this.imgList = imgList;
    }

    public void setPenWorkUrl(String penWorkUrl) {
        this.penWorkUrl = penWorkUrl;
    }

    public void setQuesResourceList(List<HomeWorkResourceListBean> quesResourceList) {
        this.quesResourceList = quesResourceList;
    }

    public void setWorkInfo(HomeWorkInfoBean workInfo) {
        this.workInfo = workInfo;
    }
}
