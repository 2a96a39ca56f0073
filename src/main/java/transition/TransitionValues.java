/*
 * equals compares the view by identity and the values map by content, while hashCode mixes the
 * view's own hash with the map's; the targets list takes no part in either, so two records from
 * different transitions can be equal.
 */
package transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Holds a view together with the values captured for it and the transitions that captured them.
 */
public final class TransitionValues {
    public final View view;
    public final HashMap values;
    public final ArrayList targets;

    public TransitionValues(View view) {
        this.values = new HashMap();
        this.targets = new ArrayList();
        this.view = view;
    }

    public final boolean equals(Object that) {
        if (that instanceof TransitionValues) {
            TransitionValues other = (TransitionValues)that;
            return this.view == other.view && this.values.equals(other.values);
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // A null view makes hashCode throw NullPointerException, though equals still works.
        int result = this.view.hashCode();
        result = 31 * result + this.values.hashCode();
        return result;
    }

    public final String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(this.hashCode()) + ":\n";
        returnValue = returnValue + "    view = " + this.view + "\n";
        returnValue = returnValue + "    values:";

        // Each key is cast to String, so a map holding any other key type throws
        // ClassCastException here; each entry prints as four spaces, key, colon, value and a
        // newline.
        for (String argName : (Set<String>) this.values.keySet()) {
            returnValue = returnValue + "    " + argName + ": " + this.values.get(argName) + "\n";
        }

        return returnValue;
    }
}
