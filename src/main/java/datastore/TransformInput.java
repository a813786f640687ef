package datastore;

/**
 * Input of a DataTransform.
 */
public interface TransformInput {
}
