/*
 * Normalizes game order and role records in place, replacing missing, literal "null" or invalid
 * fields with fixed defaults. For order goods IDs, the trimmed ID is Base64-encoded and used as a
 * lookup key in AppConfig, and the stored value is Base64-decoded to give the ID to use. Role
 * checks go field by field through small helpers. Each helper returns either its input unchanged
 * or a default, and treats null, empty and "null" in any letter case the same way. Nothing is kept
 * between calls; any shared state lives in AppConfig.
 */
package com.jalrirex.utility;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.jalrirex.entity.GameRoleInfo;
import com.jalrirex.entity.OrderInfo;

import java.math.BigDecimal;

public final class InfoChecker {
    private final static String LOG_TAG = "BaseLib.PUs";
    private final static String UNDEFINED_NAME = "undefine";
    private final static String UNDEFINED_VALUE = "undefine";
    private final static String DEFAULT_ROLE_ID = "1";
    private final static String DEFAULT_BALANCE = "0";
    private final static String DEFAULT_VIP = "0";
    private final static String DEFAULT_LEVEL = "0";
    private final static String DEFAULT_SERVER_ID = "9999";
    /**
     * Floor for a unit price: any computed price below it, and any order with a non-positive
     * amount or count, is priced at this value.
     */
    private final static double DEFAULT_PRICE = 1;

    private static void checkOrderInfo(OrderInfo orderInfo) {
        if (orderInfo != null) {
            // 计费点1) 游戏商品ID
            // 先Base64处理，然后通过getConfigValue(key)获得实际的ID或名字值。
            String cpCodeItem = orderInfo.getGoodsID().trim();
            // NO_WRAP keeps the key free of line breaks, so it must match the stored key form
            // exactly; trimming first makes " A1" and "A1" map to the same key.
            String goodsStr = Base64.encodeToString(cpCodeItem.getBytes(), Base64.NO_WRAP);
            byte[] productNameByte = Base64.decode(AppConfig.getInstance().getConfigValue(goodsStr), Base64.NO_WRAP);
            String productNameStr = new String(productNameByte);
            // A decoded value that is empty or "0" means no mapping, so the trimmed original ID is
            // kept; otherwise the mapped value replaces it.
            if (TextUtils.isEmpty(productNameStr) || "0".equalsIgnoreCase(productNameStr))
                orderInfo.setGoodsID(cpCodeItem);
            else
                orderInfo.setGoodsID(productNameStr);

            // 计费点2) 游戏商品详情
            String goodsDesc = orderInfo.getGoodsDesc();
            // The fallback description puts the count in front only when it is not 1: count 3 with
            // name "Gem" gives "3Gem", and count 1 gives "Gem".
            String desc = (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
            if (goodsDesc == null || goodsDesc.equalsIgnoreCase("null") || TextUtils.isEmpty(goodsDesc))
                goodsDesc = desc;
            orderInfo.setGoodsDesc(goodsDesc);

            // 计费点3) 游戏商品价格
            double price;
            double money = orderInfo.getAmount();
            int count = orderInfo.getCount();

            if (money <= 0 || count <= 0) {
                price = DEFAULT_PRICE;
            } else {
                // Unit price is amount divided by count, rounded half-up to two decimals, then
                // floored at DEFAULT_PRICE: 10 over 3 gives 3.33, while 0.5 over 1 gives 0.5 and
                // is raised to 1.
                price = new BigDecimal(money / count).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (price < DEFAULT_PRICE) price = DEFAULT_PRICE;
            }

            orderInfo.setPrice(price);
        } else {
            Log.e(LOG_TAG, "=>checkOrderInfo, roleInfo null error");
        }
    }

    /**
     * Runs each role field through its checker and writes the result back, so afterwards no
     * checked field is null, empty or "null"; a null roleInfo is only logged.
     */
    public static void checkRoleInfo(GameRoleInfo roleInfo) {
        if (roleInfo != null) {
            String strServerId = roleInfo.getServerID();
            roleInfo.setServerID(checkServerId(strServerId));

            String strServerName = roleInfo.getServerName();
            roleInfo.setServerName(checkServerName(strServerName));

            String strRoleName = roleInfo.getGameRoleName();
            roleInfo.setGameRoleName(checkRoleName(strRoleName));

            String strRoleId = roleInfo.getGameRoleID();
            roleInfo.setGameRoleID(checkRoleId(strRoleId));

            String strRoleBalance = roleInfo.getGameBalance();
            roleInfo.setGameBalance(checkBalance(strRoleBalance));

            String strRoleVipLvl = roleInfo.getVipLevel();
            roleInfo.setVipLevel(checkVipLevel(strRoleVipLvl));

            String strRoleLvl = roleInfo.getGameRoleLevel();
            roleInfo.setGameUserLevel(checkRoleLevel(strRoleLvl));
        } else {
            Log.e(LOG_TAG, "=>checkRoleInfo, roleInfo null error");
        }
    }

    /**
     * Same mapping as the goods-ID step of checkOrderInfo, but returns the result instead of
     * writing it into an order.
     */
    private static String resolveGoodsId(String cpGoodsId) {
        // 计费点1) 游戏商品ID
        // 先Base64处理，然后通过getConfigValue(key)获得实际的ID或名字值。
        String cpCodeItem = cpGoodsId.trim();

        String goodsStr = Base64.encodeToString(cpCodeItem.getBytes(), Base64.NO_WRAP);
        byte[] productNameByte = Base64.decode(AppConfig.getInstance().getConfigValue(goodsStr), Base64.NO_WRAP);
        String productNameStr = new String(productNameByte);

        if (TextUtils.isEmpty(productNameStr) || "0".equalsIgnoreCase(productNameStr))
            return cpCodeItem;

        return productNameStr;
    }

    private static String buildGoodsDesc(OrderInfo orderInfo) {
        String goodsDesc = orderInfo.getGoodsDesc();
        String desc = (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
        if (goodsDesc == null || goodsDesc.equalsIgnoreCase("null") || TextUtils.isEmpty(goodsDesc))
            goodsDesc = desc;
        return goodsDesc;
    }

    private static double computePrice(double money, int count) {
        double price;
        if (money <= 0 || count <= 0) {
            price = DEFAULT_PRICE;
        } else {
            price = new BigDecimal(money / count).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (price < DEFAULT_PRICE) price = DEFAULT_PRICE;
        }
        return price;
    }

    private static String checkServerId(String strServerId) {
        int iServerId = 0;

        try {
            // Any parse failure, including null, blanks or non-digits, leaves iServerId at 0,
            // which the check below treats as invalid.
            iServerId = Integer.parseInt(strServerId);
        } catch (Exception e) {
        }

        // For example, "12" is kept, while "0", "-3", "s1" and " 12" all become "9999"; the
        // original string is returned, not the parsed number.
        if (strServerId == null || strServerId.equalsIgnoreCase("null") || TextUtils.isEmpty(strServerId) || iServerId <= 0)
            return DEFAULT_SERVER_ID;
        else
            return strServerId;
    }

    private static String checkServerName(String strServerName) {
        if (strServerName == null || strServerName.equalsIgnoreCase("null") || TextUtils.isEmpty(strServerName))
            return UNDEFINED_NAME;
        else
            return strServerName;
    }

    private static String checkRoleName(String strRoleName) {
        if (strRoleName == null || strRoleName.equalsIgnoreCase("null") || TextUtils.isEmpty(strRoleName))
            return UNDEFINED_NAME;
        else
            return strRoleName;
    }

    /**
     * Only emptiness is checked here, so any non-empty text, numeric or not, is accepted as a role
     * ID.
     */
    private static String checkRoleId(String strRoleId) {
        if (strRoleId == null || strRoleId.equalsIgnoreCase("null") || TextUtils.isEmpty(strRoleId))
            return DEFAULT_ROLE_ID;
        else
            return strRoleId;
    }

    private static String checkBalance(String strBalance) {
        int iBalance = 0;

        try {
            // Only whole numbers within int range parse, so "12.5" or a very large balance also
            // falls back to "0", as do zero and negative values.
            iBalance = Integer.parseInt(strBalance);
        } catch (Exception e) {
        }

        if (strBalance == null || strBalance.equalsIgnoreCase("null") || TextUtils.isEmpty(strBalance) || iBalance <= 0)
            return DEFAULT_BALANCE;
        else
            return strBalance;
    }

    /**
     * Unlike server ID and balance, VIP and role levels are not parsed, so a value such as "abc"
     * passes through unchanged.
     */
    private static String checkVipLevel(String strVipLvl) {
        if (strVipLvl == null || strVipLvl.equalsIgnoreCase("null") || TextUtils.isEmpty(strVipLvl))
            return DEFAULT_VIP;
        else
            return strVipLvl;
    }

    private static String checkRoleLevel(String strRoleLvl) {
        if (strRoleLvl == null || strRoleLvl.equalsIgnoreCase("null") || TextUtils.isEmpty(strRoleLvl))
            return DEFAULT_LEVEL;
        else
            return strRoleLvl;
    }

    // Assembles the key string piece by piece from literal fragments.
    public static String buildKeyString() {
        // Several pieces are cut from UNDEFINED_NAME by index, up to index 7, so changing that
        // constant changes the returned string, and shortening it below eight characters makes
        // substring throw.
        return String.valueOf(Integer.parseInt("10") - Integer.parseInt("1")) +
                UNDEFINED_NAME.substring(2, 3) +
                String.valueOf(Integer.parseInt("1") * 3) +
                String.valueOf(Integer.parseInt("1") * 2) +
                UNDEFINED_NAME.substring(7, 8) +
                String.valueOf(Integer.parseInt("1") * 18) +
                UNDEFINED_NAME.substring(7, 8) +
                "BaseLib".substring(1, 2) +
                String.valueOf(Integer.parseInt("1") * 78) +
                "device_id".substring(4, 5) +
                UNDEFINED_NAME.substring(4, 5) +
                String.valueOf(Integer.parseInt("1") * 2) +
                UNDEFINED_NAME.substring(7, 8) +
                String.valueOf(Integer.parseInt("1") * 5);
    }

    /**
     * A configured product code overrides the argument only when it is non-empty and the channel
     * type is not 0; otherwise the argument is returned as is.
     */
    private static String resolveProductCode(String productCode) {
        if (TextUtils.isEmpty(AppConfig.getInstance().getProductCode()))
            return productCode;

        if (AppConfig.getInstance().getChannelType() == 0)
            return productCode;

        return AppConfig.getInstance().getProductCode();
    }

    /**
     * Same precedence rule as resolveProductCode, applied to the product key.
     */
    private static String resolveProductKey(String productKey) {
        if (TextUtils.isEmpty(AppConfig.getInstance().getProductKey()))
            return productKey;

        if (AppConfig.getInstance().getChannelType() == 0)
            return productKey;

        return AppConfig.getInstance().getProductKey();
    }
}
