// Stand-in for the com.oocourse library, which can't be had here: only the members this
// program calls.
package com.oocourse;

public class TimableOutput {
    private static long startMillis = System.currentTimeMillis();

    public static void initStartTimestamp() {
        startMillis = System.currentTimeMillis();
    }

    /**
     * Prints the text behind the seconds since initStartTimestamp, e.g. [   1.2040]ARRIVE-2.
     */
    public static synchronized void println(String text) {
        double seconds = (System.currentTimeMillis() - startMillis) / 1000.0;
        System.out.printf("[%9.4f]%s%n", seconds, text);
    }
}
