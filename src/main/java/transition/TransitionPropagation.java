package transition;

/**
 * How a transition spreads its start delays over the scene. Transitions only store it and a set hands
 * it on to its children.
 */
public class TransitionPropagation {
}
