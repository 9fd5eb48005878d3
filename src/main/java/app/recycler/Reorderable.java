/*
 * Declares no methods; ReorderCallback only holds it and casts it to OutputGroupAdapter.
 */
package app.recycler;

public interface Reorderable {
}
