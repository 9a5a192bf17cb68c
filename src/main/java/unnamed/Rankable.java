/*
 * Declares comparisons between ranked items plus accessors for their timestamp, weight and rank.
 */
package unnamed;

public interface Rankable {

    boolean isBefore(Rankable other);

    boolean isAfter(Rankable other);

    long getTimestamp();

    boolean isSameAs(Rankable other);

    long getWeight();

    boolean isEqualRank(Rankable other);

    long getRank();

}
