/*
 * Holds one question-bank question with its text, method, analysis, counts, knowledge points,
 * options and answers, and moves it between Android components as a Parcelable. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. QuesChilds,
 * QuesFiles, header and typeId are not written, so they come back null or 0 after a round trip.
 * Each createWebObject variant funnels into createWebObjectWithAnswer, which builds a WebObject
 * from the question and turns it into a JSON string through GsonUtil.
 */
package com.brasavia.pptAssistant.homework.check.report.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel;
import com.brasavia.pptAssistant.homework.entity.HomeWorkSmallQuesBean;
import com.drabelia.mkbase.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class JYTiKuQuesModel extends BaseTikuQuesModel implements Parcelable {

    private int Subject;

    private String ID;
    private String Content;
    private String Method;
    private String Analyse;
    private String Discuss;
    private float Degree;
    private int Cate;
    private String Label;
    private String LabelReportID;
    private String Teacher;
    private String CateName;
    private int FavTime;
    private int ViewCount;
    private int DownCount;
    private int RealCount;
    private int PaperCount;
    private int Seq;
    private double Score;
    private String UserScores;
    private String ParentID;
    private String ParentContent;
    private List<PointsBean> Points;
    private List<String> Options;
    private List<String> Answers;
    /**
     * This field and the three below are left out of the parcel, so they are not kept across a
     * Parcelable round trip.
     */
    private List<?> QuesChilds;
    private List<?> QuesFiles;
    private String header;
    /**
     * Type used by the no-argument createWebObject; set only through setTypeId.
     */
    private int typeId;


    /**
     * Leaves every list null. Points must be set before any createWebObject call, because
     * WebObject iterates it.
     */
    public JYTiKuQuesModel() {

    }

    /**
     * Overrides the base model's accessor so code holding the base type reads this question's ID.
     */
    @Override
    public String getID() {
        return ID;
    }


    /**
     * Reads fields in the same order writeToParcel writes them. Reordering, or adding a field on
     * one side only, shifts every later value.
     */
    protected JYTiKuQuesModel(Parcel in) {
        Subject = in.readInt();
        ID = in.readString();
        Content = in.readString();
        Method = in.readString();
        Analyse = in.readString();
        Discuss = in.readString();
        Degree = in.readFloat();
        Cate = in.readInt();
        Label = in.readString();
        LabelReportID = in.readString();
        Teacher = in.readString();
        CateName = in.readString();
        FavTime = in.readInt();
        ViewCount = in.readInt();
        DownCount = in.readInt();
        RealCount = in.readInt();
        PaperCount = in.readInt();
        Seq = in.readInt();
        Score = in.readDouble();
        UserScores = in.readString();
        ParentID = in.readString();
        ParentContent = in.readString();
        // readList appends into the list it is given, so a fresh list is created first.
        // PointsBean's class loader lets each element be rebuilt through its CREATOR.
        Points = new ArrayList<>();
        in.readList(Points, PointsBean.class.getClassLoader());
        // createStringArrayList returns the list written by writeStringList, or null if null was
        // written.
        Options = in.createStringArrayList();
        Answers = in.createStringArrayList();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor, as the Parcelable
     * contract requires.
     */
    public static final Creator<JYTiKuQuesModel> CREATOR = new Creator<JYTiKuQuesModel>() {
        @Override
        public JYTiKuQuesModel createFromParcel(Parcel in) {
            return new JYTiKuQuesModel(in);
        }

        @Override
        public JYTiKuQuesModel[] newArray(int size) {
            return new JYTiKuQuesModel[size];
        }
    };

    public void setQuesFiles(List<?> QuesFiles) {
        this.QuesFiles = QuesFiles;
    }

    public List<?> getQuesFiles() {
        return QuesFiles;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * No answers and not published; the caller picks the question type and option style.
     */
    public String createWebObject(int typeId, int optionType) {
        return createWebObjectWithAnswer(typeId, optionType, "", "", false);
    }

    /**
     * Uses the stored typeId with optionType 0, so a type-2 question gets the 正确/错误 labels, and
     * marks the object published.
     */
    public String createWebObject() {
        return createWebObjectWithAnswer(typeId, 0, "", "", true);
    }

    /**
     * A null bean gives type 0, which yields no options or answers. Otherwise the bean's type and
     * option strings must be decimal integers, or parseInt throws NumberFormatException.
     */
    public String createWebObjectWithAnswer(HomeWorkSmallQuesBean bean, boolean isPublish) {
        int typeId = bean == null ? 0 : Integer.parseInt(bean.getTypeId());
        int optionType = bean == null ? 0 : Integer.parseInt(bean.getOptionType());
        String answer = bean == null ? "" : bean.getAnswer();
        String stuAnswer = bean == null ? "" : bean.getStuAnswer();
        return GsonUtil.toJson(new WebObject(this, typeId,
                optionType, answer, stuAnswer, isPublish));
    }

    /**
     * Every other variant ends here; the result is the JSON of a new WebObject built from this
     * question.
     */
    public String createWebObjectWithAnswer(int typeId, int optionType, String answer, String stuAnswer, boolean isPublished) {
        return GsonUtil.toJson(new WebObject(this, typeId, optionType, answer, stuAnswer, isPublished));
    }


    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAnalyse() {
        return Analyse;
    }

    public void setAnalyse(String Analyse) {
        this.Analyse = Analyse;
    }

    public int getCate() {
        return Cate;
    }

    public void setCate(int Cate) {
        this.Cate = Cate;
    }

    public String getCateName() {
        return CateName;
    }

    public void setCateName(String CateName) {
        this.CateName = CateName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }


    public float getDegree() {
        return Degree;
    }

    public void setDegree(float Degree) {
        this.Degree = Degree;
    }

    public int getDownCount() {
        return DownCount;
    }

    public void setDownCount(int DownCount) {
        this.DownCount = DownCount;
    }

    public int getSubject() {
        return Subject;
    }

    public void setSubject(int subject) {
        this.Subject = subject;
    }

    public int getFavTime() {
        return FavTime;
    }

    public void setFavTime(int FavTime) {
        this.FavTime = FavTime;
    }

    public String getDiscuss() {
        return Discuss;
    }

    public void setDiscuss(String Discuss) {
        this.Discuss = Discuss;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public String getLabelReportID() {
        return LabelReportID;
    }

    public void setLabelReportID(String LabelReportID) {
        this.LabelReportID = LabelReportID;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public int getPaperCount() {
        return PaperCount;
    }

    public void setPaperCount(int PaperCount) {
        this.PaperCount = PaperCount;
    }

    public String getParentContent() {
        return ParentContent;
    }

    public void setParentContent(String ParentContent) {
        this.ParentContent = ParentContent;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String ParentID) {
        this.ParentID = ParentID;
    }

    public int getRealCount() {
        return RealCount;
    }

    public void setRealCount(int RealCount) {
        this.RealCount = RealCount;
    }

    public int getSeq() {
        return Seq;
    }

    public void setSeq(int Seq) {
        this.Seq = Seq;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String Teacher) {
        this.Teacher = Teacher;
    }

    public String getUserScores() {
        return UserScores;
    }

    public void setUserScores(String UserScores) {
        this.UserScores = UserScores;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public List<PointsBean> getPoints() {
        return Points;
    }

    public void setPoints(List<PointsBean> Points) {
        this.Points = Points;
    }

    public List<String> getOptions() {
        return Options;
    }

    public void setOptions(List<String> Options) {
        this.Options = Options;
    }

    public List<String> getAnswers() {
        return Answers;
    }

    public void setAnswers(List<String> Answers) {
        this.Answers = Answers;
    }

    public List<?> getQuesChilds() {
        return QuesChilds;
    }

    public void setQuesChilds(List<?> QuesChilds) {
        this.QuesChilds = QuesChilds;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the Parcel constructor: Points goes as a list of
     * Parcelables, and Options and Answers go as string lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Subject);
        dest.writeString(ID);
        dest.writeString(Content);
        dest.writeString(Method);
        dest.writeString(Analyse);
        dest.writeString(Discuss);
        dest.writeFloat(Degree);
        dest.writeInt(Cate);
        dest.writeString(Label);
        dest.writeString(LabelReportID);
        dest.writeString(Teacher);
        dest.writeString(CateName);
        dest.writeInt(FavTime);
        dest.writeInt(ViewCount);
        dest.writeInt(DownCount);
        dest.writeInt(RealCount);
        dest.writeInt(PaperCount);
        dest.writeInt(Seq);
        dest.writeDouble(Score);
        dest.writeString(UserScores);
        dest.writeString(ParentID);
        dest.writeString(ParentContent);
        dest.writeList(Points);
        dest.writeStringList(Options);
        dest.writeStringList(Answers);
    }

    /**
     * Key/value knowledge point; WebObject keeps only its value.
     */
    public static class PointsBean implements Parcelable {

        private String Value;
        private String Key;

        public PointsBean() {
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Key is written before Value, unlike the field order, and the Parcel constructor
            // reads them in that same order.
            dest.writeString(Key);
            dest.writeString(Value);
        }

        protected PointsBean(Parcel in) {
            Key = in.readString();
            Value = in.readString();
        }

        public static final Creator<PointsBean> CREATOR = new Creator<PointsBean>() {
            @Override
            public PointsBean createFromParcel(Parcel in) {
                return new PointsBean(in);
            }

            @Override
            public PointsBean[] newArray(int size) {
                return new PointsBean[size];
            }
        };


    }


    /**
     * Key/value pair shaped like PointsBean but without Parcelable support.
     */
    public static class TopicsBean {

        private String Value;
        private String Key;

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }
    }

    /**
     * Flattened question that is turned into JSON: option letters paired with text, knowledge
     * points as plain strings, and publish state as "1" or "0".
     */
    public static class WebObject {
        private String typeid;
        private String stem;
        private String Method;
        private String Analyse;
        private String Discuss;
        private String isPublish;
        private List<String> points;
        private String answer;
        private String stuAnswer;
        private List<WebObjectOpt> opts;


        /**
         * Copies the text fields from the model. answer, stuAnswer and opts are filled only for
         * types 1, 2, 7 and 8, and stay null for every other type.
         */
        public WebObject(JYTiKuQuesModel model, int typeIdInt, int optionType, String answerString,
                         String stuAnswerString, boolean isPublished) {
            // typeid comes from the argument, not from the model's own typeId field.
            this.typeid = String.valueOf(typeIdInt);
            this.stem = model.getContent();
            this.Method = model.getMethod();
            this.Analyse = model.getAnalyse();
            this.Discuss = model.getDiscuss();
            this.isPublish = isPublished ? "1" : "0";
            this.points = new ArrayList<>();
            // Only each point's value is kept; keys are dropped.
            for (PointsBean point : model.getPoints()) {
                this.points.add(point.getValue());
            }
            if (typeIdInt == 1 || typeIdInt == 8 || typeIdInt == 2 || typeIdInt == 7) {
                answer = answerString;
                stuAnswer = stuAnswerString;
                this.opts = new ArrayList<>();
                //都存储为A:...B:...的形式
                if (typeIdInt == 2) {
                    String opA;
                    String opB;
                    switch (optionType) {
                        default:
                        case 0:
                            opA = "正确";
                            opB = "错误";
                            break;
                        case 1:
                            opA = "√";
                            opB = "X";
                            break;
                        case 2:
                            opA = "T";
                            opB = "F";
                            break;
                        case 3:
                            opA = "是";
                            opB = "否";
                            break;
                        case 4:
                            opA = "A";
                            opB = "B";
                            break;
                    }
                    opts.add(new WebObjectOpt("A", opA));
                    opts.add(new WebObjectOpt("B", opB));
                } else {
                    // The other listed types letter each stored option from its index, 65 + j
                    // being 'A', so three options become A, B and C. Options must be non-null
                    // here.
                    for (int j = 0; j < model.getOptions().size(); j++) {
                        opts.add(new WebObjectOpt(String.valueOf((char) (65 + j)), model.getOptions().get(j)));
                    }
                }
            }
        }
    }

    /**
     * One option: its letter and its text.
     */
    public static class WebObjectOpt {
        private String opt;
        private String content;

        public WebObjectOpt(String opt, String content) {
            this.opt = opt;
            this.content = content;
        }
    }
}
