// Stand-in for a shrunk mobile_scanner class (the error for a zoom while no camera is bound): only its constructor is used.
package d3;

public class E_2 extends RuntimeException {
}
