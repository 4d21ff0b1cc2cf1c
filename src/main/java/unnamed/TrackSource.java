/*
 * Yields steps in order, first() to start and next(flag) for each following step.
 */
package unnamed;

public interface TrackSource {

   Step first();

   Step next(byte flag);
}
