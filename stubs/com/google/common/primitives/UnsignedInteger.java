/*
 * Stand-in for Guava's UnsignedInteger as google-http-client 1.12.0-beta calls it (asUnsigned,
 * valueOf): the Guava it was built for (guava-jdk5 13) can't share the class path with the Guava
 * that Robolectric runs on, and that one no longer has asUnsigned. This class comes first on the
 * class path; nothing else here uses it.
 */
package com.google.common.primitives;

import java.math.BigInteger;

public final class UnsignedInteger extends Number implements Comparable<UnsignedInteger> {

    private final int bits;

    private UnsignedInteger(int bits) {
        this.bits = bits;
    }

    /**
     * Unlike Guava's class, there is no valueOf(BigInteger), no valueOf with a radix and no
     * arithmetic.
     */
    public static UnsignedInteger asUnsigned(int bits) {
        return new UnsignedInteger(bits);
    }

    public static UnsignedInteger valueOf(String text) {
        long value = Long.parseLong(text);
        if (value < 0 || value > 0xffffffffL) {
            throw new NumberFormatException("out of range: " + text);
        }
        return new UnsignedInteger((int) value);
    }

    public BigInteger bigIntegerValue() {
        return BigInteger.valueOf(longValue());
    }

    @Override
    public int intValue() {
        return bits;
    }

    @Override
    public long longValue() {
        return bits & 0xffffffffL;
    }

    @Override
    public float floatValue() {
        return longValue();
    }

    @Override
    public double doubleValue() {
        return longValue();
    }

    public int compareTo(UnsignedInteger other) {
        return Long.compare(longValue(), other.longValue());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UnsignedInteger && ((UnsignedInteger) o).bits == bits;
    }

    @Override
    public int hashCode() {
        return bits;
    }

    @Override
    public String toString() {
        return Long.toString(longValue());
    }
}
