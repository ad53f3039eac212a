/*
 * Null-tolerant static string helpers: emptiness and equality checks, regex validators for phone
 * numbers and passwords, and lenient number parsing that falls back to a default. They also format
 * large counts for display, clean up line breaks and invisible marks, and count a per-character
 * cost. They keep no state, and the regex-based ones compile their Pattern on every call.
 */
package com.velreza.card.utils;

import android.text.SpannableStringBuilder;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 是否为空
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty here, unlike in isEmpty(CharSequence). A String
        // argument always resolves to this overload, so "  " gives true here but false when passed
        // as a CharSequence.
        if (str == null || str.length() == 0 || str.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取字符串,增加对null的处理
     *
     * @param obj
     * @param emptyStr
     * @return String
     */
    public static String getString(Object obj, boolean emptyStr) {
        // With emptyStr true, a null becomes the four-letter text "null"; otherwise
        // getString(Object) maps null to "".
        if (emptyStr && obj == null) {
            return "null";
        }
        return getString(obj);
    }

    /**
     * 获取字符串
     */
    public static String getString(Object obj) {
        if (obj == null) {
            return "";
        }
        return obj.toString();
    }

    /**
     * 判断两个字符串是否相等，兼容null
     */
    public static boolean equals(String str1, String str2) {
        return equals(str1, str2, false);
    }

    /**
     * 判断两个字符串是否相等，兼容null
     *
     * @param nullResult 如果两个都是null返回的结果
     */
    public static boolean equals(String str1, String str2, boolean nullResult) {
        // Two nulls give nullResult, which the two-argument form sets to false; a single null is
        // always unequal.
        if (str1 == null && str2 == null) {
            return nullResult;
        } else if (str1 == null || str2 == null) {
            return false;
        }
        return str1.equals(str2);
    }

    /**
     * 判断字符串是否为null或空内容
     */
    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }


    /**
     * Shrinks every run of at least linefeedCount line breaks (\n or \r\n) to exactly
     * linefeedCount "\n". A run at the very start is dropped, a run reaching the end becomes one
     * "\n", and shorter runs are copied unchanged. With count 2, "a\n\n\n\nb" matches at 1..5: "a"
     * is copied, "\n\n" is added and "b" is appended, giving "a\n\nb".
     */
    public static SpannableStringBuilder removeUselessLn(CharSequence input, int linefeedCount) {
        int startIndex = 0;
        int endIndex = 0;
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (isEmpty(input)) return out;

        // 正则表达式规则
        String regEx = "(\\r?\\n){" + linefeedCount + ",}";
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(input);
        startIndex = 0;
        // find(startIndex) resets the matcher and searches from startIndex, so each pass resumes
        // right after the previous run.
        while (matcher.find(startIndex)) {
            endIndex = matcher.start();

            if (startIndex < endIndex) {
                out.append(input.subSequence(startIndex, endIndex));
            }

            // A run that starts at offset 0 is a leading run, and nothing is emitted for it.
            if (matcher.start() == 0) {
                startIndex = matcher.end();
                continue;
            }

            int entLength = matcher.end();
            // A run that ends exactly at the end of the input collapses to a single "\n", whatever
            // linefeedCount is.
            if (entLength == input.length()) {
                out.append("\n");
            } else {
                for (int i = 0; i < linefeedCount; i++) {
                    out.append("\n");
                }
            }

            startIndex = matcher.end();
        }

        // Copies the text after the last run, or the whole input when nothing matched.
        if (startIndex < getLength(input)) {
            out.append(input.subSequence(startIndex, input.length()));
        }

        return out;
    }

    /**
     * 判断字符串是否为全是空格
     */
    public static boolean isAllSpace(CharSequence value) {
        // Null or empty counts as all space. Otherwise the text is all space only when no
        // non-whitespace character is found, so "\t \n" gives true.
        if (isEmpty(value))
            return true;
        // 匹配的不是空格或者其他空白字符
        Pattern pattern = Pattern.compile("\\S+", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(value);
        return !matcher.find();
    }

    /**
     * 判断是否为null或空
     */
    public static boolean isEmptyObject(Object value) {
        if (value == null)
            return true;
        // Goes through toString and the String isEmpty, so an object whose text is blank counts as
        // empty too.
        return isEmpty(value.toString());
    }

    /**
     * 判断两个字符串是否相等（忽略大小写），兼容null
     */
    public static boolean equalsIgnoreCase(String str1, String str2) {
        return equalsIgnoreCase(str1, str2, false);
    }

    /**
     * 判断两个字符串是否相等（忽略大小写），兼容null
     *
     * @param nullResult 如果两个都是null返回的结果
     */
    public static boolean equalsIgnoreCase(String str1, String str2, boolean nullResult) {
        if (str1 == null && str2 == null) {
            return nullResult;
        } else if (str1 == null || str2 == null) {
            return false;
        }
        return str1.equalsIgnoreCase(str2);
    }

    /**
     * 判断str是否包含某子串
     *
     * @return true：包含
     */
    public static boolean contains(String str, String sub) {
        if (str == null || sub == null) return false;
        if (str.contains(sub)) {
            return true;
        }
        return false;
    }

    /**
     * str是不是以sub开始
     */
    public static boolean startsWith(String str, String sub) {
        if (str == null || sub == null) return false;
        if (str.startsWith(sub)) {
            return true;
        }
        return false;
    }

    /**
     * str是否是以end结束
     */
    public static boolean endsWith(String str, String end) {
        if (str == null || end == null) return false;
        if (str.endsWith(end)) {
            return true;
        }
        return false;
    }

    /**
     * 清除特殊字符
     */
    public static String clearSpecial(String str) {
        // Removes the left-to-right mark, the right-to-left mark, the zero-width non-joiner and
        // the zero-width joiner, which are invisible but still change length and equality.
        return str
                .replace("\u200E", "")
                .replace("\u200F", "")
                .replace("\u200C", "")
                .replace("\u200D", "");
    }

    /**
     * 判断是否是合法手机号码：第一位为1，第二位为3到9，共11位数字
     */
    public static boolean isPhoneNumber(String mobiles) {
        if (mobiles == null || mobiles.trim().isEmpty()) {
            return false;
        }
        // Matches the whole string without trimming, so surrounding spaces fail. "13812345678"
        // passes, "12812345678" fails on its second digit, and a 10-digit value fails on length.
        String telRegex = "^1[3-9]\\d{9}$";
        Pattern pattern = Pattern.compile(telRegex);
        Matcher matcher = pattern.matcher(mobiles);
        return matcher.matches();
    }

    /**
     * 判断密码是否符合规则（字母和数字或字符的密码）
     */
    public static boolean isRightPassword(String str) {
        if (isEmpty(str)) {
            return false;
        }
        //正则表达式作用：至少是由字母和（数字或字符）组成，长度为6到20
        String reg = "^(?=.*[a-zA-Z])(?=.*\\d|.*[^a-zA-Z\\d]).{6,20}$";
        // The second lookahead needs a digit or any character that is neither a letter nor a
        // digit, so "abc123" and "abc!de" pass while "abcdef" and "123456" fail. The whole string
        // must be 6 to 20 characters, and '.' does not match line breaks.
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 转大写
     */
    public static String getUpperCaseString(String src) {
        // Null, empty and whitespace-only input is returned as is; the conversion uses the default
        // locale.
        if (isEmpty(src)) {
            return src;
        } else {
            return src.toUpperCase();
        }
    }

    /**
     * 转小写
     */
    public static String getLowerCaseString(String src) {
        if (isEmpty(src)) {
            return src;
        } else {
            return src.toLowerCase();
        }
    }

    /**
     * 获取字符串的长度
     */
    public static int getLength(CharSequence charSequence) {
        int length = 0;
        if (charSequence != null) {
            length = charSequence.length();
        }

        return length;
    }

    /**
     * 取得Float值
     */
    public static float getFloat(String string) {
        return getFloat(string, 0);
    }

    /**
     * 取得Float值
     */
    public static float getFloat(String string, float defValue) {
        // Any parse failure, a null string included, is swallowed and yields defValue.
        float value = defValue;
        try {
            value = Float.parseFloat(string);
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * 获取百分比值
     */
    public static float getPercentValue(String value) {
        if (isEmpty(value)) return 0;
        try {
            // Only the text before the first % is parsed, so "12.5%" gives 12.5 and "50%off" gives
            // 50. A leading % (index 0), no % at all, or unparsable text gives 0.
            int index = value.indexOf("%");
            if (index > 0) {
                return Float.parseFloat(value.substring(0, index));
            }
            return 0;
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * 取得数字
     */
    public static int getInteger(String value) {
        return getInteger(value, 0);
    }

    /**
     * 取得数字
     */
    public static int getInteger(String value, int defValue) {
        int val = defValue;
        if (isEmpty(value)) {
            return val;
        }

        // Only plain ASCII digits pass, so signs, spaces and decimals return defValue. A digit
        // string beyond the int range, such as "3000000000", fails in valueOf and also returns
        // defValue.
        String regex = "[0-9]+";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(value);
        if (matcher.matches()) {
            try {
                val = Integer.valueOf(value);
            } catch (Exception e) {
            }
        }

        return val;
    }

    /**
     * 数字转换大于1万的String
     */
    public static String getNumberString(int num) {
        return getNumberString(num, false);
    }

    /**
     * 数字转换大于1万的String
     */
    public static String getNumberString(int num, boolean isZero0) {
        // Zero gives "" unless isZero0 is set, in which case it gives "0".
        if (num == 0) {
            return isZero0 ? "0" : "";
        }

        // Integer division by 10000 is positive only for 10000 and above, so negative numbers
        // print in full. 12345 gives 1.2345 and then "1.2W", and 99999 rounds to "10.0W"; the
        // decimal separator follows the default locale.
        int f = num / 10000;
        if (f > 0) {
            float tmp = num * 1.0F / 10000;
            return String.format("%.1fW", tmp);
        } else {
            return getString(num);
        }

    }

    /**
     * 取得数字
     */
    public static long getLong(String value) {
        return getLong(value, 0);
    }

    /**
     * 取得数字
     */
    public static long getLong(String value, long defValue) {
        long val = defValue;
        if (isEmpty(value)) {
            return val;
        }

        // Same digit-only rule as getInteger but with the long range: "9999999999" parses, while a
        // negative value or one past Long.MAX_VALUE returns defValue.
        String regex = "[0-9]+";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(value);
        if (matcher.matches()) {
            try {
                val = Long.valueOf(value);
            } catch (Exception e) {
            }
        }

        return val;
    }

    /**
     * 计算一个字符串的长度
     */
    public static int calculateFansTextLength(String str) {
        // Sums the per-char weights from calculateCharactorUnicodeBytes, so "ab中" gives 1 + 1 + 3
        // = 5. Each half of a surrogate pair counts separately, so one emoji outside the BMP adds
        // 6.
        if (isEmpty(str)) {
            return 0;
        }

        int total = 0;
        int length = str.length();
        for (int i = 0; i < length; i++) {
            total += calculateCharactorUnicodeBytes(str.charAt(i));
        }
        return total;
    }

    public static String createUnicodeString(String first, String end) {
        int beginBig = first.charAt(0);
        int endBig = end.charAt(0);

        StringBuffer sb = new StringBuffer();
        for (int big = beginBig; big < endBig; big++) {
            sb.append("\\ud83e");
            if (big >= 0x0000 && big <= 0x00ff) {
                sb.append((char) big);
            } else {
                sb.append("\\u" + Integer.toHexString(big));
            }
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * 返回每个字符的hex
     * 例子 "\ud83e\udd14"
     */
    public static String toUnicode(String string) {
        String[] as = new String[string.length()];
        String s1 = "";
        for (int i = 0; i < string.length(); i++) {
            as[i] = Integer.toHexString(string.charAt(i) & 0xffff);
            s1 = s1 + "\\u" + as[i];
        }
        return s1;
    }

    public static String toUnicodeString(String input) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c >= 0 && c <= 255) {
                unicode.append(c);
            } else {
                unicode.append("\\u" + Integer.toHexString(c));
            }
        }
        return unicode.toString();
    }

    public static void tranlate(String str) {

        String s1_gbk = new String(str.getBytes(Charset.forName("gbk")));
        String s2_gbk = new String(str.getBytes(Charset.forName("utf-8")), Charset.forName("gbk"));
        String s3_gbk = new String(str.getBytes(Charset.forName("iso-8859-1")), Charset.forName("gbk"));
        String s4_gbk = new String(str.getBytes(Charset.forName("gb2312")), Charset.forName("gbk"));

        String s5_utf = new String(str.getBytes(Charset.forName("utf-8")));
        String s6_utf = new String(str.getBytes(Charset.forName("gbk")), Charset.forName("utf-8"));
        String s7_utf = new String(str.getBytes(Charset.forName("iso-8859-1")), Charset.forName("utf-8"));
        String s8_utf = new String(str.getBytes(Charset.forName("gb2312")), Charset.forName("utf-8"));

        String s9_iso = new String(str.getBytes(Charset.forName("iso-8859-1")));
        String s10_iso = new String(str.getBytes(Charset.forName("gbk")), Charset.forName("iso-8859-1"));
        String s11_iso = new String(str.getBytes(Charset.forName("utf-8")), Charset.forName("iso-8859-1"));
        String s12_iso = new String(str.getBytes(Charset.forName("gb2312")), Charset.forName("iso-8859-1"));

        String s13_2 = new String(str.getBytes(Charset.forName("gb2312")));
        String s14_2 = new String(str.getBytes(Charset.forName("gbk")), Charset.forName("gb2312"));
        String s15_2 = new String(str.getBytes(Charset.forName("utf-8")), Charset.forName("gb2312"));
        String s16_2 = new String(str.getBytes(Charset.forName("iso-8859-1")), Charset.forName("gb2312"));

    }


    /**
     * 计算字符的占用开销
     */
    public static int calculateCharactorUnicodeBytes(char ch) {
        // Only the char's value decides the cost: 0 to 255 costs 1 and everything else costs 3.
        if (ch <= 255) {
            return 1;
        }

        return 3;
    }

}
