/*
 * String constants to pass as the channel argument of NorbetroTD.InitSDK. InitSDK accepts a value
 * only when AppContext.isKnownChannel returns true for it, and the device, role and logout reports
 * repeat that check on the stored value before they send anything. The fields are grouped by blank
 * lines but are used in the same way.
 */
package com.norbetro.analysis.sdk;

/**
 * Channel identifiers for NorbetroTD.InitSDK. The string value, not the field name, is what InitSDK
 * stores in the session.
 */
public class Channel {

    public static final String ANZHI = "anzhi";
    public static final String BAIDU = "baidu";
    public static final String COOLPAD = "coolpad";
    /**
     * Several values differ from the field name, for example DANGLE holds downjoy and MYAPP holds
     * yyb, so callers should pass the constant rather than type the name.
     */
    public static final String DANGLE = "downjoy";
    public static final String DROI = "droi";
    public static final String GIONEE = "gionee";
    public static final String HUAWEI = "huawei";
    public static final String IGAME = "iGame";
    public static final String LENOVO = "lenovo";
    public static final String MEIZU = "meizu";
    public static final String MYAPP = "yyb";
    public static final String OPPO = "oppo";
    public static final String QIANBAO = "qianbao";
    public static final String KAOPU = "kaopu";
    public static final String UC = "uc";
    public static final String VIVO = "vivo";
    public static final String WANDOUJIA = "wandoujia";
    public static final String XIAOMI = "xiaomi";


    /**
     * Names start with an underscore because a Java identifier cannot begin with a digit.
     */
    public static final String _360 = "360";
    public static final String _4399 = "4399";
    public static final String NORBETRO = "norbetro";
    public static final String XIAOYAO = "xiaoyao";
    public static final String YOUWAN = "youqu";

    public static final String SHUNWANG = "sw";
    public static final String QUANMIN = "qm";
    public static final String GUOPAN = "guopan";
    public static final String PAPA = "papa";
    public static final String MZW = "mzw";
    public static final String EWAN = "ewan";
    public static final String _07073 = "07073";
    public static final String ICC = "icc";

}
