/*
 * Swaps System.out for an in-memory stream while the action runs, so tests can search the text the
 * stubs print.
 */
package com.calrorex.walkie;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * What the host prints (deliveries, sounds, drawing) while an action runs.
 */
final class Printed {
    interface Action {
        void run() throws Exception;
    }

    static String by(Action action) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            // The real stream is restored even when the action throws; in that case nothing
            // captured is echoed.
            System.setOut(original);
        }
        // On success, the captured text is also written to the real stream so it still shows in
        // the test log.
        original.print(printed);
        return printed.toString();
    }
}
