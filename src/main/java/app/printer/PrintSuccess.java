/*
 * Two distinct instances, told apart only by reference identity.
 */
package app.printer;

public final class PrintSuccess extends PrintResult {
    public static final PrintSuccess SUCCESS = new PrintSuccess();
    public static final PrintSuccess UNCONFIRMED = new PrintSuccess();
}
