/*
 * Holds nothing; the private constructor keeps code outside it from creating an instance.
 */
package com.menu.maker.ui.oblogger;

public final class ObLogger {
    private ObLogger() {
    }
}
