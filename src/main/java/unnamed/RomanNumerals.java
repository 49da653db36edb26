/*
 * Converts an int to upper- or lower-case Roman numerals using sorted maps filled in the static
 * block. Each call takes the largest key not above n, emits its symbol and recurses on the
 * remainder until the remainder is itself a key.
 */
package unnamed;

import java.util.TreeMap;

public abstract class RomanNumerals {
    public static final TreeMap upperRomanMap = new TreeMap();
    public static final TreeMap lowerRomanMap = new TreeMap();

    public static String toLowerRoman(int n) {
        TreeMap treeMap = lowerRomanMap;
        // n must be at least 1. For smaller n, floorKey returns null and unboxing it throws.
        int n2 = (Integer)treeMap.floorKey(n);
        if (n == n2) {
            return (String)treeMap.get(n);
        }
        // Example: 1994 takes 1000 (m), leaving 994, which takes 900 (cm); 94 takes 90 (xc), and 4
        // is a key (iv), giving mcmxciv.
        return (String)treeMap.get(n2) + RomanNumerals.toLowerRoman(n - n2);
    }

    public static String toUpperRoman(int n) {
        TreeMap treeMap = upperRomanMap;
        int n2 = (Integer)treeMap.floorKey(n);
        if (n == n2) {
            return (String)treeMap.get(n);
        }
        return (String)treeMap.get(n2) + RomanNumerals.toUpperRoman(n - n2);
    }

    static {
        // The subtractive values 900, 400, 90, 40, 9 and 4 are keys, so 4 yields IV rather than
        // IIII. Values of 4000 and above repeat M.
        upperRomanMap.put(1000, "M");
        upperRomanMap.put(900, "CM");
        upperRomanMap.put(500, "D");
        upperRomanMap.put(400, "CD");
        upperRomanMap.put(100, "C");
        upperRomanMap.put(90, "XC");
        upperRomanMap.put(50, "L");
        upperRomanMap.put(40, "XL");
        upperRomanMap.put(10, "X");
        upperRomanMap.put(9, "IX");
        upperRomanMap.put(5, "V");
        upperRomanMap.put(4, "IV");
        upperRomanMap.put(1, "I");
        lowerRomanMap.put(1000, "m");
        lowerRomanMap.put(900, "cm");
        lowerRomanMap.put(500, "d");
        lowerRomanMap.put(400, "cd");
        lowerRomanMap.put(100, "c");
        lowerRomanMap.put(90, "xc");
        lowerRomanMap.put(50, "l");
        lowerRomanMap.put(40, "xl");
        lowerRomanMap.put(10, "x");
        lowerRomanMap.put(9, "ix");
        lowerRomanMap.put(5, "v");
        lowerRomanMap.put(4, "iv");
        lowerRomanMap.put(1, "i");
    }
}
