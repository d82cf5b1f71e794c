/*
 * Holds mutable static pen settings shared across the app and maps pen type codes to display
 * names, pressure scaling and per-type tuning. setPenType writes penTypeCode, nibFactor and
 * threshold together. The field defaults (code 16, factor 2.9431, threshold 180) stay in place
 * until setPenType is first called. PenCommandHandler writes sensitivity, dotType and the
 * firmware-format flag as replies arrive.
 */
package app.pen;

/**
 * 笔配置类
 */
public class PenConfig {

    /**
     * 笔类型编码
     * 0: TQL-101
     * 1: TQL-111
     * 2: TQL-112
     * 3: TQL-101A
     * 4: TQL-Q01
     * 5: PE14-M01
     * 6: WB-101
     * 7: PT14-WF101
     * 8: 130-T41A
     * 9: 130-T31A
     * 10: 130-T41
     * 11: 130-T31
     * 16: YX-201
     */
    public static int penTypeCode = 16;

    /** 笔头因子 */
    public static double nibFactor = 2.9431;

    /** 笔压阈值 */
    public static int threshold = 180;

    /** 笔点宽度 */
    public static double dotWidth = 1.524;

    /** 笔点高度 */
    public static double dotHeight = dotWidth;

    /**
     * 笔灵敏度
     */
    public static int sensitivity = 2;

    /** 固件版本格式标记 */
    public static boolean useNewFirmwareFormat = false;

    /** 笔点类型 */
    public static int dotType = -1;

    /**
     * 根据笔类型码获取笔类型名称
     * @param penType 笔类型码
     * @return 笔类型名称
     */
    public static String getPenTypeName(int penType) {
        // Codes 12 to 15, and any other value not listed, map to Unknown.
        String penTypeStr;
        switch (penType) {
            case 0:
                penTypeStr = "TQL-101";
                break;
            case 1:
                penTypeStr = "TQL-111";
                break;
            case 2:
                penTypeStr = "TQL-112";
                break;
            case 3:
                penTypeStr = "TQL-101A";
                break;
            case 4:
                penTypeStr = "TQL-Q01";
                break;
            case 5:
                penTypeStr = "PE14-M01";
                break;
            case 6:
                penTypeStr = "WB-101";
                break;
            case 7:
                penTypeStr = "PT14-WF101";
                break;
            case 8:
                penTypeStr = "130-T41A";
                break;
            case 9:
                penTypeStr = "130-T31A";
                break;
            case 10:
                penTypeStr = "130-T41";
                break;
            case 11:
                penTypeStr = "130-T31";
                break;
            case 16:
                penTypeStr = "YX-201";
                break;
            default:
                penTypeStr = "Unknown";
        }
        return penTypeStr;
    }

    /**
     * 根据笔类型调整压感值
     * @param penType 笔类型
     * @param pressure 原始压感值
     * @return 调整后的压感值
     */
    public static int adjustByType(int penType, int pressure) {
        // Scales raw pressure by type code. Code 0 multiplies by 4 up to 255 and clamps above
        // that, so 200 becomes 800 and 300 becomes 1023; code 1 doubles up to 511 and clamps
        // above. Codes 3 and 4 divide by 2 or 4 but keep any nonzero input at least 1, so 1 stays
        // 1, while zero stays zero. All other codes pass through unchanged.
        int temp = pressure;
        switch (penType) {
            case 0: // TQL-101
                if (pressure <= 255) {
                    temp *= 4;
                } else {
                    temp = 1023;
                }
                break;
            case 1: // TQL-111
                if (pressure <= 511) {
                    temp *= 2;
                } else {
                    temp = 1023;
                }
                break;
            case 3: // TQL-101A
                if (pressure != 0) {
                    temp /= 2;
                    if (temp == 0) {
                        temp = 1;
                    }
                }
                break;
            case 4: // TQL-Q01
                if (pressure != 0) {
                    temp /= 4;
                    if (temp == 0) {
                        temp = 1;
                    }
                }
                break;
            case 2: // TQL-112
            case 5: // PE14-M01
            case 6: // WB-101
            case 7: // PT14-WF101
            case 8: // 130-T41A
            case 9: // 130-T31A
            case 10: // 130-T41
            case 11: // 130-T31
            default:
                break;
        }
        return temp;
    }

    /**
     * 设置笔类型，自动调整笔参数
     * @param penType 笔类型
     */
    public static void setPenType(int penType) {
        // Codes not listed still update penTypeCode but get factor 2.9431 and threshold 180. Codes
        // 0 and 3 are the only ones using the much lower threshold of 17.
        penTypeCode = penType;
        switch (penTypeCode) {
            case 0: // TQL-101
                nibFactor = 3.3641;
                threshold = 17;
                break;
            case 1: // TQL-111
                nibFactor = 2.9431;
                threshold = 180;
                break;
            case 2: // TQL-112
                nibFactor = 2.9431;
                threshold = 180;
                break;
            case 3: // TQL-101A
                nibFactor = 3.3641;
                threshold = 17;
                break;
            case 4: // TQL-Q01
            case 5: // PE14-M01
                nibFactor = 2.9431;
                threshold = 180;
                break;
            case 6: // WB-101
            case 7: // PT14-WF101
                nibFactor = 2.9431;
                threshold = 180;
                break;
            case 8: // 130-T41A
            case 9: // 130-T31A
            case 10: // 130-T41
            case 11: // 130-T31
                nibFactor = 2.8;
                threshold = 180;
                break;
            case 16: // YX-201
                nibFactor = 2.5;
                threshold = 180;
                break;
            default:
                nibFactor = 2.9431;
                threshold = 180;
        }
    }
}
