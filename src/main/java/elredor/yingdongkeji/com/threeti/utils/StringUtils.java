/*
 * Small text helpers: null-to-empty conversion, and turning a positive int into a short Chinese
 * numeral label.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.text.TextUtils;

public class StringUtils {
    public static String getText(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Positive values become Chinese numerals and anything else comes back as its digits (0 ->
     * "0", -5 -> "-5"); the digit table is indexed by ch - 49, so '1' maps to bb[0] and '9' to
     * bb[8]. For one digit, 7 -> "七". For two digits, a leading 1 drops the "一", so 12 -> "十二", 10
     * -> "十" and 20 -> "二十". From three digits up, only the top digit and its unit are kept, so
     * 350 -> "三百" and 12345 -> "一万".
     */
    public static String transitionNumbers(int si) {
        String[] aa = {"", "十", "百", "千", "万", "十万", "百万", "千万", "亿", "十亿"};
        String[] bb = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String s = String.valueOf(si);
        String s1;
        if (si <= 0) {
            s1 = String.valueOf(si);
        } else {
            char[] ch = s.toCharArray();
            int maxindex = ch.length;
            StringBuilder builder = new StringBuilder();
            if (maxindex == 1) {
                if (ch[0]!='0')
                builder.append(bb[ch[0] - 49]);
            } else if (maxindex == 2) {
                // 去掉"一十"中的一
                for (int i = maxindex - 1, j = 0; i >= 0; i--, j++) {
                    if (j == 0) {
                        if (ch[j]!= '0'){
                            if (ch[j] == '1'){
                                builder.append(aa[i]);
                            } else {
                                builder.append(bb[ch[j] - 49] + aa[i]);
                            }
                        }
                    } else {
                        if (ch[j]!= '0'){
                            builder.append(bb[ch[j] - 49]);
                        }
                    }
                }
            } else {
                // 只保留最高位及其单位
                for (int i = maxindex - 1, j = 0; i >= 0; i--, j++) {
                    // Only j == 0 produces output here, and i then equals maxindex - 1, which
                    // selects the unit of the highest digit; aa has ten entries, which covers
                    // every positive int up to ten digits.
                    if (j == 0) {
                        if (ch[j]!= '0'){
                            builder.append(bb[ch[j] - 49] + aa[i]);
                        }
                    }
                }
            }
            s1 = builder.toString();
        }
        return s1;
    }
}
