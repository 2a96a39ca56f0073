// Stand-in for a shrunk mobile_scanner lambda class (a success callback): only the member this project uses.
package d3;

public interface h {
    void invoke(Object value);
}
