/*
 * Works with TransitionSet to turn child transitions into set-level events. Kind 0 shares the
 * set's started flag and childCount with every sibling listener, and kind 1 chains transitions to
 * play one after another.
 */
package transition;

/**
 * Listener that TransitionSet puts on its children. The no-argument form counts the children down:
 * the set reports its start when the first child starts and its end when the last one ends. The
 * (1, next) form plays next when the transition it listens to ends. Both take themselves off the
 * transition once it ends, as the set adds fresh ones on every play.
 */
public final class TransitionSetListener implements Transition.TransitionListener {
   public final int kind;
   public final Transition next;
   /**
    * Kind 0 reads this on every event, so it must be assigned before the child starts. Kind 1
    * never touches it.
    */
   public TransitionSet transitionSet;

   public TransitionSetListener() {
      this(0, null);
   }

   public TransitionSetListener(int kind, Transition next) {
      this.kind = kind;
      this.next = next;
   }

   @Override
   public void onTransitionStart(Transition transition) {
      if (this.kind == 0 && !this.transitionSet.started) {
         this.transitionSet.started = true;
         this.transitionSet.notifyStart();
      }
   }

   @Override
   public void onTransitionEnd(Transition transition) {
      transition.removeListener(this);
      if (this.kind == 1) {
         this.next.play();
      } else if (--this.transitionSet.childCount == 0) {
         this.transitionSet.started = false;
         this.transitionSet.notifyEnd();
      }
   }
}
