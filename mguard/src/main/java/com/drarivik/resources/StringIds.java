/*
 * Holds sixty-five int constants that share the high half 0x7f07, with low halves covering 0x0000
 * through 0x0040 exactly once each, so no two names share a value. They are compile-time constants
 * inlined into callers, which must be recompiled after any value here changes.
 */
package com.drarivik.resources;

public final class StringIds
{
    /**
     * Declaration order does not follow value order; for example stringUpperC is 0x7f070000, the
     * lowest value in the class.
     */
    public final static int stringUpperA = 0x7f07000d;
    public final static int stringUpperB = 0x7f070013;
    public final static int stringUpperC = 0x7f070000;
    public final static int stringUpperD = 0x7f07003b;
    public final static int stringUpperE = 0x7f070038;
    public final static int stringUpperF = 0x7f070040;
    public final static int stringUpperG = 0x7f07003f;
    public final static int stringUpperH = 0x7f07000f;
    public final static int stringUpperI = 0x7f070010;
    public final static int stringUpperJ = 0x7f070011;
    public final static int stringUpperK = 0x7f070012;
    public final static int stringUpperL = 0x7f07003c;
    public final static int stringUpperM = 0x7f070020;
    /**
     * stringUpperN through stringUpperQ take the consecutive values 0x7f070004 to 0x7f070007, as
     * stringUpperH through stringUpperK do with 0x7f07000f to 0x7f070012.
     */
    public final static int stringUpperN = 0x7f070004;
    public final static int stringUpperO = 0x7f070005;
    public final static int stringUpperP = 0x7f070006;
    public final static int stringUpperQ = 0x7f070007;
    public final static int stringUpperR = 0x7f07001c;
    public final static int stringUpperS = 0x7f07001d;
    public final static int stringUpperT = 0x7f070037;
    public final static int stringUpperU = 0x7f070032;
    public final static int stringUpperV = 0x7f070017;
    public final static int stringUpperW = 0x7f07001a;
    public final static int stringUpperX = 0x7f070019;
    public final static int stringUpperY = 0x7f070003;
    public final static int stringUpperZ = 0x7f07000b;
    /**
     * stringA, stringAa and stringAb use 0x09, 0x0a and 0x08 in the low byte, so name order and
     * numeric order differ even among neighbours.
     */
    public final static int stringA = 0x7f070009;
    public final static int stringAa = 0x7f07000a;
    public final static int stringAb = 0x7f070008;
    public final static int stringAc = 0x7f070023;
    public final static int stringAd = 0x7f070018;
    public final static int stringAe = 0x7f070036;
    public final static int stringAf = 0x7f07003e;
    public final static int stringAg = 0x7f070035;
    public final static int stringAh = 0x7f070034;
    public final static int stringAi = 0x7f070033;
    public final static int stringAj = 0x7f07002c;
    public final static int stringAk = 0x7f070021;
    public final static int stringAl = 0x7f07002d;
    public final static int stringAm = 0x7f07002e;
    public final static int stringB = 0x7f07001b;
    public final static int stringC = 0x7f070015;
    public final static int stringD = 0x7f070014;
    public final static int stringE = 0x7f07001f;
    public final static int stringF = 0x7f070022;
    public final static int stringG = 0x7f070016;
    /**
     * stringH through stringK hold 0x7f070026 to 0x7f070029, and stringM through stringO hold
     * 0x7f07002f to 0x7f070031, each run in ascending order.
     */
    public final static int stringH = 0x7f070026;
    public final static int stringI = 0x7f070027;
    public final static int stringJ = 0x7f070028;
    public final static int stringK = 0x7f070029;
    public final static int stringL = 0x7f07001e;
    public final static int stringM = 0x7f07002f;
    public final static int stringN = 0x7f070030;
    public final static int stringO = 0x7f070031;
    public final static int stringP = 0x7f070024;
    public final static int stringQ = 0x7f070025;
    public final static int stringR = 0x7f07002a;
    public final static int stringS = 0x7f07002b;
    public final static int stringT = 0x7f07003d;
    public final static int stringU = 0x7f070039;
    public final static int stringV = 0x7f07003a;
    /**
     * stringW and stringX take 0x7f070001 and 0x7f070002, just above stringUpperC; a new constant
     * would take 0x7f070041, one past stringUpperF.
     */
    public final static int stringW = 0x7f070001;
    public final static int stringX = 0x7f070002;
    public final static int stringY = 0x7f07000e;
    public final static int stringZ = 0x7f07000c;
}
