/*
 * Chart value formatter that prints numbers with grouping separators and a fixed number of decimal
 * places, fixed once in the constructor.
 */
package app.chart;

import java.text.DecimalFormat;

public class DecimalValueFormatter extends ValueFormatter {

    protected int digits;

    protected DecimalFormat formatter;

    /**
     * 使用固定小数位数的数字模式格式化数值
     *
     * @param digits 小数位数
     */
    public DecimalValueFormatter(int digits) {
        StringBuffer pattern = new StringBuffer();
        this.digits = digits;
        // Builds the fraction part as '.' followed by one '0' per digit. For example, 2 gives
        // '###,###,###,##0.00', so 1234.5f prints as 1,234.50 in an English locale. A value of 0
        // or less adds nothing, so numbers print as whole numbers.
        for (int i = 0; i < digits; i++) {
            if (i == 0) {
                pattern.append(".");
            }
            pattern.append("0");
        }
        formatter = new DecimalFormat("###,###,###,##0" + pattern.toString());
    }

    @Override
    public String format(float value) {
        return formatter.format(value);
    }

    /**
     * 获取小数位数
     *
     * @return 小数位数
     */
    public int getDecimalDigits() {
        return digits;
    }
}
