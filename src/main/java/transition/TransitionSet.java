/*
 * Composite transition that keeps an ordered list of child transitions and forwards lifecycle
 * calls, targets, value capture, animator creation, pause and resume to each child. Bits in flags
 * remember which of start, end, epicenter and propagation were applied, so addChild can replay
 * them on later children. play runs the children at once or one after another, and clone copies
 * the whole tree.
 */
package transition;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionSet extends Transition {
   /**
    * True by default; when false, play chains the children in list order and createAnimators adds
    * this set's duration only to the first child.
    */
   public boolean playTogether;
   // Bits recording which settings were applied, so that children added later receive them too
   public int flags;
   public boolean started;
   public ArrayList children;
   /**
    * Set by play to the number of children just before any child is played.
    */
   public int childCount;

   public TransitionSet() {
      this.children = new ArrayList<>();
      this.started = false;
      this.playTogether = true;
      this.flags = 0;
   }

   @Override
   public final void setPropagation(TransitionPropagation propagation) {
      this.propagation = propagation;
      // Bit 8 lets addChild hand the same propagation to children added later.
      this.flags |= 8;

      for (int i = 0; i < this.children.size(); i++) {
         ((Transition)this.children.get(i)).setPropagation(propagation);
      }
   }

   @Override
   public final void start() {
      // Bit 1 is set even when there are no children yet, so each later addChild also calls start
      // on the new child.
      this.flags |= 1;
      ArrayList<Transition> children = this.children;
      if (children != null) {
         for (int i = 0; i < this.children.size(); i++) {
            ((Transition)this.children.get(i)).start();
         }
      }
   }

   @Override
   public final void setEpicenterCallback(K2.e_2 epicenterCallback) {
      super.setEpicenterCallback(epicenterCallback);
      this.flags |= 4;
      if (this.children != null) {
         for (int i = 0; i < this.children.size(); i++) {
            ((Transition)this.children.get(i)).setEpicenterCallback(epicenterCallback);
         }
      }
   }

   @Override
   public final void end() {
      this.flags |= 2;

      for (int i = 0; i < this.children.size(); i++) {
         ((Transition)this.children.get(i)).end();
      }
   }

   /**
    * Only this set's own duration changes here; it reaches the children in createAnimators.
    */
   @Override
   public final void setDuration(long duration) {
      this.duration = duration;
   }

   @Override
   public final String toStringWithIndent(String indent) {
      String result = super.toStringWithIndent(indent);

      for (int i = 0; i < this.children.size(); i++) {
         // Each nesting level adds two spaces, so a set at indent "" prints its children at "  "
         // and theirs at "    ".
         result = result + "\n" + ((Transition)this.children.get(i)).toStringWithIndent(indent + "  ");
      }

      return result;
   }

   /**
    * The child is linked to this set first, then the recorded settings are replayed in the order
    * start, end, epicenter, propagation; with flags 9 (bits 1 and 8) a new child gets start and
    * then setPropagation, but neither end nor the epicenter callback.
    */
   public final void addChild(Transition child) {
      this.children.add(child);
      child.parent = this;

      if ((this.flags & 1) != 0) {
         child.start();
      }

      if ((this.flags & 2) != 0) {
         child.end();
      }

      if ((this.flags & 4) != 0) {
         child.setEpicenterCallback(super.epicenterCallback);
      }

      if ((this.flags & 8) != 0) {
         child.setPropagation(super.propagation);
      }
   }

   @Override
   public final void addTarget(View target) {
      // Children receive the target before this set records it in its own targets list;
      // removeTarget undoes both in the same order.
      for (int i = 0; i < this.children.size(); i++) {
         ((Transition)this.children.get(i)).addTarget(target);
      }

      this.targets.add(target);
   }

   @Override
   public final void removeTarget(View target) {
      for (int i = 0; i < this.children.size(); i++) {
         ((Transition)this.children.get(i)).removeTarget(target);
      }

      this.targets.remove(target);
   }

   @Override
   public final void prepare() {
      super.prepare();
      int numChildren = this.children.size();

      for (int i = 0; i < numChildren; i++) {
         ((Transition)this.children.get(i)).prepare();
      }
   }

   @Override
   public final void captureStartValues(TransitionValues transitionValues) {
      // Only a view this set accepts is offered to the children, and each child that also accepts
      // it writes into the same TransitionValues and is appended to its targets list.
      if (this.isValidTarget(transitionValues.view)) {
         for (Transition child : (ArrayList<Transition>) this.children) {
            if (child.isValidTarget(transitionValues.view)) {
               child.captureStartValues(transitionValues);
               transitionValues.targets.add(child);
            }
         }
      }
   }

   @Override
   public final void captureValues(TransitionValues transitionValues) {
      // Unlike start and end capture, every child gets these values with no target check.
      int numChildren = this.children.size();

      for (int i = 0; i < numChildren; i++) {
         ((Transition)this.children.get(i)).captureValues(transitionValues);
      }
   }

   @Override
   public final void captureEndValues(TransitionValues transitionValues) {
      if (this.isValidTarget(transitionValues.view)) {
         for (Transition child : (ArrayList<Transition>) this.children) {
            if (child.isValidTarget(transitionValues.view)) {
               child.captureEndValues(transitionValues);
               transitionValues.targets.add(child);
            }
         }
      }
   }

   @Override
   public final Transition clone() {
      TransitionSet clone = (TransitionSet)super.clone();
      // The copy gets its own new list of cloned children, each pointing back at the copy rather
      // than at this set.
      clone.children = new ArrayList<>();
      int numChildren = this.children.size();

      for (int i = 0; i < numChildren; i++) {
         Transition childClone = ((Transition)this.children.get(i)).clone();
         clone.children.add(childClone);
         childClone.parent = clone;
      }

      return clone;
   }

   @Override
   public final void createAnimators(ViewGroup sceneRoot, com.google.firebase.messaging.A_2 startValues, com.google.firebase.messaging.A_2 endValues, ArrayList startValuesList, ArrayList endValuesList) {
      // This set's duration is added to each chosen child's own duration, or used alone when the
      // child has none; with 200 here and child durations 300 and 0, playing together gives 500
      // and 200, while sequential playback changes only the first child, to 500.
      long startDelay = this.duration;
      int numChildren = this.children.size();

      for (int i = 0; i < numChildren; i++) {
         Transition child = (Transition)this.children.get(i);
         if (startDelay > 0L && (this.playTogether || i == 0)) {
            long childDelay = child.duration;
            if (childDelay > 0L) {
               child.setDuration(childDelay + startDelay);
            } else {
               child.setDuration(startDelay);
            }
         }

         child.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
      }
   }

   @Override
   public final void pause(View sceneRoot) {
      // The set pauses itself before its children, in list order; resume follows the same order.
      super.pause(sceneRoot);
      int numChildren = this.children.size();

      for (int i = 0; i < numChildren; i++) {
         ((Transition)this.children.get(i)).pause(sceneRoot);
      }
   }

   @Override
   public final void resume(View sceneRoot) {
      super.resume(sceneRoot);
      int numChildren = this.children.size();

      for (int i = 0; i < numChildren; i++) {
         ((Transition)this.children.get(i)).resume(sceneRoot);
      }
   }

   @Override
   public final void play() {
      // With no children, start and end are reported at once, so listeners still see a whole run.
      if (this.children.isEmpty()) {
         this.notifyStart();
         this.notifyEnd();
      } else {
         // One listener, pointing at this set, is shared by every child.
         TransitionSetListener listener = new TransitionSetListener();
         listener.transitionSet = this;

         for (Transition child : (ArrayList<Transition>) this.children) {
            child.addListener(listener);
         }

         this.childCount = this.children.size();

         if (!this.playTogether) {
            // Chain the children so that each one starts when the previous one is done
            for (int i = 1; i < this.children.size(); i++) {
               // With three children this links child 0 to 1 and child 1 to 2, and only child 0 is
               // played directly below.
               Transition previous = (Transition)this.children.get(i - 1);
               Transition next = (Transition)this.children.get(i);
               previous.addListener(new TransitionSetListener(1, next));
            }

            Transition firstTransition = (Transition)this.children.get(0);
            if (firstTransition != null) {
               firstTransition.play();
            }
         } else {
            for (Transition child : (ArrayList<Transition>) this.children) {
               child.play();
            }
         }
      }
   }
}
