/*
 * Holds one update about a presentation's state as a plain mutable value. The constructor fixes
 * its TYPE, IMG or NOTE. Every other field keeps its default of 0 or null until its setter runs.
 * The getters, isAnimationFinished and toString read the fields back without checking them.
 */
package com.brasavia.pptAssistant.connect.msg;

public class UpdatePPTInfoMsg {
    private int index, count, alldone;
    private String url;
    public static enum TYPE {
        IMG, NOTE
    }

    private int animationCount, animationIndex;
    private String note;
    /**
     * Set only through the constructor, so a message never changes kind after it is created.
     */
    private TYPE type;

    public UpdatePPTInfoMsg(TYPE type) {
        this.type = type;
    }

    public int getAlldone() {
        return alldone;
    }

    public int getAnimationCount() {
        return animationCount;
    }

    public int getAnimationIndex() {
        return animationIndex;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public String getNote() {
        return note;
    }

    public TYPE getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True once animationIndex has reached or passed animationCount. Index 3 with count 3 gives
     * true and index 2 gives false; when neither is set, both are 0, so the result is true.
     */
    public boolean isAnimationFinished(){
        return animationIndex>=animationCount;
    }

    public void setAlldone(int alldone) {
        this.alldone = alldone;
    }

    public void setAnimationCount(int animationCount) {
        this.animationCount = animationCount;
    }

    public void setAnimationIndex(int animationIndex) {
        this.animationIndex = animationIndex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UpdatePPTInfoMsg{" +
                "type=" + type +
                ", index=" + index +
                ", count=" + count +
                ", alldone=" + alldone +
                ", url='" + url + '\'' +
                ", animationCount=" + animationCount +
                ", animationIndex=" + animationIndex +
                ", note='" + note + '\'' +
                '}';
    }
}
