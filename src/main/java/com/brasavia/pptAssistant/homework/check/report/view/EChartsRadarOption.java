/*
 * Models an ECharts radar chart option as plain beans that are turned into JSON, the shape
 * EChartsWebView serializes with GsonUtil and sends to its page. Every list getter creates and
 * stores an empty list when its field is null, so callers can add to the returned list directly.
 * Several style beans carry preset values in their fields, so a new series already labels its
 * values as percentages and draws its line and area in one translucent rgba colour. @Keep marks
 * each class so that its member names, which become the JSON keys, survive code shrinking.
 */
package com.brasavia.pptAssistant.homework.check.report.view;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class EChartsRadarOption {
    private LegendBean legend;
    private RadarBean radar;
    private List<SeriesBean> series;
    private TitleBean title;
    private TooltipBean tooltip;
    public LegendBean getLegend() {
        return legend;
    }
    public RadarBean getRadar() {
        return radar;
    }

    /**
     * A setSeries(null) only lasts until the next call here, which puts in a fresh empty list.
     */
    public List<SeriesBean> getSeries() {
        if (series == null) {
            series = new ArrayList<>();
        }
        return series;
    }

    public TitleBean getTitle() {
        return title;
    }

    public TooltipBean getTooltip() {
        return tooltip;
    }

    public void setLegend(LegendBean legend) {
        this.legend = legend;
    }

    public void setRadar(RadarBean radar) {
        this.radar = radar;
    }

    public void setSeries(List<SeriesBean> series) {
        this.series = series;
    }

    public void setTitle(TitleBean title) {
        this.title = title;
    }

    public void setTooltip(TooltipBean tooltip) {
        this.tooltip = tooltip;
    }

    @Keep
    public static class TitleBean {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Has no fields, so a set tooltip serializes as an empty object.
     */
    @Keep
    public static class TooltipBean {

    }

    @Keep
    public static class LegendBean {
        /**
         * Legend names; ECharts links each one to the series whose name matches it.
         */
        private List<String> data;

        public List<String> getData() {
            if (data == null) {
                data = new ArrayList<>();
            }
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }

    @Keep
    public static class RadarBean {
        private List<IndicatorBean> indicator;
        private NameBean name;
        /**
         * Primitive, so an unset radius holds 0 rather than being absent.
         */
        private int radius;
        /**
         * Created eagerly, so every radar fills its split areas with the opaque white set in
         * AreaStyleBean unless this is replaced.
         */
        private RadarBean.SplitAreaBean splitArea = new RadarBean.SplitAreaBean();

        public List<IndicatorBean> getIndicator() {
            if (indicator == null) {
                indicator = new ArrayList<>();
            }
            return indicator;
        }

        public NameBean getName() {
            return name;
        }

        public int getRadius() {
            return radius;
        }

        public RadarBean.SplitAreaBean getSplitArea() {
            return splitArea;
        }

        public void setIndicator(List<IndicatorBean> indicator) {
            this.indicator = indicator;
        }

        public void setName(NameBean name) {
            this.name = name;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public void setSplitArea(RadarBean.SplitAreaBean splitArea) {
            this.splitArea = splitArea;
        }

        @Keep
        public static class SplitAreaBean {
            /**
             * Public fields here and in the other style beans are read by name during
             * serialization, so renaming one changes the JSON key the page receives.
             */
            public RadarBean.SplitAreaBean.AreaStyleBean areaStyle = new RadarBean.SplitAreaBean.AreaStyleBean();

            @Keep
            public static class AreaStyleBean {
                public String color = "rgba(255,255,255,1)";
            }
        }


        @Keep
        public static class NameBean {
            private RadarBean.NameBean.TextStyleBean textStyle;

            public RadarBean.NameBean.TextStyleBean getTextStyle() {
                return textStyle;
            }

            public void setTextStyle(RadarBean.NameBean.TextStyleBean textStyle) {
                this.textStyle = textStyle;
            }

            @Keep
            public static class TextStyleBean {
                private String backgroundColor;
                private int borderRadius;
                private String color;
                private int fontSize;
                /**
                 * Padding values in order; ECharts reads a four-item list as top, right, bottom,
                 * left.
                 */
                private List<Integer> padding;

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public int getBorderRadius() {
                    return borderRadius;
                }

                public String getColor() {
                    return color;
                }

                public int getFontSize() {
                    return fontSize;
                }

                public List<Integer> getPadding() {
                    if (padding == null) {
                        padding = new ArrayList<>();
                    }
                    return padding;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
                }

                public void setBorderRadius(int borderRadius) {
                    this.borderRadius = borderRadius;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setFontSize(int fontSize) {
                    this.fontSize = fontSize;
                }

                public void setPadding(List<Integer> padding) {
                    this.padding = padding;
                }
            }
        }

        @Keep
        public static class IndicatorBean {
            private String name;
            private int max;

            /**
             * The only constructor, so every indicator is built with both a name and a max.
             */
            public IndicatorBean(String name, int max) {
                this.name = name;
                this.max = max;
            }

            /**
             * Widens the stored int; for example, a max of 100 comes back as 100.0.
             */
            public double getMax() {
                return max;
            }

            public String getName() {
                return name;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    @Keep
    public static class SeriesBean {
        private List<SeriesBean.DataBean> data;
        private String name;
        private String type;
        /**
         * With these defaults itemStyle serializes as normal holding label {show true, formatter
         * "{c}%", fontSize 9} and lineStyle with the rgba colour, while areaStyle serializes as
         * normal holding only that colour.
         */
        private Normal itemStyle = new Normal();

        private Normal2 areaStyle = new Normal2();

        public Normal2 getAreaStyle() {
            return areaStyle;
        }

        public List<DataBean> getData() {
            if (data == null) {
                data = new ArrayList<>();
            }
            return data;
        }

        public Normal getItemStyle() {
            return itemStyle;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setAreaStyle(Normal2 areaStyle) {
            this.areaStyle = areaStyle;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setItemStyle(Normal itemStyle) {
            this.itemStyle = itemStyle;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Wraps the label and lineStyle settings under a key named normal; it is used both as a
         * series itemStyle and as a per-point label.
         */
        @Keep
        public static class Normal {
            public Normal.Label normal = new Normal.Label();

            @Keep
            public static class Label {
                public Normal.Label.Show label = new Normal.Label.Show();
                public Normal.Label.Color1 lineStyle = new Normal.Label.Color1();

                @Keep
                public static class Show {
                    public boolean show = true;
                    /**
                     * ECharts replaces {c} with the data value, so a value of 80 is labelled 80%.
                     */
                    public String formatter = "{c}%";
                    public int fontSize = 9;
                }

                @Keep
                public static class Color1 {
                    public String color = "rgba(85,225,195,0.6)";

                }
            }
        }

        @Keep
        public static class Normal2 {
            public Normal2.Color2 normal = new Normal2.Color2();

            @Keep
            public static class Color2 {
                /**
                 * Line and fill default to the same colour at 0.6 alpha, so the outline and the
                 * area match.
                 */
                public String color = "rgba(85,225,195,0.6)";
            }
        }
        /**
         * One polygon on the radar: value holds one number per indicator, in indicator order, for
         * example [80, 65, 90] for three axes.
         */
        @Keep
        public static class DataBean {
            private String name;
            private List<Integer> value;
            /**
             * Per-point label settings, built with the same defaults as the series itemStyle.
             */
            private Normal label = new Normal();

            public Normal getLabel() {
                return label;
            }

            public String getName() {
                return name;
            }

            public List<Integer> getValue() {
                if (value == null) {
                    value = new ArrayList<>();
                }
                return value;
            }

            public void setLabel(Normal label) {
                this.label = label;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(List<Integer> value) {
                this.value = value;
            }
        }
    }
}
