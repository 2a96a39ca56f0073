// Stand-in for a shrunk androidx.transition class (the captured values maps handed to createAnimators): only the members this project uses.
package com.google.firebase.messaging;

public class A_2 {
}
