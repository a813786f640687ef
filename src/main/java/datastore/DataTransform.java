/*
 * Single-method interface that maps a TransformInput to a result of any type.
 */
package datastore;

public interface DataTransform {
    Object apply(TransformInput input);
}
