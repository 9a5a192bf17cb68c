/*
 * A LinkedNode carrying six int values and a string, with no behaviour.
 */
package unnamed;
public class TextNode extends LinkedNode {
    int valueA;
    int valueB;
    int valueC;
    int valueD;
    int valueE;
    int valueF;
    String text;

    TextNode() {
    }
}
