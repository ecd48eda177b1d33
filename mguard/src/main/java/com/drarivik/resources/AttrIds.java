/*
 * Holds twenty-five int compile-time constants. The compiler copies each value into every class
 * that reads it, so a change here only reaches those classes once they are recompiled.
 */
package com.drarivik.resources;

public final class AttrIds
{
    /**
     * Every value shares the prefix 0x7f01, and the low 16 bits cover 0x0000 through 0x0018 with
     * no gap or duplicate, though declaration order is not numeric order; the next free value
     * would be 0x7f010019.
     */
    public final static int attrA = 0x7f010001;
    public final static int attrB = 0x7f010007;
    public final static int attrC = 0x7f010017;
    public final static int attrD = 0x7f010018;
    public final static int attrE = 0x7f010015;
    public final static int attrF = 0x7f010004;
    public final static int attrG = 0x7f010009;
    public final static int attrH = 0x7f010014;
    public final static int attrI = 0x7f010012;
    public final static int attrJ = 0x7f010005;
    public final static int attrK = 0x7f010010;
    public final static int attrL = 0x7f01000f;
    public final static int attrM = 0x7f010011;
    public final static int attrN = 0x7f010013;
    public final static int attrO = 0x7f010002;
    public final static int attrP = 0x7f010006;
    public final static int attrQ = 0x7f010003;
    public final static int attrR = 0x7f01000b;
    public final static int attrS = 0x7f01000a;
    public final static int attrT = 0x7f01000c;
    public final static int attrU = 0x7f010000;
    public final static int attrV = 0x7f01000d;
    public final static int attrW = 0x7f01000e;
    public final static int attrX = 0x7f010008;
    public final static int attrY = 0x7f010016;
}
