/*
 * Robolectric tests for TransitionSet and TransitionValues. Plain Transition children write their
 * starts and ends to one log, so the order of listener calls can be read from it. The tests cover
 * the start and end order of sets that play together, in sequence or empty, including a second
 * play of the same set. They check that an epicenter callback, a propagation and targets set on a
 * set reach its children, and that capture goes only to children that accept the view. They also
 * cover cloning, how a set's duration passes to its children, the indented toString, and the
 * equality of TransitionValues.
 */
package transition;

import static org.junit.Assert.*;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitionSetTest {
   /**
    * Gets name< and name> from every logged transition; the tests clear it with setLength(0)
    * before each play they check.
    */
   private final StringBuilder log = new StringBuilder();

   // A transition that logs its name when it starts and ends.
   private <T extends Transition> T logged(String name, T transition) {
      transition.addListener(new Transition.TransitionListener() {
         @Override
         public void onTransitionStart(Transition t) {
            log.append(name).append('<');
         }

         @Override
         public void onTransitionEnd(Transition t) {
            log.append(name).append('>');
         }
      });
      // The same transition is returned so that logged can wrap a transition inline, inside
      // set(...).
      return transition;
   }

   private TransitionSet set(boolean together, Transition... children) {
      TransitionSet set = new TransitionSet();
      set.playTogether = together;
      for (Transition child : children) set.addChild(child);
      return set;
   }

   private View view() {
      // Each call makes a new View, so views from two calls are never the same object.
      return new View(RuntimeEnvironment.getApplication());
   }

   @Test
   public void playsTogetherInSequenceAndEmpty() {
      TransitionSet together = logged("S", set(true, logged("a", new Transition()), logged("b", new Transition())));
      TransitionSet sequence = logged("S", set(false, logged("a", new Transition()), logged("b", new Transition()), logged("c", new Transition())));
      // A second play of the same set reports as the first: the listeners of a run leave with it.
      for (int run = 0; run < 2; run++) {
         log.setLength(0);
         together.play();
         // a< comes before S<, and b starts only after a has ended, even though the set plays
         // together.
         assertEquals("a<S<a>b<b>S>", log.toString());
         // Once a play is over, the set's childCount reads 0.
         assertEquals(0, together.childCount);
         log.setLength(0);
         sequence.play();
         // In sequence, each of the three children ends before the next starts, and S ends last.
         assertEquals("a<S<a>b<b>c<c>S>", log.toString());
         assertEquals(0, sequence.childCount);
      }
      log.setLength(0);
      // A set with no children still reports its start and end.
      logged("E", new TransitionSet()).play();
      assertEquals("E<E>", log.toString());
   }

   @Test
   public void settingsReachChildrenAddedBeforeAndAfter() {
      K2.e_2 epicenter = new K2.e_2();
      TransitionPropagation propagation = new TransitionPropagation();
      Transition early = logged("a", new Transition());
      TransitionSet set = set(true, early);
      // Starting and ending the set runs early once, which logs a<a>.
      set.start();
      set.end();
      // The callback and propagation are set only after early has run, yet both still reach it.
      set.setEpicenterCallback(epicenter);
      set.setPropagation(propagation);
      Transition late = logged("b", new Transition());
      // late joins after the set has started and ended, and it logs b<b> straight away.
      set.addChild(late);
      assertEquals("a<a>b<b>", log.toString());
      for (Transition child : new Transition[] {early, late}) {
         assertSame(epicenter, child.epicenterCallback);
         assertSame(propagation, child.propagation);
      }
   }

   @Test
   public void targetsReachChildrenAndCaptureGoesToAcceptingOnes() {
      View shared = view(), own = view();
      Transition any = new Transition(), picky = new Transition();
      // picky names own as its only target, and any names none.
      picky.addTarget(own);
      TransitionSet set = set(true, any, picky);
      set.addTarget(shared);
      assertEquals(List.of(shared), any.targets);
      // The set's target is added after picky's own target.
      assertEquals(List.of(own, shared), picky.targets);
      set.removeTarget(shared);
      assertEquals(List.of(), any.targets);
      assertEquals(List.of(own), picky.targets);
      // Removing the target from the set also empties the set's own list.
      assertTrue(set.targets.isEmpty());
      TransitionValues start = new TransitionValues(shared), end = new TransitionValues(own);
      set.captureStartValues(start);
      set.captureEndValues(end);
      // picky now names only own, so only any, which names no target, takes the start values for
      // shared, while both take the end values for own.
      assertEquals(List.of(any), start.targets);
      assertEquals(List.of(any, picky), end.targets);
   }

   @Test
   public void clonesDurationsAndIndent() {
      Transition slow = new Transition(), plain = new Transition();
      slow.setDuration(300);
      TransitionSet set = set(true, slow, plain);
      TransitionSet copy = (TransitionSet)set.clone();
      assertEquals(2, copy.children.size());
      for (int i = 0; i < 2; i++) {
         Transition child = (Transition)copy.children.get(i);
         // Each child of the copy is a new object whose parent is the copy, and the originals
         // still point to set.
         assertNotSame(set.children.get(i), child);
         assertSame(copy, child.parent);
         assertSame(set, ((Transition)set.children.get(i)).parent);
      }
      set.setDuration(200);
      set.createAnimators(null, null, null, new ArrayList(), new ArrayList());
      // When the children play together, slow goes from 300 to 500 and plain, which had no
      // duration set, ends at 200.
      assertEquals(500, slow.duration);
      assertEquals(200, plain.duration);
      Transition first = new Transition(), second = new Transition();
      TransitionSet sequence = set(false, first, second);
      sequence.setDuration(200);
      sequence.createAnimators(null, null, null, new ArrayList(), new ArrayList());
      // In sequence, only the first child takes the set's 200 and the second ends at 0.
      assertEquals(200, first.duration);
      assertEquals(0, second.duration);
      // Each level of nesting adds two spaces: the outer set at 0, the inner set at 2 and plain at
      // 4.
      String[] lines = set(true, set(true, plain)).toStringWithIndent("").split("\n");
      assertTrue(lines[0].startsWith("TransitionSet@"));
      assertTrue(lines[1].startsWith("  TransitionSet@"));
      assertTrue(lines[2].startsWith("    Transition@"));
   }

   @Test
   public void valuesCompareByViewIdentityAndValues() {
      View view = view();
      TransitionValues a = new TransitionValues(view), b = new TransitionValues(view), other = new TransitionValues(view());
      a.values.put("k", 1);
      b.values.put("k", 1);
      other.values.put("k", 1);
      // Two values for the same View with equal maps are equal and hash alike, but the same map on
      // another View is not equal.
      assertEquals(a, b);
      assertEquals(a.hashCode(), b.hashCode());
      assertEquals(31 * view.hashCode() + a.values.hashCode(), a.hashCode());
      assertNotEquals(a, other);
      // A changed entry in the map breaks equality.
      b.values.put("k", 2);
      assertNotEquals(a, b);
      // toString gives the class name and the hash in hex, then the view and each value on
      // indented lines.
      assertEquals("TransitionValues@" + Integer.toHexString(a.hashCode()) + ":\n    view = " + view + "\n    values:    k: 1\n", a.toString());
   }
}
