/*
 * A controller whose one operation is close.
 */
package control;

public interface PipeController {
    void close();
}
