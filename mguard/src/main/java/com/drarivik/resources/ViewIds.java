/*
 * Holds one hundred and ten int constants sharing the high half 0x7f09, whose low halves fill
 * 0x0000 through 0x006d with each value used once. As compile-time constants they are copied into
 * every class that reads them, so changing a value without recompiling those classes leaves them
 * on the old number. Because all values are distinct, every one of them can appear as a case label
 * in a single switch.
 */
package com.drarivik.resources;

public final class ViewIds
{
    /**
     * Declaration order is by name, not by value: viewUpperA holds 0x7f090062, while the lowest
     * value, 0x7f090000, belongs to viewAG further down.
     */
    public final static int viewUpperA = 0x7f090062;
    public final static int viewUpperB = 0x7f090039;
    public final static int viewUpperC = 0x7f090028;
    public final static int viewUpperD = 0x7f090027;
    public final static int viewUpperE = 0x7f090038;
    public final static int viewUpperF = 0x7f09005b;
    public final static int viewUpperG = 0x7f09005a;
    public final static int viewUpperH = 0x7f09002f;
    public final static int viewUpperI = 0x7f09002e;
    public final static int viewUpperJ = 0x7f090030;
    public final static int viewUpperK = 0x7f09002d;
    public final static int viewUpperL = 0x7f090048;
    public final static int viewUpperM = 0x7f09001b;
    public final static int viewUpperN = 0x7f090045;
    public final static int viewUpperO = 0x7f090053;
    public final static int viewUpperP = 0x7f09003b;
    public final static int viewUpperQ = 0x7f090010;
    public final static int viewUpperR = 0x7f09000f;
    public final static int viewUpperS = 0x7f090063;
    public final static int viewUpperT = 0x7f090015;
    /**
     * viewUpperU through viewUpperX hold 0x0d, 0x0e, 0x0b and 0x0c in the low byte, and viewUpperQ
     * and viewUpperR take 0x10 and 0x0f, so neighbouring names swap value order.
     */
    public final static int viewUpperU = 0x7f09000d;
    public final static int viewUpperV = 0x7f09000e;
    public final static int viewUpperW = 0x7f09000b;
    public final static int viewUpperX = 0x7f09000c;
    public final static int viewUpperY = 0x7f090011;
    public final static int viewUpperZ = 0x7f090064;
    public final static int viewA = 0x7f090012;
    /**
     * Names such as viewAA and viewAa differ only in letter case; Java treats them as separate
     * fields, here holding 0x7f09001a and 0x7f09000a.
     */
    public final static int viewAA = 0x7f09001a;
    public final static int viewAB = 0x7f09003d;
    public final static int viewAC = 0x7f09003e;
    public final static int viewAD = 0x7f09006c;
    public final static int viewAE = 0x7f090051;
    public final static int viewAF = 0x7f090052;
    /**
     * viewAG, viewAI, viewAJ, viewAH, viewAK and viewAL, together with viewAg, cover the seven
     * lowest values, 0x0000 to 0x0006.
     */
    public final static int viewAG = 0x7f090000;
    public final static int viewAH = 0x7f090004;
    public final static int viewAI = 0x7f090001;
    public final static int viewAJ = 0x7f090003;
    public final static int viewAK = 0x7f090005;
    public final static int viewAL = 0x7f090006;
    public final static int viewAM = 0x7f090017;
    public final static int viewAN = 0x7f09002b;
    public final static int viewAO = 0x7f09001f;
    /**
     * viewAP holds 0x7f09006d, the highest value in the class, so a new constant would take
     * 0x7f09006e to keep the range free of gaps.
     */
    public final static int viewAP = 0x7f09006d;
    public final static int viewAQ = 0x7f09002a;
    public final static int viewAR = 0x7f090008;
    public final static int viewAS = 0x7f090022;
    public final static int viewAT = 0x7f09004b;
    public final static int viewAU = 0x7f09004a;
    public final static int viewAV = 0x7f090025;
    public final static int viewAW = 0x7f090009;
    public final static int viewAX = 0x7f090026;
    public final static int viewAY = 0x7f090020;
    public final static int viewAZ = 0x7f090024;
    public final static int viewAa = 0x7f09000a;
    /**
     * viewAb through viewAd hold the consecutive values 0x7f090065 to 0x7f090067, directly above
     * viewUpperZ at 0x7f090064.
     */
    public final static int viewAb = 0x7f090065;
    public final static int viewAc = 0x7f090066;
    public final static int viewAd = 0x7f090067;
    public final static int viewAe = 0x7f09003a;
    public final static int viewAf = 0x7f090023;
    public final static int viewAg = 0x7f090002;
    public final static int viewAh = 0x7f090032;
    public final static int viewAi = 0x7f090016;
    /**
     * From viewAj to viewAq the lines alternate between two ascending runs, 0x68 to 0x6b and 0x4d
     * to 0x50.
     */
    public final static int viewAj = 0x7f090068;
    public final static int viewAk = 0x7f09004d;
    public final static int viewAl = 0x7f090069;
    public final static int viewAm = 0x7f09004e;
    public final static int viewAn = 0x7f09006a;
    public final static int viewAo = 0x7f09004f;
    public final static int viewAp = 0x7f09006b;
    public final static int viewAq = 0x7f090050;
    public final static int viewAr = 0x7f09004c;
    public final static int viewAs = 0x7f090035;
    public final static int viewAt = 0x7f090036;
    public final static int viewAu = 0x7f090037;
    public final static int viewAv = 0x7f090049;
    public final static int viewAw = 0x7f090018;
    public final static int viewAx = 0x7f09003c;
    public final static int viewAy = 0x7f09003f;
    public final static int viewAz = 0x7f090019;
    /**
     * viewB and viewBa through viewBf sit between the viewA and viewC groups by name, but their
     * values spread from 0x13 to 0x43.
     */
    public final static int viewB = 0x7f090014;
    public final static int viewBa = 0x7f09001e;
    public final static int viewBb = 0x7f090029;
    public final static int viewBc = 0x7f090043;
    public final static int viewBd = 0x7f090031;
    public final static int viewBe = 0x7f090013;
    public final static int viewBf = 0x7f090021;
    public final static int viewC = 0x7f09001c;
    public final static int viewD = 0x7f09001d;
    public final static int viewE = 0x7f090033;
    public final static int viewF = 0x7f090057;
    public final static int viewG = 0x7f090007;
    public final static int viewH = 0x7f090046;
    public final static int viewI = 0x7f090047;
    public final static int viewJ = 0x7f090044;
    public final static int viewK = 0x7f090055;
    public final static int viewL = 0x7f090056;
    /**
     * viewM, viewN and viewP through viewR form the run 0x5c to 0x60, with viewO breaking it at
     * 0x54.
     */
    public final static int viewM = 0x7f09005c;
    public final static int viewN = 0x7f09005d;
    public final static int viewO = 0x7f090054;
    public final static int viewP = 0x7f09005e;
    public final static int viewQ = 0x7f09005f;
    public final static int viewR = 0x7f090060;
    public final static int viewS = 0x7f090034;
    public final static int viewT = 0x7f09002c;
    public final static int viewU = 0x7f090041;
    public final static int viewV = 0x7f090042;
    public final static int viewW = 0x7f090040;
    /**
     * viewX, viewY and viewZ hold 0x58, 0x59 and 0x61, so the last declared constant is not the
     * largest value.
     */
    public final static int viewX = 0x7f090058;
    public final static int viewY = 0x7f090059;
    public final static int viewZ = 0x7f090061;
}
