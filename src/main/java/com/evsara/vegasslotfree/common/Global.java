/*
 * Holds one static flag per coin pack, shared by all code in the process; each flag starts false
 * until it is assigned.
 */
package com.evsara.vegasslotfree.common;

/**
 * Coin packs bought since the game started.
 */
public class Global {
    public static boolean isPurchasedCOIN_1000;
    public static boolean isPurchasedCOIN_3200;
    public static boolean isPurchasedCOIN_8000;
    public static boolean isPurchasedCOIN_20000;
    public static boolean isPurchasedCOIN_80000;
    public static boolean isPurchasedCOIN_200000;
}
