/*
 * Abstract CacheNode subtype that adds no members of its own.
 */
package unnamed;
public abstract class AbstractCacheNode extends CacheNode {

    AbstractCacheNode() {
    }
}
