/*
 * Stand-in for Guava's UnsignedLong as google-http-client 1.12.0-beta calls it (asUnsigned,
 * valueOf): the Guava it was built for (guava-jdk5 13) can't share the class path with the Guava
 * that Robolectric runs on, and that one no longer has asUnsigned. This class comes first on the
 * class path; nothing else here uses it.
 */
package com.google.common.primitives;

import java.math.BigInteger;

public final class UnsignedLong extends Number implements Comparable<UnsignedLong> {

    private final long bits;

    private UnsignedLong(long bits) {
        this.bits = bits;
    }

    /**
     * Unlike Guava's class, there is no valueOf(BigInteger), no valueOf with a radix and no
     * arithmetic.
     */
    public static UnsignedLong asUnsigned(long bits) {
        return new UnsignedLong(bits);
    }

    public static UnsignedLong valueOf(String text) {
        return new UnsignedLong(Long.parseUnsignedLong(text));
    }

    public BigInteger bigIntegerValue() {
        return new BigInteger(toString());
    }

    @Override
    public int intValue() {
        return (int) bits;
    }

    @Override
    public long longValue() {
        return bits;
    }

    @Override
    public float floatValue() {
        return bigIntegerValue().floatValue();
    }

    @Override
    public double doubleValue() {
        return bigIntegerValue().doubleValue();
    }

    public int compareTo(UnsignedLong other) {
        return Long.compareUnsigned(bits, other.bits);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UnsignedLong && ((UnsignedLong) o).bits == bits;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(bits);
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(bits);
    }
}
