/*
 * Defines a flat table of int constants, one per name, with no methods or instances, so that
 * callers can compare a numeric id against these names. The values run from 0 to 207, no two
 * constants share a value, and only 185 is left unassigned. They are declared in no numeric order,
 * so a new entry has to be checked against the whole list, not just the last line.
 */
package com.lorvavia.kkkwan;

/**
 * These are compile-time constants, so each value is copied into the code that reads it. A changed
 * number only takes effect in callers once they are recompiled.
 */
public class CommonSdkChanleId {

    /**
     * KKK is 0, the lowest value and also Java's default for an int field, so an id that was never
     * set cannot be told apart from KKK.
     */
    public static final int KKK = 0;
    /**
     * KKK_TENGXUN (33) and TENGXUN (20) are separate ids; sharing part of a name never means
     * sharing a value here.
     */
    public static final int KKK_TENGXUN = 33;
    public static final int WANDOUJIA = 2;

    /**
     * From here the values jump around: BAIDU91 is 1 and QIHU360 is 3, while BAIDU, declared in
     * the same block, is 14.
     */
    public static final int BAIDU91 = 1;
    public static final int GAME3G = 4;
    public static final int DANGLE = 6;
    public static final int DDLE = 28;
    public static final int YYWAN = 26;
    public static final int YOULE = 24;
    public static final int YOUMI = 25;
    public static final int XUNLEI = 23;
    public static final int UC = 13;
    public static final int TENGXUN = 20;
    public static final int YWAN = 29;
    public static final int BAIDU = 14;
    public static final int Duoku = 7;
    public static final int ANFAN = 5;
    public static final int ANZHI = 19;
    public static final int VIVO = 22;
    public static final int GS = 27;
    public static final int SYZJ = 18;
    public static final int COOLPAD = 38;
    public static final int XIAOMI = 11;
    public static final int OPPO = 12;
    public static final int KENO = 10;
    public static final int HUAWEI = 8;
    public static final int JINLI = 9;
    public static final int LENOVO = 15;
    public static final int HTC = 17;
    public static final int MOGOO = 21;
    public static final int QIHU360 = 3;
    public static final int YYHUI = 42;
    public static final int JIFENG = 43;
    public static final int ANJUBAO = 44;
    public static final int ZHUODONG = 41;
    public static final int YIGUO = 39;
    public static final int CASE7 = 40;
    /**
     * Samsung_AIBEI takes 121 in the middle of a run from 103 to 116, and Samsung_YX further down
     * takes 127, so the two are not adjacent.
     */
    public static final int Samsung_AIBEI = 121;
    public static final int BenShouJi = 103;
    public static final int ZLZS = 104;
    public static final int DianDianLeGou = 105;
    public static final int xscm = 107;
    public static final int qianbao = 108;
    public static final int ll = 109;
    public static final int leshi = 110;
    public static final int changmeng = 111;
    public static final int AngDa = 112;
    public static final int QMYX = 113;
    public static final int ribao = 114;
    public static final int shxj = 115;
    public static final int AiYueWan = 116;

    /**
     * CC_SDK (87) opens a group whose values are not contiguous: DOUDOU and LEWAN go back to 45
     * and 46, then QMZS jumps to 118.
     */
    public static final int CC_SDK = 87;
    public static final int DOUDOU = 45;
    public static final int LEWAN = 46;
    public static final int QMZS = 118;
    public static final int MoLi = 119;
    public static final int Mzw = 120;
    /**
     * Pairs with an _IOS suffix here take consecutive values, such as JCPlay 133 and JCPlay_IOS
     * 134. This is not a rule of the table, though: KeYi 139 pairs with KeYi_IOS 141, and MaYa 132
     * with MaYa_IOS 142 further down.
     */
    public static final int JCPlay = 133;
    public static final int JCPlay_IOS = 134;
    public static final int wan11 = 135;
    public static final int wan11_IOS = 136;
    public static final int SongShu = 137;
    public static final int SongShu_IOS = 138;
    public static final int KeYi = 139;
    public static final int KeYi_IOS = 141;
    public static final int FeiMiao = 143;
    public static final int FeiMiao_IOS = 144;
    public static final int XiaoQi = 145;
    // H5
    public static final int H5_GameDog = 146;
    /**
     * The H5_ entries from H5_GameDog at 146 through H5_himalayas at 170 form one unbroken run of
     * 25 values, rising by one per line in declaration order.
     */
    public static final int H5_3500 = 147;
    public static final int H5_XiaoXiong = 148;
    public static final int H5_16Game = 149;
    public static final int H5_WantPlay = 150;
    public static final int H5_WhaleGame = 151;
    public static final int H5_LiuLian = 152;
    public static final int H5_511wan = 153;
    public static final int H5_YouYue = 154;
    /**
     * H5_1758 (155) and H5_1758Game (162) are distinct ids, as are H5_7724 (156) and H5_7724Game
     * (161).
     */
    public static final int H5_1758 = 155;
    public static final int H5_7724 = 156;
    public static final int H5_333Game = 157;
    public static final int H5_XianXia = 158;
    public static final int H5_4177Game = 159;
    public static final int H5_QunHeiGame = 160;
    public static final int H5_7724Game = 161;
    public static final int H5_1758Game = 162;
    public static final int H5_NUKE = 163;
    public static final int H5_RAZOR = 164;
    public static final int H5_CHANGDU = 165;
    public static final int H5_jssina = 166;
    public static final int H5_8090 = 167;
    public static final int H5_aidiangame = 168;
    public static final int H5_kewan = 169;
    public static final int H5_himalayas = 170;

    /**
     * douyu (171) sits inside the H5_ numbering, so names with and without the H5_ prefix share
     * one number space.
     */
    public static final int douyu = 171;
    public static final int H5_51qu = 172;

    public static final int H5_168game = 173;
    public static final int bilibili = 174;
    public static final int H5_game5144 = 175;
    public static final int H5_haoy666 = 176;
    public static final int H5_wufan = 177;
    public static final int H5_qqkongjian = 178;
    public static final int H5_yxjb = 179;

    public static final int liebaoyidong = 180;

    /**
     * YOUKU, SDK4399 and SDK65 fill gaps in the low 50s rather than continuing from the 170s
     * above.
     */
    public static final int YOUKU = 52;

    public static final int SDK4399 = 51;
    public static final int SDK65 = 55;

    /**
     * Values 181 to 186 are spread over several groups. 185 is the only number from 0 to 207 that
     * no constant uses, so it is the one free value below 208.
     */
    public static final int tt = 182;
    public static final int ShouMeng = 97;
    public static final int yxfan = 186;
    public static final int LeiDian = 184;
    public static final int wifikey = 183;

    public static final int CAOHUA = 71;
    public static final int CAOHUA_MSDK = 86;

    public static final int QuXuan = 190;
    public static final int h5_921game = 189;
    public static final int iOS_qiwan = 188;

    public static final int H5_yunwa = 187;

    public static final int ShiYue = 181;
    public static final int iOS_tianyu = 191;
    public static final int iOS_zhijin = 192;
    public static final int H5_maimeng = 193;
    public static final int iOS_shiyue = 194;

    public static final int H5_jd = 195;
    public static final int H5_aoyou = 196;
    public static final int iOS_ShenHai = 197;
    public static final int LeYou = 198;
    public static final int LeHiHi = 199;
    public static final int iOS_LeHiHi = 200;

    /**
     * douyin (201) through yuewen (203) continue the high run, and KUYOU at 207 further down is
     * the largest value in the table.
     */
    public static final int douyin = 201;

    public static final int BlueStacks = 202;
    public static final int yuewen = 203;
    public static final int BAINA = 36;
    public static final int FISH = 130;
    public static final int FISH_IOS = 131;
    public static final int FANYUE = 37;
    public static final int changxiang_ios = 140;
    public static final int QTLD = 60;

    /**
     * This long block fills in the 30s to 90s in no particular order; for example, MEIZU is 32,
     * CHANYOU 31 and TianWan 30.
     */
    public static final int YOUZISDK = 54;
    public static final int MEIZU = 32;
    public static final int CHANYOU = 31;
    public static final int HUANLIU = 49;
    public static final int MOGOO360 = 50;
    public static final int UUCUN = 34;
    public static final int ZHIDIAN = 35;
    public static final int TianWan = 30;
    public static final int YSDK = 117;
    public static final int UNION = 16;
    public static final int BiBiYouXi = 126;
    public static final int Samsung_YX = 127;
    public static final int baidu_3K = 128;
    public static final int SZMY = 129;
    public static final int MaYa = 132;
    public static final int MaYa_IOS = 142;
    public static final int IOS_KKK_SOTRE = 74;
    public static final int LinYou = 75;
    public static final int LinYouYJ = 72;
    public static final int DIYIQU_AB = 77;
    public static final int ZHANGYUE = 78;
    public static final int JRTT = 81;
    public static final int SoGou = 76;
    public static final int EWan = 82;
    public static final int ZhuoYi = 83;
    /**
     * The IOS_-prefixed ids here take 61 to 67 in shuffled order, while IOS_HAIMA_NEW (68) and
     * IOS_I_IPHONE (69) are declared near the end of the class.
     */
    public static final int IOS_XY = 66;
    public static final int IOS_TBT = 63;
    public static final int IOS_PP = 61;
    public static final int IOS_KY = 62;
    public static final int IOS_AISI = 65;
    public static final int IOS_iTools = 64;
    public static final int IOS_HAIMA = 67;
    public static final int SDK_07073 = 91;
    public static final int ShouYouBang = 89;
    public static final int MZYW = 84;
    public static final int KaoPu = 95;
    public static final int Sdk_49you = 96;
    public static final int KuaiYong = 93;
    public static final int LieBao = 92;
    public static final int GAME_37 = 80;
    public static final int XMW = 53;
    public static final int MOMO = 48;
    public static final int M360_SOCIAL_DATA = 85;
    public static final int YouLong = 56;
    public static final int DuWan = 94;
    public static final int DianDian = 98;

    public static final int huasuo = 101;
    public static final int chacha1 = 99;
    public static final int shunwang = 102;
    public static final int MoPin_IOS = 100;
    public static final int PPS = 57;
    public static final int KUGOU = 58;
    public static final int TENG3k = 59;
    public static final int PPTV = 122;
    public static final int MGuo = 123;
    public static final int Nubiya = 124;
    public static final int GaoShouYou = 125;
    public static final int NetEaseCloud = 204;
    public static final int YeShen = 205;
    public static final int iOS_QuXuan = 206;
    public static final int KUYOU = 207;

    public static final int FANYUEDUOWAN = 47;
    public static final int AnQu = 90;
    public static final int IOS_FUJIA = 70;
    public static final int JDKJ = 73;
    public static final int SINA = 79;
    public static final int PaoJiao = 88;

    public static final int IOS_I_IPHONE = 69;
    public static final int IOS_HAIMA_NEW = 68;

    /**
     * Iphone51 (106) fills the single gap left in the 103 to 116 run declared near the top.
     */
    public static final int Iphone51 = 106;

}
