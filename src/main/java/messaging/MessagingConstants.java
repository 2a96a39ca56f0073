/*
 * Holds status-code constants; the private constructor prevents instances.
 */
package messaging;

public final class MessagingConstants {
   // Status code of a successful call: a Status whose code is at or below it succeeded.
   public static final int SUCCESS = 0;

   private MessagingConstants() {
   }
}
