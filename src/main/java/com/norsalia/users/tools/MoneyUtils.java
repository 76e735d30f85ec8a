/*
 * Parses money strings into BigDecimal and formats them for display.
 */
package com.norsalia.users.tools;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 金额的显示和换算
 */
public class MoneyUtils {

    /** 空为 0 */
    public static BigDecimal getBigDecimal(String money) {
        // Only null or empty map to zero; any other non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(money) ? BigDecimal.ZERO : new BigDecimal(money);
    }

    /** 带人民币符号，去掉末尾的 0，如 ￥5、￥7.5 */
    public static String formatMoneyWithSymbol(String money) {
        // toPlainString avoids scientific notation after stripping, e.g. "100.00" shows as ￥100,
        // not ￥1E+2.
        return "￥" + getBigDecimal(money).stripTrailingZeros().toPlainString();
    }
}
