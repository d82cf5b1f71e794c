/*
 * Applies the same grouped, fixed-decimal chart formatting as DecimalValueFormatter, but setDigits
 * can change the digit count after construction by rebuilding the DecimalFormat.
 */
package app.chart;

import java.text.DecimalFormat;

public class PrecisionValueFormatter extends ValueFormatter {

    public PrecisionValueFormatter(int digits) {
        setDigits(digits);
    }

    protected DecimalFormat formatter;
    protected int digits;

    @Override
    public String format(float value) {
        return formatter.format(value);
    }

    /**
     * Replaces the formatter on each call. For example, 1 gives '###,###,###,##0.0', so 3.14f
     * formats as 3.1.
     */
    public void setDigits(int digits) {
        this.digits = digits;
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < digits; i++) {
            if (i == 0)
                b.append(".");
            b.append("0");
        }

        String format = "###,###,###,##0" + b.toString();
        formatter = new DecimalFormat(format);
    }

}
