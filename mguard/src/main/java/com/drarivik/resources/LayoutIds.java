/*
 * Holds nineteen int constants whose values rise by one in declaration order, from 0x7f040000
 * (layoutA) to 0x7f040012 (layoutS).
 */
package com.drarivik.resources;

public final class LayoutIds
{
    /**
     * As static final ints set from literals, these are inlined into any class that uses them, so
     * an edit here needs those classes recompiled; the next free value after layoutS is
     * 0x7f040013.
     */
    public final static int layoutA = 0x7f040000;
    public final static int layoutB = 0x7f040001;
    public final static int layoutC = 0x7f040002;
    public final static int layoutD = 0x7f040003;
    public final static int layoutE = 0x7f040004;
    public final static int layoutF = 0x7f040005;
    public final static int layoutG = 0x7f040006;
    public final static int layoutH = 0x7f040007;
    public final static int layoutI = 0x7f040008;
    public final static int layoutJ = 0x7f040009;
    public final static int layoutK = 0x7f04000a;
    public final static int layoutL = 0x7f04000b;
    public final static int layoutM = 0x7f04000c;
    public final static int layoutN = 0x7f04000d;
    public final static int layoutO = 0x7f04000e;
    public final static int layoutP = 0x7f04000f;
    public final static int layoutQ = 0x7f040010;
    public final static int layoutR = 0x7f040011;
    public final static int layoutS = 0x7f040012;
}
