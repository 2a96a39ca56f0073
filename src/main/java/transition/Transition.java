/*
 * Base of a transition tree. It records a duration, a propagation, an epicenter callback and
 * target views, and tells listeners when it starts and ends. TransitionSet links its children
 * through TransitionSetListener and relies on play firing both events before it returns.
 * Subclasses override the empty hooks to do real work.
 */
package transition;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A plain transition: it animates nothing, so its capture, prepare, pause and createAnimators hooks do
 * nothing; play reports start and then end to its listeners. TransitionSet builds on it.
 */
public class Transition implements Cloneable {
   /**
    * Stored as given. Nothing here checks for a negative value or reads it except
    * toStringWithIndent.
    */
   public long duration;
   public TransitionPropagation propagation;
   public K2.e_2 epicenterCallback;
   public ArrayList<View> targets = new ArrayList<>();
   public Transition parent;
   public ArrayList<TransitionListener> listeners = new ArrayList<>();

   /** Told when a transition starts and ends. */
   public interface TransitionListener {
      void onTransitionStart(Transition transition);

      void onTransitionEnd(Transition transition);
   }

   public void setDuration(long duration) {
      this.duration = duration;
   }

   public void setPropagation(TransitionPropagation propagation) {
      this.propagation = propagation;
   }

   public void setEpicenterCallback(K2.e_2 epicenterCallback) {
      this.epicenterCallback = epicenterCallback;
   }

   public void start() {
      this.notifyStart();
   }

   public void end() {
      this.notifyEnd();
   }

   public void prepare() {
   }

   public void captureStartValues(TransitionValues transitionValues) {
   }

   public void captureValues(TransitionValues transitionValues) {
   }

   public void captureEndValues(TransitionValues transitionValues) {
   }

   public void createAnimators(ViewGroup sceneRoot, com.google.firebase.messaging.A_2 startValues, com.google.firebase.messaging.A_2 endValues, ArrayList startValuesList, ArrayList endValuesList) {
   }

   /**
    * Both notifications happen before play returns, so a kind-1 TransitionSetListener plays its
    * next transition from inside this call.
    */
   public void play() {
      this.start();
      this.end();
   }

   public void pause(View sceneRoot) {
   }

   public void resume(View sceneRoot) {
   }

   public void addTarget(View target) {
      // A view added twice needs two removeTarget calls before it is gone.
      this.targets.add(target);
   }

   public void removeTarget(View target) {
      this.targets.remove(target);
   }

   // With no targets every view is accepted.
   public boolean isValidTarget(View view) {
      return this.targets.isEmpty() || this.targets.contains(view);
   }

   public void addListener(TransitionListener listener) {
      // Duplicates are allowed, and a listener added twice is notified twice.
      this.listeners.add(listener);
   }

   public void removeListener(TransitionListener listener) {
      // Removes only the first occurrence.
      this.listeners.remove(listener);
   }

   // Each notify walks a copy, so a listener may take itself off during the call.
   public void notifyStart() {
      for (TransitionListener listener : new ArrayList<>(this.listeners)) {
         listener.onTransitionStart(this);
      }
   }

   public void notifyEnd() {
      for (TransitionListener listener : new ArrayList<>(this.listeners)) {
         listener.onTransitionEnd(this);
      }
   }

   // The copy has its own targets and no listeners.
   @Override
   public Transition clone() {
      try {
         // The other fields, including parent and propagation, still refer to the original's
         // objects.
         Transition clone = (Transition)super.clone();
         clone.targets = new ArrayList<>(this.targets);
         clone.listeners = new ArrayList<>();
         return clone;
      } catch (CloneNotSupportedException e) {
         // Transition implements Cloneable, so this catch only satisfies the checked exception and
         // is not reached.
         throw new AssertionError(e);
      }
   }

   public String toStringWithIndent(String indent) {
      // For example, indent "  " and duration 300 give "  Transition@<hash in hex>: dur(300)". For
      // a subclass, getSimpleName reports the subclass's name.
      return indent + this.getClass().getSimpleName() + "@" + Integer.toHexString(this.hashCode()) + ": dur(" + this.duration + ")";
   }
}
